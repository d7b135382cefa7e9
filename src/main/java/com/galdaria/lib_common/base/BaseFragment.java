/*
 * Base for fragments whose layout is inflated once and kept in mRootView, so a later onCreateView
 * call returns the same view instead of inflating again. Once the view exists, onViewCreated
 * builds a ToolbarHelper over it, passes that to initToolbar and then calls initView. Subclasses
 * supply the layout id and the toolbar setup.
 */
package com.galdaria.lib_common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galdaria.lib_common.widget.ToolbarHelper;

/**
 * Inflates getLayoutResId() once into mRootView; once the view exists, initToolbar and then
 * initView run.
 */
public abstract class BaseFragment extends Fragment {
    protected View mRootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            mRootView = inflater.inflate(getLayoutResId(), container, false);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initToolbar runs before initView, so initView can rely on the toolbar being set up.
        initToolbar(new ToolbarHelper(view));
        initView(view, savedInstanceState);
    }

    protected abstract int getLayoutResId();

    protected abstract void initToolbar(ToolbarHelper toolbarHelper);

    public void initView(View view, Bundle savedInstanceState) {
    }
}
