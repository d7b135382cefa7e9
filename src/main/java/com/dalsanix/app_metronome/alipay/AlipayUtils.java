/*
 * Starts an Alipay payment as soon as it is constructed. It first registers a PaymentUtils
 * callback that forwards success and failure to the caller's AlipayCallback, then hands orderInfo
 * to PaymentUtils.alipay.
 */
package com.dalsanix.app_metronome.alipay;

import android.app.Activity;

import com.dalsanix.app_metronome.pay.PaymentUtils;

import org.json.JSONException;

/**
 * 支付宝支付：按网页给的订单串调起支付（PaymentUtils.alipay），结果交给回调。
 */
public class AlipayUtils {

    public interface AlipayCallback {
        void onSuccess();

        void onFail();
    }

    public AlipayUtils(Activity activity, String orderInfo, AlipayCallback callback) {
        PaymentUtils.setmPaymentInterface(new PaymentUtils.PaymentCallback() {
            @Override
            public void paymentSuccess() {
                callback.onSuccess();
            }

            @Override
            public void paymentFail() {
                callback.onFail();
            }
        });
        try {
            PaymentUtils.alipay(activity, orderInfo);
        } catch (JSONException e) {
            callback.onFail();
        }
    }
}
