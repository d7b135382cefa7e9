/*
 * Declares typed fields for the views of the fragment_rabbit_mode layout and a ShouyeViewModel
 * slot, plus static helpers that inflate or bind that layout. The constructor only stores views
 * that a subclass has already located. setViewModel is left to the subclass, which writes
 * mViewModel and performs the actual binding. The helpers without a component argument pass
 * DataBindingUtil's default component to their deprecated counterparts.
 */
package com.dalsanix.app_metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel;
import com.dalsanix.app_metronome.wgiet.CarrotView;

public abstract class FragmentRabbitModeBinding extends ViewDataBinding {
  @NonNull
  public final Button addButton;

  @NonNull
  public final Button subtractButton;

  @NonNull
  public final CarrotView carrotView;

  @NonNull
  public final ImageView bodyImage;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView menu3Image;

  @NonNull
  public final ImageView menu4Image;

  @NonNull
  public final ImageView menu5Image;

  @NonNull
  public final ImageView musicalCharmImage;

  @NonNull
  public final ImageView playPauseImage;

  @NonNull
  public final TextView bpmNumText;

  @NonNull
  public final TextView menu1Text;

  @NonNull
  public final View touchView;

  /**
   * Protected so a subclass's setViewModel can store it; it stays null until that is called, so
   * getViewModel returns null before then.
   */
  @Bindable
  protected ShouyeViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   */
  protected FragmentRabbitModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addButton, Button subtractButton, CarrotView carrotView, ImageView bodyImage,
      ImageView headImage, ImageView menu3Image, ImageView menu4Image, ImageView menu5Image,
      ImageView musicalCharmImage, ImageView playPauseImage, TextView bpmNumText, TextView menu1Text,
      View touchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.subtractButton = subtractButton;
    this.carrotView = carrotView;
    this.bodyImage = bodyImage;
    this.headImage = headImage;
    this.menu3Image = menu3Image;
    this.menu4Image = menu4Image;
    this.menu5Image = menu5Image;
    this.musicalCharmImage = musicalCharmImage;
    this.playPauseImage = playPauseImage;
    this.bpmNumText = bpmNumText;
    this.menu1Text = menu1Text;
    this.touchView = touchView;
  }

  public abstract void setViewModel(@Nullable ShouyeViewModel viewModel);

  @Nullable
  public ShouyeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRabbitModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRabbitModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Passes a null parent with attachToRoot false, so the new root is not added to any view group
    // and the caller has to add it.
    return ViewDataBinding.<FragmentRabbitModeBinding>inflateInternal(inflater, R.layout.fragment_rabbit_mode, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentRabbitModeBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    return inflateAttached(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRabbitModeBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Unlike inflate, the parent is passed through, so the layout parameters come from it and the
    // root is added when attachToRoot is true.
    return ViewDataBinding.<FragmentRabbitModeBinding>inflateInternal(inflater, R.layout.fragment_rabbit_mode, parent, attachToRoot, _bindingComponent);
  }

  /**
   * The view is expected to be the root of an inflated fragment_rabbit_mode layout, since the base
   * bind is given that layout id.
   */
  public static FragmentRabbitModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRabbitModeBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast relies on the base bind returning the binding created for
    // R.layout.fragment_rabbit_mode.
    return (FragmentRabbitModeBinding)bind(_bindingComponent, view, R.layout.fragment_rabbit_mode);
  }
}
