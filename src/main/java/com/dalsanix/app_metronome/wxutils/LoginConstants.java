package com.dalsanix.app_metronome.wxutils;

import com.tencent.tauth.Tencent;

/**
 * 第三方登录/分享常量（占位 id，非真实 key）
 */
public class LoginConstants {
    // 微信 AppID
    public static final String APP_ID = "wx0000000000000000";
    // QQ AppID
    public static final String QQ_APP_ID = "100000000";

    public static Tencent mTencent;
}
