/*
 * Binding for activity_cartoon with no variables or observed fields: the constructor locates the
 * four views once, and the dirty flag is the only mutable state. mapBindings fills a 5-slot array,
 * with the root ConstraintLayout at 0 and the ids below at 1 to 4, and the private constructor
 * casts those slots into the parent's fields.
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

public class ActivityCartoonBindingImpl extends ActivityCartoonBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Numbers are slots in the bindings array; e.g. R.id.smartrefresh maps to 3, and bindings[3]
    // becomes smartRefresh.
    sViewsWithIds.put(R.id.tv_page_title, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.smartrefresh, 3);
    sViewsWithIds.put(R.id.recyclerview, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * -1 marks every bit dirty; invalidateAll resets it to 0x1 and executeBindings to 0.
   */
  private long dirtyFlags = -1;

  public ActivityCartoonBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 covers the root plus four mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityCartoonBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 declares no observed fields, matching onFieldChange returning false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
        , (android.widget.TextView) bindings[1]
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
