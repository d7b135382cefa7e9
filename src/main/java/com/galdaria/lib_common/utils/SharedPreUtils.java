package com.galdaria.lib_common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdaria.lib_common.base.BaseApplication;

/**
 * String values in the app's SharedPreferences file "lib_common_sp".
 */
public class SharedPreUtils {
    private static final SharedPreUtils INSTANCE = new SharedPreUtils();

    public static SharedPreUtils getInstance() {
        return INSTANCE;
    }

    // Looked up on each call so that it always belongs to the running application.
    private SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences("lib_common_sp", Context.MODE_PRIVATE);
    }

    public String getValue(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void setValue(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
