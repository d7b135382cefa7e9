/*
 * Fetches banner entries of a given type and publishes them through banners. Only a 200 response
 * with non-null data updates the field; other codes and transport failures just show a toast.
 */
package com.dalsanix.app_metronome.remote;

import androidx.lifecycle.MutableLiveData;

import com.galdaria.lib_common.utils.TooltipUtils;
import com.galdaria.lib_network.callBack.OnHttpCallBack;
import com.dalsanix.app_metronome.models.BannerBean;
import com.dalsanix.app_metronome.network.config.IServiceApi;
import com.dalsanix.app_metronome.network.config.NetRequestResult;
import com.dalsanix.app_metronome.network.config.RetrofitUtils;

import java.util.List;

/**
 * Banner轮播图远程仓库类，使用LiveData组件封装数据
 */
public class BannerViewModel{
    public MutableLiveData<List<BannerBean>> banners = new MutableLiveData<>();//轮播图数据

    //获取轮播图数据
    public void loadBanners(String type) {
        // type is passed unchanged to the banner endpoint.
        RetrofitUtils.getInstence().toSubscribe(RetrofitUtils.getInstence().serviceApi(IServiceApi.class).banner(type), new OnHttpCallBack<NetRequestResult<List<BannerBean>>>() {
            @Override
            public void onSuccessful(NetRequestResult<List<BannerBean>> requestResult) {
                if (requestResult.getCode() == 200) {
                    // A 200 response with null data is ignored, so observers keep the previous
                    // list.
                    if(requestResult.getData() != null){
                        // postValue may be called from any thread and delivers on the main thread.
                        // Several quick posts may be merged so that only the last one is
                        // delivered.
                        banners.postValue(requestResult.getData());
                    }
                } else {
                    TooltipUtils.showToastL(requestResult.getMsg());
                }
            }

            @Override
            public void onFaild(String msg) {
                TooltipUtils.showToastL(msg);
            }
        });
    }
}
