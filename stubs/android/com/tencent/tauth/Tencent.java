package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stands in for the QQ open SDK's Tencent (QQ sign-in / share, not served): createInstance and shareToQQ.
 * There is no QQ here: each share is kept in {@link #lastShare} and answered with onComplete.
 */
public class Tencent {
    public static Bundle lastShare;
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public static Tencent createInstance(String appId, Context context, String authority) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        lastShare = new Bundle(params);
        listener.onComplete(appId);
    }
}
