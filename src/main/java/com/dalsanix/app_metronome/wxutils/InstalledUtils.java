/*
 * Reports whether the WeChat package is present by asking PackageManager for its info.
 * NameNotFoundException means it is absent.
 */
package com.dalsanix.app_metronome.wxutils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 检查第三方客户端是否已安装
 */
public class InstalledUtils {

    public static boolean isWXAppInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
