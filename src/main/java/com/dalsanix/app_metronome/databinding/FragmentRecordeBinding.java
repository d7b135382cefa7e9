/*
 * Declares the recording screen's typed view fields and its two bindable view-model fields, plus
 * static factories that inflate R.layout.fragment_recorde or bind an existing view to it. The
 * concrete subclass supplies the setters and the update logic. The view fields are final and are
 * assigned once in the constructor.
 */
package com.dalsanix.app_metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.vm.recorde.KtRecordeViewModel;
import com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel;

public abstract class FragmentRecordeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRecoredState;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout smartrefresh;

  @NonNull
  public final TextView tvRecordetime;

  @NonNull
  public final TextView tvRecordettip;

  @NonNull
  public final View viewTopBg;

  /**
   * Held here so the getters can return them; the abstract setters that assign them are
   * implemented by the subclass.
   */
  @Bindable
  protected KtRecordeViewModel mRecordeViewModel;

  @Bindable
  protected ShouyeViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will register; the view
   * arguments are cast from the subclass's bindings array.
   */
  protected FragmentRecordeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRecoredState, RecyclerView recyclerview, SmartRefreshLayout smartrefresh,
      TextView tvRecordetime, TextView tvRecordettip, View viewTopBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRecoredState = ivRecoredState;
    this.recyclerview = recyclerview;
    this.smartrefresh = smartrefresh;
    this.tvRecordetime = tvRecordetime;
    this.tvRecordettip = tvRecordettip;
    this.viewTopBg = viewTopBg;
  }

  public abstract void setRecordeViewModel(@Nullable KtRecordeViewModel recordeViewModel);

  @Nullable
  public KtRecordeViewModel getRecordeViewModel() {
    return mRecordeViewModel;
  }

  public abstract void setViewModel(@Nullable ShouyeViewModel viewModel);

  @Nullable
  public ShouyeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRecordeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the app-wide default binding component, which is null unless one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecordeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_recorde and returns its binding. With attachToRoot false,
    // root only supplies layout parameters and the view is not added to it.
    return ViewDataBinding.<FragmentRecordeBinding>inflateInternal(inflater, R.layout.fragment_recorde, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRecordeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is not attached anywhere.
    return ViewDataBinding.<FragmentRecordeBinding>inflateInternal(inflater, R.layout.fragment_recorde, null, false, component);
  }

  public static FragmentRecordeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordeBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding for fragment_recorde over a view hierarchy that has already been
    // inflated, instead of inflating a new one.
    return (FragmentRecordeBinding)bind(component, view, R.layout.fragment_recorde);
  }
}
