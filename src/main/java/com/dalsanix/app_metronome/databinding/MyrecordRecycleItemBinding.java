/*
 * Declares the binding for the myrecord_recycle_item row: two buttons, a content LinearLayout,
 * three image views, three text views and a bindable MyBeatsListBean. The constructor sets the
 * nine view fields once, from arguments the concrete subclass takes out of its mapped view array.
 * The static factories inflate or bind the myrecord_recycle_item layout and use DataBindingUtil's
 * default component when none is given. The concrete subclass drives only the title text from the
 * item, so the other views are left to callers to fill or to attach listeners to.
 */
package com.dalsanix.app_metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.models.shouye.MyBeatsListBean;

public abstract class MyrecordRecycleItemBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnUnRead;

  @NonNull
  public final LinearLayout clContentView;

  @NonNull
  public final ImageView ivJiezou;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSoundeffects;

  @NonNull
  public final TextView tvBpm;

  @NonNull
  public final TextView tvRhythm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the last bean handed to setItem; it is nullable and read back by getItem.
   */
  @Bindable
  protected MyBeatsListBean item;

  protected MyrecordRecycleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDelete, Button btnUnRead, LinearLayout clContentview, ImageView ivJiezou,
      ImageView ivPlay, ImageView ivSoundeffects, TextView tvBpm, TextView tvRhythm,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnUnRead = btnUnRead;
    // The clContentview argument is stored as clContentView; the subclass passes the LinearLayout
    // from slot 2.
    this.clContentView = clContentview;
    this.ivJiezou = ivJiezou;
    this.ivPlay = ivPlay;
    this.ivSoundeffects = ivSoundeffects;
    this.tvBpm = tvBpm;
    this.tvRhythm = tvRhythm;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the bean and schedule a rebind of the title.
   */
  public abstract void setItem(@Nullable MyBeatsListBean item);

  @Nullable
  public MyBeatsListBean getItem() {
    return item;
  }

  @NonNull
  public static MyrecordRecycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyrecordRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyrecordRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyrecordRecycleItemBinding>inflateInternal(inflater, R.layout.myrecord_recycle_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MyrecordRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root to a container itself.
    return ViewDataBinding.<MyrecordRecycleItemBinding>inflateInternal(inflater, R.layout.myrecord_recycle_item, null, false, component);
  }

  public static MyrecordRecycleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyrecordRecycleItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyrecordRecycleItemBinding)bind(component, view, R.layout.myrecord_recycle_item);
  }
}
