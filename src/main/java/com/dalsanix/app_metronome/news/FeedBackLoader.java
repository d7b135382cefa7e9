/*
 * Two independent requests. setMessageId sends modifyNewsIsRead and ignores both the answer and
 * any failure. setFeedbackId fetches feedbackDetails and publishes the whole envelope only when
 * code is 200 and data is present. Any other answer, or a transport failure, shows a toast and
 * leaves feeBackDetailsData unchanged, so observers keep the last good value.
 */
package com.dalsanix.app_metronome.news;

import androidx.lifecycle.MutableLiveData;

import com.dalsanix.app_metronome.models.wode.KtFeedBackDetailsBean;
import com.dalsanix.app_metronome.network.config.IServiceApi;
import com.dalsanix.app_metronome.network.config.NetRequestResult;
import com.dalsanix.app_metronome.network.config.RetrofitUtils;
import com.dalsanix.app_metronome.network.requests.BaseRequest;
import com.galdaria.lib_common.utils.TooltipUtils;
import com.galdaria.lib_network.callBack.OnHttpCallBack;

/**
 * A news-centre message's details: setting the message id marks it read on the server, setting
 * the feedback id loads the feedback with its reply into feeBackDetailsData.
 */
public class FeedBackLoader extends BaseRequest {

    /**
     * Holds the full envelope rather than just the bean, but only ever one with code 200 and
     * non-null data.
     */
    private final MutableLiveData<NetRequestResult<KtFeedBackDetailsBean>> feeBackDetailsData = new MutableLiveData<>();

    public MutableLiveData<NetRequestResult<KtFeedBackDetailsBean>> getFeeBackDetailsData() {
        return feeBackDetailsData;
    }

    public void setMessageId(String messageId) {
        // Both callbacks are empty, so the caller gets no sign of whether marking the message as
        // read worked.
        RetrofitUtils.getInstence().toSubscribe(RetrofitUtils.getInstence().serviceApi(IServiceApi.class).modifyNewsIsRead(messageId), new OnHttpCallBack<NetRequestResult<Object>>() {
            @Override
            public void onSuccessful(NetRequestResult<Object> result) {
            }

            @Override
            public void onFaild(String msg) {
            }
        });
    }

    public void setFeedbackId(String feedbackId) {
        RetrofitUtils.getInstence().toSubscribe(RetrofitUtils.getInstence().serviceApi(IServiceApi.class).feedbackDetails(feedbackId), new OnHttpCallBack<NetRequestResult<KtFeedBackDetailsBean>>() {
            @Override
            public void onSuccessful(NetRequestResult<KtFeedBackDetailsBean> result) {
                if (result.getCode() == 200 && result.getData() != null) {
                    // setValue must run on the main thread, so this relies on toSubscribe
                    // delivering its callbacks there.
                    feeBackDetailsData.setValue(result);
                } else {
                    TooltipUtils.showToastL(result.getMsg());
                }
            }

            @Override
            public void onFaild(String msg) {
                TooltipUtils.showToastL(msg);
            }
        });
    }
}
