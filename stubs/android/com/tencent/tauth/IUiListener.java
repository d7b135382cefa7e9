package com.tencent.tauth;

/** Stands in for the QQ open SDK's IUiListener (QQ sign-in / share, not served): the outcome callbacks. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();

    void onWarning(int code);
}
