/*
 * Serves as the crash-handling library's crash screen. It takes both the library config and the
 * full error text from the Intent that started it, then hands a single request to the shared
 * Retrofit helper. The app does not restart here; it restarts only inside the request's callbacks,
 * once the request has ended either way.
 */
package com.dalsanix.app_metronome.view.error;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.galdaria.lib_network.callBack.OnHttpCallBack;
import com.dalsanix.app_metronome.network.config.IServiceApi;
import com.dalsanix.app_metronome.network.config.NetRequestResult;
import com.dalsanix.app_metronome.network.config.RetrofitUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Crash screen: sends the crash details to the server, then calls CustomActivityOnCrash.restartApplication,
 * whatever the answer.
 */
public class ErrorDefaultErrorActivity extends Activity {

    /**
     * Stays null until onCreate runs; after that, only the callbacks read it.
     */
    private CaocConfig config;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the request is made, because both callbacks pass it to restartApplication.
        config = CustomActivityOnCrash.getConfigFromIntent(getIntent());
        // The library builds the full error text from this Activity's Intent. It becomes the only
        // entry of the request body, under the key "msg".
        String err = CustomActivityOnCrash.getAllErrorDetailsFromIntent(ErrorDefaultErrorActivity.this, getIntent());
        Map<String, Object> map = new HashMap<>();
        map.put("msg", err);
        // No setContentView call is made, so the screen has no layout of its own while the request
        // is pending.
        RetrofitUtils.getInstence().toSubscribe(
                RetrofitUtils.getInstence().serviceApi(IServiceApi.class).error(map),
                new OnHttpCallBack<NetRequestResult<String>>() {
                    @Override
                    public void onSuccessful(NetRequestResult<String> response) {
                        CustomActivityOnCrash.restartApplication(ErrorDefaultErrorActivity.this, config);
                    }

                    @Override
                    public void onFaild(String errorMsg) {
                        CustomActivityOnCrash.restartApplication(ErrorDefaultErrorActivity.this, config);
                    }
                }
        );
    }
}
