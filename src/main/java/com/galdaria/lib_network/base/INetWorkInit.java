package com.galdaria.lib_network.base;

import android.app.Application;

/**
 * What the app hands the network layer once at start (see NetworkApi.init).
 */
public interface INetWorkInit {

    String getAppVersionCode();

    String getAppVersionName();

    Application getApplicationContext();

    /** true selects getDabugBaseUrl, false getReleaseBaseUrl. */
    boolean isDebug();

    String getUmengChannel();
}
