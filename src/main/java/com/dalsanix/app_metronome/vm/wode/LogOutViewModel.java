/*
 * Gives a screen two helpers, a LogoutViewModel and a LogOutStore, each created once when the view
 * model is built and exposed through public fields.
 */
package com.dalsanix.app_metronome.vm.wode;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galdaria.lib_common.base.BaseViewModel;
import com.dalsanix.app_metronome.news.LogoutViewModel;
import com.dalsanix.app_metronome.remote.LogOutStore;

public class LogOutViewModel extends BaseViewModel {

    public LogoutViewModel accountApi;
    public LogOutStore logOutStore;


    public LogOutViewModel(@NonNull Application application) {
        super(application);
        accountApi = new LogoutViewModel();
        logOutStore=new LogOutStore();
    }

}
