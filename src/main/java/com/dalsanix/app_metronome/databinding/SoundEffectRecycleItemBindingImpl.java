/*
 * Shows one SoundEffect's name in its row. setItem stores the item, sets bit 0x1 and requests a
 * rebind. executeBindings then takes and clears the flags, and if 0x1 or the full-refresh bit 0x2
 * is set it writes item.getEffect() into the name text, or null when no item is set.
 */
package com.dalsanix.app_metronome.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalsanix.app_metronome.BR;
import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.models.shouye.SoundEffect;

/**
 * Binds one SoundEffect to a row, filling the name text from item.effect.
 */
public class SoundEffectRecycleItemBindingImpl extends SoundEffectRecycleItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root row, 1 the name text (binding_1), 2 the icon found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 2);
    }
    // views
    @NonNull
    private final TextView tvEffectName;

    public SoundEffectRecycleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The null is the included-layouts table, because the row includes no other layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private SoundEffectRecycleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed, so onFieldChange returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[0]
            );
        // The mapping tags on the root row and the name text are cleared once the views are found,
        // which leaves their tags free.
        this.llLayoutItem.setTag(null);
        this.tvEffectName = (TextView) bindings[1];
        this.tvEffectName.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass writes the name text and clears it if no
        // item has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // A value of any other type fails this cast with ClassCastException.
            setItem((SoundEffect) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable SoundEffect Item) {
        this.item = Item;
        synchronized(this) {
            // The bit is ORed in, so a pending full refresh is kept.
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
        SoundEffect item = this.item;
        String itemEffect = null;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so the text is
        // rewritten. Flags of 0 skip the write.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.effect
                    itemEffect = item.getEffect();
                }
            TextViewBindingAdapter.setText(this.tvEffectName, itemEffect);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
