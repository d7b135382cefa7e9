/*
 * A lazily created singleton holder. Its static callJS forwards a script string to KCJSBridge for
 * the given web view, so callers never need the instance.
 */
package com.dalsanix.app_metronome.kerkee.callbackJS;

import com.kercer.kerkee.browser.KCJSBridge;
import com.kercer.kerkee.webview.KCWebView;

public class CallBackJSUtils {

    private  static CallBackJSUtils mCallBackJSUtils=null;

    public static CallBackJSUtils init(){
        if (mCallBackJSUtils==null){
            mCallBackJSUtils=new CallBackJSUtils();
        }
        return mCallBackJSUtils;
    }

    public static void callJS(KCWebView aWebview, String aJS){
        KCJSBridge.callJS(aWebview,aJS);
    }
}
