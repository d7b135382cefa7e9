/*
 * Base binding of the main layout. It holds the fragment container and the four tab views, keeps
 * the MainViewModel that the subclass's setViewModel writes, and offers static inflate and bind
 * methods for R.layout.activity_main. The plain overloads supply DataBindingUtil's default
 * component and delegate to the deprecated ones.
 */
package com.dalsanix.app_metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.vm.MainViewModel;

/**
 * Gives typed access to the activity_main layout: the fragment container and the four tabs, plus
 * the MainViewModel variable.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout framelayout;
    @NonNull
    public final TextView tabCurriculum;
    @NonNull
    public final TextView tabRecorde;
    @NonNull
    public final TextView tabShouye;
    @NonNull
    public final TextView tabWode;
    /**
     * Read by the subclass when it binds tab state and handles tab clicks; null until setViewModel
     * runs.
     */
    @Bindable
    protected MainViewModel mViewModel;

    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout framelayout, TextView tabCurriculum, TextView tabRecorde, TextView tabShouye
        , TextView tabWode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.framelayout = framelayout;
        this.tabCurriculum = tabCurriculum;
        this.tabRecorde = tabRecorde;
        this.tabShouye = tabShouye;
        this.tabWode = tabWode;
    }

    /**
     * The subclass stores the model, marks it dirty, notifies BR.viewModel and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot the inflated view joins root; otherwise root only gives layout
        // parameters.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and no attach, so the root view is returned detached.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolved through the binding mapper, which gives null unless the view carries the tag
        // "layout/activity_main_0".
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
