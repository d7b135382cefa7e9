/*
 * Bundles what the login screen works through: an AccountViewModel used as its login repository, a
 * LogOutStore and an event reporter, each created with this view model. It adds no logic of its
 * own.
 */
package com.dalsanix.app_metronome.vm.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galdaria.lib_common.base.BaseViewModel;
import com.dalsanix.app_metronome.remote.BuriedPointRequest;
import com.dalsanix.app_metronome.remote.LogOutStore;
import com.dalsanix.app_metronome.viewmodel.account.AccountViewModel;

public class LoginViewModel extends BaseViewModel {
    public AccountViewModel loginRepository = new AccountViewModel();
    public LogOutStore configStore = new LogOutStore();
    public BuriedPointRequest eventReporter = new BuriedPointRequest();

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }
}
