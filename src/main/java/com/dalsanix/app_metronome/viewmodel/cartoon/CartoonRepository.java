/*
 * Loads the list of cartoon videos from the cartoonVideoList endpoint and publishes it through
 * cartoonList. A 200 response with non-null data is posted with postValue. A 200 response with
 * null data changes nothing, and other codes or transport failures only show a toast.
 */
package com.dalsanix.app_metronome.viewmodel.cartoon;

import androidx.lifecycle.MutableLiveData;

import com.galdaria.lib_common.utils.TooltipUtils;
import com.galdaria.lib_network.callBack.OnHttpCallBack;
import com.dalsanix.app_metronome.models.curriculum.CartoonDataBean;
import com.dalsanix.app_metronome.network.config.IServiceApi;
import com.dalsanix.app_metronome.network.config.NetRequestResult;
import com.dalsanix.app_metronome.network.config.RetrofitUtils;

import java.util.List;

/**
 * 学习视频列表数据
 */
public class CartoonRepository {

    /**
     * Keeps the last non-null list received. Failed or empty-data requests never clear it.
     */
    public MutableLiveData<List<CartoonDataBean>> cartoonList = new MutableLiveData<>();

    public void loadCartoonList() {
        // 只提供数据，不管理 loading
        RetrofitUtils.getInstence().toSubscribe(RetrofitUtils.getInstence().serviceApi(IServiceApi.class).cartoonVideoList(), new OnHttpCallBack<NetRequestResult<List<CartoonDataBean>>>() {
            @Override
            public void onSuccessful(NetRequestResult<List<CartoonDataBean>> requestResult) {
                if (requestResult.getCode() == 200) {
                    if (requestResult.getData() != null) {
                        // postValue is safe from any thread. If it is called again before
                        // delivery, observers receive only the newest list.
                        cartoonList.postValue(requestResult.getData());
                    }
                } else {
                    TooltipUtils.showToastL(requestResult.getMsg());
                }
            }

            @Override
            public void onFaild(String msg) {
                // The failure is shown only as a toast, and the LiveData keeps its earlier list.
                TooltipUtils.showToastL(msg);
            }
        });
    }

}
