/*
 * Typed view binding for the activity_about_us layout, exposing fourteen non-null view references
 * plus static factories that either inflate the layout or attach to a view already inflated from
 * it. Every factory ends in ViewDataBinding.inflateInternal or bind, which create the concrete
 * binding registered for this layout and pass the located views into the protected constructor.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.dalsanix.app_metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsanix.app_metronome.R;

public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView yhxyRight;

  @NonNull
  public final ImageView ysxyRight;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView gzh;

  @NonNull
  public final TextView gzhName;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView yhxy;

  @NonNull
  public final TextView ysxy;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View privacyAgreementClick;

  @NonNull
  public final View userAgreementClick;

  /**
   * Only a subclass calls this; _localFieldCount is how many observable fields the binding
   * watches, and each view argument is stored unchanged in its public final field.
   */
  protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView yhxyRight, ImageView ysxyRight, TextView appName, TextView gzh,
      TextView gzhName, TextView version, TextView yhxy, TextView ysxy, View line1, View line2,
      View line3, View privacyAgreementClick, View userAgreementClick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.yhxyRight = yhxyRight;
    this.ysxyRight = ysxyRight;
    this.appName = appName;
    this.gzh = gzh;
    this.gzhName = gzhName;
    this.version = version;
    this.yhxy = yhxy;
    this.ysxy = ysxy;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.privacyAgreementClick = privacyAgreementClick;
    this.userAgreementClick = userAgreementClick;
  }

  /**
   * Inflates with no parent, so the root element's layout params are not resolved against any
   * container.
   */
  @NonNull
  public static ActivityAboutUsBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use when a parent is known; with attachToRoot true the inflated tree is also added to root.
   */
  @NonNull
  public static ActivityAboutUsBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutUsBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAboutUsBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false, the same shape the one-argument overload relies on.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
  }

  /**
   * Attaches to a view already inflated from activity_about_us, for example the content set by
   * setContentView.
   */
  public static ActivityAboutUsBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutUsBinding bindView(@NonNull View view, @Nullable Object component) {
    // bind looks the view up by layout id, and the cast relies on the view coming from this
    // layout.
    return (ActivityAboutUsBinding)bind(component, view, R.layout.activity_about_us);
  }
}
