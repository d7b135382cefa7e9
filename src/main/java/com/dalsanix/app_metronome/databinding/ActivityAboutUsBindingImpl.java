/*
 * Concrete binding for activity_about_us with no layout variables or observed fields, so its work
 * is locating views and tracking a dirty flag. The public constructor walks the view tree once
 * through mapBindings, filling a 15-slot array whose slot 0 is the root LinearLayout and slots 1
 * to 14 follow sViewsWithIds; the private constructor casts those slots into the parent's fields.
 * executeBindings has nothing to bind and only clears the flag.
 */
package com.dalsanix.app_metronome.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalsanix.app_metronome.R;

public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each number is the id's slot in the mapBindings array; e.g. R.id.iv_yhxy_right maps to 10,
    // and bindings[10] is passed on as yhxyRight.
    sViewsWithIds.put(R.id.iv_icon, 1);
    sViewsWithIds.put(R.id.tv_appname, 2);
    sViewsWithIds.put(R.id.tv_version, 3);
    sViewsWithIds.put(R.id.tv_gzh, 4);
    sViewsWithIds.put(R.id.tv_gzh_name, 5);
    sViewsWithIds.put(R.id.view_line1, 6);
    sViewsWithIds.put(R.id.view_line2, 7);
    sViewsWithIds.put(R.id.view_line3, 8);
    sViewsWithIds.put(R.id.tv_yhxy, 9);
    sViewsWithIds.put(R.id.iv_yhxy_right, 10);
    sViewsWithIds.put(R.id.view_useragreement_click, 11);
    sViewsWithIds.put(R.id.tv_ysxy, 12);
    sViewsWithIds.put(R.id.iv_ysxy_right, 13);
    sViewsWithIds.put(R.id.view_privacyagreement_click, 14);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts at -1, every bit set, so hasPendingBindings reports true; invalidateAll narrows it to
   * 0x1 and executeBindings sets it to 0.
   */
  private long dirtyFlags = -1;

  public ActivityAboutUsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 15 is one slot for the root plus the fourteen mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivityAboutUsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 tells the parent no observable fields are watched, matching onFieldChange returning false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[12]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[14]
        , (android.view.View) bindings[11]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's layout tag; setRootTag then stores this binding on the root so a later
    // bind on the same view returns this instance.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks everything dirty and queues the first binding pass through requestRebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is read and written under this lock in invalidateAll, hasPendingBindings and
    // executeBindings.
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored for any id; the result is true every time.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions to evaluate, so a binding pass only marks the binding clean.
      this.dirtyFlags = 0;
    }
  }

}
