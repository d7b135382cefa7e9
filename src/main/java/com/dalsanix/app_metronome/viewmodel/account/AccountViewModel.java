/*
 * Handles sign-in requests: token login through loginOne, login with a caller-built map, sending a
 * verification code, fetching a captcha ID and loading the user profile. Each method issues one
 * request through the shared Retrofit service. On response code 200 it sets its LiveData field to
 * the response data; other codes and failures show a toast and leave the field unchanged.
 * loginByToken, fetchCaptcha, login and sendCode post true to the loading key first. login clears
 * that key only on a non-200 code or a failure. fetchUserInfo posts false on every outcome without
 * posting true.
 */
package com.dalsanix.app_metronome.viewmodel.account;

import androidx.lifecycle.MutableLiveData;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdaria.lib_common.utils.TooltipUtils;
import com.galdaria.lib_network.callBack.OnHttpCallBack;
import com.dalsanix.app_metronome.models.login.CaptchaId;
import com.dalsanix.app_metronome.models.login.Login;
import com.dalsanix.app_metronome.models.wode.UserInfoBean;
import com.dalsanix.app_metronome.network.config.IServiceApi;
import com.dalsanix.app_metronome.network.config.NetRequestResult;
import com.dalsanix.app_metronome.network.config.RetrofitUtils;
import com.dalsanix.app_metronome.network.requests.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class AccountViewModel extends BaseRequest {
    
    /**
     * Shared by loginByToken and login, so an observer cannot tell which request produced a value.
     */
    public MutableLiveData<Login> loginResult = new MutableLiveData<>();
    /**
     * Set only by fetchUserInfo on code 200.
     */
    public MutableLiveData<UserInfoBean> userInfo = new MutableLiveData<>();
    /**
     * Holds sendCode's response data, which may be null. Observers are still notified on each 200
     * response.
     */
    public MutableLiveData<Object> sendCodeResult = new MutableLiveData<>();
    public MutableLiveData<CaptchaId> captchaId = new MutableLiveData<>();
    
    /**
     * The token is sent under the key mobileToken to the loginOne endpoint.
     */
    public void loginByToken(String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobileToken", token);
        
        LiveEventBus.get("key_eventbus_show_loding").post(true);

        
        RetrofitUtils.getInstence().toSubscribe(
                RetrofitUtils.getInstence().serviceApi(IServiceApi.class).loginOne(params),
                new OnHttpCallBack<NetRequestResult<Login>>() {
                    @Override
                    public void onSuccessful(NetRequestResult<Login> requestResult) {
                        // Posted before the code check, so the loading key goes false on both
                        // branches.
                        LiveEventBus.get("key_eventbus_show_loding").post(false);
                        if (requestResult.getCode() == 200) {
                            loginResult.setValue(requestResult.getData());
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
     * 获取图形验证码ID
     */
    public void fetchCaptcha() {
        LiveEventBus.get("key_eventbus_show_loding").post(true);
        RetrofitUtils.getInstence().toSubscribe(
                RetrofitUtils.getInstence().serviceApi(IServiceApi.class).getCaptchaId(),
                new OnHttpCallBack<NetRequestResult<CaptchaId>>() {
                    @Override
                    public void onSuccessful(NetRequestResult<CaptchaId> requestResult) {
                        LiveEventBus.get("key_eventbus_show_loding").post(false);
                        if (requestResult.getCode() == 200) {
                            // Only code 200 replaces the captcha ID. On other codes observers keep
                            // any earlier ID.
                            captchaId.setValue(requestResult.getData());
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
     * 获取用户信息
     */
    public void fetchUserInfo() {

        
        // No true is posted to the loading key before this request, yet both callbacks post false.
        RetrofitUtils.getInstence().toSubscribe(
                RetrofitUtils.getInstence().serviceApi(IServiceApi.class).getUserInfo(),
                new OnHttpCallBack<NetRequestResult<UserInfoBean>>() {
                    @Override
                    public void onSuccessful(NetRequestResult<UserInfoBean> requestResult) {
                        LiveEventBus.get("key_eventbus_show_loding").post(false);
                        if (requestResult.getCode() == 200) {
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
     * The map goes to the login endpoint unchanged; the caller chooses its keys and values.
     */
    public void login(Map<String, Object> map) {
        LiveEventBus.get("key_eventbus_show_loding").post(true);

        RetrofitUtils.getInstence().toSubscribe(RetrofitUtils.getInstence().serviceApi(IServiceApi.class).login(map), new OnHttpCallBack<NetRequestResult<Login>>() {
            @Override
            public void onSuccessful(NetRequestResult<Login> requestResult) {
                // On code 200 the loading key is not set false here. Only the non-200 branch and
                // onFaild post false.
                if (requestResult.getCode() == 200) {
                    loginResult.setValue(requestResult.getData());
                } else {
                    LiveEventBus.get("key_eventbus_show_loding").post(false);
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
     * Params go unchanged to sendCodeEncrypt; the caller builds them.
     */
    public void sendCode(Map<String, Object> params) {
        LiveEventBus.get("key_eventbus_show_loding").post(true);
        RetrofitUtils.getInstence().toSubscribe(RetrofitUtils.getInstence().serviceApi(IServiceApi.class).sendCodeEncrypt(params), new OnHttpCallBack<NetRequestResult<Object>>() {
            @Override
            public void onSuccessful(NetRequestResult<Object> requestResult) {
                LiveEventBus.get("key_eventbus_show_loding").post(false);
                if (requestResult.getCode() == 200) {
                    // setValue notifies observers even if the data is null, so every 200 response
                    // counts as a sent code.
                    sendCodeResult.setValue(requestResult.getData());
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
