package cn.jiguang.verifysdk.api;

/** Stands in for JVerification's RequestCallback (carrier sign-in SDK, not served): the answer to init. */
public interface RequestCallback<T> {
    void onResult(int code, T result);
}
