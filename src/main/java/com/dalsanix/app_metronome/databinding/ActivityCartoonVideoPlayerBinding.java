/*
 * Typed binding for the activity_cartoon_video_player layout, exposing six non-null views: two
 * images, a seek bar, a SurfaceView and two TextViews. Static inflateView overloads inflate the
 * layout and bindView overloads attach to an existing view, all routed through
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_cartoon_video_player. Overloads
 * lacking a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.dalsanix.app_metronome.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsanix.app_metronome.R;

public abstract class ActivityCartoonVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView playOrPause;

  @NonNull
  public final AppCompatSeekBar seekBar;

  /**
   * A SurfaceView's drawing surface is created after the view is attached, so a non-null field
   * does not mean a surface is ready.
   */
  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final TextView totalTime;

  /**
   * Called only by a subclass; every view reference is stored unchanged.
   */
  protected ActivityCartoonVideoPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, ImageView playOrPause, AppCompatSeekBar seekBar,
      SurfaceView surfaceView, TextView currentTime, TextView totalTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.playOrPause = playOrPause;
    this.seekBar = seekBar;
    this.surfaceView = surfaceView;
    this.currentTime = currentTime;
    this.totalTime = totalTime;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved.
   */
  @NonNull
  public static ActivityCartoonVideoPlayerBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is also added to root.
   */
  @NonNull
  public static ActivityCartoonVideoPlayerBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCartoonVideoPlayerBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_cartoon_video_player, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCartoonVideoPlayerBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_cartoon_video_player, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout.
   */
  public static ActivityCartoonVideoPlayerBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCartoonVideoPlayerBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on bind finding this layout's binding for the view.
    return (ActivityCartoonVideoPlayerBinding)bind(component, view, R.layout.activity_cartoon_video_player);
  }
}
