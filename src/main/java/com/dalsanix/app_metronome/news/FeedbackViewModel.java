/*
 * Sends user feedback and uploads an image through the shared Retrofit service, and reports each
 * outcome through one of two LiveData fields. submitFeedback builds a parameter map and calls the
 * feedback endpoint. It sets feedbackSent to true only when the response code is 200, and to false
 * on any other code or on a transport failure. uploadImage turns a local file into a multipart
 * part and publishes the server's UploadFile on code 200. Nothing here links the two calls, so an
 * image URL reaches the feedback only through submitFeedback's imageUrl argument.
 */
package com.dalsanix.app_metronome.news;

import androidx.lifecycle.MutableLiveData;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdaria.lib_common.utils.TooltipUtils;
import com.galdaria.lib_common.utils.UploadingImageUtils;
import com.galdaria.lib_network.callBack.OnHttpCallBack;
import com.dalsanix.app_metronome.app.App;
import com.dalsanix.app_metronome.models.upload.UploadFile;
import com.dalsanix.app_metronome.network.config.IServiceApi;
import com.dalsanix.app_metronome.network.config.NetRequestResult;
import com.dalsanix.app_metronome.network.config.RetrofitUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackViewModel  {
    
    /**
     * Once a submit completes it always gets a value: true for code 200, false for a rejected code
     * or a failed request.
     */
    public MutableLiveData<Boolean> feedbackSent = new MutableLiveData<>();
    /**
     * Holds the descriptor from the last successful upload. A failed upload leaves it unchanged.
     */
    public MutableLiveData<UploadFile> uploadedFile = new MutableLiveData<>();
    
    /**
     * 提交反馈
     */
    public void submitFeedback(String content, String evaluation, String style, String imageUrl) {
        // style is sent under the key feedbackType, the rating under evaluation. HashMap accepts
        // null, so null arguments are sent as null values.
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("feedbackType", style);
        params.put("evaluation", evaluation);
        params.put("imageUrl", imageUrl);
        
        RetrofitUtils.getInstence().toSubscribe(
                RetrofitUtils.getInstence().serviceApi(IServiceApi.class).feedback(params),
                new OnHttpCallBack<NetRequestResult<Object>>() {
                    @Override
                    public void onSuccessful(NetRequestResult<Object> requestResult) {
                        // submitFeedback never posts true to the loading key. It only posts false,
                        // here before the code check and again in onFaild.
                        LiveEventBus.get("key_eventbus_show_loding").post(false);
                        // A delivered response still counts as a failure unless its body code is
                        // exactly 200. For example, code 500 takes the else branch and shows the
                        // server's msg.
                        if (requestResult.getCode() == 200) {
                            feedbackSent.setValue(true);
                            TooltipUtils.showToastL("您的反馈已收到，我们会尽快进行处理，感谢您的宝贵意见！");
                        } else {
                            TooltipUtils.showToastL(requestResult.getMsg());
                            feedbackSent.setValue(false);
                        }
                    }
                    
                    @Override
                    public void onFaild(String msg) {
                        TooltipUtils.showToastL(msg);
                        feedbackSent.setValue(false);
                        LiveEventBus.get("key_eventbus_show_loding").post(false);
                    }
                });
    }
    
    /**
     * 上传图片
     */
    public void uploadImage(String path) {
        // The helper's result is used only if it exists on disk.
        File file = UploadingImageUtils.getFileByPath(App.getInstance().currentActivity(), path, 100);
        // If the helper's file is absent, fall back to the raw path so the source file itself is
        // sent.
        if (!file.exists()) {
            file = new File(path);
        }
        
        // The file is the part body under a multipart/form-data media type. OkHttp reads its bytes
        // when the request is written, not here.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field is named file and carries the chosen file's own name, so a fallback file
        // keeps its original name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        
        // Unlike uploadAvatar, this upload posts nothing to the loading key.
        RetrofitUtils.getInstence().toSubscribe(
                RetrofitUtils.getInstence().serviceApi(IServiceApi.class).uploadFile(body),
                new OnHttpCallBack<NetRequestResult<UploadFile>>() {
                    @Override
                    public void onSuccessful(NetRequestResult<UploadFile> requestResult) {
                        if (requestResult.getCode() == 200) {
                            uploadedFile.setValue(requestResult.getData());
                        } else {
                            TooltipUtils.showToastL(requestResult.getMsg());
                        }
                    }
                    
                    @Override
                    public void onFaild(String msg) {
                        // A transport failure only shows a toast, and uploadedFile keeps its
                        // previous value.
                        TooltipUtils.showToastL(msg);
                    }
                });
    }
}
