/*
 * Declares the binding for the item_news_details layout, which holds a single ImageView, with
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Each overload without a component argument passes DataBindingUtil's default component to the
 * deprecated overload that takes one. Those overloads call into ViewDataBinding with the layout
 * id, so the concrete subclass is picked by that library rather than here.
 */
package com.dalsanix.app_metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsanix.app_metronome.R;

public abstract class ItemNewsDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  protected ItemNewsDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageview) {
    super(_bindingComponent, _root, _localFieldCount);
    // Filled by the concrete subclass from the mapped view array; it is public so row code can set
    // the image directly.
    this.imageView = imageview;
  }

  @NonNull
  public static ItemNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNewsDetailsBinding>inflateInternal(inflater, R.layout.item_news_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ItemNewsDetailsBinding>inflateInternal(inflater, R.layout.item_news_details, null, false, component);
  }

  public static ItemNewsDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewsDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNewsDetailsBinding)bind(component, view, R.layout.item_news_details);
  }
}
