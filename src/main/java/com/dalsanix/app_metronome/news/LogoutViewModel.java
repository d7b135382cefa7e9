/*
 * Calls the logOut endpoint and publishes the response's data payload to logoutResult on code 200.
 * The loading key is set true before the request and false on every outcome. Non-200 codes and
 * transport failures only show a toast and leave logoutResult unchanged.
 */
package com.dalsanix.app_metronome.news;

import androidx.lifecycle.MutableLiveData;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdaria.lib_common.utils.TooltipUtils;
import com.galdaria.lib_network.callBack.OnHttpCallBack;
import com.dalsanix.app_metronome.network.config.IServiceApi;
import com.dalsanix.app_metronome.network.config.NetRequestResult;
import com.dalsanix.app_metronome.network.config.RetrofitUtils;
import com.dalsanix.app_metronome.network.requests.BaseRequest;

public class LogoutViewModel extends BaseRequest {

    /**
     * Set only for code 200, with the response data. setValue notifies observers even when that
     * data is null.
     */
    public MutableLiveData<Object> logoutResult = new MutableLiveData<>();
    
    /**
     * 注销账号
     */
    public void logOut() {
        LiveEventBus.get("key_eventbus_show_loding").post(true);
        
        RetrofitUtils.getInstence().toSubscribe(
                RetrofitUtils.getInstence().serviceApi(IServiceApi.class).logOut(),
                new OnHttpCallBack<NetRequestResult<Object>>() {
                    @Override
                    public void onSuccessful(NetRequestResult<Object> requestResult) {
                        // False is posted before the code check, so both branches end the loading
                        // state.
                        LiveEventBus.get("key_eventbus_show_loding").post(false);
                        if (requestResult.getCode() == 200) {
                            logoutResult.setValue(requestResult.getData());
                        } else {
                            TooltipUtils.showToastL(requestResult.getMsg());
                        }
                    }
                    
                    @Override
                    public void onFaild(String msg) {
                        TooltipUtils.showToastL(msg);
                        // Posted after the toast so the loading state ends on a transport failure
                        // too.
                        LiveEventBus.get("key_eventbus_show_loding").post(false);
                    }
                });
    }
}
