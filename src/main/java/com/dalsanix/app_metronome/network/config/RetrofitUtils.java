/*
 * Supplies the app-specific parts of NetworkApi: the base URL, the result checker and a header
 * interceptor, plus a lazily created shared instance. The interceptor adds device, app, channel
 * and login headers to every outgoing request. It reads their values from AppData and utility
 * classes at send time, so a token saved after login applies to the next request with no new
 * interceptor. checkResult turns any NetRequestResult whose code is not 200 into an
 * ExceptionHandle.ServerException, and on 401 it also clears the loading state and shows a
 * re-login dialog. checkNetState is a separate static connectivity helper.
 */
package com.dalsanix.app_metronome.network.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdaria.lib_common.base.BaseApplication;
import com.galdaria.lib_common.config.AppData;
import com.galdaria.lib_common.utils.CommonUtils;
import com.galdaria.lib_common.utils.GlobalConfig;
import com.galdaria.lib_network.base.NetworkApi;
import com.galdaria.lib_network.errorhandler.ExceptionHandle;
import com.dalsanix.app_metronome.app.App;
import com.dalsanix.app_metronome.network.LoginErrDialogFragment;
import com.dalsanix.app_metronome.utils.ChannelsUtils;
import com.dalsanix.app_metronome.utils.DeviceUtil;
import com.dalsanix.app_metronome.utils.KtSharedPrefreData;
import com.dalsanix.app_metronome.utils.ScreenUtils;

import io.reactivex.functions.Function;

import okhttp3.Interceptor;
import okhttp3.Request;

public class RetrofitUtils extends NetworkApi {

    /**
     * Marked volatile so that under double-checked locking, a thread that sees a non-null instance
     * also sees it fully constructed.
     */
    private static volatile RetrofitUtils instance;


    /**
     * The unsynchronized first test skips the lock once the instance exists. The second test
     * inside the lock stops two threads that both saw null from creating two instances.
     */
    public static RetrofitUtils getInstence() {
        if (null == instance) {
            synchronized (RetrofitUtils.class) {
                if (null == instance) {
                    instance = new RetrofitUtils();
                }
            }

        }
        return instance;
    }

    /**
     * Debug and release both return GlobalConfig.SERVER_URL, so the build type does not change
     * which server is called.
     */
    @Override
    public String getDabugBaseUrl() {
        return GlobalConfig.SERVER_URL;
    }

    @Override
    public String getReleaseBaseUrl() {
        return GlobalConfig.SERVER_URL;
    }

    /**
     * NetworkApi receives AppErrorHandler.INSTANCE, whose apply calls checkResult below.
     */
    @Override
    protected Function getAppErrorHandler() {
        return AppErrorHandler.INSTANCE;
    }


    @Override
    protected Interceptor getInterceptor() {
        // Runs once per request and computes every header value at call time. deviceSource, for
        // example, is pad when the current activity's screen measures 7.9 inches or more, so an
        // 8.0-inch screen reports pad and a 6.5-inch one reports phone.
        Interceptor headerInterceptor = chain -> {
            Request originalRequest = chain.request();
            Request.Builder builder = originalRequest.newBuilder();
            builder.addHeader("clientType", GlobalConfig.CLIENT_APP_UMENG_CHANNEL);
            builder.addHeader("mid", DeviceUtil.INSTANCE.getUniquePsuedoId());
            builder.addHeader("apiClientVersion", String.valueOf(CommonUtils.getAppVersionCode(App.getInstance())));
            builder.addHeader("deviceType", "2");
            builder.addHeader("imei", KtSharedPrefreData.INSTANCE.getUserIMEI());
            builder.addHeader("appCode", "metronome");
            builder.addHeader("userType", "customer");
            //请求接口中添加参数"deviceSource":"phone" or "pad"。(手机填phone,平板填pad)
            builder.addHeader("deviceSource", ScreenUtils.getScreenInch(App.getInstance().currentActivity()) >= 7.9 ? "pad" : "phone");
            builder.addHeader("systemVersion", CommonUtils.getSystemVersion());
            builder.addHeader("systemModel", CommonUtils.getSystemModel());
            builder.addHeader("deviceBrand", CommonUtils.getDeviceBrand());
            builder.addHeader("source", "normal");
            // Sends the stored login token as-is, with no scheme prefix added here.
            builder.addHeader("Authorization", AppData.INSTANCE.getLoginToken());
            builder.addHeader("accountId", AppData.INSTANCE.getUserAccountId());
            builder.addHeader("Content-Type", "application/json;charset=utf-8");
            builder.addHeader("Accept-Encoding", "defl ate");
            builder.addHeader("Accept-Language", "zh-CN,zh;q=0.8,en-US;q=0.5,en;q=0.3");
            builder.addHeader("systemCPU", CommonUtils.getSystemCPU());
            builder.addHeader("systemMemory", CommonUtils.getsystemMemory(BaseApplication.getInstance().currentActivity()));
            builder.addHeader("subChannel", ChannelsUtils.getDouyinSubChannel2(BaseApplication.getInstance().currentActivity()));
            // These headers share one try block. If any lookup or addHeader call throws, the
            // exception is dropped and the headers after that point are skipped, but the request
            // still goes out with the headers already added.
            try {
                builder.addHeader("oaid", CommonUtils.getUDID());

                builder.addHeader("userAgent", CommonUtils.getUserAgent(BaseApplication.getInstance().currentActivity()));

                // http.agent is the platform's default HTTP user agent string; it is sent apart
                // from the userAgent header above.
                String userAgentAd = System.getProperty("http.agent");
                builder.addHeader("userAgentAd", userAgentAd);
                builder.addHeader("androidId", AppData.INSTANCE.getKeyAndroidId());
            } catch (Exception e) {
            }

            // The original request stays as it was; only the rebuilt copy carrying all the headers
            // is passed on down the chain.
            Request newRequest = builder.build();
            return chain.proceed(newRequest);
        };
        return headerInterceptor;
    }




    /**
     * Values that are not a NetRequestResult pass through unchanged, and a result with code 200 is
     * returned as is. Any other code throws a ServerException that carries the code and msg; a
     * reply with code 500 and msg "busy", for example, is thrown as ServerException 500 "busy".
     */
    static Object checkResult(Object t) throws Exception {
        if (t instanceof NetRequestResult) {
            NetRequestResult result = (NetRequestResult) t;
            if (result.getCode() != 200) {
                ExceptionHandle.ServerException serverException = new ExceptionHandle.ServerException();
                serverException.code = result.getCode();
                serverException.message = result.getMsg();
                if (result.getCode() == 401) {
                    // Posts false on this key before the dialog appears, so any observer of the
                    // key can clear its loading state.
                    LiveEventBus.get("key_eventbus_show_loding").post(false);
                    // The dialog is hosted in App's current activity and tagged with the dialog
                    // class name.
                    LoginErrDialogFragment
                            .newInstance("登录过期，请重新登录！")
                            .show(App.getInstance().currentActivity().getSupportFragmentManager(), LoginErrDialogFragment.class.getName());
                }
                // Also thrown for 401, so the caller still receives the error after the dialog is
                // shown.
                throw serverException;
            }
            return t;
        }
        return t;
    }


    /**
     * 检测网络状态
     */
    @SuppressLint("MissingPermission")
    public static boolean checkNetState(Context context) {
        // A null context falls back to the application context, so callers may pass null.
        if (null == context) {
            context = BaseApplication.getInstance().getApplicationContext();
        }
        boolean netstate = false;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself available; with no active
        // network the result stays false.
        if (connectivity.getActiveNetworkInfo() != null && connectivity.getActiveNetworkInfo().isAvailable()) {
            netstate = true;
        }

        return netstate;
    }
}
