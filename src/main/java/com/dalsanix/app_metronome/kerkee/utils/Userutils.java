/*
 * Handles user-related requests that page script sends to native code for one KCWebView. The
 * constructor keeps the web view and its context, then registers the instance with PJStoNative.
 * Most handlers act on App.getInstance().currentActivity(): starting pages, finishing the current
 * one, clipboard work, downloads and payments, while login redirects start from the stored
 * context. Several handlers only store a callback name, go-back URL or flag in a public static
 * field; being static, those fields and the toolbar views are shared by every instance. Replies
 * reach the page through loadUrl with a javascript: URL whose argument is a JSON string literal.
 */
package com.dalsanix.app_metronome.kerkee.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kercer.kerkee.webview.KCWebView;
import com.galdaria.lib_common.base.BaseApplication;
import com.galdaria.lib_common.config.AppData;
import com.galdaria.lib_common.permissions.Permission;
import com.galdaria.lib_common.permissions.RxPermissions;
import com.galdaria.lib_common.utils.CommonUtils;
import com.galdaria.lib_common.utils.TooltipUtils;
import com.galdaria.lib_common.widget.LoadingDialog;
import com.galdaria.lib_common.widget.ToolbarHelper;
import com.galdaria.lib_version_update.utils.CommitUtils;
import com.dalsanix.app_metronome.alipay.AlipayUtils;
import com.dalsanix.app_metronome.app.App;
import com.dalsanix.app_metronome.kerkee.PJStoNative;
import com.dalsanix.app_metronome.kerkee.interfaces.IJStoNativeUser;
import com.dalsanix.app_metronome.pay.PayReqDev;
import com.dalsanix.app_metronome.pay.PaymentUtils;
import com.dalsanix.app_metronome.service.DownloadFileService;
import com.dalsanix.app_metronome.utils.ChannelsUtils;
import com.dalsanix.app_metronome.utils.DeviceUtil;
import com.dalsanix.app_metronome.utils.KtSharedPrefreData;
import com.dalsanix.app_metronome.utils.ScreenUtils;
import com.dalsanix.app_metronome.view.CommonWebViewActivity;
import com.dalsanix.app_metronome.view.MainActivity;
import com.dalsanix.app_metronome.view.login.LoginActivity;
import com.dalsanix.app_metronome.wgiet.dialog.DownLoadProgressDialog;
import com.dalsanix.app_metronome.wxutils.InstalledUtils;
import com.dalsanix.app_metronome.wxutils.WXLoginUtils;

import java.util.ArrayList;

/**
 * JS 调用原生的用户相关接口
 */
public class Userutils implements IJStoNativeUser {

    private static LoadingDialog mLoadingDialog;
    //关闭事件
    public static String closeEventType="";
    private ArrayList<byte[]> mBytes;
    /**
     * Overwritten by each nativeBack call, and stays empty until the first one.
     */
    public static String GoBackurl="";
    /**
     * Only callAndroidNativeHome sets this, and only to true; nothing in this class clears it.
     */
    public static boolean ISGOTOHOME=false;//需要返回首页
    //获取复制文本的回调名
    public static String COPYTEXT_CALLBACK_NAME="";
    //刷新回调名
    public static String ONREFRESH_CALLBACK_NAME="";
    //登录时需重置VIP
    public static boolean isResetVIP=false;
    /**
     * Shared Gson, used both to encode strings as JSON literals for javascript: calls and to parse
     * WeChat pay parameters.
     */
    public  static Gson gson = new Gson();

    public static String KEY_APPROVALINGFAILED="";
    // toolbar
    public static ToolbarHelper navToolBar;
    /**
     * Static views assigned elsewhere. Every use here, like each use of navToolBar, is
     * null-checked, so the handlers leave the header alone while these are unset.
     */
    public static TextView tvFinish;
    private KCWebView aKCWebView;
    private Context context;
    /**
     * The context is taken from the web view and later cast to Activity for LoginActivity.start,
     * so the web view must be created with an Activity context. Registration with PJStoNative is
     * the last step, after the fields are set.
     */
    public Userutils(KCWebView kcWebView) {
        this.aKCWebView=kcWebView;
        this.context=kcWebView.getContext();
        mBytes = new ArrayList<>();
        PJStoNative.setmIJStoNativeUser(this);
    }

    /**
     * 页面跳转：market 类型打开市场页，applyNow 不处理，其余在通用 WebView 中打开
     * @param path
     * @param type
     */
    @Override
    public void gotoPath(String path,String type) {
        // The market check runs before path is dereferenced, so a market call never touches path;
        // for other types a null path throws at path.equals. isShowMarket is set on
        // CommonWebViewActivity before the start call and is not reset here.
        if (TextUtils.equals("market",type)){
            CommonWebViewActivity.isShowMarket=true;
            CommonWebViewActivity.startUI(App.getInstance().currentActivity(),"",path);
            return;
        }
        // Apart from the exact value applyNow, which opens nothing, every other path reaches the
        // same startUI call with an empty title. This holds whether it goes through the /payvip
        // branch, the service-center branch or the final line, so "/a/payvip" and "/b" open alike.
        if (path.equals("applyNow")){
            return;
        }else if(path.contains("/payvip")){
            CommonWebViewActivity.startUI(App.getInstance().currentActivity(),"",path);
            return;
        }
        else if(path.contains("service-center")){
            CommonWebViewActivity.startUI(App.getInstance().currentActivity(),"",path);
            return;
        }
        CommonWebViewActivity.startUI(App.getInstance().currentActivity(),"",path);
    }

    @Override
    public void checkGather(String jsonStrg) {
    }

    /*
     记录关闭事件类型
     */
    @Override
    public void closeEvent(String type) {
        // Kept until the next call, or until a successful Alipay payment resets it to an empty
        // string.
        closeEventType=type;
    }

    /**
     * 已安装钢琴应用则打开，否则下载安装包
     * @param url
     */
    @Override
    public void openXXXPL(String url) {

        // Installed case: launch the app's entry intent. getLaunchIntentForPackage returns null
        // when the package has no launcher activity, and then nothing happens.
        if (CommitUtils.isAvilible("com.dalsanix.piano",App.getInstance().currentActivity())){
            PackageManager packageManager = App.getInstance().currentActivity().getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage("com.dalsanix.piano");
            if (intent!=null){
                // setFlags replaces whatever flags the launch intent carried with NEW_TASK alone.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getInstance().currentActivity().startActivity(intent);
            }
        }else{
            // Not installed: return silently when the current activity is finishing, since the
            // dialog and permission request below are tied to it.
            if(CommonUtils.isActivityFinishing(App.getInstance().currentActivity())){
                return;
            }

            final String apkName="pianoApk";

            // The dialog is built up front without a cancel button. It is shown only from the
            // first progress callback and dismissed when progress equals exactly 100.
            DownLoadProgressDialog.Builder builder= new DownLoadProgressDialog.Builder(App.getInstance().currentActivity())
                    .setShowCancelBtn(false)
                    ;
            builder.setTvContent("正在下载小星星AI陪练，请耐心等待");
            DownLoadProgressDialog dialog=builder.create();
            // Only API levels above LOLLIPOP (21) enter this block; on 21 and below the method
            // returns without downloading or showing anything.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                if (ContextCompat.checkSelfPermission(App.getInstance().currentActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // The request is asynchronous: requestEach emits one Permission for the single
                    // permission asked. The consumer downloads when it is granted, offers a dialog
                    // leading to the settings screen when a rationale should be shown, and
                    // otherwise shows a failure toast.
                    new RxPermissions(App.getInstance().currentActivity()).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new io.reactivex.functions.Consumer<Permission>() {
                                @Override
                                public void accept(Permission permission) throws Exception {
                                    if (permission.granted) {
                                        CommonUtils.startDownload(url, App.getInstance().currentActivity(), apkName, 1, new CommonUtils.DownLoadCallBack() {
                                            @Override
                                            public void downLoadProgress(int p) {
                                                if (!dialog.isShowing()){
                                                    dialog.show();
                                                }
                                                builder.setProgress(p);
                                                // The builder receives each value before this check,
                                                // so the final 100 is applied just before the dialog
                                                // closes.
                                                if (p==100 ){
                                                    dialog.dismiss();
                                                }
                                            }
                                        });
                                    }else if (permission.shouldShowRequestPermissionRationale) {
                                        TooltipUtils.showDialog(App.getInstance().currentActivity(),null,"为保障您能正常使用我们的产品与服务，请到设置>系统设置中，授权小星星AI陪练设备信息～",new DialogInterface.OnClickListener(){
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        CommonUtils.startIntentForSettingPermission(App.getInstance().currentActivity());
                                                        dialog.dismiss();
                                                    }

                                                }, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                TooltipUtils.showToastL("权限授权失败，请重试");
                                            }
                                        },"去设置",false,false);

                                    } else {
                                        TooltipUtils.showToastL("权限授权失败，请重试");
                                    }
                                }
                            });
                    // Returning here leaves the download to the permission consumer above.
                    return;
                }else {
                    // Permission is already held, so downloading starts at once with the same
                    // progress handling.
                    CommonUtils.startDownload(url, App.getInstance().currentActivity(), apkName, 1, new CommonUtils.DownLoadCallBack() {
                        @Override
                        public void downLoadProgress(int p) {
                            if (!dialog.isShowing()){
                                dialog.show();
                            }
                            builder.setProgress(p);
                            if (p==100 ){
                                dialog.dismiss();
                            }
                        }
                    });
                }

            }

        }
    }

    @Override
    public void getCopyText(String callback) {
        // Only records the callback name for other code to read; no clipboard text is read or sent
        // here.
        COPYTEXT_CALLBACK_NAME=callback;
    }

    @Override
    public void copyWxOfficialAccount(String str) {
        // Without WeChat installed, the toast is shown and the clipboard is left untouched.
        if(!InstalledUtils.isWXAppInstalled(App.getInstance().currentActivity())){
            TooltipUtils.showToastL("您还未安装微信客户端");
            return;
        }
        ClipboardManager manager = (ClipboardManager) App.getInstance().currentActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("simple text", str));
        TooltipUtils.showToastL("复制成功");

        // The text is copied and the success toast shown even when wxApi is null; only the app
        // launch is skipped.
        if (App.wxApi != null) {
            App.wxApi.openWXApp();
        }
    }
    /**
     *
     * 分享----目前只支持下载文件后分享到微信
     * @param wxPathFile
     */
    @Override
    public void share(String iconName, String wxName, String wxDesc, String wxPathFile, String type) {
        // Only type "file" does anything; any other type returns without effect.
        if (TextUtils.equals(type, "file")) {
                // The file name is the URL's last path segment, so a URL ending in /scores/a.pdf
                // gives a.pdf. That name and the musicscore folder under filesDir go to the
                // service as extras, and the completion branch rebuilds the same path to share.
                String urititle = Uri.parse(wxPathFile).getLastPathSegment();
                Intent intent = new Intent(App.getInstance().currentActivity(), DownloadFileService.class);
                intent.putExtra("downloadAddressUrl",
                        App.getInstance().currentActivity().getFilesDir().getAbsolutePath() + "/musicscore/");
                intent.putExtra("downloadAddressUrlName",urititle);
                intent.putExtra("downloadUrl", wxPathFile);
                App.getInstance().currentActivity().startService(intent);

                // The listener is set through a static method on DownloadFileService after
                // startService is requested. Sharing starts only when progress reports exactly
                // 100, using urititle and wxName captured from this call.
                DownloadFileService.setDownLoadCallback(
                        new DownloadFileService.DownloadProgressListener() {
                            @Override
                            public void process(int pro) {
                                if (pro ==100){
                                    WXLoginUtils.ShareFileToWeiXin(App.getInstance().currentActivity(),
                                            App.getInstance().currentActivity().getFilesDir().getAbsolutePath() + "/musicscore/"+urititle,wxName);
                                }
                            }

                            @Override
                            public void onFail() {
                                TooltipUtils.showToastL("下载失败");
                            }
                        });
        }

    }
    @Override
    public void showHead(){
        // showHead and hideHead differ only in the visibility they set, and each view is touched
        // only when its static reference is set.
        if (navToolBar != null) {

            navToolBar.getToolbar().setVisibility(View.VISIBLE);

        }
        if (tvFinish!= null) {

            tvFinish.setVisibility(View.VISIBLE);
        }
        // Both methods then post the same layout params, the width from CommonUtils.getWidth and
        // MATCH_PARENT height, so these run on the web view's queue after the visibility changes
        // above.
        if (aKCWebView != null) {
            aKCWebView.post(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.setLayoutParams(aKCWebView, CommonUtils.getWidth(aKCWebView.getContext()),ViewGroup.LayoutParams.MATCH_PARENT);
                }
            });
        }
    }

    @Override
    public void hideHead(){
        if (navToolBar != null) {
            navToolBar.getToolbar().setVisibility(View.GONE);
        }
        if (tvFinish!= null) {
            tvFinish.setVisibility(View.GONE);
        }
        if (aKCWebView != null) {
            aKCWebView.post(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.setLayoutParams(aKCWebView, CommonUtils.getWidth(aKCWebView.getContext()),ViewGroup.LayoutParams.MATCH_PARENT);
                }
            });
        }
    }

//设置标题
    @Override
    public void setTitle(String title) {
        if (navToolBar != null) {
            // A null or empty title is ignored and the current title stays; nothing happens while
            // navToolBar is unset.
            if (!TextUtils.isEmpty(title)) {
                navToolBar.setTitle(title);
            }
        }
    }

    @Override
    public void clearBoardContent() {
        CommonUtils.clearClipboard(App.getInstance().currentActivity());
    }

    @Override
    public void clipBoardContent(String functionName) {
        // Reads the clipboard through the current activity; null or empty text sends nothing, so
        // the page callback is not called then.
        String data = CommonUtils.getClipboardData(App.getInstance().currentActivity());
        // gson.toJson turns the text into a quoted JSON literal, with quotes and backslashes
        // escaped. For example, clipboard text hi with the name fn loads javascript:fn("hi").
        if (!TextUtils.isEmpty(data)){
            // 以 JSON 字符串字面量传入，避免内容被当作脚本执行
            aKCWebView.loadUrl("javascript:" + functionName + "(" + gson.toJson(data) + ")");
        }
    }

    @Override
    public void getNativeParams(String callback) {
        // Collects account values from AppData, stored device values and system info into one JSON
        // object, then sends it to the page callback.
        JsonObject params = new JsonObject();
        AppData appData = AppData.INSTANCE;
        params.addProperty("token", appData.getLoginToken());
        params.addProperty("accountId", appData.getUserAccountId());
        params.addProperty("loginName", appData.getUserNickName());
        params.addProperty("imei", KtSharedPrefreData.INSTANCE.getUserIMEI());
        params.addProperty("appCode", "xxx");
        params.addProperty("mid", DeviceUtil.INSTANCE.getUniquePsuedoId());
        // Screens under 7.9 inches count as phone and all others as pad: 6.1 gives phone, while
        // 7.9 or 10.1 gives pad.
        double screenInch = ScreenUtils.getScreenInch(App.getInstance().currentActivity());
        if (screenInch <7.9){
            params.addProperty("deviceSource", "phone");
        }else{
            params.addProperty("deviceSource", "pad");
        }
        // Only "0" maps to FEMALE; any other value, including null or empty, maps to MALE.
        params.addProperty("sex", TextUtils.equals(appData.getSex(),"0")?"FEMALE":"MALE");
        params.addProperty("userHeadIcon", appData.getUserHeadIcon());
        //渠道号取 UMENG_CHANNEL
        String umeng_channel = CommonUtils.getAppManifestApplicationMetaData("UMENG_CHANNEL");
        // clientType is the value of the UMENG_CHANNEL manifest meta-data.
        params.addProperty("clientType", umeng_channel);
        params.addProperty("deviceType", "2");
        params.addProperty("systemVersion", CommonUtils.getSystemVersion());
        params.addProperty("systemModel", CommonUtils.getSystemModel());
        params.addProperty("deviceBrand", CommonUtils.getDeviceBrand());
        params.addProperty("apiClientVersion", "121");
        params.addProperty("subChannel", ChannelsUtils.getDouyinSubChannel2(BaseApplication.getInstance().currentActivity()));
        // The object is turned into text and then encoded again as a JSON string, so the callback
        // gets a string it must parse, such as fn("{\"token\":...}"), rather than an object
        // literal.
        Log.d("---------------","getNativeParams callback = " + callback);
        // 以 JSON 字符串字面量传入，避免参数内容破坏脚本
        aKCWebView.loadUrl("javascript:" + callback+"("+gson.toJson(params.toString())+")");
    }

    @Override
    public void onRefresh(String callback) {
        // Only stores the name; this class never calls it.
        ONREFRESH_CALLBACK_NAME=callback;
    }

    /**
     * 关闭当前页面
     * @param str
     */
    @Override
    public void goHome(String str) {
         // Finishes whichever activity App reports as current.
         App.getInstance().currentActivity().finish();
    }

    @Override
    public void nativeBack(String url) {
        // Replaces any earlier go-back URL; an empty or null url is stored as given.
        GoBackurl=url;
    }

    @SuppressLint("CheckResult")
    @Override
    public void callAndroidGPS(String str) {


    }

    @Override
    public void getWxUrl(String str1, String str2) {

    }

    @Override
    public void switchTab(String str1) {

    }

    //微信支付
    @Override
    public void goWxpay(String parameters, String str2, String str3) {
        // A non-empty login token counts as logged in. Otherwise the stored context, cast to
        // Activity, starts the login page and no payment begins.
        if (!TextUtils.isEmpty(AppData.INSTANCE.getLoginToken())){
            // The callback is registered before wxpay so the result has a receiver: success toasts
            // and finishes the current activity, while failure only toasts.
            PaymentUtils.setmPaymentInterface(new PaymentUtils.PaymentCallback() {
                @Override
                public void paymentSuccess() {
                    TooltipUtils.showToastL("支付成功");

                    App.getInstance().currentActivity().finish();

                }
                @Override
                public void paymentFail() {
                    TooltipUtils.showToastL("支付失败");
                }
            });
            // parameters must be JSON matching PayReqDev; on malformed JSON Gson throws
            // JsonSyntaxException before wxpay is called.
            PaymentUtils.wxpay(context, gson.fromJson(parameters, PayReqDev.class));
        }else{
            LoginActivity.start((Activity) context);
        }
    }

    /**
     * 支付宝支付
     * @param parameters
     * @param url
     * @param failUrl
     */
    @Override
    public void goAlipay(String parameters, String url, String failUrl) {
        // Same login gate as goWxpay. When logged in, the payment goes to an AlipayUtils built
        // with the current activity, the order string and a callback holding the two URLs.
        if (!TextUtils.isEmpty(AppData.INSTANCE.getLoginToken())){
            new AlipayUtils(App.getInstance().currentActivity(), parameters ,
                    new PayPayUtilsInterface(url,failUrl));
        }else{
            LoginActivity.start((Activity) context);
        }
    }

    /**
     * Non-static inner class, so its handlers can reach this instance's web view. On success it
     * hides the header views, finishes the current activity and clears closeEventType; on failure
     * it toasts and loads failUrl in the web view when that is non-empty.
     */
    private class PayPayUtilsInterface implements AlipayUtils.AlipayCallback {
        private String url;
        private String failUrl;
        public PayPayUtilsInterface(String url, String failUrl) {
            this.url=url;
            this.failUrl=failUrl;
        }
        @Override
        public void onSuccess() {
            if (navToolBar != null) {
                navToolBar.getToolbar().setVisibility(View.GONE);
            }
            
            if (tvFinish!= null) {
                tvFinish.setVisibility(View.GONE);
            }
            App.getInstance().currentActivity().finish();
            closeEventType="";
        }
        @Override
        public void onFail() {
            TooltipUtils.showToastL("支付失败");
            if (!TextUtils.isEmpty(failUrl)) {
                aKCWebView.loadUrl(failUrl);
            }
        }
    }

    /**
     * 返回首页
     * @param str
     */
    @Override
    public void goNativeHome(String str) {
        BaseApplication.getInstance().allfinishActivity(MainActivity.class);
    }

    /**
     * 网页可后退则后退，否则关闭当前页面
     */
    @Override
    public void goNativeBack() {
        // Web history comes first. After moving from page A to page B, the first call returns to
        // A, and a second call, with no history left, finishes the current activity.
        if(aKCWebView.canGoBack()){
            aKCWebView.goBack();
        }else{
            BaseApplication.getInstance().currentActivity().finish();
        }
    }

    @Override
    public void showNativeLoding() {
        // Loading is toggled by posting to LiveEventBus rather than holding a dialog, so no
        // activity reference is needed here.
        showLoadingDialog();
    }
    @Override
    public void hideNativeLoding() {
        hideLoadingDialog();
    }

    @Override
    public void killApp() {
        // Clears stored data before finishing all activities; toLogin does the same two steps in
        // the opposite order, after starting login.
        AppData.INSTANCE.clearAllData();
        App.getInstance().finishAllActivity();
    }

    @Override
    public void callAndroidNativeHome(String str) {
        // Only the exact value home sets ISGOTOHOME. Other values leave it as it was, and a null
        // str throws at equals.
        if (str.equals("home")){
            ISGOTOHOME=true;
        }
    }

    /**
     * Both helpers post to the same key, FALSE to hide and TRUE to show; whatever observes that
     * key acts on the value.
     */
    public static void hideLoadingDialog() {
        LiveEventBus.get("key_eventbus_show_loding").post(Boolean.FALSE);
    }

    public static void showLoadingDialog() {
        LiveEventBus.get("key_eventbus_show_loding").post(Boolean.TRUE);
    }

    @Override
    public void toLogin(String str) {
        // The value "2" sets isResetVIP; any other value, including null, only redirects.
        if (TextUtils.equals("2",str)){
            isResetVIP=true;
        }
        Log.e("KCWebviewLog", "toLogin" + str);
        // Login is started from the stored context first, then all activities are finished and
        // stored data is cleared.
        LoginActivity.start((Activity) context);
        App.getInstance().finishAllActivity();
        AppData.INSTANCE.clearAllData();
    }
}
