package com.galdaria.lib_common.utils;

import android.text.TextUtils;

/**
 * The server's address is a setting: the system property first, then the manifest's application
 * meta-data, then this machine's loopback.
 */
public class GlobalConfig {
    public static final String SERVER_URL = setting("metronome.server.url", "SERVER_URL", "http://127.0.0.1:8080/");
    public static final String SERVER_WV_URL = setting("metronome.server.wv.url", "SERVER_WV_URL", SERVER_URL + "web");
    public static final String CLIENT_APP_UMENG_CHANNEL = CommonUtils.getAppManifestApplicationMetaData("UMENG_CHANNEL");

    private static String setting(String property, String metaData, String defValue) {
        String value = System.getProperty(property);
        if (TextUtils.isEmpty(value)) {
            value = CommonUtils.getAppManifestApplicationMetaData(metaData);
        }
        return TextUtils.isEmpty(value) ? defValue : value;
    }
}
