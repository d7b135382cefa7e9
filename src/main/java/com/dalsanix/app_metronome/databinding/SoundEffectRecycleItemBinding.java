/*
 * Declares a sound effect row's icon and container views and the SoundEffect it shows.
 * SoundEffectRecycleItemBindingImpl supplies setItem and the text binding.
 */
package com.dalsanix.app_metronome.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalsanix.app_metronome.models.shouye.SoundEffect;

/**
 * Binding for the sound_effect_recycle_item layout: the icon, the row container and the
 * SoundEffect shown in the row.
 */
public abstract class SoundEffectRecycleItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout llLayoutItem;

  /**
   * Stored by setItem in the subclass and returned by getItem; it is null until an item is set.
   */
  @Bindable
  protected SoundEffect item;

  /**
   * llLayoutItem receives the root view, so the row container is also the binding's root.
   */
  protected SoundEffectRecycleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, LinearLayout llLayoutItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.llLayoutItem = llLayoutItem;
  }

  public abstract void setItem(@Nullable SoundEffect item);

  @Nullable
  public SoundEffect getItem() {
    return item;
  }
}
