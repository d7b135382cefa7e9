/*
 * Builds WeChat messages and hands each to App.wxApi through send. A web-page share first has
 * Glide fetch the icon as a 150×150 bitmap, then goes to a chat or to Moments. A file share goes
 * to a chat at once. Every request carries the current time in milliseconds as its transaction
 * string.
 */
package com.dalsanix.app_metronome.wxutils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalsanix.app_metronome.app.App;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * 微信分享
 */
public class WXLoginUtils {
    /**
     * Width and height, in pixels, that Glide is asked for when fetching the thumbnail.
     */
    private static final int THUMB_SIZE = 150;

    //分享网页到微信好友(timeline=false)或朋友圈(timeline=true)，icon 作缩略图
    public static void WXShare(Context context, String link, String title, String description, String icon, boolean timeline) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(link));
        msg.title = title;
        msg.description = description;
        // The load is asynchronous, so WXShare returns before anything is sent.
        Glide.with(context).asBitmap().load(icon).into(new CustomTarget<Bitmap>(THUMB_SIZE, THUMB_SIZE) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                msg.setThumbImage(resource);
                send(msg, timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed icon load still shares the page, only without a thumbnail.
                send(msg, timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
            }

            // Nothing to release here, because the bitmap is used only inside onResourceReady.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    //分享本地文件到微信好友
    public static void ShareFileToWeiXin(Activity activity, String path, String title) {
        WXMediaMessage msg = new WXMediaMessage(new WXFileObject(path));
        msg.title = title;
        send(msg, SendMessageToWX.Req.WXSceneSession);
    }

    private static void send(WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        App.wxApi.sendReq(req);
    }
}
