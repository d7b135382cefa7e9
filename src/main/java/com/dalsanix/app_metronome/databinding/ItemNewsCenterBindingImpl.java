/*
 * Binds one news-center list row to a KtNewsCenterListBean, filling the title, time and content
 * text and showing an unread icon unless the bean's hasRead is 1. Construction maps the row's six
 * views and calls invalidateAll, which sets bit 0x2 and asks for a rebind; setItem stores a new
 * bean, sets bit 0x1 and also asks for a rebind. Both paths end in executeBindings, which takes
 * and clears mDirtyFlags under the object's lock and writes to the views only when bit 0x1 or 0x2
 * was set. No bean fields are observed, so a change inside a bean reaches the views only through
 * another setItem call.
 */
package com.dalsanix.app_metronome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsanix.app_metronome.BR;
import com.dalsanix.app_metronome.R;

public class ItemNewsCenterBindingImpl extends ItemNewsCenterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The background view has no binding expression, so it is found by its id and put in slot
        // 5; the other slots are filled from binding tags on the views.
        sViewsWithIds.put(R.id.view_center_bg, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout clRoot;
    @NonNull
    private final android.widget.ImageView ivUnread;

    public ItemNewsCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The six slots are 0 root, 1 unread icon, 2 title, 3 time, 4 content and 5 background,
        // matching the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemNewsCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            );
        this.clRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing each tag removes the marker used while mapping, and setRootTag then ties this
        // binding to the root view.
        this.clRoot.setTag(null);
        this.ivUnread = (android.widget.ImageView) bindings[1];
        this.ivUnread.setTag(null);
        this.tvContent.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but bit 0x2 lies inside the 0x3 mask that
                // executeBindings tests, so a pending 0x1 change is still covered by the full
                // rebind.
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
        // Any other id returns false so the caller knows it was not handled.
        if (BR.item == variableId) {
            setItem((com.dalsanix.app_metronome.models.wode.KtNewsCenterListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.dalsanix.app_metronome.models.wode.KtNewsCenterListBean Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the layout observes no fields, matching the local field count of 0
        // passed to the superclass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing the flags in one locked block means a setItem arriving during
            // the view updates sets a new bit and gets its own rebind.
            mDirtyFlags = 0;
        }
        int newsItemHasRead = 0;
        java.lang.String newsItemTitle = null;
        boolean newsItemHasReadInt1 = false;
        com.dalsanix.app_metronome.models.wode.KtNewsCenterListBean newsItem = this.item;
        java.lang.String newsItemSendTime = null;
        java.lang.String newsItemContent = null;
        int newsItemHasReadInt1ViewINVISIBLEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the defaults stay in place: null texts and hasRead 0, so the
                // unread icon is shown.
                if (newsItem != null) {
                    // read newsItem.hasRead
                    newsItemHasRead = newsItem.getHasRead();
                    // read newsItem.title
                    newsItemTitle = newsItem.getTitle();
                    // read newsItem.sendTime
                    newsItemSendTime = newsItem.getSendTime();
                    // read newsItem.content
                    newsItemContent = newsItem.getContent();
                }


                // read newsItem.hasRead == 1
                newsItemHasReadInt1 = newsItemHasRead == 1;
            if((dirtyFlags & 0x3L) != 0) {
                if(newsItemHasReadInt1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read newsItem.hasRead == 1 ? View.INVISIBLE : View.VISIBLE
                newsItemHasReadInt1ViewINVISIBLEViewVISIBLE = ((newsItemHasReadInt1) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivUnread.setVisibility(newsItemHasReadInt1ViewINVISIBLEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, newsItemContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, newsItemSendTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, newsItemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newsItem
        flag 1 (0x2L): null
        flag 2 (0x4L): newsItem.hasRead == 1 ? View.INVISIBLE : View.VISIBLE
        flag 3 (0x8L): newsItem.hasRead == 1 ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
