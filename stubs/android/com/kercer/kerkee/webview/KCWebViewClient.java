package com.kercer.kerkee.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kercer.kerkee.browser.KCJSBridge;

/**
 * Stand-in for kerkee's KCWebViewClient (com.kercer:kerkee, not served): when a page has loaded it
 * runs the bridge's script there, which defines the registered objects for the page.
 */
public class KCWebViewClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        KCJSBridge.callJS((KCWebView) view, KCJSBridge.bridgeScript());
    }
}
