/*
 * Declares the binding type for the item_news_center layout: four exposed views, the bound news
 * item, and static inflate and bind factories. Every factory ends in inflateInternal or
 * ViewDataBinding.bind with that layout id. Overloads without a component fill in
 * DataBindingUtil's default component before delegating.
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
import com.dalsanix.app_metronome.models.wode.KtNewsCenterListBean;

/**
 * Base binding for the news-center list item. It holds the four views and the bound
 * KtNewsCenterListBean; a subclass supplies setItem and the binding logic.
 */
public abstract class ItemNewsCenterBinding extends ViewDataBinding {

    /**
     * The constructor assigns these views once, and they are never replaced.
     */
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewCenterBg;
    /**
     * Null until setItem is called.
     */
    @Bindable
    protected KtNewsCenterListBean item;

    protected ItemNewsCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvContent, TextView tvTime, TextView tvTitle,
            View viewCenterBg) {
        // _localFieldCount goes to ViewDataBinding as the number of observable slots the binding
        // will use.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.viewCenterBg = viewCenterBg;
    }

    public abstract void setItem(@Nullable KtNewsCenterListBean newsItem);

    @Nullable
    public KtNewsCenterListBean getItem() {
        return item;
    }

    @NonNull
    public static ItemNewsCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNewsCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNewsCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters and, when attachToRoot is true, becomes the parent of
        // the inflated layout.
        return ViewDataBinding.<ItemNewsCenterBinding>inflateInternal(inflater, R.layout.item_news_center, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ItemNewsCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemNewsCenterBinding>inflateInternal(inflater, R.layout.item_news_center, null, false, component);
    }
    public static ItemNewsCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemNewsCenterBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of an item_news_center layout.
        return (ItemNewsCenterBinding)bind(component, view, R.layout.item_news_center);
    }
}
