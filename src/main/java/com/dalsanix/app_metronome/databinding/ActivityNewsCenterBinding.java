/*
 * Gives the news center screen typed references to three of its views and keeps the view model its
 * layout reads. A subclass implements setNewsCenterViewModel, so this class only stores what its
 * constructor is handed.
 */
package com.dalsanix.app_metronome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsanix.app_metronome.vm.wode.KtNewsCenterViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of R.layout.activity_news_center: the toolbar, the refresh layout and the message list.
 */
public abstract class ActivityNewsCenterBinding extends ViewDataBinding {
    @NonNull
    public final View includeToolbar;
    @NonNull
    public final RecyclerView rvCommon;
    @NonNull
    public final SmartRefreshLayout smartRefresh;

    @Bindable
    protected KtNewsCenterViewModel mNewsCenterViewModel;

    protected ActivityNewsCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View includeToolbar, RecyclerView rvCommon, SmartRefreshLayout smartRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeToolbar = includeToolbar;
        this.rvCommon = rvCommon;
        this.smartRefresh = smartRefresh;
    }

    public abstract void setNewsCenterViewModel(@Nullable KtNewsCenterViewModel newsCenterViewModel);
}
