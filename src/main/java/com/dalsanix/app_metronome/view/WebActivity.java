/*
 * A subclass of CommonWebViewActivity; its start opens this class with a title and url.
 */
package com.dalsanix.app_metronome.view;

import android.content.Context;

/**
 * 网页（协议、功能介绍等）：与 CommonWebViewActivity 同一页面。
 */
public class WebActivity extends CommonWebViewActivity {

    public static void start(Context context, String title, String url) {
        start(context, WebActivity.class, title, url);
    }
}
