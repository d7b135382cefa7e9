/*
 * Groups third-party login and share entry points around a context passed to the constructor. QQ
 * login creates a Tencent client from the application context and LoginConstants.QQ_APP_ID, and
 * stores it in the shared LoginConstants.mTencent field for other code to use. QQ friend sharing
 * builds its own client and fills a Bundle with the title, summary, target URL and image URL. It
 * then starts the share with a listener that only logs each outcome.
 */
package com.dalsanix.app_metronome.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dalsanix.app_metronome.wxutils.LoginConstants;

/**
 *功能：第三方登录分享工具类
 */
public class ThirdLogInShareUtilse {
    private Context mContext;
    private static final int THUMB_SIZE = 150;


    /**
     * For shareToQQfins the context must be an Activity, because it is cast to one there.
     */
    public ThirdLogInShareUtilse(Context context){
        mContext=context;
    }

    //腾讯QQ登录
    public void QQLogIn() {
        // Overwrites any client already stored in LoginConstants.mTencent.
        LoginConstants.mTencent= Tencent.createInstance(LoginConstants.QQ_APP_ID, mContext.getApplicationContext() );

    }
    //微信初始化
    private boolean WXinit(){

        return true;
    }

    //微信登录
    public void WXLogIn() {

    }

    //微信分享
    public void WXShare(String webpageUrl,String titleName, String description,boolean isTargetSceneSession) {

    }
    public void WXShare(String bmp_str,boolean isTargetSceneSession) {

        // Passes both arguments unchanged to getBitmapHttp.
        getBitmapHttp(bmp_str, isTargetSceneSession);
    }

    private void getBitmapHttp(final String bmp_str, final boolean isTargetSceneSession) {
    }

    private void sendWXImageObject(Bitmap bmp,boolean isTargetSceneSession) {

    }

    //QQ好友分享
    public void shareToQQfins(String title, String description, String url, String iconurl) {
        Tencent mTencent = Tencent.createInstance(LoginConstants.QQ_APP_ID, mContext.getApplicationContext());
        // This second client registers the app's file provider authority; its return value is not
        // kept, and the share below uses mTencent from the previous line.
        Tencent.createInstance(LoginConstants.QQ_APP_ID, mContext.getApplicationContext(),
                "com.dalsanix.app_metronome.fileprovider");
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", description);
        params.putString("targetUrl", url);
        params.putString("imageUrl", iconurl);
        // The cast throws ClassCastException if the constructor was given a non-Activity context.
        mTencent.shareToQQ((Activity) mContext, params, new IUiListener() {
            @Override
            public void onCancel() {
                Log.d("shareToQQ", "onCancel() ");
            }

            @Override
            public void onComplete(Object response) {
                Log.d("shareToQQ", "onComplete() " + response);
            }

            @Override
            public void onError(UiError uiError) {
                Log.d("shareToQQ", "onError() " + uiError.errorMessage);
            }

            @Override
            public void onWarning(int code) {
                Log.d("shareToQQ", "onWarning() " + code);
            }
        });
    }

    //QQ空间分享
    public void shareToQQzone(String title, String desc, String webUrl) {

    }

    //微博分享
    public void shareToWBfins(String title, String description, String actionUrl, String defaultText, String img) {

    }
    //微博登录
    public void WBLogIn() {


    }


}
