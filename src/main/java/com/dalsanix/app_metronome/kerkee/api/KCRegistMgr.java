/*
 * Registers the script-facing API classes under their bridge names with KCJSBridge, along with the
 * bridge client class and one example object instance. Call this before pages use them.
 */
package com.dalsanix.app_metronome.kerkee.api;

import com.kercer.kerkee.browser.KCJSBridge;

public class KCRegistMgr {
    public static void registClass(){
        KCJSBridge.registClass("platform", KCApiPlatform.class);
        KCJSBridge.registClass("widget", KCApiWidget.class);
        KCJSBridge.registClass("testModule", KCApiTestModule.class);
        KCJSBridge.registClass("user", KCApiUser.class);
        KCJSBridge.registJSBridgeClient(KCApiJSBridgeClient.class);
		KCJSBridge.registObject(new KCApiJSObjExample());
    }
}
