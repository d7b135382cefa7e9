/*
 * Typed data binding for the layout_commit_no_data layout, exposing its one TextView as
 * tvContentView. The static factories either inflate that layout or attach to a view already
 * inflated from it. Each returns the concrete binding that the data binding runtime creates for
 * the layout.
 */
package com.galdaria.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdaria.lib_common.R;

public abstract class LayoutCommitNoDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContentView;

  protected LayoutCommitNoDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContentView = tvContentView;
  }

  /**
   * Uses the default binding component, and passes the root and the attachToRoot flag straight to
   * layout inflation.
   */
  @NonNull
  public static LayoutCommitNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommitNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutCommitNoDataBinding)ViewDataBinding.<LayoutCommitNoDataBinding>inflateInternal(inflater, R.layout.layout_commit_no_data, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a view
   * tree itself.
   */
  @NonNull
  public static LayoutCommitNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommitNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutCommitNoDataBinding)ViewDataBinding.<LayoutCommitNoDataBinding>inflateInternal(inflater, R.layout.layout_commit_no_data, null, false, component);
  }

  /**
   * Binds an existing view tree inflated from layout_commit_no_data instead of inflating a new
   * one.
   */
  public static LayoutCommitNoDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommitNoDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCommitNoDataBinding)bind(component, view, R.layout.layout_commit_no_data);
  }
}
