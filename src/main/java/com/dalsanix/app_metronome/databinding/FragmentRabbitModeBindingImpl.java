/*
 * Keeps the rabbit-mode screen's views in step with a ShouyeViewModel and sends their clicks back
 * to it. Setting the view model, or a change in any of its four observed LiveData values (shock,
 * bpm, rhythm number, flash lamp), ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and recomputes only the sections whose masks
 * they hit. It also re-registers each LiveData so that its next change returns through
 * onFieldChange. Eight ViewClickListener instances, each carrying a small int id, route every
 * click into onItemClick, which picks a view-model method by that id.
 */
package com.dalsanix.app_metronome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsanix.app_metronome.BR;
import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.listener.ViewClickListener;

/**
 * Acts as its own click target: each ViewClickListener built in the constructor holds this binding
 * and an id, and reports clicks to onItemClick.
 */
public class FragmentRabbitModeBindingImpl extends FragmentRabbitModeBinding implements ViewClickListener.ItemClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id get fixed slots 11 to 14 in the bindings array; slots 0 to 10
        // hold the root and the views that the layout binds to expressions or listeners.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_body, 11);
        sViewsWithIds.put(R.id.iv_head, 12);
        sViewsWithIds.put(R.id.view_touch, 13);
        sViewsWithIds.put(R.id.carrot_view, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public FragmentRabbitModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, one slot for each indexed view from 0 to 14, which
        // the private constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentRabbitModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots this binding tracks, matching local field ids 0 to 3
        // used by updateLiveDataRegistration and onFieldChange. Each cast must agree with the view
        // type at that array index, or construction fails with a ClassCastException.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[9]
            , (com.dalsanix.app_metronome.wgiet.CarrotView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[13]
            );
        // Clearing each tag releases the marker the layout used to locate the view, which leaves
        // the tag free for other code.
        this.addButton.setTag(null);
        this.subtractButton.setTag(null);
        this.menu3Image.setTag(null);
        this.menu4Image.setTag(null);
        this.menu5Image.setTag(null);
        this.musicalCharmImage.setTag(null);
        this.playPauseImage.setTag(null);
        // Slot 0 is the root ConstraintLayout; mboundView2 is taken from slot 7 and later shows
        // the tempo name derived from bpm.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[7];
        this.mboundView2.setTag(null);
        this.bpmNumText.setTag(null);
        this.menu1Text.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new ViewClickListener(this, 8);
        mCallback13 = new ViewClickListener(this, 4);
        mCallback11 = new ViewClickListener(this, 1);
        mCallback9 = new ViewClickListener(this, 2);
        mCallback15 = new ViewClickListener(this, 6);
        mCallback12 = new ViewClickListener(this, 5);
        mCallback10 = new ViewClickListener(this, 7);
        mCallback18 = new ViewClickListener(this, 3);
        // Must run after the listeners exist, because the full rebind it schedules (bit 0x20) is
        // the only pass that attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x20 alone is enough: every section mask in
                // executeBindings includes it. Called from the constructor, it also replaces the
                // all-ones initial value of mDirtyFlags.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means any dirty bit is still set; executeBindings clears all of them in one
            // locked step.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller knows it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel ViewModel) {
        // The field is written before the bit is set, so a rebind that sees 0x10 also sees the new
        // model. Every section mask includes 0x10, so a new model recomputes shock, bpm, rhythm
        // and flash-lamp output and moves every LiveData registration to the new model's objects.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 shock, 1 bpm, 2 rhythm
        // number, 3 flash lamp. Returning true reports that a rebind is needed; unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return shockChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return bpmChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return rhythmNumChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return flashLampChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-value change of an observed LiveData arrives with fieldId 0. It sets bit 0x1, so the
     * next executeBindings redoes only the shock section (mask 0x31).
     */
    private boolean shockChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShockState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as shockChanged with bit 0x2, which only the bpm section's mask 0x32 picks up.
     */
    private boolean bpmChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> Bpm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x4, which only the rhythm section's mask 0x34 picks up.
     */
    private boolean rhythmNumChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> RhythmNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x8, which only the flash-lamp section's mask 0x38 picks up.
     */
    private boolean flashLampChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FlashLampState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed in one locked step. A change that arrives while the views
        // are being written then sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every section below works from the same model even if
        // setViewModel runs meanwhile.
        com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel viewModel = this.mViewModel;
        android.graphics.drawable.Drawable shockBackgroundDrawable = null;
        android.graphics.drawable.Drawable shockImageDrawable = null;
        java.lang.String bpmString = null;
        java.lang.String bpmItalianString = null;
        java.lang.String rhythmNumString = null;
        android.graphics.drawable.Drawable flashLampBackgroundDrawable = null;
        android.graphics.drawable.Drawable flashLampImageDrawable = null;

        // 0x3f covers bits 0 to 5. Each inner mask is its own LiveData bit plus 0x10 (new model)
        // and 0x20 (full invalidate). For example, a bpm change sets only 0x2, so only 0x32
        // matches and the shock, rhythm and flash-lamp views are left as they are.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShockState = null;
                if (viewModel != null) {
                    // read viewModel.shockState
                    viewModelShockState = viewModel.getShockState();
                }
                // Registering in slot 0 makes later shockState changes come back through
                // onFieldChange case 0. With no model, null is passed and the slot 0 registration
                // is cleared.
                updateLiveDataRegistration(0, viewModelShockState);

                // read viewModel.shockState.getValue()
                boolean viewModelShockStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShockState != null ? viewModelShockState.getValue() : null);
                // safeUnbox turns a null value into false, so a missing model or an unset LiveData
                // shows the off drawables. Bits 0x40 to 0x200 record which branch was taken, as
                // listed in the flag mapping.
                if (viewModelShockStateGetValue) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                // read viewModel.shockState.getValue() ? @drawable/image_mtyxz : @drawable/sp_shouye_round_transparent
                shockBackgroundDrawable = viewModelShockStateGetValue ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(menu5Image.getContext(), R.drawable.image_mtyxz)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(menu5Image.getContext(), R.drawable.sp_shouye_round_transparent));
                // read viewModel.shockState.getValue() ? @drawable/icon_rabbit_zd_zs : @drawable/icon_zd_b
                shockImageDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(menu5Image.getContext(), viewModelShockStateGetValue ? R.drawable.icon_rabbit_zd_zs : R.drawable.icon_zd_b);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelBpm = null;
                if (viewModel != null) {
                    // read viewModel.bpm
                    viewModelBpm = viewModel.getBpm();
                }
                // Slot 1 ties bpm changes to onFieldChange case 1.
                updateLiveDataRegistration(1, viewModelBpm);

                // read viewModel.bpm.getValue()
                int viewModelBpmGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBpm != null ? viewModelBpm.getValue() : null);
                // A missing model or a null bpm unboxes to 0, which gives the text "0" and
                // bpmToItalian(0).
                bpmString = java.lang.String.valueOf(viewModelBpmGetValue);
                // read bpmToItalian(viewModel.bpm.getValue())
                bpmItalianString = com.dalsanix.app_metronome.utils.RhythmUtils.INSTANCE.bpmToItalian(viewModelBpmGetValue);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelRhythmNum = null;
                if (viewModel != null) {
                    // read viewModel.rhythmNum
                    viewModelRhythmNum = viewModel.rhythmNum;
                }
                // Slot 2 ties rhythmNum changes to onFieldChange case 2; the value is read from
                // the field rather than through a getter.
                updateLiveDataRegistration(2, viewModelRhythmNum);

                // read viewModel.rhythmNum.getValue()
                rhythmNumString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewModelRhythmNum != null ? viewModelRhythmNum.getValue() : null));
            }
            if ((dirtyFlags & 0x38L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFlashLampState = null;
                if (viewModel != null) {
                    // read viewModel.flashLampState
                    viewModelFlashLampState = viewModel.getFlashLampState();
                }
                updateLiveDataRegistration(3, viewModelFlashLampState);

                // read viewModel.flashLampState.getValue()
                boolean viewModelFlashLampStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFlashLampState != null ? viewModelFlashLampState.getValue() : null);
                // Mirrors the shock section for slot 3: null counts as off, bits 0x400 to 0x2000
                // record the branch, and the drawables are resolved with menu4Image's context.
                if (viewModelFlashLampStateGetValue) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                // read viewModel.flashLampState.getValue() ? @drawable/image_mtyxz : @drawable/sp_shouye_round_transparent
                flashLampBackgroundDrawable = viewModelFlashLampStateGetValue ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(menu4Image.getContext(), R.drawable.image_mtyxz)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(menu4Image.getContext(), R.drawable.sp_shouye_round_transparent));
                // read viewModel.flashLampState.getValue() ? @drawable/icon_rabbit_sdt_zs : @drawable/icon_sdt_b
                flashLampImageDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(menu4Image.getContext(), viewModelFlashLampStateGetValue ? R.drawable.icon_rabbit_sdt_zs : R.drawable.icon_sdt_b);
            }
        }
        // Listeners depend on no model value, so they are attached only on a full invalidate
        // (0x20), which the constructor triggers. setViewModel does not re-attach them because
        // each click reads mViewModel when it happens.
        if ((dirtyFlags & 0x20L) != 0) {
            this.addButton.setOnClickListener(mCallback17);
            this.subtractButton.setOnClickListener(mCallback10);
            this.menu3Image.setOnClickListener(mCallback18);
            this.menu4Image.setOnClickListener(mCallback13);
            this.menu5Image.setOnClickListener(mCallback12);
            this.musicalCharmImage.setOnClickListener(mCallback9);
            this.playPauseImage.setOnClickListener(mCallback15);
            this.menu1Text.setOnClickListener(mCallback11);
        }
        // The write steps reuse the section masks, so a view is written only when its value was
        // recomputed earlier in the same pass.
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.menu4Image, flashLampBackgroundDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.menu4Image, flashLampImageDrawable);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.menu5Image, shockBackgroundDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.menu5Image, shockImageDrawable);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Both texts come from the same bpm value: mboundView2 gets the tempo name and
            // bpmNumText gets the number.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, bpmItalianString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bpmNumText, bpmString);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.menu1Text, rhythmNumString);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Each case re-reads mViewModel, and a click with no view model does nothing. 8 add →
        // increaseBpm, 7 subtract → decreaseBpm, 4 menu4 → toggleFlashLamp, 5 menu5 → toggleShock,
        // 3 menu3 → openPracticeDialog, 2 musical charm → openTuning, 6 play/pause → togglePlay, 1
        // menu1Text → openPlayDialog. An unknown id is ignored.
        switch(sourceId) {
            // Each case reads mViewModel again instead of using the local copy taken at entry, so
            // the model current at that moment is the one called.
            case 8: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.increaseBpm();
                }
                break;
            }
            case 4: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleFlashLamp();
                }
                break;
            }
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openPlayDialog();
                }
                break;
            }
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openTuning();
                }
                break;
            }
            case 6: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.togglePlay();
                }
                break;
            }
            case 5: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleShock();
                }
                break;
            }
            case 7: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.decreaseBpm();
                }
                break;
            }
            case 3: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openPracticeDialog();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.shockState
        flag 1 (0x2L): viewModel.bpm
        flag 2 (0x4L): viewModel.rhythmNum
        flag 3 (0x8L): viewModel.flashLampState
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null (invalidate all)
        flags 6-9 (0x40L-0x200L): viewModel.shockState.getValue() branches
        flags 10-13 (0x400L-0x2000L): viewModel.flashLampState.getValue() branches
    flag mapping end*/
}
