/*
 * Computes the physical screen diagonal in inches from the full pixel size and the DPI, rounds it
 * to one decimal, and caches it in a static field for later calls.
 */
package com.dalsanix.app_metronome.utils;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

import java.lang.reflect.Method;
import java.math.BigDecimal;

/**
 * @function 获取屏幕尺寸
 */

public class ScreenUtils {
    /**
     * Cached diagonal; 0 means not yet computed, so a failed attempt is retried on the next call.
     */
    private static double mInch = 0;

    private static double formatDouble(double d, int newScale) {
        BigDecimal bd = new BigDecimal(d);
        // HALF_UP at scale 1 turns, for example, 5.507 into 5.5.
        return bd.setScale(newScale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double getScreenInch(Activity context) {
        if (mInch != 0.0d)
            return mInch;

        try {
            int realWidth = 0, realHeight = 0;
            Display display = context.getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            // API 17 and later report the real size including system bars; versions 14 to 16 reach
            // the hidden raw-size getters by reflection; older versions fall back to the metrics
            // size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point size = new Point();
                display.getRealSize(size);
                realWidth = size.x;
                realHeight = size.y;
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                realWidth = (Integer) mGetRawW.invoke(display);
                realHeight = (Integer) mGetRawH.invoke(display);
            } else {
                realWidth = metrics.widthPixels;
                realHeight = metrics.heightPixels;
            }

            // Each side is pixels divided by DPI, giving inches. At 1080 x 1920 and 400 dpi the
            // sides are 2.7 and 4.8, and sqrt(7.29 + 23.04) ≈ 5.507 rounds to 5.5.
            mInch = formatDouble(
                    Math.sqrt((realWidth / metrics.xdpi * (realWidth / metrics.xdpi))
                            + (realHeight / metrics.ydpi * (realHeight / metrics.ydpi))), 1);

        } catch (Exception e) {

        }
        // After an exception mInch is unchanged, so a first call that fails returns 0.
        return mInch;
    }
}
