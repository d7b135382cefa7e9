package com.galdaria.lib_network.errorhandler;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a failed request into the message shown to the user.
 */
public class ExceptionHandle {

    public static String handleException(Throwable e) {
        if (e instanceof ServerException) {
            return ((ServerException) e).message;
        } else if (e instanceof HttpException) {
            return "网络错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof SocketTimeoutException) {
            return "网络连接超时";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "连接失败，请检查网络";
        } else if (e instanceof JsonParseException) {
            return "解析错误";
        }
        return "未知错误";
    }

    /**
     * An answer whose code the app does not accept: the server's code and message.
     */
    public static class ServerException extends RuntimeException {
        public int code;
        public String message;
    }
}
