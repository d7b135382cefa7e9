/*
 * Gives the launch layout a typed handle: the tvSkip view plus a bindable LaunchViewModel. Its
 * inflate and bind factories for R.layout.activity_launch return ActivityLaunchBindingImpl, which
 * writes the model's skip text into tvSkip.
 */
package com.dalsanix.app_metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.vm.login.LaunchViewModel;

public abstract class ActivityLaunchBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvSkip;
    /**
     * Null until the subclass's setViewModel stores a model; getViewModel returns this value.
     */
    @Bindable
    protected LaunchViewModel mViewModel;

    /**
     * Only the TextView is passed in, which ActivityLaunchBindingImpl reads from bindings[1].
     */
    protected ActivityLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvSkip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSkip = tvSkip;
    }

    public abstract void setViewModel(@Nullable LaunchViewModel viewModel);

    @Nullable
    public LaunchViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and no parent, going through the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLaunchBinding>inflateInternal(inflater, R.layout.activity_launch, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and no attach, so the root gets no layout params from a container.
        return ViewDataBinding.<ActivityLaunchBinding>inflateInternal(inflater, R.layout.activity_launch, null, false, component);
    }

    public static ActivityLaunchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLaunchBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding by R.layout.activity_launch. The cast relies on that id mapping to
        // this type.
        return (ActivityLaunchBinding)bind(component, view, R.layout.activity_launch);
    }
}
