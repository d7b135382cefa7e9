/*
 * Forwards the page's device and app requests to the handler registered in PJStoNative and ignores
 * the web view argument. Each method calls the handler directly, so one must be registered before
 * any call.
 */
package com.dalsanix.app_metronome.kerkee.api;

import com.dalsanix.app_metronome.kerkee.PJStoNative;
import com.kercer.kerkee.webview.KCWebView;

/**
 * JS "platform": the device and the app: native params, clipboard, other apps, quitting.
 */
public class KCApiPlatform {
    public static void getNativeParams(KCWebView webView, String callback) {
        // The callback string is passed on unchanged; any reply to the page depends on the
        // handler.
        PJStoNative.getmIJStoNativeUser().getNativeParams(callback);
    }

    public static void clipBoardContent(KCWebView webView, String callback) {
        PJStoNative.getmIJStoNativeUser().clipBoardContent(callback);
    }

    public static void clearBoardContent(KCWebView webView) {
        PJStoNative.getmIJStoNativeUser().clearBoardContent();
    }

    public static void getCopyText(KCWebView webView, String callback) {
        PJStoNative.getmIJStoNativeUser().getCopyText(callback);
    }

    public static void copyWxOfficialAccount(KCWebView webView, String str) {
        PJStoNative.getmIJStoNativeUser().copyWxOfficialAccount(str);
    }

    /**
     * The url goes to the handler as given, with no checks here.
     */
    public static void openXXXPL(KCWebView webView, String url) {
        PJStoNative.getmIJStoNativeUser().openXXXPL(url);
    }

    public static void callAndroidGPS(KCWebView webView, String str) {
        PJStoNative.getmIJStoNativeUser().callAndroidGPS(str);
    }

    public static void checkGather(KCWebView webView, String str) {
        PJStoNative.getmIJStoNativeUser().checkGather(str);
    }

    public static void killApp(KCWebView webView) {
        // Only forwards the request; what quitting does is up to the handler.
        PJStoNative.getmIJStoNativeUser().killApp();
    }
}
