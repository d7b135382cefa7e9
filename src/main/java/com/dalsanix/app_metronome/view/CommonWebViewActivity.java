/*
 * Loads the url from the intent extras into a KCWebView, with a Userutils object built on that
 * view for page calls, and handles back presses in order: a return url set by the page, then web
 * history, then closing the activity. The static flags isShowMarket and isGobackTohome are copied
 * and cleared in initData, so each applies to one opened page. Userutils' static fields are shared
 * by every open page: onResume points them at this page and runs the callbacks the page
 * registered. onDestroy reads them again to report a stored close event and to call
 * allfinishActivity with MainActivity.
 */
package com.dalsanix.app_metronome.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.kerkee.PJStoNative;
import com.dalsanix.app_metronome.kerkee.api.KCRegistMgr;
import com.dalsanix.app_metronome.kerkee.utils.Userutils;
import com.dalsanix.app_metronome.kerkee.utils.WebViewOnLongClickListenerImpl;
import com.dalsanix.app_metronome.remote.BuriedPointRequest;
import com.galdaria.lib_common.base.BaseActivity;
import com.galdaria.lib_common.base.BaseApplication;
import com.galdaria.lib_common.utils.CommonUtils;
import com.galdaria.lib_common.widget.ToolbarHelper;
import com.kercer.kerkee.browser.KCJSBridge;
import com.kercer.kerkee.webview.KCWebView;
import com.kercer.kerkee.webview.KCWebViewClient;

/**
 * 通用网页：KCWebView 加载页面，页面经 JS 桥调用 Userutils；返回键沿网页历史后退，到头关闭页面。
 */
public class CommonWebViewActivity extends BaseActivity {

    //下一个页面由 market 跳转打开：非 http 链接（应用市场等）交给系统打开
    public static boolean isShowMarket = false;
    //下一个页面返回时直接关闭，不走网页历史
    private static boolean isGobackTohome = false;

    static {
        // 页面的 JS 对象在第一个页面之前注册一次
        KCRegistMgr.registClass();
    }

    private KCWebView mWebView;
    private Userutils mUserutils;
    private ToolbarHelper mToolbarHelper;
    private TextView mTvFinish;
    /**
     * Per-page copies of the static flags. A page opened later that sets the statics does not
     * change how this page behaves.
     */
    private boolean mShowMarket;
    private boolean mGobackTohome;

    public static void startUI(Context context, String title, String url) {
        start(context, CommonWebViewActivity.class, title, url);
    }

    /**
     * Subclasses such as WebActivity pass their own class here and reuse the same "title" and
     * "url" extras.
     */
    protected static void start(Context context, Class<? extends CommonWebViewActivity> cls, String title, String url) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK, because there is no task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Affects only the next page, so call it before start. That page returns straight out instead
     * of walking its web history.
     */
    public static void setGobackTohome(boolean gobackTohome) {
        isGobackTohome = gobackTohome;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_common_webview;
    }

    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {
        mToolbarHelper = toolbarHelper;
        // The title may be null or empty. The page's own title then replaces it through
        // onReceivedTitle.
        toolbarHelper.setTitle(getIntent().getStringExtra("title"));
        Toolbar toolbar = toolbarHelper.getToolbar();
        // With no toolbar there is no close button, and onResume hands a null mTvFinish to
        // Userutils.
        if (toolbar != null) {
            mTvFinish = new TextView(this);
            mTvFinish.setText("关闭");
            mTvFinish.setOnClickListener(v -> finish());
            toolbar.addView(mTvFinish, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Copy first, then reset the statics, so a later page starts with both flags false unless
        // they are set again.
        mShowMarket = isShowMarket;
        mGobackTohome = isGobackTohome;
        isShowMarket = false;
        isGobackTohome = false;
        mWebView = findViewById(R.id.kc_webview);
        mUserutils = new Userutils(mWebView);
        mWebView.setOnLongClickListener(new WebViewOnLongClickListenerImpl());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Only an empty title extra lets the web page name the toolbar.
                if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                    mToolbarHelper.setTitle(title);
                }
            }
        });
        mWebView.setWebViewClient(new KCWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (mShowMarket && !url.startsWith("http")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                return false;
            }
        });
        // The page starts loading before super.initData runs.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
        super.initData(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 页面叠开时，桥与头部交给当前显示的页面
        PJStoNative.setmIJStoNativeUser(mUserutils);
        Userutils.navToolBar = mToolbarHelper;
        Userutils.tvFinish = mTvFinish;
        // The callback names are not cleared here, so they run on every resume until something
        // else empties them.
        if (!TextUtils.isEmpty(Userutils.ONREFRESH_CALLBACK_NAME)) {
            KCJSBridge.callJS(mWebView, Userutils.ONREFRESH_CALLBACK_NAME + "()");
        }
        if (!TextUtils.isEmpty(Userutils.COPYTEXT_CALLBACK_NAME)) {
            String text = CommonUtils.getClipboardData(this);
            // gson.toJson turns the clipboard text into a quoted, escaped JS string, and null
            // becomes "". For example, callback "onCopy" with text a"b runs onCopy("a\"b").
            KCJSBridge.callJS(mWebView, Userutils.COPYTEXT_CALLBACK_NAME + "(" + Userutils.gson.toJson(text == null ? "" : text) + ")");
        }
    }

    @Override
    public void onBackPressed() {
        // A return url set by the page comes first. It is cleared before loading, so it is used
        // once and the next back press uses history.
        if (!TextUtils.isEmpty(Userutils.GoBackurl)) {
            // 页面设置的返回地址
            String url = Userutils.GoBackurl;
            Userutils.GoBackurl = "";
            mWebView.loadUrl(url);
        } else if (!mGobackTohome && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (!TextUtils.isEmpty(Userutils.closeEventType)) {
            // 未完成（如未支付）就关闭：上报页面记录的关闭事件
            new BuriedPointRequest().reportEvent(Userutils.closeEventType, "");
            // Cleared after reporting so the event is sent once, even if more pages close.
            Userutils.closeEventType = "";
        }
        if (Userutils.ISGOTOHOME) {
            // The flag is reset before use so only this destroy acts on it.
            Userutils.ISGOTOHOME = false;
            BaseApplication.getInstance().allfinishActivity(MainActivity.class);
        }
        super.onDestroy();
    }
}
