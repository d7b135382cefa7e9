/*
 * Binds a fragment layout to a KtWodeViewModel by following viewModel.request.unReadNewsData. Two
 * image views are shown when that value is true and made INVISIBLE otherwise. Only one LiveData is
 * observed, so three dirty bits are enough: 0x1 for that value, 0x2 for a new view model and 0x4
 * for a full invalidate. Every other view goes to the base class with no expression bound to it.
 */
package com.dalsanix.app_metronome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsanix.app_metronome.R;

public class FragmentWodeBindingImpl extends FragmentWodeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 37 hold views that have ids only. Slots 0 to 2 are the root and the two
        // tagged image views whose visibility is bound.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_top_bg, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_news_center_top, 5);
        sViewsWithIds.put(R.id.view_head_bg, 6);
        sViewsWithIds.put(R.id.iv_head_img, 7);
        sViewsWithIds.put(R.id.iv_vip_icon, 8);
        sViewsWithIds.put(R.id.tv_username, 9);
        sViewsWithIds.put(R.id.view_userinfo_vip_bg, 10);
        sViewsWithIds.put(R.id.tv_date, 11);
        sViewsWithIds.put(R.id.tv_vip_xf, 12);
        sViewsWithIds.put(R.id.tv_lifetime_member, 13);
        sViewsWithIds.put(R.id.group_novip, 14);
        sViewsWithIds.put(R.id.view_novip_bg, 15);
        sViewsWithIds.put(R.id.tv_novip_content, 16);
        sViewsWithIds.put(R.id.tv_openvip, 17);
        sViewsWithIds.put(R.id.iv_openvip, 18);
        sViewsWithIds.put(R.id.view_openvip_click, 19);
        sViewsWithIds.put(R.id.view_center_one_bg, 20);
        sViewsWithIds.put(R.id.iv_vip_equity, 21);
        sViewsWithIds.put(R.id.view_center_bg, 22);
        sViewsWithIds.put(R.id.view_line3, 23);
        sViewsWithIds.put(R.id.iv_news_center, 24);
        sViewsWithIds.put(R.id.view_news_center_click, 25);
        sViewsWithIds.put(R.id.iv_function_introduction, 26);
        sViewsWithIds.put(R.id.view_line1, 27);
        sViewsWithIds.put(R.id.view_function_introduction_click, 28);
        sViewsWithIds.put(R.id.iv_feedback, 29);
        sViewsWithIds.put(R.id.view_line2, 30);
        sViewsWithIds.put(R.id.view_feedback_click, 31);
        sViewsWithIds.put(R.id.iv_about_us, 32);
        sViewsWithIds.put(R.id.view_about_us_click, 33);
        sViewsWithIds.put(R.id.view_line4, 34);
        sViewsWithIds.put(R.id.iv_more_app, 35);
        sViewsWithIds.put(R.id.view_more_app_click, 36);
        sViewsWithIds.put(R.id.vp_banner, 37);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Starts at -1 (all bits set) until the constructor's invalidateAll sets it to 0x4. Bits are
     * 0x1 for the unread-news value, 0x2 for the view model and 0x4 for invalidate, always
     * accessed under the lock on this.
     */
    private long mDirtyFlags = -1L;

    public FragmentWodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 38 slots, one for each view index from 0 to 37.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private FragmentWodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed LiveData slots, matching the single case in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[25]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[10]
            , (com.youth.banner.Banner) bindings[37]
            );
        // These three views are kept here instead of in the base class. setTag(null) clears the
        // binding tags that mapBindings used to find them.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so the whole pass reruns.
                mDirtyFlags = 0x4L;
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
        // Only variable id 5 is accepted; any other id returns false. A value that is not a
        // KtWodeViewModel fails the cast with ClassCastException.
        if (5 == variableId) {
            setViewModel((com.dalsanix.app_metronome.vm.wode.KtWodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalsanix.app_metronome.vm.wode.KtWodeViewModel MViewModel) {
        this.mViewModel = MViewModel;
        synchronized(this) {
            // 0x2 falls inside 0x7, so the next pass rebuilds the request chain from the new model
            // and re-registers slot 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRequestUnReadNewsData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRequestUnReadNewsData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MViewModelRequestUnReadNewsData, int fieldId) {
        // Only fieldId 0 marks 0x1 dirty and returns true, which leads to a rebind; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving mid-pass sets a new bit for a
        // later pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelRequestUnReadNewsDataGetValueUnbox = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRequestUnReadNewsData = null;
        java.lang.Boolean viewModelRequestUnReadNewsDataGetValue = null;
        com.dalsanix.app_metronome.vm.wode.KtWodeViewModel viewModel = mViewModel;
        int viewModelRequestUnReadNewsDataViewVISIBLEViewINVISIBLE = 0;
        com.dalsanix.app_metronome.news.UnReadNewsRequest viewModelRequest = null;

        // Any of the three bits leads to the same single computation, since both views depend only
        // on the one value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.request
                    viewModelRequest = viewModel.getRequest();
                }


                // A null view model or null request leaves the LiveData null.
                // updateLiveDataRegistration then clears slot 0, and both views become INVISIBLE.
                if (viewModelRequest != null) {
                    // read viewModel.request.unReadNewsData
                    viewModelRequestUnReadNewsData = viewModelRequest.getUnReadNewsData();
                }
            updateLiveDataRegistration(0, viewModelRequestUnReadNewsData);


            if (viewModelRequestUnReadNewsData != null) {
                // read viewModel.request.unReadNewsData.getValue()
                viewModelRequestUnReadNewsDataGetValue = viewModelRequestUnReadNewsData.getValue();
            }


                // read safeUnbox(viewModel.request.unReadNewsData.getValue())
                viewModelRequestUnReadNewsDataGetValueUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRequestUnReadNewsDataGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelRequestUnReadNewsDataGetValueUnbox) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read safeUnbox(viewModel.request.unReadNewsData.getValue()) ? View.VISIBLE : View.INVISIBLE
                viewModelRequestUnReadNewsDataViewVISIBLEViewINVISIBLE = ((viewModelRequestUnReadNewsDataGetValueUnbox) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Both views always receive the same value. INVISIBLE, rather than GONE, keeps their
            // layout space while hidden.
            this.mboundView1.setVisibility(viewModelRequestUnReadNewsDataViewVISIBLEViewINVISIBLE);
            this.mboundView2.setVisibility(viewModelRequestUnReadNewsDataViewVISIBLEViewINVISIBLE);
        }
    }
}
