/*
 * Static bridge methods for the page's login and payment calls. Each one hands its string
 * arguments, in the same order, to the method of the same name on the object that
 * PJStoNative.getmIJStoNativeUser returns.
 */
package com.dalsanix.app_metronome.kerkee.api;

import com.dalsanix.app_metronome.kerkee.PJStoNative;
import com.kercer.kerkee.webview.KCWebView;

/**
 * JS "user": login and VIP payment.
 */
public class KCApiUser {
    public static void toLogin(KCWebView webView, String str) {
        PJStoNative.getmIJStoNativeUser().toLogin(str);
    }

    public static void goWxpay(KCWebView webView, String parameters, String str2, String str3) {
        PJStoNative.getmIJStoNativeUser().goWxpay(parameters, str2, str3);
    }

    public static void goAlipay(KCWebView webView, String parameters, String url, String failUrl) {
        PJStoNative.getmIJStoNativeUser().goAlipay(parameters, url, failUrl);
    }

    public static void getWxUrl(KCWebView webView, String str1, String str2) {
        PJStoNative.getmIJStoNativeUser().getWxUrl(str1, str2);
    }
}
