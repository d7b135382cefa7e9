/*
 * Receives the page's navigation calls through the kerkee bridge and passes each one, without the
 * web view, to the handler held in PJStoNative. Each method calls that handler directly, so it
 * must be registered before a page calls in, or the call throws NullPointerException.
 */
package com.dalsanix.app_metronome.kerkee.api;

import com.dalsanix.app_metronome.kerkee.PJStoNative;
import com.kercer.kerkee.webview.KCWebView;

/**
 * JS "jsBridgeClient": where the page goes: other pages, back, home, tabs.
 */
public class KCApiJSBridgeClient {
    public static void gotoPath(KCWebView webView, String path, String type) {
        // The web view argument is not used; path and type go to the handler as given.
        PJStoNative.getmIJStoNativeUser().gotoPath(path, type);
    }

    public static void goHome(KCWebView webView, String str) {
        PJStoNative.getmIJStoNativeUser().goHome(str);
    }

    public static void goNativeHome(KCWebView webView, String str) {
        PJStoNative.getmIJStoNativeUser().goNativeHome(str);
    }

    public static void goNativeBack(KCWebView webView) {
        PJStoNative.getmIJStoNativeUser().goNativeBack();
    }

    public static void nativeBack(KCWebView webView, String url) {
        PJStoNative.getmIJStoNativeUser().nativeBack(url);
    }

    public static void callAndroidNativeHome(KCWebView webView, String str) {
        PJStoNative.getmIJStoNativeUser().callAndroidNativeHome(str);
    }

    public static void switchTab(KCWebView webView, String str) {
        PJStoNative.getmIJStoNativeUser().switchTab(str);
    }
}
