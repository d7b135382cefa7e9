/*
 * Declares typed handles for the views of the fragment_shouye layout, a bindable ShouyeViewModel
 * slot, and static factories that inflate or attach that layout. Each inflate and bind overload
 * that takes no component fills in DataBindingUtil's default one and delegates to an overload that
 * does. Those overloads hand R.layout.fragment_shouye to ViewDataBinding's inflateInternal or
 * bind. The constructor only stores views it is given. Pushing model values into the views is left
 * to setViewModel, which is implemented by FragmentShouyeBindingImpl in this package.
 */
package com.dalsanix.app_metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel;

public abstract class FragmentShouyeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout flDwcs;

  @NonNull
  public final RelativeLayout flYl;

  @NonNull
  public final View ibClose;

  @NonNull
  public final ImageView ibPop;

  @NonNull
  public final ImageView ivMyrecord;

  @NonNull
  public final ImageView ivOpenAudioRecorder;

  @NonNull
  public final ImageView ivRecorderCoundBg;

  @NonNull
  public final ImageView ivRound;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvDwcs;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final FrameLayout tvYl;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewRight;

  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * Stays null until setViewModel runs; getViewModel returns it unchanged.
   */
  @Bindable
  protected ShouyeViewModel mViewModel;

  /**
   * Receives views the subclass has already located; _localFieldCount tells ViewDataBinding how
   * many observable fields it will track, and the subclass passes 2.
   */
  protected FragmentShouyeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout flDwcs, RelativeLayout flYl, View ibClose, ImageView ibPop,
      ImageView ivMyrecord, ImageView ivOpenAudioRecorder, ImageView ivRecorderCoundBg,
      ImageView ivRound, ConstraintLayout layoutContent, TextView tvDwcs, TextView tvTimer,
      FrameLayout tvYl, View viewLeft, View viewLine, View viewRight, ViewPager2 viewpager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flDwcs = flDwcs;
    this.flYl = flYl;
    this.ibClose = ibClose;
    this.ibPop = ibPop;
    this.ivMyrecord = ivMyrecord;
    this.ivOpenAudioRecorder = ivOpenAudioRecorder;
    this.ivRecorderCoundBg = ivRecorderCoundBg;
    this.ivRound = ivRound;
    this.layoutContent = layoutContent;
    this.tvDwcs = tvDwcs;
    this.tvTimer = tvTimer;
    this.tvYl = tvYl;
    this.viewLeft = viewLeft;
    this.viewLine = viewLine;
    this.viewRight = viewRight;
    this.viewpager2 = viewpager2;
  }

  /**
   * The subclass stores the model, marks the binding dirty and schedules a rebind so the new
   * model's values reach the views.
   */
  public abstract void setViewModel(@Nullable ShouyeViewModel viewModel);

  @Nullable
  public ShouyeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is attached nowhere.
   */
  @NonNull
  public static FragmentShouyeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static FragmentShouyeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the overload below, which ties this binding type to
   * R.layout.fragment_shouye.
   */
  @Deprecated
  @NonNull
  public static FragmentShouyeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShouyeBinding>inflateInternal(inflater, R.layout.fragment_shouye, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null root and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static FragmentShouyeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShouyeBinding>inflateInternal(inflater, R.layout.fragment_shouye, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_shouye instead of inflating a new one.
   */
  public static FragmentShouyeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * ViewDataBinding.bind looks the binding up by layout id, so its result is cast to this type.
   */
  @Deprecated
  public static FragmentShouyeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentShouyeBinding)bind(component, view, R.layout.fragment_shouye);
  }
}
