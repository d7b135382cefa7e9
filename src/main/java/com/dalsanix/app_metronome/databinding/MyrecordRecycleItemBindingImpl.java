/*
 * Binds a MyBeatsListBean to a swipeable list row and writes only the bean's name, into the title
 * text. Construction maps ten views, passes nine to the superclass in its parameter order, keeps
 * the root swipe layout here, and then calls invalidateAll to queue the first rebind. setItem sets
 * dirty bit 0x1 and queues a rebind. executeBindings takes and clears the flags under the lock and
 * sets the title when bit 0x1 or 0x2 is set.
 */
package com.dalsanix.app_metronome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsanix.app_metronome.BR;
import com.dalsanix.app_metronome.R;

public class MyrecordRecycleItemBindingImpl extends MyrecordRecycleItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_contentview, 2);
        sViewsWithIds.put(R.id.iv_play, 3);
        sViewsWithIds.put(R.id.tv_rhythm, 4);
        sViewsWithIds.put(R.id.iv_jiezou, 5);
        sViewsWithIds.put(R.id.tv_bpm, 6);
        sViewsWithIds.put(R.id.iv_soundeffects, 7);
        sViewsWithIds.put(R.id.btnDelete, 8);
        // Eight views with no expressions are found by id and placed in slots 2 through 9; slots 0
        // and 1 hold the root and the title, found by their binding tags.
        sViewsWithIds.put(R.id.btnUnRead, 9);
    }
    // views
    @NonNull
    private final com.mcxtzhang.swipemenulib.SwipeMenuLayout swipeMenuLayout;

    public MyrecordRecycleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The ten slots must line up with the indexes used in the casts below; a mismatch hands
        // the superclass the wrong view or fails a cast during construction.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MyrecordRecycleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass order: delete, unread, content, jiezou icon, play,
        // sound effects, bpm, rhythm, title.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.swipeMenuLayout = (com.mcxtzhang.swipemenulib.SwipeMenuLayout) bindings[0];
        this.swipeMenuLayout.setTag(null);
        // Only the root and the title carried binding tags, so only their tags are cleared.
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 covers everything and lies inside the 0x3 mask, so the next
                // executeBindings refreshes the title.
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
        // Other ids return false.
        if (BR.item == variableId) {
            setItem((com.dalsanix.app_metronome.models.shouye.MyBeatsListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.dalsanix.app_metronome.models.shouye.MyBeatsListBean Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the row watches no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together means a setItem during the text update sets a
            // new bit and is not lost.
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        com.dalsanix.app_metronome.models.shouye.MyBeatsListBean item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemName null, which blanks the title.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
