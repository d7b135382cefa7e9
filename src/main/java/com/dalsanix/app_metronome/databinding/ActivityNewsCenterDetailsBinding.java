/*
 * Declares the typed view handles and the bound view model for the news center details layout,
 * along with the static entry points that create a binding for it. Each inflate overload without a
 * component passes DataBindingUtil's default component to the overload that calls inflateInternal
 * with R.layout.activity_news_center_details, and bind works the same way on an existing view. The
 * fields are final and set once by the constructor, which a subclass calls with views already
 * located in the inflated hierarchy. setViewModel is left to that subclass.
 */
package com.dalsanix.app_metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.vm.wode.KtNewsCenterDetailsViewModel;

public abstract class ActivityNewsCenterDetailsBinding extends ViewDataBinding {
    @NonNull
    public final View includeToolbar;
    @NonNull
    public final ImageView ivHeadImgByUser;
    @NonNull
    public final ImageView ivHeadImgHf;
    @NonNull
    public final RecyclerView rvPreviewPhotosFk;
    @NonNull
    public final RecyclerView rvPreviewPhotosHf;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvContentHf;
    @NonNull
    public final TextView tvFknr;
    @NonNull
    public final TextView tvFksj;
    @NonNull
    public final TextView tvHfnr;
    @NonNull
    public final TextView tvHfsj;
    @NonNull
    public final View viewLine;
    /**
     * Stored by the subclass's setViewModel and read back by getViewModel. It may be null until a
     * model is set.
     */
    @Bindable
    protected KtNewsCenterDetailsViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable values the subclass tracks. It goes to the
     * ViewDataBinding constructor before any view field is assigned.
     */
    protected ActivityNewsCenterDetailsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, View includeToolbar, ImageView ivHeadImgByUser,
        ImageView ivHeadImgHf, RecyclerView rvPreviewPhotosFk, RecyclerView rvPreviewPhotosHf,
         TextView tvContent,  TextView tvContentHf, TextView tvFknr,
         TextView tvFksj,  TextView tvHfnr,  TextView tvHfsj,
        View viewLine) {
            super(_bindingComponent, _root, _localFieldCount);
            this.includeToolbar = includeToolbar;
            this.ivHeadImgByUser = ivHeadImgByUser;
            this.ivHeadImgHf = ivHeadImgHf;
            this.rvPreviewPhotosFk = rvPreviewPhotosFk;
            this.rvPreviewPhotosHf = rvPreviewPhotosHf;
            this.tvContent = tvContent;
            this.tvContentHf = tvContentHf;
            this.tvFknr = tvFknr;
            this.tvFksj = tvFksj;
            this.tvHfnr = tvHfnr;
            this.tvHfsj = tvHfsj;
            this.viewLine = viewLine;
    }
    public abstract void setViewModel(@Nullable KtNewsCenterDetailsViewModel viewModel);
    @Nullable
    public KtNewsCenterDetailsViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityNewsCenterDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach choice and only fills in the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewsCenterDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityNewsCenterDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityNewsCenterDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_news_center_details, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ActivityNewsCenterDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityNewsCenterDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_news_center_details, root, attachToRoot, component);
    }
    /**
     * Expects a view inflated from activity_news_center_details, because the library result is
     * cast to this type.
     */
    public static ActivityNewsCenterDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNewsCenterDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityNewsCenterDetailsBinding)bind(component, view, R.layout.activity_news_center_details);
    }
}
