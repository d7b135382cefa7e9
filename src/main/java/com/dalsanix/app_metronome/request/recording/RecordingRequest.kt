/*
 * Wraps three practice-record endpoints, for listing, deleting and renaming, and reports each
 * outcome through its own LiveData. Every call posts true on the shared loading key of the event
 * bus before it starts. Both the success and failure callbacks post false again, so a listener on
 * that key is raised and lowered once per request. Delete and rename results carry back the list
 * position the caller passed in, which lets the observer update one row without reloading the
 * list.
 */
package com.dalsanix.app_metronome.request.recording

import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.galdaria.lib_common.utils.TooltipUtils
import com.galdaria.lib_network.callBack.OnHttpCallBack
import com.dalsanix.app_metronome.models.recorder.ModifyRecordBean
import com.dalsanix.app_metronome.models.recorder.RecordListItemBean
import com.dalsanix.app_metronome.network.config.IServiceApi
import com.dalsanix.app_metronome.network.config.NetRequestResult
import com.dalsanix.app_metronome.network.config.RetrofitUtils
import com.dalsanix.app_metronome.network.requests.BaseRequest
import java.util.HashMap

class RecordingRequest : BaseRequest() {



    /**
     * Holds the whole response wrapper rather than only its data, and is set only when the code is
     * 200.
     */
    val recordinglistResponse = MutableLiveData<NetRequestResult<List<RecordListItemBean>>>()

    /**
     * Each value carries the position, a success flag and the new name; the name is empty on every
     * failure.
     */
    val modifyResponse = MutableLiveData<ModifyRecordBean>()

    val delResponse = MutableLiveData<ModifyRecordBean>()

    //删除练习记录
    fun deleteRecording(position: Int, recordId: String) {
        LiveEventBus.get<Boolean>("key_eventbus_show_loding").post(true)
        RetrofitUtils.getInstence().toSubscribe(
            RetrofitUtils.getInstence().serviceApi(IServiceApi::class.java).delRecording(recordId),
            object : OnHttpCallBack<NetRequestResult<Any>>() {
                override fun onSuccessful(response: NetRequestResult<Any>) {
                    LiveEventBus.get<Boolean>("key_eventbus_show_loding").post(false)
                    if (response.code == 200) {
                        // Success means code 200 only; the position is returned unchanged so the
                        // observer can find the matching row.
                        delResponse.postValue(ModifyRecordBean(position, true, ""))
                    } else {
                        // A failed delete still posts a result with false, so observers hear about
                        // every attempt.
                        delResponse.postValue(ModifyRecordBean(position, false, ""))
                        TooltipUtils.showToastL(response.msg)
                    }
                }

                override fun onFaild(errorMsg: String) {
                    TooltipUtils.showToastL(errorMsg)
                    // Transport failures post the same false result as a non-200 reply, so
                    // observers cannot tell the two apart.
                    delResponse.postValue(ModifyRecordBean(position, false, ""))
                    LiveEventBus.get<Boolean>("key_eventbus_show_loding").post(false)
                }

            })
    }

    //加载用户的练习记录
    fun loadRecordingList() {
        LiveEventBus.get<Boolean>("key_eventbus_show_loding").post(true)
        RetrofitUtils.getInstence().toSubscribe(
            RetrofitUtils.getInstence().serviceApi(IServiceApi::class.java).recordingList(),
            object : OnHttpCallBack<NetRequestResult<List<RecordListItemBean>>>() {
                override fun onSuccessful(response: NetRequestResult<List<RecordListItemBean>>) {
                    LiveEventBus.get<Boolean>("key_eventbus_show_loding").post(false)
                    if (response.code == 200) {
                        // Nothing is posted on a non-200 reply or a failure, so the LiveData keeps
                        // the last list it held.
                        recordinglistResponse.postValue(response)
                    } else {
                        TooltipUtils.showToastL(response.msg)
                    }
                }

                override fun onFaild(errorMsg: String) {
                    TooltipUtils.showToastL(errorMsg)
                    LiveEventBus.get<Boolean>("key_eventbus_show_loding").post(false)
                }

            })
    }


    //更新练习的名字
    fun modifyRecording(
        position: Int,
        recordId: String,
        createTime: String,
        duration: String,
        name: String,
        url: String
    ) {
        // All four fields go into the request body, while the recordId travels separately in the
        // service call.
        val params: MutableMap<String, Any> = HashMap()
        params["createTime"] = createTime
        params["duration"] = duration
        params["name"] = name
        params["url"] = url
        LiveEventBus.get<Boolean>("key_eventbus_show_loding").post(true)
        RetrofitUtils.getInstence().toSubscribe(
            RetrofitUtils.getInstence().serviceApi(IServiceApi::class.java)
                .modifyRecording(recordId, params), object : OnHttpCallBack<NetRequestResult<Any>>() {
                override fun onSuccessful(response: NetRequestResult<Any>) {
                    LiveEventBus.get<Boolean>("key_eventbus_show_loding").post(false)
                    if (response.code == 200) {
                        // The new name is echoed back, so the observer can patch the row in place.
                        // For example, position 3 with name "Scales" arrives as
                        // ModifyRecordBean(3, true, "Scales").
                        modifyResponse.postValue(ModifyRecordBean(position, true, name))

                    } else {
                        modifyResponse.postValue(ModifyRecordBean(position, false, ""))
                        TooltipUtils.showToastL(response.msg)
                    }
                }

                override fun onFaild(errorMsg: String) {
                    TooltipUtils.showToastL(errorMsg)
                    modifyResponse.postValue(ModifyRecordBean(position, false, ""))
                    LiveEventBus.get<Boolean>("key_eventbus_show_loding").post(false)
                }
            })
    }
}
