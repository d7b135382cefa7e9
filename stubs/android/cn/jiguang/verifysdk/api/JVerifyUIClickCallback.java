package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

/** Stands in for JVerification's JVerifyUIClickCallback (carrier sign-in SDK, not served): a custom view's click on the auth page. */
public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
