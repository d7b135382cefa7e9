/*
 * Fills four text views of the feedback details screen from the view model's request data and
 * keeps them in step with it. The view model is reached as
 * viewModel.getRequest().getFeeBackDetailsData(), a LiveData whose value wraps a
 * KtFeedBackDetailsBean. executeBindings registers that LiveData in slot 0, so a change comes back
 * through onFieldChange. Changes set bits in mDirtyFlags under the object lock, requestRebind
 * schedules a pass, and executeBindings takes and clears the bits before reading the model. The
 * remaining views are only located by id and handed to the parent class.
 */
package com.dalsanix.app_metronome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.news.FeedBackLoader;
import com.dalsanix.app_metronome.models.wode.KtFeedBackDetailsBean;
import com.dalsanix.app_metronome.network.config.NetRequestResult;
import com.dalsanix.app_metronome.vm.wode.KtNewsCenterDetailsViewModel;

/**
 * 回复信息之后的消息详情
 */
public class ActivityNewsCenterDetailsBindingImpl extends ActivityNewsCenterDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 5 to 12. Slot 0 is the root, and slots 1 to 4 are the four text views
        // with bound expressions, which have no entry here.
        sViewsWithIds.put(R.id.include_toolbar, 5);
        sViewsWithIds.put(R.id.iv_head_img_by_user, 6);
        sViewsWithIds.put(R.id.tv_fknr, 7);
        sViewsWithIds.put(R.id.rv_preview_photos_fk, 8);
        sViewsWithIds.put(R.id.view_line, 9);
        sViewsWithIds.put(R.id.tv_hfnr, 10);
        sViewsWithIds.put(R.id.iv_head_img_hf, 11);
        sViewsWithIds.put(R.id.rv_preview_photos_hf, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bit 0x1 marks a change in the details LiveData, 0x2 a new view model and 0x4 a full
     * invalidation. The initial -1 leaves all bits set.
     */
    private long mDirtyFlags = -1L;

    public ActivityNewsCenterDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityNewsCenterDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed slot, used for the details LiveData. Slot order matters:
        // tvFksj comes from slot 1, tvContent from 2, tvHfsj from 3 and tvContentHf from 4,
        // matching the indices mapBindings assigned.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[9]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags that located these views during mapping, leaving them untagged like the
        // root.
        this.tvContent.setTag(null);
        this.tvContentHf.setTag(null);
        this.tvFksj.setTag(null);
        this.tvHfsj.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (5 == variableId) {
            setViewModel((com.dalsanix.app_metronome.vm.wode.KtNewsCenterDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalsanix.app_metronome.vm.wode.KtNewsCenterDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only the view-model bit is set, but the 0x7 mask in executeBindings treats it like
            // any other change and re-reads the whole chain.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDetails((androidx.lifecycle.MutableLiveData<com.dalsanix.app_metronome.network.config.NetRequestResult<com.dalsanix.app_metronome.models.wode.KtFeedBackDetailsBean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDetails(androidx.lifecycle.MutableLiveData<com.dalsanix.app_metronome.network.config.NetRequestResult<com.dalsanix.app_metronome.models.wode.KtFeedBackDetailsBean>> ViewModelDetails, int fieldId) {
        // fieldId 0 means the whole LiveData value changed. Only then is 0x1 set and true
        // returned, so that a rebind follows.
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
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives during this pass sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        KtNewsCenterDetailsViewModel viewModel = mViewModel;
        java.lang.String viewModelDetailsDataDataContent = null;
        java.lang.String viewModelDetailsDataDataReplyContent = null;
        java.lang.String viewModelDetailsDataDataCreateTime = null;
        java.lang.String viewModelDetailsDataDataReplyCreateTime = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel.request
            FeedBackLoader viewModelRequest = null;
            if (viewModel != null) {
                viewModelRequest = viewModel.getRequest();
            }
            // read viewModel.request.feeBackDetailsData
            LiveData<NetRequestResult<KtFeedBackDetailsBean>> viewModelDetailsData = null;
            if (viewModelRequest != null) {
                viewModelDetailsData = viewModelRequest.getFeeBackDetailsData();
            }
            // Re-registering on every pass moves the observer to whatever LiveData the current
            // model exposes, or drops it when the chain yields null.
            updateLiveDataRegistration(0, viewModelDetailsData);
            NetRequestResult<KtFeedBackDetailsBean> viewModelDetails = null;
            if (viewModelDetailsData != null) {
                viewModelDetails = viewModelDetailsData.getValue();
            }
            KtFeedBackDetailsBean viewModelDetailsDataData = null;
            if (viewModelDetails != null) {
                viewModelDetailsDataData = viewModelDetails.getData();
            }
            // Any null link, from a missing model to a result without data, leaves all four
            // strings null, so the next block sets each text view to null. For example,
            // setViewModel(null) sets 0x2 and blanks all four fields.
            if (viewModelDetailsDataData != null) {
                viewModelDetailsDataDataCreateTime = viewModelDetailsDataData.getCreateTime();
                viewModelDetailsDataDataContent = viewModelDetailsDataData.getContent();
                viewModelDetailsDataDataReplyContent = viewModelDetailsDataData.getReplyContent();
                viewModelDetailsDataDataReplyCreateTime = viewModelDetailsDataData.getReplyCreateTime();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Content and reply content go to tvContent and tvContentHf, and the creation and
            // reply times go to tvFksj and tvHfsj.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, viewModelDetailsDataDataContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContentHf, viewModelDetailsDataDataReplyContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFksj, viewModelDetailsDataDataCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHfsj, viewModelDetailsDataDataReplyCreateTime);
        }
    }
}
