package com.tencent.tauth;

/** Stands in for the QQ open SDK's UiError (QQ sign-in / share, not served): the error's message. */
public class UiError {
    public String errorMessage;
}
