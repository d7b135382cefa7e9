/*
 * Backs a user profile screen whose nickname, avatar and phone are LiveData holders created on
 * first access. Construction starts a user-info fetch through the ProfileViewModel helper.
 * reportUsageTime sends the stored usage time as an event, clears it and then logs out through
 * that helper.
 */
package com.dalsanix.app_metronome.vm.wode;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galdaria.lib_common.base.BaseViewModel;
import com.dalsanix.app_metronome.news.ProfileViewModel;
import com.dalsanix.app_metronome.remote.BuriedPointRequest;
import com.dalsanix.app_metronome.utils.KtSharedPrefreData;

public class UserInfoViewModel extends BaseViewModel {

    private MutableLiveData<String> nickname;                   // 昵称

    private MutableLiveData<String> avatar;                    // 头像

    private MutableLiveData<String> phone;                     // 电话号

    /**
     * Created on first call so every caller shares one holder; observers get nothing until a value
     * is set or posted.
     */
    public MutableLiveData<String> getNickname() {
        if (nickname == null) {
            nickname = new MutableLiveData<>();
        }
        return nickname;
    }

    public MutableLiveData<String> getAvatar() {
        if (avatar == null) {
            avatar = new MutableLiveData<>();
        }
        return avatar;
    }

    public MutableLiveData<String> getPhone() {
        if (phone == null) {
            phone = new MutableLiveData<>();
        }
        return phone;
    }

    public ProfileViewModel userInfoApi = new ProfileViewModel();

    public BuriedPointRequest statsReporter = new BuriedPointRequest();

    public UserInfoViewModel(@NonNull Application application) {
        super(application);
        // Field initializers run before this body, so userInfoApi already exists when the fetch
        // starts during construction.
        userInfoApi.fetchUserInfo();
    }

    /**
     * The stored usage time must be read and sent under key "16" before it is cleared. Swapping
     * these two steps would report the cleared value. logout runs last.
     */
    public void reportUsageTime() {
        statsReporter.reportEvent("16", String.valueOf(KtSharedPrefreData.INSTANCE.getAppUsedTime()));
        KtSharedPrefreData.INSTANCE.clearAppUsedTime();
        userInfoApi.logout();
    }

}
