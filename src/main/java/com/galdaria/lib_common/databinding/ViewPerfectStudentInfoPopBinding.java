/*
 * Typed data binding for the view_perfect_student_info_pop layout, giving direct access to four
 * TextViews: a title and three action entries named cancel, photo album and photograph. The static
 * factories either inflate the layout or bind a view already built from it. Each returns the
 * concrete binding the data binding runtime makes for that layout.
 */
package com.galdaria.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdaria.lib_common.R;

public abstract class ViewPerfectStudentInfoPopBinding extends ViewDataBinding {
  @NonNull
  public final TextView ibCancel;

  @NonNull
  public final TextView ibPhotoAlbum;

  @NonNull
  public final TextView ibPhotograph;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views handed over when the binding is created. The fields are final, so they stay
   * fixed for the binding's life.
   */
  protected ViewPerfectStudentInfoPopBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView ibCancel, TextView ibPhotoAlbum, TextView ibPhotograph,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibCancel = ibCancel;
    this.ibPhotoAlbum = ibPhotoAlbum;
    this.ibPhotograph = ibPhotograph;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewPerfectStudentInfoPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit binding component. The non-deprecated ones pass
   * DataBindingUtil.getDefaultComponent() to them.
   */
  @Deprecated
  @NonNull
  public static ViewPerfectStudentInfoPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewPerfectStudentInfoPopBinding)ViewDataBinding.<ViewPerfectStudentInfoPopBinding>inflateInternal(inflater, R.layout.view_perfect_student_info_pop, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPerfectStudentInfoPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPerfectStudentInfoPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached until the caller
    // adds getRoot() to a container.
    return (ViewPerfectStudentInfoPopBinding)ViewDataBinding.<ViewPerfectStudentInfoPopBinding>inflateInternal(inflater, R.layout.view_perfect_student_info_pop, null, false, component);
  }

  /**
   * Wraps a view already inflated from view_perfect_student_info_pop instead of inflating a new
   * one.
   */
  public static ViewPerfectStudentInfoPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPerfectStudentInfoPopBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewPerfectStudentInfoPopBinding)bind(component, view, R.layout.view_perfect_student_info_pop);
  }
}
