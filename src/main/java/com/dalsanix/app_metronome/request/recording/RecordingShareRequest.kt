/*
 * Fetches the sharing parameters for the user's practice records and publishes them through
 * recordingShareParamsResponse. The call raises the shared loading key on the event bus before it
 * starts and posts false in both callbacks. Only a reply with code 200 reaches the LiveData; other
 * codes and transport failures just show a long toast and leave the LiveData unchanged.
 */
package com.dalsanix.app_metronome.request.recording

import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.galdaria.lib_common.utils.TooltipUtils
import com.galdaria.lib_network.callBack.OnHttpCallBack
import com.dalsanix.app_metronome.models.recorder.RecordeShareParamBean
import com.dalsanix.app_metronome.network.config.IServiceApi
import com.dalsanix.app_metronome.network.config.NetRequestResult
import com.dalsanix.app_metronome.network.config.RetrofitUtils
import com.dalsanix.app_metronome.network.requests.BaseRequest

class RecordingShareRequest : BaseRequest() {


    val recordingShareParamsResponse = MutableLiveData<RecordeShareParamBean>()

    //查询用户的练习记录分享参数
    fun loadRecordingShareParams() {
        LiveEventBus.get<Boolean>("key_eventbus_show_loding").post(true)
        // The service is always called with the same fixed string argument, so every call fetches
        // the same parameter set.
        RetrofitUtils.getInstence().toSubscribe(
            RetrofitUtils.getInstence().serviceApi(IServiceApi::class.java)
                .recordingShareParams("1"),
            object : OnHttpCallBack<NetRequestResult<RecordeShareParamBean>>() {
                override fun onSuccessful(response: NetRequestResult<RecordeShareParamBean>) {
                    LiveEventBus.get<Boolean>("key_eventbus_show_loding").post(false)
                    if (response.code == 200) {
                        recordingShareParamsResponse.postValue(response.data)
                    } else {
                        TooltipUtils.showToastL(response.msg)
                    }
                }

                // The toast is shown before the loading flag is cleared, the reverse of the
                // success path, but both paths end with the indicator off.
                override fun onFaild(errorMsg: String) {
                    TooltipUtils.showToastL(errorMsg)
                    LiveEventBus.get<Boolean>("key_eventbus_show_loding").post(false)
                }

            })
    }
}
