/*
 * Keeps the recording screen's status icon, tip text and elapsed-time label in step with a
 * ShouyeViewModel's timer LiveData. setViewModel and changes in the two observed values (seconds
 * in slot 0, running flag in slot 1) set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears the bits, recomputes the time text, the running-state outputs or both, and
 * re-registers the LiveData for their next change. A KtRecordeViewModel can also be set, but only
 * its reference is stored.
 */
package com.dalsanix.app_metronome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsanix.app_metronome.BR;
import com.dalsanix.app_metronome.R;

public class FragmentRecordeBindingImpl extends FragmentRecordeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views are found by id into slots 4 to 6; slots 0 to 3 hold the root, the tip
        // text, the state icon and the time label.
        sViewsWithIds.put(R.id.view_top_bg, 4);
        sViewsWithIds.put(R.id.smartrefresh, 5);
        sViewsWithIds.put(R.id.recyclerview, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRecordeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the bindings array size, one slot for each view from 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRecordeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for the timer seconds, 1 for the running flag.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.ivRecoredState.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRecordetime.setTag(null);
        this.tvRecordettip.setTag(null);
        setRootTag(root);
        // Sets bit 0x10, which both section masks include, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel) variable);
        }
        else if (BR.recordeViewModel == variableId) {
            setRecordeViewModel((com.dalsanix.app_metronome.vm.recorde.KtRecordeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both section masks (0x15 and 0x16), so a new model refreshes all views and
            // moves both LiveData registrations to the new model's objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setRecordeViewModel(@Nullable com.dalsanix.app_metronome.vm.recorde.KtRecordeViewModel RecordeViewModel) {
        // Stores the reference only; unlike setViewModel it sets no dirty bit and schedules no
        // rebind.
        this.mRecordeViewModel = RecordeViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the timer seconds and 1 is the running flag, matching the slots used
        // in executeBindings; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return timerChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return recordingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-value change (fieldId 0) sets bit 0x1, which only the time-text mask 0x15 picks up.
     */
    private boolean timerChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> Timer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which only the running-state mask 0x16 picks up.
     */
    private boolean recordingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Recording, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step keeps a change that arrives during the
        // pass for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel viewModel = mViewModel;
        int tvRecordetimeVisibility = 0;
        android.graphics.drawable.Drawable recordStateDrawable = null;
        java.lang.String textString = null;
        java.lang.String recorderTimeText = null;

        // 0x17 is bits 0, 1 and 2 plus the full-invalidate bit 0x10. For example, a timer tick
        // sets only 0x1, so only 0x15 matches: the time label is updated and the icon and tip are
        // left as they are.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelRecorderTime = null;
                java.lang.Integer viewModelRecorderTimeGetValue = null;
                if (viewModel != null) {
                    // read viewModel.timerSeconds
                    viewModelRecorderTime = viewModel.getTimerSeconds();
                }
                // Slot 0 ties later timer changes to onFieldChange case 0; with no model, null is
                // passed and the slot is cleared.
                updateLiveDataRegistration(0, viewModelRecorderTime);

                // A missing LiveData or a null value is formatted as 0 seconds through
                // getTimeFormat(0).
                if (viewModelRecorderTime != null) {
                    // read viewModel.mRecorderTime.getValue()
                    viewModelRecorderTimeGetValue = viewModelRecorderTime.getValue();
                }

                // read TimeUtils.getTimeFormat(viewModel.mRecorderTime.getValue())
                recorderTimeText = com.dalsanix.app_metronome.utils.TimeUtils.getTimeFormat(viewModelRecorderTimeGetValue != null ? viewModelRecorderTimeGetValue.intValue() : 0);
            }
            if ((dirtyFlags & 0x16L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAudioRecorderSwitch = null;
                if (viewModel != null) {
                    // read viewModel.timerRunning
                    viewModelAudioRecorderSwitch = viewModel.getTimerRunning();
                }
                // Slot 1 ties later running-flag changes to onFieldChange case 1.
                updateLiveDataRegistration(1, viewModelAudioRecorderSwitch);

                // read viewModel.audioRecorderSwitch.getValue()
                boolean recording = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAudioRecorderSwitch != null ? viewModelAudioRecorderSwitch.getValue() : null);
                // safeUnbox turns null into false, so no model or an unset flag shows the
                // not-recording state. Bits 0x20 to 0x400 record which branch was taken.
                if (recording) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                // read viewModel.audioRecorderSwitch.getValue() ? @drawable/image_recored_bg : @drawable/icon_lyand
                recordStateDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivRecoredState.getContext(), recording ? R.drawable.image_recored_bg : R.drawable.icon_lyand);
                // read viewModel.audioRecorderSwitch.getValue() ? View.VISIBLE : View.INVISIBLE
                if (!recording) {
                    // The default of 0 equals View.VISIBLE, so only the not-recording case is
                    // assigned. INVISIBLE hides the label but keeps its space in the layout.
                    tvRecordetimeVisibility = android.view.View.INVISIBLE;
                }
                // read viewModel.audioRecorderSwitch.getValue() ? @string/luyingzhong : @string/dianjikaishiluying
                textString = recording ? (tvRecordettip.getResources().getString(R.string.luyingzhong)) : (tvRecordettip.getResources().getString(R.string.dianjikaishiluying));
            }
        }
        // The icon, visibility and tip are written only in passes where the running-state section
        // ran, so the values computed above are always current.
        if ((dirtyFlags & 0x16L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivRecoredState, recordStateDrawable);
            this.tvRecordetime.setVisibility(tvRecordetimeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecordettip, textString);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecordetime, recorderTimeText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mRecorderTime
        flag 1 (0x2L): viewModel.audioRecorderSwitch
        flag 2 (0x4L): viewModel
        flag 4 (0x10L): null (invalidate all)
        flags 5-10 (0x20L-0x400L): viewModel.audioRecorderSwitch.getValue() branches
    flag mapping end*/
}
