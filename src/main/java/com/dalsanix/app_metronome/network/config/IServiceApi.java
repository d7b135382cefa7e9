/*
 * Declares the Retrofit endpoints the app calls, grouped by screen: login and account, the home
 * rhythm list, recordings, course videos, membership, user profile and messages, statistics,
 * feedback, version check and startup init. Every method returns an RxJava Observable of
 * NetRequestResult, so RetrofitUtils.checkResult can reject any reply whose code is not 200.
 * Request bodies are plain Map<String, Object> values serialized by Retrofit's configured
 * converter, so callers choose the field names and nothing here types them. A {name} segment in a
 * path is filled from the matching @Path argument, and @Query strings are appended as query
 * parameters; for example, newsCenterList("1", "20") sends pageNum=1 and pageSize=20.
 */
package com.dalsanix.app_metronome.network.config;

import com.dalsanix.app_metronome.models.BannerBean;
import com.dalsanix.app_metronome.models.InitPage;
import com.dalsanix.app_metronome.models.curriculum.CartoonDataBean;
import com.dalsanix.app_metronome.models.login.CaptchaId;
import com.dalsanix.app_metronome.models.login.CheckAppVersionBean;
import com.dalsanix.app_metronome.models.login.KtOpenVipDialogBean;
import com.dalsanix.app_metronome.models.login.Login;
import com.dalsanix.app_metronome.models.login.VipInfoBean;
import com.dalsanix.app_metronome.models.recorder.RecordListItemBean;
import com.dalsanix.app_metronome.models.recorder.RecordeShareParamBean;
import com.dalsanix.app_metronome.models.shouye.MyBeatsListBean;
import com.dalsanix.app_metronome.models.upload.OssTokenBean;
import com.dalsanix.app_metronome.models.upload.UploadFile;
import com.dalsanix.app_metronome.models.wode.KtFeedBackDetailsBean;
import com.dalsanix.app_metronome.models.wode.KtNewsCenterListBean;
import com.dalsanix.app_metronome.models.wode.UserInfoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation from these annotations at runtime. Each method returns a cold
 * Observable, so no request goes out until something subscribes, and subscribing twice sends the
 * request twice.
 */
public interface IServiceApi {

    //用户信息相关接口=========================================================================================

    //登录
    @POST("/metronome/api/user/login")
    Observable<NetRequestResult<Login>> login(@Body Map<String, Object> map);

    //一键登录
    @POST("/metronome/api/user/login/one/click/mf")
    Observable<NetRequestResult<Login>> loginOne(@Body Map<String, Object> map);

    //发送登录验证码
    @POST("/metronome/send/code")  //普通
    Observable<NetRequestResult<Object>> sendCode(@Body Map<String, Object> map);

    /**
     * Same signature as sendCode; only the endpoint differs, so the caller decides what goes into
     * the body for each one.
     */
    @POST("/metronome/send/code/encrypt")  //加密的
    Observable<NetRequestResult<Object>> sendCodeEncrypt(@Body Map<String, Object> map);



    //注销接口
    @POST("metronome/api/user/cancellation")
    Observable<NetRequestResult<Object>> logOut();



    /**
     * Takes no body, so the server can only identify the user from the Authorization and accountId
     * headers that RetrofitUtils adds to every request.
     */
    @POST("/metronome/api/user/logout")
    Observable<NetRequestResult<Object>> logout();

    //获取验证码ID
    @GET("/metronome/getCaptchaId")
    Observable<NetRequestResult<CaptchaId>> getCaptchaId();



    //获取oss token
    @GET("/metronome/sts/token")
    Observable<NetRequestResult<OssTokenBean>> getOssToken();



    /**
     * 上传文件
     */
    @Multipart
    @POST("/metronome/upload")
    Observable<NetRequestResult<UploadFile>> uploadFile(@Part MultipartBody.Part file);




    //首页相关接口=========================================================================================

    //轮播图
    @GET("/metronome/banners/banner/{type}")
    Observable<NetRequestResult<List<BannerBean>>> banner(@Path("type") String type);

    //节奏我的列表
    @GET("/metronome/api/beats/list")
    Observable<NetRequestResult<List<MyBeatsListBean>>> myBeatsList();

    //节奏我的添加
    @POST("/metronome/api/beats")
    Observable<NetRequestResult<Object>> addMyRecordBeats(@Body Map<String, Object> map);

    //节奏我的修改
    @PUT("/metronome/api/beats/{id}")
    Observable<NetRequestResult<Object>> modifyMyRecordBeats(@Path("id") String id,@Body Map<String, Object> map);


    //节奏我的删除
    @DELETE("/metronome/api/beats/{id}")
    Observable<NetRequestResult<Object>> delMyRecordBeats(@Path("id") String id);




    //录音界面相关接口=========================================================================================

    //录音列表
    @GET("/metronome/api/recordings/list")
    Observable<NetRequestResult<List<RecordListItemBean>>> recordingList();

    //录音上传
    @POST("/metronome/api/recordings")
    Observable<NetRequestResult<Object>> addRecording(@Body Map<String, Object> map);

    //录音修改
    @PUT("/metronome/api/recordings/{id}")
    Observable<NetRequestResult<Object>> modifyRecording(@Path("id") String id,@Body Map<String, Object> map);

    //录音删除
    @DELETE("/metronome/api/recordings/{id}")
    Observable<NetRequestResult<Object>> delRecording(@Path("id") String id);


    //录音分享参数
    @GET("/metronome/api/recordings/share/params")
    Observable<NetRequestResult<RecordeShareParamBean>> recordingShareParams(@Query("type") String type);



    //课程界面相关接口=========================================================================================

    //课程视频列表
    @GET("/metronome/api/videoInfo/list")
    Observable<NetRequestResult<List<CartoonDataBean>>> cartoonVideoList();


    //会员相关接口=========================================================================================
    //会员信息
    @GET("/metronome/api/vip/info")
    Observable<NetRequestResult<VipInfoBean>> vipInfo();


    //查询对话框是否显示
    @GET("/metronome/api/vip/show/window/{type}")
    Observable<NetRequestResult<KtOpenVipDialogBean>> checkVipDialog(@Path("type") String type);


    //用户相关接口=========================================================================================

    //获取用户信息
    @GET("/metronome/api/user")
    Observable<NetRequestResult<UserInfoBean>> getUserInfo();

    //修改用户信息
    @PUT("/metronome/api/user")
    Observable<NetRequestResult<Object>> updataUserInfo(@Body Map<String, Object> map);




    //新闻消息中心消息列表
    @GET("/metronome/api/messages/page")
    Observable<NetRequestResult<List<KtNewsCenterListBean>>> newsCenterList(@Query("pageNum") String number, @Query("pageSize") String size);

    //是否有未读消息
    @GET("/metronome/api/messages/unread")
    Observable<NetRequestResult<Boolean>> unReadNewsNum();


    //新闻消息中心消息标记已读
    @POST("/metronome/api/messages/read/{messageId}")
    Observable<NetRequestResult<Object>> modifyNewsIsRead(@Path("messageId") String messageId);

    //推送日志上传-----@Deprecated 弃用
    @Deprecated
    @POST("/metronome/api/log")
    Observable<NetRequestResult<Object>> pushLogToService(@Body Map<String, Object> map);

    //埋点统计
    @GET("/jiepaiqi")
    Observable<NetRequestResult<Object>> buriedPoint(@Query("type") String type, @Query("vid") String vid);


    //埋点，播放时长
    @POST("/jiepaiqi/duration")
    Observable<NetRequestResult<Object>> buriedPointPlayTime(@Body Map<String, Object> map);




    //意见反馈接口
    @POST("/metronome/api/feedback")
    Observable<NetRequestResult<Object>> feedback(@Body Map<String, Object> map);



    //意见反馈问题详情列表接口
    @GET("/metronome/api/feedback/detail/{feedbackId}")
    Observable<NetRequestResult<KtFeedBackDetailsBean>> feedbackDetails(@Path("feedbackId") String feedbackId);



    //版本检测
    @POST("/metronome/app/version/check")
    Observable<NetRequestResult<CheckAppVersionBean>> checkAppVersion(@Body Map<String, Object> map);




    /**
     * Has no leading slash, unlike most paths here. Retrofit therefore resolves it relative to the
     * base URL's path rather than from the host root, and the two styles only give the same
     * address when the base URL has no path beyond the host.
     */
    @POST("metronome/api/common/pageVisit/update/visit")
    Observable<NetRequestResult<Object>> pageVisit(@Body Map<String, Object> map);


    /**
     * The only endpoint in this interface whose NetRequestResult payload is typed String; it sends
     * a Map body like the others.
     */
    @POST("/metronome/android/error")
    Observable<NetRequestResult<String>> error(@Body Map<String, Object> map);

    /**
     * Also has no leading slash, so it resolves against the base URL's path. Its reply carries an
     * InitPage with the initTimes and showWindow strings.
     */
    @POST("metronome/api/user/app/android/init")
    Observable<NetRequestResult<InitPage>> init(@Body Map<String, Object> map);
}
