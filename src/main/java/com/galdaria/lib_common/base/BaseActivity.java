package com.galdaria.lib_common.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.galdaria.lib_common.widget.LoadingDialog;
import com.galdaria.lib_common.widget.ToolbarHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * onCreate runs setContentView(), initToolbar and initData in that order. While this activity is
 * started, the bus key "key_eventbus_show_loding" (Boolean) shows or hides its loading dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observed before initData, so that a request started there shows its loading dialog.
        LiveEventBus.get("key_eventbus_show_loding", Boolean.class).observe(this, this::showLoading);
        setContentView();
        ToolbarHelper toolbarHelper = new ToolbarHelper(getWindow().getDecorView());
        if (toolbarHelper.getToolbar() != null) {
            toolbarHelper.getToolbar().setNavigationOnClickListener(v -> onBackPressed());
        }
        initToolbar(toolbarHelper);
        initData(savedInstanceState);
    }

    private void showLoading(Boolean show) {
        if (Boolean.TRUE.equals(show)) {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(this);
            }
            mLoadingDialog.show();
        } else if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    protected void setContentView() {
        setContentView(getContentViewId());
    }

    protected abstract int getContentViewId();

    protected abstract void initToolbar(ToolbarHelper toolbarHelper);

    protected void initData(Bundle savedInstanceState) {
    }
}
