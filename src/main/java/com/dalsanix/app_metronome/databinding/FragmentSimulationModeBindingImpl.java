/*
 * Binds the simulation-mode screen to a ShouyeViewModel. Five LiveData values (shock state, bpm,
 * rhythm number, flash-lamp state and play state) drive drawables and text, and eight clickable
 * views send taps back to view-model methods. Setters and LiveData change callbacks only OR bits
 * into mDirtyFlags and request a rebind. executeBindings later takes those bits and re-reads just
 * the groups whose mask they touch. Clicks go through ViewClickListener objects that call
 * onItemClick with a fixed source id, which uses the view model set at click time.
 */
package com.dalsanix.app_metronome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsanix.app_metronome.BR;
import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.listener.ViewClickListener;

/**
 * Implements ItemClickListener so that every ViewClickListener built in the constructor calls back
 * into the single onItemClick below.
 */
public class FragmentSimulationModeBindingImpl extends FragmentSimulationModeBinding implements ViewClickListener.ItemClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Views with an id but no binding expression get fixed slots 11 to 18. Slots 0 to 10 are
        // the root and the tagged views that carry expressions or listeners, and mapBindings finds
        // those through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_line, 11);
        sViewsWithIds.put(R.id.iv_musical_charm_center, 12);
        sViewsWithIds.put(R.id.iv_menu3_center, 13);
        sViewsWithIds.put(R.id.iv_menu4, 14);
        sViewsWithIds.put(R.id.iv_menu5, 15);
        sViewsWithIds.put(R.id.iv_zhongbg, 16);
        sViewsWithIds.put(R.id.viewzanwei, 17);
        sViewsWithIds.put(R.id.simulationview, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * This text view is kept only here and is not passed to the base class; it shows bpmToItalian
     * of the current bpm.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Bits of pending work: 0x1 shock state, 0x2 bpm, 0x4 rhythm number, 0x8 flash lamp, 0x10 play
     * state, 0x20 view model replaced, 0x40 full invalidate. The field starts at -1 (all bits set)
     * until the constructor's invalidateAll narrows it to 0x40. Every access holds the lock on
     * this.
     */
    private long mDirtyFlags = -1L;

    public FragmentSimulationModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 19-slot array, one slot per view index, and the private constructor
        // then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentSimulationModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed LiveData slots, matching localFieldId 0 to 4 in
        // onFieldChange. The view arguments follow the base constructor's parameter order, so a
        // slot index must not drift from its position.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (com.dalsanix.app_metronome.wgiet.SimulationView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[17]
            );
        // Clears the binding tags that mapBindings read to locate each of these views.
        this.btnAdd.setTag(null);
        this.btnPlayorpause.setTag(null);
        this.btnSubtract.setTag(null);
        this.ivMenu3.setTag(null);
        this.ivMenu4Center.setTag(null);
        this.ivMenu5Center.setTag(null);
        this.ivMusicalCharm.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvBpm.setTag(null);
        this.tvNum.setTag(null);
        // Marks the root with this binding so that DataBindingUtil can return it for the root view
        // later.
        setRootTag(root);
        // listeners
        mCallback13 = new ViewClickListener(this, 8);
        // Each listener's source id selects a case in onItemClick: 8 add, 4 flash
        // lamp, 5 shock, 1 rhythm number, 6 play or pause, 2 musical charm, 7 subtract, 3 menu 3.
        // Ids and cases must stay paired.
        mCallback9 = new ViewClickListener(this, 4);
        mCallback10 = new ViewClickListener(this, 5);
        mCallback6 = new ViewClickListener(this, 1);
        mCallback11 = new ViewClickListener(this, 6);
        mCallback7 = new ViewClickListener(this, 2);
        mCallback12 = new ViewClickListener(this, 7);
        mCallback8 = new ViewClickListener(this, 3);
        // Schedules the first pass with 0x40, which attaches the click listeners and evaluates
        // every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but 0x40 lies in every group mask (0x61 to 0x70),
                // so no group is skipped.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from invalidate, a new view model or
            // a LiveData change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false and changes nothing.
        // A value that is not a ShouyeViewModel fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel MShouyeViewModel) {
        this.mViewModel = MShouyeViewModel;
        synchronized(this) {
            // 0x20 is in each of the five group masks, so the next pass re-reads every LiveData of
            // the new model and re-registers all five slots against it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        // This only posts a rebind; executeBindings runs afterwards, not inside this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 shock, 1 bpm, 2 rhythm
        // number, 3 flash lamp, 4 play state. Returning true makes the base class request a
        // rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShockState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelBpm((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelRhythmNum((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelFlashLampState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelPlayState((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShockState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MShouyeViewModelShockState, int fieldId) {
        // Only fieldId 0 marks the group dirty and returns true; any other id returns false and
        // schedules nothing. The four handlers below follow the same pattern, each with its own
        // bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBpm(androidx.lifecycle.MutableLiveData<java.lang.Integer> MShouyeViewModelCurrentBpm, int fieldId) {
        // Bit 0x2 feeds the 0x62 group, which rewrites both tvBpm and mboundView7.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRhythmNum(androidx.lifecycle.MutableLiveData<java.lang.Integer> MShouyeViewModelRhythmNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlashLampState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MShouyeViewModelFlashLampState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayState(androidx.lifecycle.MutableLiveData<java.lang.Integer> MShouyeViewModelPlayStateAll, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that lands during this pass
        // sets a fresh bit and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelRhythmNumGetValueUnboxViewModelRhythmNum = 0;
        boolean viewModelFlashLampStateGetValueUnboxViewModelFlashLampState = false;
        com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShockState = null;
        java.lang.Integer viewModelRhythmNumGetValue = null;
        boolean viewModelShockStateGetValueUnboxViewModelShockState = false;
        android.graphics.drawable.Drawable viewModelShockStateGetValueBooleanDrawableIvMenu5CenterGetContextR_drawable_icon_zd_fzR_drawableIcon_zd = null;
        boolean viewModelPlayStateGetValueUnboxViewModelPlayStateInt0 = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPlayState = null;
        android.graphics.drawable.Drawable viewModelPlayStateInt0DrawableBtnPlayorpauseGetContextR_drawable_icon_ztanR_drawableBtn_m_bf = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFlashLampState = null;
        java.lang.Boolean viewModelShockStateGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelRhythmNum = null;
        android.graphics.drawable.Drawable viewModelFlashLampStateGetValueBooleanDrawableIvMenu4CenterGetContextR_drawable_icon_dg_xz_fzDrawableIvMenu4CenterGetContextR_drawable_icon_sdt = null;
        java.lang.String viewModelBpmGetValueToString = null;
        java.lang.Integer viewModelBpmGetValue = null;
        java.lang.String viewModelBpmJavaLangStringViewModelBpmItalian = null;
        java.lang.String viewModelRhythmNumJavaLangStringInt = null;
        java.lang.Integer viewModelPlayStateGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBpm = null;
        int viewModelBpmGetValueUnboxViewModelBpm = 0;
        java.lang.Boolean viewModelFlashLampStateGetValue = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is the shock bit 0x1 plus view model 0x20 plus invalidate 0x40. Example: a bpm
            // change alone sets 0x2, so 0x2 & 0x61 is 0 and this block is skipped while the 0x62
            // block runs.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shockState
                        viewModelShockState = viewModel.getShockState();
                    }
                // Ties slot 0 to the current shock-state LiveData, or clears the slot when it is
                // null, so that later changes reach onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, viewModelShockState);


                if (viewModelShockState != null) {
                    // read viewModel.shockState.getValue()
                    viewModelShockStateGetValue = viewModelShockState.getValue();
                }

                    // read safeUnbox(viewModel.shockState.getValue())
                    viewModelShockStateGetValueUnboxViewModelShockState = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShockStateGetValue);
                if((dirtyFlags & 0x61L) != 0) {
                    // safeUnbox turns a null value into false, so a missing view model or value
                    // selects icon_zd, and only true selects icon_zd_fz.
                    if(viewModelShockStateGetValueUnboxViewModelShockState) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read safeUnbox(viewModel.shockState.getValue()) ? @drawable/icon_zd_fz : @drawable/icon_zd
                    viewModelShockStateGetValueBooleanDrawableIvMenu5CenterGetContextR_drawable_icon_zd_fzR_drawableIcon_zd = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivMenu5Center.getContext(), viewModelShockStateGetValueUnboxViewModelShockState ? R.drawable.icon_zd_fz : R.drawable.icon_zd);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bpm
                        viewModelBpm = viewModel.getBpm();
                    }
                updateLiveDataRegistration(1, viewModelBpm);


                // A null bpm unboxes to 0, so tvBpm shows "0" and bpmToItalian receives 0. With
                // bpm 120, tvBpm shows "120" and bpmToItalian is called with 120.
                if (viewModelBpm != null) {
                    // read viewModel.bpm.getValue()
                    viewModelBpmGetValue = viewModelBpm.getValue();
                }


                    // read safeUnbox(viewModel.bpm.getValue())
                    viewModelBpmGetValueUnboxViewModelBpm = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBpmGetValue);
                    // read String.valueOf(safeUnbox(viewModel.bpm.getValue()))
                    viewModelBpmGetValueToString = java.lang.String.valueOf(viewModelBpmGetValueUnboxViewModelBpm);
                    // read RhythmUtils.INSTANCE.bpmToItalian(safeUnbox(viewModel.bpm.getValue()))
                    viewModelBpmJavaLangStringViewModelBpmItalian = com.dalsanix.app_metronome.utils.RhythmUtils.INSTANCE.bpmToItalian(viewModelBpmGetValueUnboxViewModelBpm);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    // rhythmNum is read as a field rather than through a getter. A null LiveData
                    // or value unboxes to 0 and tvNum shows "0".
                    if (viewModel != null) {
                        // read viewModel.rhythmNum
                        viewModelRhythmNum = viewModel.rhythmNum;
                    }
                updateLiveDataRegistration(2, viewModelRhythmNum);


                if (viewModelRhythmNum != null) {
                    // read viewModel.rhythmNum.getValue()
                    viewModelRhythmNumGetValue = viewModelRhythmNum.getValue();
                }


                    // read safeUnbox(viewModel.rhythmNum.getValue())
                    viewModelRhythmNumGetValueUnboxViewModelRhythmNum = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRhythmNumGetValue);
                    // read String.valueOf(safeUnbox(viewModel.rhythmNum.getValue()))
                    viewModelRhythmNumJavaLangStringInt = java.lang.String.valueOf(viewModelRhythmNumGetValueUnboxViewModelRhythmNum);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.flashLampState
                        viewModelFlashLampState = viewModel.getFlashLampState();
                    }
                updateLiveDataRegistration(3, viewModelFlashLampState);


                // True selects icon_dg_xz_fz for ivMenu4Center, while false or null selects
                // icon_sdt.
                if (viewModelFlashLampState != null) {
                    // read viewModel.flashLampState.getValue()
                    viewModelFlashLampStateGetValue = viewModelFlashLampState.getValue();
                }


                    // read safeUnbox(viewModel.flashLampState.getValue())
                    viewModelFlashLampStateGetValueUnboxViewModelFlashLampState = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFlashLampStateGetValue);
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelFlashLampStateGetValueUnboxViewModelFlashLampState) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read safeUnbox(viewModel.flashLampState.getValue()) ? @drawable/icon_dg_xz_fz : @drawable/icon_sdt
                    viewModelFlashLampStateGetValueBooleanDrawableIvMenu4CenterGetContextR_drawable_icon_dg_xz_fzDrawableIvMenu4CenterGetContextR_drawable_icon_sdt = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivMenu4Center.getContext(), viewModelFlashLampStateGetValueUnboxViewModelFlashLampState ? R.drawable.icon_dg_xz_fz : R.drawable.icon_sdt);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playState
                        viewModelPlayState = viewModel.getPlayState();
                    }
                updateLiveDataRegistration(4, viewModelPlayState);


                // Only a play state equal to 0 selects icon_ztan, and null also unboxes to 0 and
                // selects it. Any other value, such as 1, selects btn_m_bf.
                if (viewModelPlayState != null) {
                    // read viewModel.playState.getValue()
                    viewModelPlayStateGetValue = viewModelPlayState.getValue();
                }


                    // read safeUnbox(viewModel.playState.getValue()) == 0
                    viewModelPlayStateGetValueUnboxViewModelPlayStateInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlayStateGetValue) == 0;
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelPlayStateGetValueUnboxViewModelPlayStateInt0) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read safeUnbox(viewModel.playState.getValue()) == 0 ? @drawable/icon_ztan : @drawable/btn_m_bf
                    viewModelPlayStateInt0DrawableBtnPlayorpauseGetContextR_drawable_icon_ztanR_drawableBtn_m_bf = androidx.appcompat.content.res.AppCompatResources.getDrawable(btnPlayorpause.getContext(), viewModelPlayStateGetValueUnboxViewModelPlayStateInt0 ? R.drawable.icon_ztan : R.drawable.btn_m_bf);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {

            // This block runs only on a full invalidate (0x40), such as the one from the
            // constructor. setViewModel sets 0x20 instead, so listeners are not re-attached, yet
            // they still reach the new model because onItemClick reads mViewModel at click time.
            this.btnAdd.setOnClickListener(mCallback13);
            this.btnPlayorpause.setOnClickListener(mCallback11);
            this.btnSubtract.setOnClickListener(mCallback12);
            this.ivMenu3.setOnClickListener(mCallback8);
            this.ivMenu4Center.setOnClickListener(mCallback9);
            this.ivMenu5Center.setOnClickListener(mCallback10);
            this.ivMusicalCharm.setOnClickListener(mCallback7);
            this.tvNum.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Each view update below uses the same mask as the block that computed its value, so a
            // view is written only when its inputs were re-read in this pass.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnPlayorpause, viewModelPlayStateInt0DrawableBtnPlayorpauseGetContextR_drawable_icon_ztanR_drawableBtn_m_bf);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivMenu4Center, viewModelFlashLampStateGetValueBooleanDrawableIvMenu4CenterGetContextR_drawable_icon_dg_xz_fzDrawableIvMenu4CenterGetContextR_drawable_icon_sdt);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivMenu5Center, viewModelShockStateGetValueBooleanDrawableIvMenu5CenterGetContextR_drawable_icon_zd_fzR_drawableIcon_zd);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Both texts come from the same unboxed bpm, so within one pass the number and the
            // bpmToItalian text always match.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelBpmJavaLangStringViewModelBpmItalian);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBpm, viewModelBpmGetValueToString);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNum, viewModelRhythmNumJavaLangStringInt);
        }
    }
    // Listener Stub Implementations
    // callback impl #1
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel viewModel = mViewModel;
        // mViewModel is copied once so every branch sees the same model. With no model set, every
        // click is ignored, and a source id with no case does nothing.
        boolean viewModelNotNull = (viewModel != null);

        switch(sourceId) {
            case 8: {
                    if(viewModelNotNull) {
                        viewModel.increaseBpm();
                    }
                    break;
            }
            case 4: {
                    if(viewModelNotNull) {
                        viewModel.toggleFlashLamp();
                    }
                    break;
            }
            case 5: {
                    if(viewModelNotNull) {
                        viewModel.toggleShock();
                    }
                    break;
            }
            case 1: {
                    if(viewModelNotNull) {
                        viewModel.openPlayDialog();
                    }
                    break;
            }
            case 6: {
                    if(viewModelNotNull) {
                        viewModel.togglePlay();
                    }
                    break;
            }
            case 2: {
                    if(viewModelNotNull) {
                        viewModel.openTuning();
                    }
                    break;
            }
            case 7: {
                    if(viewModelNotNull) {
                        viewModel.decreaseBpm();
                    }
                    break;
            }
            case 3: {
                    if(viewModelNotNull) {
                        viewModel.openPracticeDialog();
                    }
                    break;
            }
        }
    }
}
