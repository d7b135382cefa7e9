package com.dalsanix.app_metronome.network.config;

/**
 * Envelope of every server answer: code 200 means success, msg the server's message, data the payload.
 */
public class NetRequestResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
