/*
 * Declares the binding for the jiezou_recycle_item row: an image, the root LinearLayout and a
 * bindable JieZou item whose setter a subclass must supply. Every static inflate and bind overload
 * ends in a ViewDataBinding call carrying the jiezou_recycle_item layout id. The short forms fill
 * in DataBindingUtil's default component.
 */
package com.dalsanix.app_metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.models.JieZou;

public abstract class JiezouRecycleItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layoutItem;

  @Bindable
  protected JieZou item;

  protected JiezouRecycleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, LinearLayout llLayoutItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    // The constructor's llLayoutItem argument becomes the public layoutItem field.
    this.layoutItem = llLayoutItem;
  }

  /**
   * Implementations store the bean and schedule the text update.
   */
  public abstract void setItem(@Nullable JieZou item);

  @Nullable
  public JieZou getItem() {
    return item;
  }

  @NonNull
  public static JiezouRecycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JiezouRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JiezouRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new row is added to root; with false, root only supplies the
    // layout parameters.
    return ViewDataBinding.<JiezouRecycleItemBinding>inflateInternal(inflater, R.layout.jiezou_recycle_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static JiezouRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<JiezouRecycleItemBinding>inflateInternal(inflater, R.layout.jiezou_recycle_item, null, false, component);
  }

  public static JiezouRecycleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JiezouRecycleItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (JiezouRecycleItemBinding)bind(component, view, R.layout.jiezou_recycle_item);
  }
}
