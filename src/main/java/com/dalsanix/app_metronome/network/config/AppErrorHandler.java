/*
 * Shared RxJava Function that passes each value through RetrofitUtils.checkResult. It returns the
 * value unchanged, or lets the exception out when checkResult rejects it.
 */
package com.dalsanix.app_metronome.network.config;

import io.reactivex.functions.Function;

/**
 * APP服务器错误码自定义处理
 */
public final class AppErrorHandler implements Function {


    public static final AppErrorHandler INSTANCE = new AppErrorHandler();

    private AppErrorHandler() {
    }

    @Override
    public final Object apply(Object t) throws Exception {
        RetrofitUtils.checkResult(t);
        return t;
    }
}
