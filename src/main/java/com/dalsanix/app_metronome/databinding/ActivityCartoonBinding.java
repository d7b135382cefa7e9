/*
 * Typed binding for the activity_cartoon layout, holding four non-null views: a back image, a
 * RecyclerView, a SmartRefreshLayout and a title TextView. The static inflateView and bindView
 * overloads either inflate the layout or attach to an existing view, and all of them end in
 * ViewDataBinding.inflateInternal or bind keyed by R.layout.activity_cartoon. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalsanix.app_metronome.R;

public abstract class ActivityCartoonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView pageTitle;

  /**
   * Called only by a subclass; every view reference is stored unchanged.
   */
  protected ActivityCartoonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, RecyclerView recyclerView, SmartRefreshLayout smartRefresh,
      TextView pageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.recyclerView = recyclerView;
    this.smartRefresh = smartRefresh;
    this.pageTitle = pageTitle;
  }

  /**
   * Inflates detached, with no parent, so root layout params are not resolved.
   */
  @NonNull
  public static ActivityCartoonBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is also added to root.
   */
  @NonNull
  public static ActivityCartoonBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCartoonBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_cartoon, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCartoonBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_cartoon, null, false, component);
  }

  /**
   * Attaches to a view already inflated from activity_cartoon.
   */
  public static ActivityCartoonBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCartoonBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind finding this layout's binding for the view.
    return (ActivityCartoonBinding)bind(component, view, R.layout.activity_cartoon);
  }
}
