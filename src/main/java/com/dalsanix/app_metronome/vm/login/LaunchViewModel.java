/*
 * Prepares the launch screen's state. The constructor posts the first skip label to skipText. Only
 * when a login token is stored, it reports event "16" with the app-used time held in shared
 * preferences. It also exposes an event reporter and a LogOutStore for the screen to call.
 */
package com.dalsanix.app_metronome.vm.login;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galdaria.lib_common.base.BaseViewModel;
import com.galdaria.lib_common.config.AppData;
import com.dalsanix.app_metronome.remote.BuriedPointRequest;
import com.dalsanix.app_metronome.remote.LogOutStore;
import com.dalsanix.app_metronome.utils.KtSharedPrefreData;

public class LaunchViewModel extends BaseViewModel {
    public BuriedPointRequest eventReporter = new BuriedPointRequest();
    public LogOutStore configStore = new LogOutStore();
    public MutableLiveData<String> skipText;

    public LaunchViewModel(@NonNull Application application) {
        super(application);
        skipText = new MutableLiveData<>();
        skipText.postValue("跳过(1s)");
        if (!TextUtils.isEmpty(AppData.INSTANCE.getLoginToken())) {
            eventReporter.reportEvent("16", String.valueOf(KtSharedPrefreData.INSTANCE.getAppUsedTime()));
            // The stored time is cleared right after it is reported, so the next launch reports
            // only time gathered since this one.
            KtSharedPrefreData.INSTANCE.clearAppUsedTime();
        }
    }
}
