/*
 * Binding for activity_cartoon_video_player with no variables or observed fields, so the
 * constructor's single view lookup and a dirty flag are its only work. mapBindings fills a 7-slot
 * array, with the root ConstraintLayout at 0 and the six ids below at 1 to 6, and the private
 * constructor casts those slots into the parent's fields in its own order.
 */
package com.dalsanix.app_metronome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalsanix.app_metronome.R;

public class ActivityCartoonVideoPlayerBindingImpl extends ActivityCartoonVideoPlayerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Numbers are array slots; e.g. R.id.seekbar maps to 4, and bindings[4] becomes seekBar.
    sViewsWithIds.put(R.id.surfaceview, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.iv_playorpause, 3);
    sViewsWithIds.put(R.id.seekbar, 4);
    sViewsWithIds.put(R.id.tv_current_time, 5);
    sViewsWithIds.put(R.id.tv_total_time, 6);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * -1 marks everything dirty; invalidateAll resets it to 0x1 and executeBindings to 0.
   */
  private long dirtyFlags = -1;

  public ActivityCartoonVideoPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 is the root plus the six mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityCartoonVideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The argument order follows the parent constructor, not slot order: slot 2 comes first as
    // back.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatSeekBar) bindings[4]
        , (android.view.SurfaceView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag; setRootTag then stores this binding on the root so a later bind on it
    // returns this instance.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Queues the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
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
      // No expressions to evaluate, so the pass only marks the binding clean.
      this.dirtyFlags = 0;
    }
  }
}
