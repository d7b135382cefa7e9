/*
 * Four LiveData fed by two server calls. vipInfo, vipInfoLoaded and vipInfoChanged all come from
 * the same vipInfo request through fetchVipInfo. Which one receives the answer depends only on the
 * entry point called, so each screen purpose has its own stream. requestVipDialogWithState packs
 * the server's popWindow with the caller's type and alreadyHas, so the observer knows which action
 * asked. Failures show a toast and post nothing.
 */
package com.dalsanix.app_metronome.remote;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.galdaria.lib_common.config.AppData;
import com.galdaria.lib_common.utils.TooltipUtils;
import com.galdaria.lib_network.callBack.OnHttpCallBack;
import com.dalsanix.app_metronome.models.login.KtOpenVipDialogBean;
import com.dalsanix.app_metronome.models.login.KtVipDialogLD;
import com.dalsanix.app_metronome.models.login.VipInfoBean;
import com.dalsanix.app_metronome.network.config.IServiceApi;
import com.dalsanix.app_metronome.network.config.NetRequestResult;
import com.dalsanix.app_metronome.network.config.RetrofitUtils;
import com.dalsanix.app_metronome.network.requests.BaseRequest;

/**
 * 会员信息仓库：会员信息，以及开通会员弹窗是否显示的查询
 */
public class LogOutStore extends BaseRequest {

    /**
     * Filled by requestVipInfo.
     */
    private final MutableLiveData<VipInfoBean> vipInfo = new MutableLiveData<>();
    //首页：进入时的会员检查
    private final MutableLiveData<VipInfoBean> vipInfoLoaded = new MutableLiveData<>();
    //首页：播放前（猫头鹰/兔子模式）的会员检查
    private final MutableLiveData<VipInfoBean> vipInfoChanged = new MutableLiveData<>();
    /**
     * Holds the latest window-check result together with the type and alreadyHas that asked for
     * it.
     */
    private final MutableLiveData<KtVipDialogLD> vipDialogConfig = new MutableLiveData<>();

    public MutableLiveData<VipInfoBean> getVipInfo() {
        return vipInfo;
    }

    public MutableLiveData<VipInfoBean> getVipInfoLoaded() {
        return vipInfoLoaded;
    }

    public MutableLiveData<VipInfoBean> getVipInfoChanged() {
        return vipInfoChanged;
    }

    public MutableLiveData<KtVipDialogLD> getVipDialogConfig() {
        return vipDialogConfig;
    }

    //获取会员信息
    public void requestVipInfo(int type) {
        fetchVipInfo(vipInfo);
    }

    //进入首页时检查会员状态（仅登录后），结果见getVipInfoLoaded
    public void checkVipState(int type) {
        // With an empty token no request is sent, and vipInfoLoaded keeps its old value.
        if (!TextUtils.isEmpty(AppData.INSTANCE.getLoginToken())) {
            fetchVipInfo(vipInfoLoaded);
        }
    }

    //要切换到播放状态state前检查会员状态，结果见getVipInfoChanged
    public void changeState(int state) {
        // Unlike checkVipState, this sends the request whether or not a login token is stored.
        fetchVipInfo(vipInfoChanged);
    }

    private void fetchVipInfo(MutableLiveData<VipInfoBean> target) {
        RetrofitUtils.getInstence().toSubscribe(RetrofitUtils.getInstence().serviceApi(IServiceApi.class).vipInfo(), new OnHttpCallBack<NetRequestResult<VipInfoBean>>() {
            @Override
            public void onSuccessful(NetRequestResult<VipInfoBean> result) {
                // The answer code is not checked: any answer with data is posted to target, and
                // null data posts nothing.
                if (result.getData() != null) {
                    target.postValue(result.getData());
                }
            }

            @Override
            public void onFaild(String msg) {
                TooltipUtils.showToastL(msg);
            }
        });
    }

    //查询开通会员弹窗是否显示：type 1录音 2添加节拍，alreadyHas 要添加的节拍是否已存在
    public void requestVipDialogWithState(String type, boolean alreadyHas) {
        RetrofitUtils.getInstence().toSubscribe(RetrofitUtils.getInstence().serviceApi(IServiceApi.class).checkVipDialog(type), new OnHttpCallBack<NetRequestResult<KtOpenVipDialogBean>>() {
            @Override
            public void onSuccessful(NetRequestResult<KtOpenVipDialogBean> result) {
                // Null data becomes an empty popWindow rather than being dropped, so every
                // successful call still posts a result.
                String popWindow = result.getData() == null ? "" : result.getData().getPopWindow();
                vipDialogConfig.postValue(new KtVipDialogLD(popWindow, type, alreadyHas));
            }

            @Override
            public void onFaild(String msg) {
                TooltipUtils.showToastL(msg);
            }
        });
    }
}
