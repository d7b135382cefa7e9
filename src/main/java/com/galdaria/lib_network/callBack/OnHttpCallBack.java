package com.galdaria.lib_network.callBack;

import com.galdaria.lib_network.errorhandler.ExceptionHandle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request: the answer arrives in onSuccessful, any failure (transport, parse or a
 * ServerException from the app's handler) as a message in onFaild.
 */
public abstract class OnHttpCallBack<T> implements Observer<T> {

    public abstract void onSuccessful(T t);

    public abstract void onFaild(String errorMsg);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccessful(t);
    }

    @Override
    public void onError(Throwable e) {
        onFaild(ExceptionHandle.handleException(e));
    }

    @Override
    public void onComplete() {
    }
}
