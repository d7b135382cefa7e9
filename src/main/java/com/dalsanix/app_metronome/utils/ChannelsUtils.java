/*
 * Reads a channel string by reflection from an optional SDK class, returning an empty string when
 * the class is absent or any step throws.
 */
package com.dalsanix.app_metronome.utils;

import android.content.Context;

import java.lang.reflect.Method;

public class ChannelsUtils {

    /**
     * 渠道2.0(反射获取渠道)
     */
    public static String getDouyinSubChannel2(Context context) {
        String DouyinSubChannel = "";
        Class<?> humeSdkClass = null;
        try {
            humeSdkClass = Class.forName("com.bytedance.hume.readapk.HumeSDK");
            Object humeSdk = humeSdkClass.newInstance(); // 通过无参构造器创建实例
            Method getChannelMethod = humeSdkClass.getDeclaredMethod("getChannel", Context.class);
            getChannelMethod.setAccessible(true); // 允许调用非公开方法
            // The result is cast to String; a null from getChannel is returned as null, not as an
            // empty string.
            DouyinSubChannel = (String) getChannelMethod.invoke(humeSdk, context);
        } catch (Exception e) {

        }
        return DouyinSubChannel;
    }
}
