/*
 * Uploads one finished recording and registers it with the server in three chained asynchronous
 * steps. init stores the path and times and fetches temporary credentials; on code 200 it builds
 * an OSS client and puts the file under a dated key. On upload success, addRecording posts the
 * file's metadata and public URL. Each failure shows a message where one exists and calls
 * uploadFail, while success deletes the local file; both hide the loading indicator and post 1 on
 * the menu-click bus. State is shared, so a later init overwrites the path and times that a
 * running chain still reads.
 */
package com.dalsanix.app_metronome.utils;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdaria.lib_common.utils.TooltipUtils;
import com.galdaria.lib_network.callBack.OnHttpCallBack;
import com.dalsanix.app_metronome.app.App;
import com.dalsanix.app_metronome.models.upload.OssTokenBean;
import com.dalsanix.app_metronome.network.config.IServiceApi;
import com.dalsanix.app_metronome.network.config.NetRequestResult;
import com.dalsanix.app_metronome.network.config.RetrofitUtils;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class OssHelper {
    /**
     * Created lazily on the first getInstence call, without locking.
     */
    private static OssHelper instence;
    private String mFilePath;
    /**
     * Millisecond timestamps whose difference becomes the duration in addRecording.
     */
    private long mRecordeStartTime;
    private long mRecordeEndTime;
    /**
     * Rebuilt from fresh credentials on every successful token fetch; upLoadToOss needs it set
     * first.
     */
    private OSS oss;
    private final String TAG = OssHelper.class.getSimpleName();

    public static OssHelper getInstence() {
        if (instence == null)
            instence = new OssHelper();
        return instence;
    }

    private void getOssToken() {
        // Shows the loading indicator; each handled outcome below ends in uploadSuccess or
        // uploadFail, and both post false to hide it.
        LiveEventBus.get("key_eventbus_show_loding").post(true);
        RetrofitUtils.getInstence().toSubscribe(RetrofitUtils.getInstence()
                        .serviceApi(IServiceApi.class).getOssToken(),
                new OnHttpCallBack<NetRequestResult<OssTokenBean>>() {

                    @Override
                    public void onFaild(String message) {
                        TooltipUtils.showToastL(message);
                        uploadFail();
                    }

                    @Override
                    public void onSuccessful(NetRequestResult<OssTokenBean> data) {
                        // Any code other than 200 counts as failure, and the server's msg is
                        // shown.
                        if (data.getCode() == 200) {
                            initOss(data.getData());
                            File file = new File(mFilePath);
                            //文件路径格式
                            Calendar calendar = Calendar.getInstance();
                            // Calendar.MONTH is zero-based, hence the + 1. Example: x.m4a uploaded
                            // on day 7 of month 3 gets the key metronome/sound/<year>/3/7/x.m4a,
                            // with no zero padding.
                            int yearDir = calendar.get(Calendar.YEAR);
                            int monthDir = calendar.get(Calendar.MONTH) + 1;
                            int dayOfMonthDir = calendar.get(Calendar.DAY_OF_MONTH);
                            String savePathName = "metronome/sound" + "/" + yearDir + "/" + monthDir + "/" + dayOfMonthDir + "/" + file.getName();
                            upLoadToOss(data.getData().getBucketName(), savePathName, mFilePath, data.getData().getHost());
                        } else {
                            TooltipUtils.showToastL(data.getMsg());
                            uploadFail();
                        }
                    }
                });
    }

    private void initOss(OssTokenBean ossTokenBean) {
        // The server-issued temporary key, secret and security token back the client, and the
        // endpoint also comes from that response.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossTokenBean.getAccessKeyId(),
                ossTokenBean.getAccessKeySecret(), ossTokenBean.getSecurityToken());
        oss = new OSSClient(App.getInstance(), ossTokenBean.getEndpoint(), credentialProvider);
    }

    private void uploadFail() {
        LiveEventBus.get("key_eventbus_show_loding").post(false);
        // Posts the same bus events as uploadSuccess, so listeners get the same signal on both
        // outcomes; only success deletes the file.
        LiveEventBus.get("live_bus_type_menu_cilck", Integer.class).post(1);
    }

    private void uploadSuccess() {
        // The upload is stored and recorded on the server, so the local copy is removed and the
        // path cleared.
        MyFileUtils.deleteSingleFile(mFilePath);
        mFilePath = null;
        LiveEventBus.get("key_eventbus_show_loding").post(false);
        LiveEventBus.get("live_bus_type_menu_cilck", Integer.class).post(1);
    }

    public void addRecording(String url) {
        File file = new File(mFilePath);
        // 保存录音文件
        Map<String, Object> map = new HashMap<>();
        // createTime comes from the file's modification time, not from the recording start.
        map.put("createTime", MyFileUtils.getFileLastModifiedTime(file));
        // Duration in whole seconds, truncated: 125,900 ms gives "125".
        map.put("duration", String.valueOf((mRecordeEndTime - mRecordeStartTime) / 1000));
        // Only the text before the first dot is kept, so x.m4a gives x.
        map.put("name", file.getName().split("\\.")[0]);
        map.put("url", url);
        RetrofitUtils.getInstence().toSubscribe(RetrofitUtils.getInstence().serviceApi(IServiceApi.class).addRecording(map),
                new OnHttpCallBack<NetRequestResult<Object>>() {
                    @Override
                    public void onFaild(String message) {
                        TooltipUtils.showToastL(message);
                        uploadFail();
                    }

                    @Override
                    public void onSuccessful(NetRequestResult<Object> data) {
                        if (data.getCode() == 200) {
                            uploadSuccess();
                        } else {
                            uploadFail();
                            TooltipUtils.showToastL(data.getMsg());
                        }
                    }
                });
    }

    /**
     * Called with the recording's path and its start and end System.currentTimeMillis values; it
     * starts the token fetch straight away.
     */
    public void init(String path, long recordeStartTime, long recordeEndTime) {
        this.mFilePath = path;
        this.mRecordeStartTime = recordeStartTime;
        this.mRecordeEndTime = recordeEndTime;
        getOssToken();
    }

    /**
     * 上传到Oss
     *
     * @param bucketName     bucketName
     * @param objectKey      上传到OSS文件目录（云端文件命名），包括完整的文件后缀
     * @param uploadFilePath 手机中（本地）文件路径
     * @param host           OSS访问域名，用于拼接文件地址
     */
    public void upLoadToOss(String bucketName, String objectKey,
                            String uploadFilePath, String host) {
        // asyncPutObject returns at once; exactly one of the two callbacks below ends this step.
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback((request, currentSize, totalSize) -> {
            Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                // The stored URL is host + "/" + key; for example, host h and key
                // metronome/sound/2/5/x.m4a give h/metronome/sound/2/5/x.m4a.
                addRecording(host + "/" + objectKey);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Only service-side errors are logged; client errors such as a network failure go
                // straight to uploadFail.
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                uploadFail();
            }
        });
    }
}
