/*
 * Application subclass that stores itself in a static singleton on creation, installs a crash
 * screen, gives the network layer callbacks for version, channel and context, registers the WX
 * API, and calls the preference helper on every minute tick. Order inside onCreate matters:
 * instance is assigned first because the crash setup, the WX setup and the network callbacks all
 * read it back through getInstance. initJVerification is public and onCreate does not call it, so
 * a caller must invoke it after the application exists.
 */
package com.dalsanix.app_metronome.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import cn.jiguang.verifysdk.api.JCoreConfigs;
import cn.jiguang.verifysdk.api.JVerificationConfigs;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.galdaria.lib_common.base.BaseApplication;
import com.galdaria.lib_common.utils.CommonUtils;
import com.galdaria.lib_network.base.INetWorkInit;
import com.galdaria.lib_network.base.NetworkApi;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.utils.KtSharedPrefreData;
import com.dalsanix.app_metronome.view.MainActivity;
import com.dalsanix.app_metronome.view.error.ErrorDefaultErrorActivity;
import com.dalsanix.app_metronome.wxutils.LoginConstants;

public class App extends BaseApplication {

    /**
     * Static handle shared app-wide; it stays null until initWxApi runs from onCreate.
     */
    public static IWXAPI wxApi;

    /**
     * On each system minute tick, asks the preference helper to update the stored used time and
     * then logs the value read back. It keeps working for as long as it stays registered.
     */
    private final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) { // 监听分钟的变化
                KtSharedPrefreData.INSTANCE.setAppUsedTime();
                Log.d("ACTION_TIME_TICK", "记录使用时间 = " + KtSharedPrefreData.INSTANCE.getAppUsedTime());
            }
        }
    };

    private static App instance;

    /**
     * Returns null if read before the framework has called onCreate.
     */
    public static App getInstance() {
        return instance;
    }

    // 崩溃页面配置
    @SuppressLint("RestrictedApi")
    private void configureCrashHandler() {
        CaocConfig.Builder.create()
                .backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT)
                .enabled(true)
                .showErrorDetails(false)
                .showRestartButton(false)
                .trackActivities(true)
                .minTimeBetweenCrashesMs(2000)
                .errorDrawable(R.drawable.app_icon_new)
                .restartActivity(MainActivity.class)
                .errorActivity(ErrorDefaultErrorActivity.class)
                .apply();
        // Reads the static instance, so this must run after onCreate assigns it.
        CustomActivityOnCrash.install(App.getInstance());
    }

    private void initWxApi() {
        // checkSignature is false, and registerApp uses the same app id; getInstance is read here
        // too, so this also depends on instance being set first.
        wxApi = WXAPIFactory.createWXAPI(App.getInstance(), LoginConstants.APP_ID, false);
        wxApi.registerApp(LoginConstants.APP_ID);
    }

    /**
     * Turns on SDK debug logging, replaces the default connection, report and API hosts, then
     * initializes asynchronously. startTime is captured before setup so the callback can log
     * elapsed milliseconds, e.g. start 1000 and callback at 1350 logs 350.
     */
    public void initJVerification() {
        JVerificationInterface.setDebugMode(true);
        final long startTime = System.currentTimeMillis();
        JCoreConfigs coreConfigs = new JCoreConfigs();
        coreConfigs.defaultHost = "connection.verify.example";
        coreConfigs.defaultPort = 3000;
        coreConfigs.reportUrl = "https://report.verify.example:8443/v3/report";
        JVerificationConfigs configs = new JVerificationConfigs();
        configs.host = "https://api.verify.example:8023";
        JVerificationInterface.configHostStatic(coreConfigs, configs);
        JVerificationInterface.init(this, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String result) {
                Log.e("MyApp", "[" + "init" + "] code = " + code + " result = " + result + " consists = " + (System.currentTimeMillis() - startTime));
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set right after super.onCreate and before every helper below, since they all reach the
        // application through getInstance.
        instance = this;

        configureCrashHandler();

        // Each callback recomputes its value on every call instead of caching it.
        NetworkApi.init(new INetWorkInit() {
            @Override
            public String getAppVersionCode() {
                // String concatenation turns the numeric version code into text.
                return CommonUtils.getAppVersionCode(App.getInstance().getApplicationContext()) + "";
            }

            @Override
            public String getAppVersionName() {
                return CommonUtils.getAppVersionName(App.getInstance().getApplicationContext()) ;
            }

            @Override
            public Application getApplicationContext() {
                return App.getInstance();
            }

            @Override
            public boolean isDebug() {
                // Reports non-debug to the network layer whatever the build type.
                return false;
            }

            @Override
            public String getUmengChannel() {
                // Channel comes from the UMENG_CHANNEL meta-data entry in the manifest.
                return CommonUtils.getAppManifestApplicationMetaData("UMENG_CHANNEL");


            }

        });


        initWxApi();


        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK); // 每分钟改变一次
        // Minute ticks reach only receivers registered in code, not ones declared in the manifest,
        // so registration happens here.
        registerReceiver(timeTickReceiver, intentFilter);

    }


}
