package com.galdaria.lib_common.widget;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galdaria.lib_common.R;

/**
 * Wraps the toolbar of layout_toolbar (ids toolbar, tv_toolbar_title) found under a root view.
 * Screens without it get a helper whose toolbar is null and whose calls do nothing.
 */
public class ToolbarHelper {
    private final Toolbar mToolbar;
    private final TextView mTitle;

    public ToolbarHelper(View root) {
        mToolbar = root.findViewById(R.id.toolbar);
        mTitle = root.findViewById(R.id.tv_toolbar_title);
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public void setTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    public void setToolbarBackIconGone() {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(null);
        }
    }
}
