/*
 * Declares the binding for the recorde_recycle_item row: delete and rename buttons, name and time
 * text views, a background view and a bindable RecordListItemBean. The constructor stores the five
 * views passed in by a concrete subclass. The static factories inflate or bind the
 * recorde_recycle_item layout and fill in DataBindingUtil's default component when the caller
 * gives none.
 */
package com.dalsanix.app_metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.models.recorder.RecordListItemBean;

public abstract class RecordeRecycleItemBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnRename;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewBg;

  /**
   * Holds the most recent bean passed to setItem; it is null until one is set, and getItem returns
   * it unchanged.
   */
  @Bindable
  protected RecordListItemBean item;

  protected RecordeRecycleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDel, Button btnRename, TextView tvName, TextView tvTime, View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    // The btnDel argument is stored as btnDelete.
    this.btnDelete = btnDel;
    this.btnRename = btnRename;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.viewBg = viewBg;
  }

  /**
   * Implementations store the bean and mark the row for rebinding.
   */
  public abstract void setItem(@Nullable RecordListItemBean item);

  @Nullable
  public RecordListItemBean getItem() {
    return item;
  }

  @NonNull
  public static RecordeRecycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecordeRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecordeRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecordeRecycleItemBinding>inflateInternal(inflater, R.layout.recorde_recycle_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RecordeRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent attached, so the caller must attach the returned root.
    return ViewDataBinding.<RecordeRecycleItemBinding>inflateInternal(inflater, R.layout.recorde_recycle_item, null, false, component);
  }

  public static RecordeRecycleItemBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from recorde_recycle_item instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecordeRecycleItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecordeRecycleItemBinding)bind(component, view, R.layout.recorde_recycle_item);
  }
}
