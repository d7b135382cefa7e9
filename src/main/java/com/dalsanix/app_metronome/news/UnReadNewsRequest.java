/*
 * loadUnReadNews asks unReadNewsNum and, on code 200, sets unReadNewsData to true only when data
 * is TRUE. Both false and null data set it to false. Non-200 answers and failures change nothing
 * and show nothing, so the last value stays.
 */
package com.dalsanix.app_metronome.news;

import androidx.lifecycle.MutableLiveData;

import com.dalsanix.app_metronome.network.config.IServiceApi;
import com.dalsanix.app_metronome.network.config.NetRequestResult;
import com.dalsanix.app_metronome.network.config.RetrofitUtils;
import com.dalsanix.app_metronome.network.requests.BaseRequest;
import com.galdaria.lib_network.callBack.OnHttpCallBack;

/**
 * Whether the news centre holds unread messages: drives the red dots of the mine tab.
 */
public class UnReadNewsRequest extends BaseRequest {

    public MutableLiveData<Boolean> unReadNewsData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getUnReadNewsData() {
        return unReadNewsData;
    }

    public void loadUnReadNews() {
        RetrofitUtils.getInstence().toSubscribe(RetrofitUtils.getInstence().serviceApi(IServiceApi.class).unReadNewsNum(), new OnHttpCallBack<NetRequestResult<Boolean>>() {
            @Override
            public void onSuccessful(NetRequestResult<Boolean> result) {
                if (result.getCode() == 200) {
                    // Boolean.TRUE.equals turns null data into false instead of publishing null.
                    unReadNewsData.setValue(Boolean.TRUE.equals(result.getData()));
                }
            }

            @Override
            public void onFaild(String msg) {
            }
        });
    }
}
