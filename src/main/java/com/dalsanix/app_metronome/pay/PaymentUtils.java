/*
 * Starts in-app payments through the Alipay and WeChat SDKs and sends the Alipay outcome to one
 * registered callback. alipay runs the blocking PayTask.payV2 call on a new thread and posts the
 * result map to the static mHandler. The handler turns status "9000" into paymentSuccess and any
 * other status into paymentFail. The callback must be registered with setmPaymentInterface before
 * the result arrives, or the outcome is dropped. wxpay only builds a PayReq from the given order
 * fields and sends it through App.wxApi.
 */
package com.dalsanix.app_metronome.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.dalsanix.app_metronome.alipay.AlipayAuthResult;
import com.dalsanix.app_metronome.alipay.AlipayPayResult;
import com.dalsanix.app_metronome.app.App;

import java.util.Map;

import org.json.JSONException;

@Keep
public class PaymentUtils {

    /**
     * Message.what codes that tell mHandler whether obj holds a pay result map or an auth result
     * map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Last activity passed to alipay; the auth branch of mHandler uses it as the context for its
     * toasts.
     */
    private static Context mContext;
    /**
     * Single shared receiver for pay outcomes; each setmPaymentInterface call replaces the
     * previous one, and while it is null results are ignored.
     */
    private static PaymentCallback mPaymentInterface;

    public interface PaymentCallback {
        void paymentSuccess();

        void paymentFail();
    }

    /**
     * 调用支付宝支付
     */
    public static void alipay(final Activity activity, String orderInfo) throws JSONException {
        mContext = activity;
        Log.e("orderInfo", orderInfo.toString());
        // payV2 blocks until the user leaves the payment screen, so it runs on its own thread
        // rather than the caller's.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                // The result goes back through mHandler so the callback runs on the handler's
                // thread, not on the worker.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created once during class initialisation and bound to that thread's looper; every pay result
     * posted by alipay passes through it.
     */
    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AlipayPayResult payResult = new AlipayPayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    // Only the exact string "9000" counts as success; any other value, null
                    // included, goes to paymentFail.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (mPaymentInterface != null) {
                            mPaymentInterface.paymentSuccess();
                        }
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        if (mPaymentInterface != null) {
                            mPaymentInterface.paymentFail();
                        }
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AlipayAuthResult authResult = new AlipayAuthResult((Map<String, String>) msg.obj, true);
                    // Auth succeeds only when the status is "9000" and the result code is "200";
                    // both branches toast the auth code using mContext.
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(mContext, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(mContext, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public static PaymentCallback getmPaymentInterface() {
        return mPaymentInterface;
    }

    public static void setmPaymentInterface(PaymentCallback mPaymentInterface) {
        PaymentUtils.mPaymentInterface = mPaymentInterface;
    }

    /**
     * 调用微信支付
     */
    public static void wxpay(Context activity, PayReqDev params) {
        // Copies the server-issued order fields into a PayReq; packageValue is the fixed
        // "Sign=WXPay" and is not taken from params.
        PayReq request = new PayReq();
        request.appId = params.getAppId();
        request.partnerId = params.getPartnerId();
        request.prepayId = params.getPrepayId();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = params.getNonceStr();
        request.timeStamp = params.getTimeStamp();
        request.sign = params.getSign();
        App.wxApi.sendReq(request);
    }
}
