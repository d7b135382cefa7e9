package com.dalsanix.app_metronome.wgiet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {
    /**
     * Return whether image request should proceed (always returns true for applicationContext).
     *
     * @return {@code true} if should proceed, {@code false} otherwise.
     */
    public static boolean assertValidRequest(Context context) {
        // Only the context itself and one level of wrapping are checked. A deeper wrapped or
        // non-activity context lets the request proceed.
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                return !isDestroy((Activity) contextWrapper.getBaseContext());
            }
        }
        return true;
    }

    private static boolean isDestroy(Activity activity) {
        // A null activity counts as destroyed.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

}
