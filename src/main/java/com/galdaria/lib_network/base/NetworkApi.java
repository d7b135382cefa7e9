package com.galdaria.lib_network.base;

import com.galdaria.lib_network.callBack.OnHttpCallBack;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the app's network entry: a subclass names the base URLs, the header interceptor and the
 * handler every answer passes through. Retrofit instances are kept per base URL and service.
 */
public abstract class NetworkApi {

    private static INetWorkInit iNetWorkInit;
    private final HashMap<String, Retrofit> retrofitHashMap = new HashMap<>();
    private OkHttpClient okHttpClient;

    public static void init(INetWorkInit netWorkInit) {
        iNetWorkInit = netWorkInit;
    }

    protected String getBaseUrl() {
        return iNetWorkInit != null && iNetWorkInit.isDebug() ? getDabugBaseUrl() : getReleaseBaseUrl();
    }

    public <T> T serviceApi(Class<T> service) {
        return getRetrofit(service).create(service);
    }

    protected synchronized Retrofit getRetrofit(Class<?> service) {
        String baseUrl = getBaseUrl();
        String key = baseUrl + service.getName();
        Retrofit retrofit = retrofitHashMap.get(key);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitHashMap.put(key, retrofit);
        }
        return retrofit;
    }

    private OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS);
            if (getInterceptor() != null) {
                builder.addInterceptor(getInterceptor());
            }
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    /**
     * The call runs on an io thread; the answer is handed to the main thread first and passes the
     * app's error handler there (it may show a dialog), then reaches the callback.
     */
    @SuppressWarnings("unchecked")
    public <T> void toSubscribe(Observable<T> observable, OnHttpCallBack<T> callBack) {
        Observable<T> result = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (getAppErrorHandler() != null) {
            result = result.map(getAppErrorHandler());
        }
        result.subscribe(callBack);
    }

    public abstract String getDabugBaseUrl();

    public abstract String getReleaseBaseUrl();

    protected abstract Function getAppErrorHandler();

    protected abstract Interceptor getInterceptor();
}
