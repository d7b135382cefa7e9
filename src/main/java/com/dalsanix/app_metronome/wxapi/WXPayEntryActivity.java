/*
 * The WeChat SDK starts this activity with an intent, and handleIntent parses it and calls onResp.
 * onResp turns a payment result into a call on the callback held by PaymentUtils, then closes the
 * activity. onNewIntent covers an instance that is reused while still alive.
 */
package com.dalsanix.app_metronome.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalsanix.app_metronome.app.App;
import com.dalsanix.app_metronome.pay.PaymentUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付结果页：微信把支付结果交给它，它转给 PaymentUtils 的回调后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so getIntent returns the newest one.
        setIntent(intent);
        App.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        PaymentUtils.PaymentCallback callback = PaymentUtils.getmPaymentInterface();
        // Other response types, or no registered callback, are dropped, yet the activity still
        // finishes below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && callback != null) {
            // errCode 0 成功，-1 错误，-2 用户取消
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                callback.paymentSuccess();
            } else {
                // Every code other than ERR_OK, user cancel included, is reported as a failure.
                callback.paymentFail();
            }
        }
        finish();
    }
}
