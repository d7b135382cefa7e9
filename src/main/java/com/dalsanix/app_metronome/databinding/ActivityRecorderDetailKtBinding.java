/*
 * Declares the typed view handles and the bound view model for the recorder detail layout, plus
 * the static methods that create a binding for it. Each inflate or bind overload that omits a
 * component fills in DataBindingUtil's default and forwards to a deprecated overload. That
 * overload calls the library with R.layout.activity_recorder_detail_kt and casts the result. A
 * subclass supplies the located views through the constructor and implements setViewModel, while
 * getViewModel just returns the stored field.
 */
package com.dalsanix.app_metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.vm.recorde.KtRecorderDetailViewModel;

public abstract class ActivityRecorderDetailKtBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final ImageView ivReduce;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final ProgressBar progressbar;
    @NonNull
    public final RelativeLayout rlProgress;
    @NonNull
    public final TextView tvCurrentTime;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvRate;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTotalTime;
    /**
     * Written by the subclass's setViewModel and null until a model is set.
     */
    @Bindable
    protected KtRecorderDetailViewModel mViewModel;

    /**
     * Each view argument is assigned to the field of the same name, so a subclass must pass the
     * views in the declared order. _localFieldCount goes straight to ViewDataBinding.
     */
    protected ActivityRecorderDetailKtBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivAdd, ImageView ivPlay, ImageView ivReduce,
        ImageView ivShare, LinearLayout llTitle, ProgressBar progressbar,
        RelativeLayout rlProgress,  TextView tvCurrentTime,  TextView tvName,
         TextView tvRate,  TextView tvTime,  TextView tvTotalTime) {
            super(_bindingComponent, _root, _localFieldCount);
            this.ivAdd = ivAdd;
            this.ivPlay = ivPlay;
            this.ivReduce = ivReduce;
            this.ivShare = ivShare;
            this.llTitle = llTitle;
            this.progressbar = progressbar;
            this.rlProgress = rlProgress;
            this.tvCurrentTime = tvCurrentTime;
            this.tvName = tvName;
            this.tvRate = tvRate;
            this.tvTime = tvTime;
            this.tvTotalTime = tvTotalTime;
    }
    public abstract void setViewModel(@Nullable KtRecorderDetailViewModel viewModel);
    @Nullable
    public KtRecorderDetailViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityRecorderDetailKtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach choice and only supplies the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRecorderDetailKtBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityRecorderDetailKtBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root stands alone until the
        // caller adds it to a hierarchy.
        return (ActivityRecorderDetailKtBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_recorder_detail_kt, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ActivityRecorderDetailKtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityRecorderDetailKtBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_recorder_detail_kt, root, attachToRoot, component);
    }
    /**
     * The view must come from activity_recorder_detail_kt, because the result is cast to this
     * type.
     */
    public static ActivityRecorderDetailKtBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRecorderDetailKtBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRecorderDetailKtBinding)bind(component, view, R.layout.activity_recorder_detail_kt);
    }
}
