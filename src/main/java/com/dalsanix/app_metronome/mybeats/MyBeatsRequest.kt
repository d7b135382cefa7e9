/*
 * Wraps four server calls for the user's saved beats, and each goes through the private call
 * helper. That helper posts true to the loading event before the request and false when it ends,
 * and it runs the success block only on code 200. Add, rename and delete only ever post true, so
 * their observers learn of success but are never told of failure.
 */
package com.dalsanix.app_metronome.mybeats

import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.galdaria.lib_common.utils.TooltipUtils
import com.galdaria.lib_network.callBack.OnHttpCallBack
import com.dalsanix.app_metronome.models.shouye.MyBeatsListBean
import com.dalsanix.app_metronome.network.config.IServiceApi
import com.dalsanix.app_metronome.network.config.NetRequestResult
import com.dalsanix.app_metronome.network.config.RetrofitUtils
import com.dalsanix.app_metronome.network.requests.BaseRequest
import io.reactivex.Observable

/**
 * My beats (我的节拍): list, add, rename and delete the user's saved beats. Each result LiveData is
 * posted only for code 200; other answers and transport errors show a toast.
 */
class MyBeatsRequest : BaseRequest() {

    val beatsList = MutableLiveData<List<MyBeatsListBean>>()

    val addResult = MutableLiveData<Boolean>()

    val changeResult = MutableLiveData<Boolean>()

    val removeResult = MutableLiveData<Boolean>()

    //我的节拍列表
    fun loadBeatsList() {
        // A 200 answer with null data becomes an empty list, so observers never receive null.
        call(api().myBeatsList()) { beatsList.postValue(it ?: emptyList()) }
    }

    //添加我的节拍
    fun addBeat(beat: String, bpm: String, name: String, rhythmic: String, timbre: String) {
        call(api().addMyRecordBeats(params(beat, bpm, name, rhythmic, timbre))) { addResult.postValue(true) }
    }

    //重命名我的节拍
    fun renameBeat(newName: String, item: MyBeatsListBean) {
        // The full record is sent with only the name replaced, so beat, bpm, rhythmic and timbre
        // are copied from item.
        call(api().modifyMyRecordBeats(item.beatId, params(item.beat, item.bpm, newName, item.rhythmic, item.timbre))) {
            changeResult.postValue(true)
        }
    }

    //删除我的节拍
    fun deleteBeat(beatId: String) {
        call(api().delMyRecordBeats(beatId)) { removeResult.postValue(true) }
    }

    private fun api() = RetrofitUtils.getInstence().serviceApi(IServiceApi::class.java)

    /**
     * Add and rename both build their body here, so the two always send the same five keys.
     */
    private fun params(beat: String, bpm: String, name: String, rhythmic: String, timbre: String): MutableMap<String, Any> =
        hashMapOf("beat" to beat, "bpm" to bpm, "name" to name, "rhythmic" to rhythmic, "timbre" to timbre)

    /**
     * Both callbacks post false to the loading event, so each show is paired with one hide. This
     * holds whether the server accepts the call, rejects it or the transport fails.
     */
    private fun <T> call(observable: Observable<NetRequestResult<T>>, onOk: (T?) -> Unit) {
        LiveEventBus.get<Boolean>("key_eventbus_show_loding").post(true)
        RetrofitUtils.getInstence().toSubscribe(observable, object : OnHttpCallBack<NetRequestResult<T>>() {
            override fun onSuccessful(response: NetRequestResult<T>) {
                LiveEventBus.get<Boolean>("key_eventbus_show_loding").post(false)
                if (response.code == 200) {
                    onOk(response.data)
                } else {
                    // A non-200 answer shows the server's msg and posts nothing to any LiveData.
                    TooltipUtils.showToastL(response.msg)
                }
            }

            override fun onFaild(errorMsg: String) {
                TooltipUtils.showToastL(errorMsg)
                LiveEventBus.get<Boolean>("key_eventbus_show_loding").post(false)
            }
        })
    }
}
