/*
 * Statistics and start-up calls. The three report methods build their request and hand it to send,
 * which drops the answer and only logs failures, so callers get no result. requestInitPage sends
 * the device's pseudo id as mid. It posts an InitPage on every outcome, and an empty one when the
 * call fails or returns no data, so a start screen waiting on it is not left without a value.
 */
package com.dalsanix.app_metronome.remote;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.galdaria.lib_network.callBack.OnHttpCallBack;
import com.dalsanix.app_metronome.models.InitPage;
import com.dalsanix.app_metronome.network.config.IServiceApi;
import com.dalsanix.app_metronome.network.config.NetRequestResult;
import com.dalsanix.app_metronome.network.config.RetrofitUtils;
import com.dalsanix.app_metronome.network.requests.BaseRequest;
import com.dalsanix.app_metronome.utils.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 埋点统计：事件上报、播放时长上报，以及启动时的初始化接口
 */
public class BuriedPointRequest extends BaseRequest {

    /**
     * Only non-null InitPage objects are ever posted here.
     */
    private final MutableLiveData<InitPage> initPage = new MutableLiveData<>();

    public MutableLiveData<InitPage> getInitPage() {
        return initPage;
    }

    //事件上报：type事件类型，vid事件的值
    public void reportEvent(String type, String vid) {
        send(RetrofitUtils.getInstence().serviceApi(IServiceApi.class).buriedPoint(type, vid));
    }

    //页面/入口点击上报（按id计数）
    public void reportEventById(int id) {
        // Each report builds a fresh map, so no two calls share parameters.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        send(RetrofitUtils.getInstence().serviceApi(IServiceApi.class).pageVisit(params));
    }

    //播放状态上报：state 1播放 2停止，附带当时的拍号、节奏、音色和bpm
    public void reportPlayState(String type, String state, String beat, String rhythmic, String timbre, String bpm) {
        // None of the six values is checked here; they go into the body as given.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("state", state);
        params.put("beat", beat);
        params.put("rhythmic", rhythmic);
        params.put("timbre", timbre);
        params.put("bpm", bpm);
        send(RetrofitUtils.getInstence().serviceApi(IServiceApi.class).buriedPointPlayTime(params));
    }

    // Fire and forget: an answer is only logged.
    private void send(Observable<NetRequestResult<Object>> call) {
        RetrofitUtils.getInstence().toSubscribe(call, new OnHttpCallBack<NetRequestResult<Object>>() {
            @Override
            public void onSuccessful(NetRequestResult<Object> result) {
            }

            @Override
            public void onFaild(String msg) {
                // A failure only reaches the debug log and is not retried.
                Log.d("BuriedPointRequest", "report failed: " + msg);
            }
        });
    }

    //启动初始化：结果（失败时为空的InitPage）发到initPage，启动页据此继续
    public void requestInitPage() {
        Map<String, Object> params = new HashMap<>();
        // getUniquePsuedoId depends only on Build fields, so the same device sends the same mid on
        // every start.
        params.put("mid", DeviceUtil.INSTANCE.getUniquePsuedoId());
        RetrofitUtils.getInstence().toSubscribe(RetrofitUtils.getInstence().serviceApi(IServiceApi.class).init(params), new OnHttpCallBack<NetRequestResult<InitPage>>() {
            @Override
            public void onSuccessful(NetRequestResult<InitPage> result) {
                // The code is not checked: a non-200 answer with data is posted like a success.
                // Only null data triggers the empty fallback.
                initPage.postValue(result.getData() != null ? result.getData() : new InitPage());
            }

            @Override
            public void onFaild(String msg) {
                initPage.postValue(new InitPage());
            }
        });
    }
}
