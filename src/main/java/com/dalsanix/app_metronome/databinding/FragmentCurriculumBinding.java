/*
 * Holds typed references to the two views of the fragment_curriculum layout and offers static
 * factories that inflate or bind that layout. Every inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.fragment_curriculum, using
 * DataBindingUtil's default component when none is given. A subclass supplies the views through
 * the protected constructor.
 */
package com.dalsanix.app_metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsanix.app_metronome.R;

/**
 * curriculumn 的页面
 */
public abstract class FragmentCurriculumBinding extends ViewDataBinding {
    @NonNull
    public final ImageView cartoonImage;
    @NonNull
    public final TextView pageTitle;

    /**
     * The parameter names differ from the fields: ivCartoon goes to cartoonImage and tvPageTitle
     * to pageTitle, so callers must pass the image view first.
     */
    protected FragmentCurriculumBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivCartoon, TextView tvPageTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cartoonImage = ivCartoon;
        this.pageTitle = tvPageTitle;
    }

    @NonNull
    public static FragmentCurriculumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; the deprecated overload below takes one
        // explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCurriculumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentCurriculumBinding>inflateInternal(inflater, R.layout.fragment_curriculum, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCurriculumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCurriculumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root is returned unattached.
        return ViewDataBinding.<FragmentCurriculumBinding>inflateInternal(inflater, R.layout.fragment_curriculum, null, false, component);
    }
    public static FragmentCurriculumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCurriculumBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_curriculum.
        return (FragmentCurriculumBinding)bind(component, view, R.layout.fragment_curriculum);
    }
}
