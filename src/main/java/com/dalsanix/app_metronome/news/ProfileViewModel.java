/*
 * Loads, edits and signs out the current user through the shared Retrofit service, with one
 * LiveData field for each outcome. fetchUserInfo, updateUserInfo and uploadAvatar each post true
 * to the loading key before their request and false when it completes. pushAppUsedTime chains two
 * requests: it sends the stored usage time and then, whatever the result, calls logout, which
 * posts false when it finishes. Called directly, logout posts no true first. uploadAvatar only
 * publishes an upload descriptor; the profile's icon changes only through the iconUrl passed to
 * updateUserInfo.
 */
package com.dalsanix.app_metronome.news;

import androidx.lifecycle.MutableLiveData;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdaria.lib_common.utils.TooltipUtils;
import com.galdaria.lib_common.utils.UploadingImageUtils;
import com.galdaria.lib_network.callBack.OnHttpCallBack;
import com.dalsanix.app_metronome.app.App;
import com.dalsanix.app_metronome.models.upload.UploadFile;
import com.dalsanix.app_metronome.models.wode.UserInfoBean;
import com.dalsanix.app_metronome.network.config.IServiceApi;
import com.dalsanix.app_metronome.network.config.NetRequestResult;
import com.dalsanix.app_metronome.network.config.RetrofitUtils;
import com.dalsanix.app_metronome.utils.KtSharedPrefreData;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProfileViewModel  {
    
    /**
     * Replaced with the fetched profile on code 200. Left untouched on other codes or on failure.
     */
    public MutableLiveData<UserInfoBean> userInfo = new MutableLiveData<>();
    /**
     * Holds the last successful upload response. It is not reset when an upload fails.
     */
    public MutableLiveData<UploadFile> avatarUpload = new MutableLiveData<>();
    /**
     * True only when logout returns code 200; false for any other code or a transport failure.
     */
    public  MutableLiveData<Boolean> logoutResult = new MutableLiveData<>();
    /**
     * True only for a 200 response from the update endpoint; false otherwise, including on
     * transport failure.
     */
    public  MutableLiveData<Boolean> updateResult = new MutableLiveData<>();
    
    /**
     * 获取用户信息
     */
    public void fetchUserInfo() {
        LiveEventBus.get("key_eventbus_show_loding").post(true);
        
        RetrofitUtils.getInstence().toSubscribe(
                RetrofitUtils.getInstence().serviceApi(IServiceApi.class).getUserInfo(),
                new OnHttpCallBack<NetRequestResult<UserInfoBean>>() {
                    @Override
                    public void onSuccessful(NetRequestResult<UserInfoBean> requestResult) {
                        LiveEventBus.get("key_eventbus_show_loding").post(false);
                        if (requestResult.getCode() == 200) {
                            // setValue notifies observers even if the 200 response carries null
                            // data.
                            userInfo.setValue(requestResult.getData());
                        } else {
                            TooltipUtils.showToastL(requestResult.getMsg());
                        }
                    }
                    
                    @Override
                    public void onFaild(String msg) {
                        TooltipUtils.showToastL(msg);
                        LiveEventBus.get("key_eventbus_show_loding").post(false);
                    }
                });
    }
    
    /**
     * 登出
     */
    public void logout() {
        // Both callbacks post false to the loading key, although this method never posts true
        // itself.
        RetrofitUtils.getInstence().toSubscribe(
                RetrofitUtils.getInstence().serviceApi(IServiceApi.class).logout(),
                new OnHttpCallBack<NetRequestResult<Object>>() {
                    @Override
                    public void onSuccessful(NetRequestResult<Object> requestResult) {
                        LiveEventBus.get("key_eventbus_show_loding").post(false);
                        if (requestResult.getCode() == 200) {
                            logoutResult.setValue(true);
                        } else {
                            logoutResult.setValue(false);
                            TooltipUtils.showToastL(requestResult.getMsg());
                        }
                    }
                    
                    @Override
                    public void onFaild(String msg) {
                        TooltipUtils.showToastL(msg);
                        logoutResult.setValue(false);
                        LiveEventBus.get("key_eventbus_show_loding").post(false);
                    }
                });
    }

    /**
     * Records the accumulated app usage time on the server and then logs out. Logout runs whether
     * or not the record succeeds, so a failed log upload never blocks sign-out.
     */
    public void pushAppUsedTime() {
        Map<String, Object> params = new HashMap<>();
        // The value is read from KtSharedPrefreData at call time, not when the class is created.
        params.put("content", KtSharedPrefreData.INSTANCE.getAppUsedTime());
        params.put("operType", "2");
        params.put("title", "累计使用时长记录");
        // Shown here and hidden only when logout completes, so the indicator covers both
        // requests.
        LiveEventBus.get("key_eventbus_show_loding").post(true);
        RetrofitUtils.getInstence().toSubscribe(RetrofitUtils.getInstence().serviceApi(IServiceApi.class).pushLogToService(params), new OnHttpCallBack<NetRequestResult<Object>>() {
            @Override
            public void onSuccessful(NetRequestResult<Object> requestResult) {
                // logout starts only after the log request finishes, so the two requests never
                // overlap.
                logout();
            }

            @Override
            public void onFaild(String msg) {
                // The log failure is neither shown nor retried; sign-out continues.
                logout();
            }
        });
    }
    
    /**
     * 更新用户信息
     */
    public void updateUserInfo(String iconUrl, String nickName) {
        // A null iconUrl or nickName is put into the map as a null entry.
        Map<String, Object> params = new HashMap<>();
        params.put("iconUrl", iconUrl);
        params.put("nickName", nickName);

        LiveEventBus.get("key_eventbus_show_loding").post(true);

        RetrofitUtils.getInstence().toSubscribe(
                RetrofitUtils.getInstence().serviceApi(IServiceApi.class).updataUserInfo(params),
                new OnHttpCallBack<NetRequestResult<Object>>() {
                    @Override
                    public void onSuccessful(NetRequestResult<Object> requestResult) {
                        LiveEventBus.get("key_eventbus_show_loding").post(false);
                        if (requestResult.getCode() == 200) {
                            // A rejected update sets false and shows the server's msg, so
                            // observers can tell the two outcomes apart.
                            updateResult.setValue(true);
                        } else {
                            updateResult.setValue(false);
                            TooltipUtils.showToastL(requestResult.getMsg());
                        }
                    }
                    
                    @Override
                    public void onFaild(String msg) {
                        updateResult.setValue(false);
                        TooltipUtils.showToastL(msg);
                        LiveEventBus.get("key_eventbus_show_loding").post(false);
                    }
                });
    }
    
    /**
     * 上传头像
     */
    public void uploadAvatar(String path) {
        // Same file choice as the feedback upload: the helper's file if it exists, otherwise the
        // raw path.
        File file = UploadingImageUtils.getFileByPath(App.getInstance().currentActivity(), path, 100);
        if (!file.exists()) {
            file = new File(path);
        }
        
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        
        // Posted only after the body is built, so an exception while preparing the file leaves the
        // loading key untouched.
        LiveEventBus.get("key_eventbus_show_loding").post(true);
        
        RetrofitUtils.getInstence().toSubscribe(
                RetrofitUtils.getInstence().serviceApi(IServiceApi.class).uploadFile(body),
                new OnHttpCallBack<NetRequestResult<UploadFile>>() {
                    @Override
                    public void onSuccessful(NetRequestResult<UploadFile> requestResult) {
                        LiveEventBus.get("key_eventbus_show_loding").post(false);
                        if (requestResult.getCode() == 200) {
                            // Only the upload descriptor is published here. The stored profile
                            // changes only when updateUserInfo is later called with the new URL.
                            avatarUpload.setValue(requestResult.getData());
                        } else {
                            TooltipUtils.showToastL(requestResult.getMsg());
                        }
                    }
                    
                    @Override
                    public void onFaild(String msg) {
                        TooltipUtils.showToastL(msg);
                        LiveEventBus.get("key_eventbus_show_loding").post(false);
                    }
                });
    }
}
