package com.kercer.kerkee.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.kercer.kerkee.browser.KCJSBridge;

/**
 * Stand-in for kerkee's KCWebView (com.kercer:kerkee, JS bridge, not served): a WebView with
 * JavaScript on, the bridge added as its JavaScript interface and a client that gives each page
 * the bridge's script.
 */
public class KCWebView extends WebView {
    public KCWebView(Context context) {
        this(context, null);
    }

    public KCWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new KCJSBridge.JSInterface(this), KCJSBridge.JS_INTERFACE);
        setWebViewClient(new KCWebViewClient());
    }
}
