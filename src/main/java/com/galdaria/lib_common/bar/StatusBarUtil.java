/*
 * Turns only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on or off in the decor view and keeps every other
 * flag as it was. Below Android 6.0 (API 23) the call does nothing.
 */
package com.galdaria.lib_common.bar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtil {

    /**
     * dark: dark status bar icons (for light backgrounds), else light icons.
     */
    public static void setStatusBarDarkTheme(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
