/*
 * Opens the open-VIP web page as a freshly logged-in server user and calls the page's payment
 * bridge methods directly. It checks the WeChat path by replacing App.wxApi with a proxy that
 * records each request. It then hands a cancelled PayResp to the pay-result activity. It checks
 * the Alipay path by waiting until the web view loads the fail callback the page passed in. Both
 * paths must end with the failure toast and the web screen still open. After the Alipay path, the
 * server's status must still be "2".
 */
package com.dalsanix.app_metronome.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.TestServer;
import com.dalsanix.app_metronome.app.App;
import com.dalsanix.app_metronome.constant.WebLinks;
import com.dalsanix.app_metronome.view.CommonWebViewActivity;
import com.dalsanix.app_metronome.wxapi.WXPayEntryActivity;
import com.galdaria.lib_common.config.AppData;
import com.kercer.kerkee.browser.KCJSBridge;
import com.kercer.kerkee.webview.KCWebView;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import stubserver.MetronomeServer;

/** J10: paying for VIP from the open-VIP page; nothing makes the user a VIP. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private static final String PHONE = "13800000092";
    private MetronomeServer server;
    private CommonWebViewActivity activity;
    private KCWebView webView;

    @Before
    public void setUp() {
        server = TestServer.get();
        // The login comes before the activity is built, so the page and its bridge start with a
        // token.
        AppData.INSTANCE.setLoginToken(server.login(PHONE));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra("title", "").putExtra("url", WebLinks.openVipUrl);
        activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        webView = activity.findViewById(R.id.kc_webview);
    }

    /**
     * Goes through the JavaScript interface registered under the bridge's name, the same entry the
     * page's script uses. It then idles the main looper so work the bridge posts has run before
     * the assertions.
     */
    private void call(String name, String method, String argsJson) throws Exception {
        ((KCJSBridge.JSInterface) shadowOf(webView).getJavascriptInterface(KCJSBridge.JS_INTERFACE)).invoke(name, method, argsJson);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wechatPayRequestCarriesThePagesOrderAndWechatsAnswerReachesTheCallback() throws Exception {
        List<BaseReq> sent = new ArrayList<>();
        // The proxy records only the arguments of sendReq. Any method returning boolean answers
        // true and every other method returns null.
        App.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, a) -> {
            if (m.getName().equals("sendReq")) sent.add((BaseReq) a[0]);
            return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
        });
        // The arguments are the order as a JSON object followed by two empty strings.
        call("user", "goWxpay", "[{\"appId\":\"wxapp\",\"partnerId\":\"1900\",\"prepayId\":\"wx201\",\"nonceStr\":\"n1\","
                + "\"timeStamp\":\"1700000000\",\"sign\":\"s1\"},\"\",\"\"]");
        PayReq req = (PayReq) sent.get(0);
        // Joining the seven fields with "|" checks them in one assertion. packageValue is absent
        // from the JSON, so the app must fill in "Sign=WXPay" itself.
        assertEquals("wxapp|1900|wx201|n1|1700000000|s1|Sign=WXPay", String.join("|", req.appId, req.partnerId,
                req.prepayId, req.nonceStr, req.timeStamp, req.sign, req.packageValue));

        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // onResp is called directly on a freshly created WXPayEntryActivity, as the SDK's callback
        // would call it, with a user-cancel code.
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // A failed payment must leave the web screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void alipayAnswersUnpaidAndThePagesFailCallbackRuns() throws Exception {
        // The arguments are the order string, an empty success callback and the URL to load on
        // failure.
        call("user", "goAlipay", "[\"app_id=1&biz_content=vip\",\"\",\"javascript:onPayFail()\"]");
        // The answer arrives asynchronously, so the loop idles the main looper until that URL is
        // loaded or five seconds pass. The assertion below reports a timeout.
        for (long end = System.currentTimeMillis() + 5000; !"javascript:onPayFail()".equals(shadowOf(webView).getLastLoadedUrl())
                && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("javascript:onPayFail()", shadowOf(webView).getLastLoadedUrl());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The server's record is unchanged, so a failed answer did not mark the user as paid.
        assertEquals("2", server.user(PHONE).vipStatus);
    }
}
