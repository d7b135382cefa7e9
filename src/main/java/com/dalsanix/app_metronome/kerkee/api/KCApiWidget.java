/*
 * Static bridge methods for the page's screen calls. Each one forwards its strings, in order and
 * unchanged, to the method of the same name on the object that PJStoNative.getmIJStoNativeUser
 * returns. So every widget call from the page lands on that one receiver.
 */
package com.dalsanix.app_metronome.kerkee.api;

import com.dalsanix.app_metronome.kerkee.PJStoNative;
import com.kercer.kerkee.webview.KCWebView;

/**
 * JS "widget": the screen around the page: title, head, loading, share, refresh and close hooks.
 */
public class KCApiWidget {
    public static void setTitle(KCWebView webView, String title) {
        PJStoNative.getmIJStoNativeUser().setTitle(title);
    }

    public static void showHead(KCWebView webView) {
        PJStoNative.getmIJStoNativeUser().showHead();
    }

    public static void hideHead(KCWebView webView) {
        PJStoNative.getmIJStoNativeUser().hideHead();
    }

    public static void showNativeLoding(KCWebView webView) {
        PJStoNative.getmIJStoNativeUser().showNativeLoding();
    }

    public static void hideNativeLoding(KCWebView webView) {
        PJStoNative.getmIJStoNativeUser().hideNativeLoding();
    }

    /**
     * The five strings are passed in the order they arrive, so swapping two parameters here would
     * swap those share fields at the receiver.
     */
    public static void share(KCWebView webView, String iconName, String wxName, String wxDesc, String wxPathFile, String type) {
        PJStoNative.getmIJStoNativeUser().share(iconName, wxName, wxDesc, wxPathFile, type);
    }

    /**
     * callback is passed on as a plain string; nothing here invokes it.
     */
    public static void onRefresh(KCWebView webView, String callback) {
        PJStoNative.getmIJStoNativeUser().onRefresh(callback);
    }

    public static void closeEvent(KCWebView webView, String type) {
        PJStoNative.getmIJStoNativeUser().closeEvent(type);
    }
}
