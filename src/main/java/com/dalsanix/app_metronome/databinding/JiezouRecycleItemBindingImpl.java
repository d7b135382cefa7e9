/*
 * Shows a JieZou bean's jiezouName in the row's text view. setItem stores the bean and sets dirty
 * bit 0x1, while invalidateAll sets bit 0x2; each one queues executeBindings. executeBindings
 * clears the flags under the lock and rewrites the text when either bit is set. The bean's fields
 * are not observed, so only another setItem refreshes the text.
 */
package com.dalsanix.app_metronome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsanix.app_metronome.BR;
import com.dalsanix.app_metronome.R;

public class JiezouRecycleItemBindingImpl extends JiezouRecycleItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The image is found by id and placed in slot 2; the root LinearLayout in slot 0 and the
        // name text in slot 1 come from their binding tags.
        sViewsWithIds.put(R.id.image, 2);
    }
    // views
    @NonNull
    private final android.widget.TextView tvJiezouName;

    public JiezouRecycleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private JiezouRecycleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // layoutItem is the root passed up as bindings[0], so clearing its tag clears the root's
        // marker.
        this.layoutItem.setTag(null);
        this.tvJiezouName = (android.widget.TextView) bindings[1];
        this.tvJiezouName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor ends here, so the first rebind shows the current item, which
                // stays null until setItem runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids report false.
        if (BR.item == variableId) {
            setItem((com.dalsanix.app_metronome.models.JieZou) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.dalsanix.app_metronome.models.JieZou Item) {
        this.item = Item;
        synchronized(this) {
            // The flag changes under the same lock that executeBindings uses to read and reset it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalsanix.app_metronome.models.JieZou item = this.item;
        java.lang.String itemJiezouName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemJiezouName null, which blanks the text view.
                if (item != null) {
                    // read item.jiezouName
                    itemJiezouName = item.getJiezouName();
                }
        }
        // Example: after setItem the flags are 0x1, and 0x1 & 0x3 = 1 is non-zero, so the text is
        // rewritten; with flags 0 the update is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvJiezouName, itemJiezouName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
