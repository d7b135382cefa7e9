/*
 * Declares typed handles for the views of the fragment_simulation_mode layout, among them a
 * SimulationView and three buttons, plus a bindable ShouyeViewModel slot of the same type used by
 * FragmentShouyeBinding. Factory overloads that take no component fill in DataBindingUtil's
 * default and delegate to overloads that pass R.layout.fragment_simulation_mode to
 * ViewDataBinding's inflateInternal or bind. The constructor only stores the views passed in.
 * setViewModel is abstract, so a concrete subclass must move model values into the views.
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
import com.dalsanix.app_metronome.wgiet.SimulationView;

public abstract class FragmentSimulationModeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnPlayorpause;

  @NonNull
  public final Button btnSubtract;

  @NonNull
  public final ImageView ivMenu3;

  @NonNull
  public final ImageView ivMenu3Center;

  @NonNull
  public final ImageView ivMenu4;

  @NonNull
  public final ImageView ivMenu4Center;

  @NonNull
  public final ImageView ivMenu5;

  @NonNull
  public final ImageView ivMenu5Center;

  @NonNull
  public final ImageView ivMusicalCharm;

  @NonNull
  public final ImageView ivMusicalCharmCenter;

  @NonNull
  public final ImageView ivZhongbg;

  /**
   * Filled from the simulationview constructor argument.
   */
  @NonNull
  public final SimulationView simulationView;

  @NonNull
  public final TextView tvBpm;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewZanwei;

  /**
   * Null until setViewModel is called; getViewModel returns it unchanged.
   */
  @Bindable
  protected ShouyeViewModel mViewModel;

  /**
   * The arguments simulationview and viewzanwei differ in case from the fields they fill,
   * simulationView and viewZanwei. Every other argument goes to the field of the same name, and
   * _localFieldCount is passed up unchanged.
   */
  protected FragmentSimulationModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAdd, Button btnPlayorpause, Button btnSubtract,
      ImageView ivMenu3, ImageView ivMenu3Center, ImageView ivMenu4, ImageView ivMenu4Center,
      ImageView ivMenu5, ImageView ivMenu5Center, ImageView ivMusicalCharm,
      ImageView ivMusicalCharmCenter, ImageView ivZhongbg, SimulationView simulationview,
      TextView tvBpm, TextView tvNum, View viewLine, View viewzanwei) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnPlayorpause = btnPlayorpause;
    this.btnSubtract = btnSubtract;
    this.ivMenu3 = ivMenu3;
    this.ivMenu3Center = ivMenu3Center;
    this.ivMenu4 = ivMenu4;
    this.ivMenu4Center = ivMenu4Center;
    this.ivMenu5 = ivMenu5;
    this.ivMenu5Center = ivMenu5Center;
    this.ivMusicalCharm = ivMusicalCharm;
    this.ivMusicalCharmCenter = ivMusicalCharmCenter;
    this.ivZhongbg = ivZhongbg;
    this.simulationView = simulationview;
    this.tvBpm = tvBpm;
    this.tvNum = tvNum;
    this.viewLine = viewLine;
    this.viewZanwei = viewzanwei;
  }

  /**
   * Declared abstract here, so storing the model and triggering a rebind depend entirely on the
   * subclass.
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
  public static FragmentSimulationModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static FragmentSimulationModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both component-taking inflate overloads end in inflateInternal with this layout id, which ties
   * the returned binding to this type.
   */
  @Deprecated
  @NonNull
  public static FragmentSimulationModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSimulationModeBinding>inflateInternal(inflater, R.layout.fragment_simulation_mode, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null root and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static FragmentSimulationModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSimulationModeBinding>inflateInternal(inflater, R.layout.fragment_simulation_mode, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_simulation_mode instead of inflating a new
   * one.
   */
  public static FragmentSimulationModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * ViewDataBinding.bind looks the binding up by layout id, so its result is cast to this type.
   */
  @Deprecated
  public static FragmentSimulationModeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSimulationModeBinding)bind(component, view, R.layout.fragment_simulation_mode);
  }
}
