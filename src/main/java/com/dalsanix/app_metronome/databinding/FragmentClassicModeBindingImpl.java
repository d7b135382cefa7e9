/*
 * Connects the classic-mode screen's views to a ShouyeViewModel. Four LiveData values of the view
 * model drive the play button background, the flash-lamp and shock images and the rhythm number
 * text, and eight click listeners send taps back to view-model methods. A change arrives through
 * setViewModel or onFieldChange, which sets bits in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under the lock and updates only the views whose
 * group is dirty. The constructor ends with invalidateAll, so the first pass attaches the
 * listeners and reads every value.
 */
package com.dalsanix.app_metronome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsanix.app_metronome.BR;
import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.listener.ViewClickListener;

/**
 * The binding passes itself with a source id to each ViewClickListener, and onItemClick is the
 * ItemClickListener entry that maps such an id to one view-model action.
 */
public class FragmentClassicModeBindingImpl extends FragmentClassicModeBinding implements ViewClickListener.ItemClickListener {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get the last slots of the 11-entry
        // bindings array: view_line goes to 9 and custom_simulation to 10, and the constructor
        // casts slot 10 to ClassicCustomView and slot 9 to View.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_line, 9);
        sViewsWithIds.put(R.id.custom_simulation, 10);
    }
    /**
     * The root ConstraintLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * There is one click listener for each source id from 1 to 8. Each is created once in the
     * constructor and attached to its view only in a pass where the 0x20 bit is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentClassicModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 11 must cover the highest slot used, which is 10; a smaller size would
        // make the slot-10 cast index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentClassicModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed local fields, matching registration ids 0 to 3 used for
        // shockState, rhythmNum, flashLampState and playState.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (com.dalsanix.app_metronome.wgiet.ClassicCustomView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[9]
            );
        // The layout tags used to locate these views are cleared after mapping, and setRootTag
        // records this binding on the root view.
        this.btnAdd.setTag(null);
        this.btnPlay.setTag(null);
        this.btnSubtract.setTag(null);
        this.btnPractice.setTag(null);
        this.ivFlashLamp.setTag(null);
        this.ivShock.setTag(null);
        this.btnTuning.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRhythmNum.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ViewClickListener(this, 4);
        mCallback7 = new ViewClickListener(this, 7);
        mCallback5 = new ViewClickListener(this, 5);
        mCallback1 = new ViewClickListener(this, 1);
        mCallback8 = new ViewClickListener(this, 8);
        mCallback2 = new ViewClickListener(this, 2);
        mCallback6 = new ViewClickListener(this, 6);
        mCallback3 = new ViewClickListener(this, 3);
        // Sets the 0x20 bit and schedules the first pass, which attaches the click listeners and
        // reads every observed value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the pending bits instead of adding to them; 0x20 alone is enough
                // because every group mask in executeBindings includes it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x20 from invalidateAll, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only viewModel is known here; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if the value is not a ShouyeViewModel; null is
            // accepted and clears the view model.
            setViewModel((com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel) variable);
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
            // The 0x10 bit makes the next pass re-read all four LiveData values from the new view
            // model and move their observers to it. It does not re-attach the click listeners,
            // which read mViewModel at click time anyway.
            mDirtyFlags |= 0x10L;
        }
        // notifyPropertyChanged tells observers of this binding that viewModel changed;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 shockState, 1 rhythmNum,
        // 2 flashLampState, 3 playState. Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShockState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRhythmNum((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelFlashLampState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelPlayState((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShockState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShockState, int fieldId) {
        // LiveData observation reports fieldId 0, so any change of the value marks the shock group
        // dirty. Returning true tells the base class a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The other three handlers follow the same rule, with bits 0x2, 0x4 and 0x8.
     */
    private boolean onChangeViewModelRhythmNum(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelRhythmNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlashLampState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFlashLampState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayState(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPlayState, int fieldId) {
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
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShockState = null;
        java.lang.String viewModelRhythmNumJavaLangString = null;
        android.graphics.drawable.Drawable viewModelFlashLampStateIvFlashLampAndroidDrawableIconSdtZsViewModelFlashLampStateIvFlashLampAndroidDrawableIconSdtB = null;
        boolean viewModelPlayStateInt0 = false;
        java.lang.Boolean viewModelShockStateGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelRhythmNum = null;
        java.lang.Integer viewModelRhythmNumGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPlayState = null;
        android.graphics.drawable.Drawable viewModelShockStateJavaLangBooleanViewModelShockStateIvShockAndroidDrawableIconWdzXzViewModelShockStateIvShockAndroidDrawableIconWdzWxz = null;
        java.lang.Boolean viewModelFlashLampStateGet = null;
        android.graphics.drawable.Drawable viewModelShockStateJavaLangBooleanViewModelShockStateIvShockAndroidDrawableIconZdZsIvShockAndroidDrawableIconZdB = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFlashLampState = null;
        java.lang.Integer viewModelPlayStateGet = null;
        android.graphics.drawable.Drawable viewModelFlashLampStateJavaLangBooleanViewModelFlashLampStateIvFlashLampAndroidDrawableIconWdzXzViewModelFlashLampStateIvFlashLampAndroidDrawableIconWdzWxz = null;
        android.graphics.drawable.Drawable viewModelPlayStateGetInt0IvPlayAndroidDrawableIconBfZtanIvPlayAndroidDrawableIconAnBo = null;
        // The view model is read once. If it is null, every LiveData below stays null and
        // safeUnbox yields false or 0, so the views show the false or zero state.
        com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel viewModel = mViewModel;

        // 0x3f is the union of bits 0x1 to 0x20, and each group below tests its own bit plus 0x10
        // and 0x20. For example, a rhythmNum change sets only 0x2, so only the 0x32 group runs and
        // only the text is updated.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is shockState 0x1, viewModel 0x10 and all 0x20 together.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shockState
                        viewModelShockState = viewModel.getShockState();
                    }
                    // Registration runs even when the LiveData is null, so slot 0 stops observing
                    // the LiveData of a replaced or removed view model.
                    updateLiveDataRegistration(0, viewModelShockState);


                    if (viewModelShockState != null) {
                        // read viewModel.shockState.get()
                        viewModelShockStateGet = viewModelShockState.getValue();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelShockStateGet)) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // read viewModel.shockState.get() ? @drawable/icon_wdz_xz : @drawable/icon_wdz_wxz
                    viewModelShockStateJavaLangBooleanViewModelShockStateIvShockAndroidDrawableIconWdzXzViewModelShockStateIvShockAndroidDrawableIconWdzWxz = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelShockStateGet)) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivShock.getContext(), com.dalsanix.app_metronome.R.drawable.icon_wdz_xz)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivShock.getContext(), com.dalsanix.app_metronome.R.drawable.icon_wdz_wxz)));
                    // read viewModel.shockState.get() ? @drawable/icon_zd_zs : @drawable/icon_zd_b
                    viewModelShockStateJavaLangBooleanViewModelShockStateIvShockAndroidDrawableIconZdZsIvShockAndroidDrawableIconZdB = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelShockStateGet)) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivShock.getContext(), com.dalsanix.app_metronome.R.drawable.icon_zd_zs)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivShock.getContext(), com.dalsanix.app_metronome.R.drawable.icon_zd_b)));
            }
            // rhythmNum is read as a field, not through a getter. A null value becomes 0 through
            // safeUnbox, so the text reads "0".
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rhythmNum
                        viewModelRhythmNum = viewModel.rhythmNum;
                    }
                    updateLiveDataRegistration(1, viewModelRhythmNum);


                    if (viewModelRhythmNum != null) {
                        // read viewModel.rhythmNum.get()
                        viewModelRhythmNumGet = viewModelRhythmNum.getValue();
                    }


                    // read String.valueOf(viewModel.rhythmNum.get())
                    viewModelRhythmNumJavaLangString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewModelRhythmNumGet));
            }
            // The flash-lamp group uses the same boolean choice as the shock group to pick both an
            // image and a background drawable.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.flashLampState
                        viewModelFlashLampState = viewModel.getFlashLampState();
                    }
                    updateLiveDataRegistration(2, viewModelFlashLampState);


                    if (viewModelFlashLampState != null) {
                        // read viewModel.flashLampState.get()
                        viewModelFlashLampStateGet = viewModelFlashLampState.getValue();
                    }
                if((dirtyFlags & 0x34L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelFlashLampStateGet)) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x4000L;
                    }
                }

                    // read viewModel.flashLampState.get() ? @drawable/icon_wdz_xz : @drawable/icon_wdz_wxz
                    viewModelFlashLampStateJavaLangBooleanViewModelFlashLampStateIvFlashLampAndroidDrawableIconWdzXzViewModelFlashLampStateIvFlashLampAndroidDrawableIconWdzWxz = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelFlashLampStateGet)) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivFlashLamp.getContext(), com.dalsanix.app_metronome.R.drawable.icon_wdz_xz)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivFlashLamp.getContext(), com.dalsanix.app_metronome.R.drawable.icon_wdz_wxz)));
                    // read viewModel.flashLampState.get() ? @drawable/icon_sdt_zs : @drawable/icon_sdt_b
                    viewModelFlashLampStateIvFlashLampAndroidDrawableIconSdtZsViewModelFlashLampStateIvFlashLampAndroidDrawableIconSdtB = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelFlashLampStateGet)) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivFlashLamp.getContext(), com.dalsanix.app_metronome.R.drawable.icon_sdt_zs)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivFlashLamp.getContext(), com.dalsanix.app_metronome.R.drawable.icon_sdt_b)));
            }
            // Only a playState of exactly 0 selects icon_bf_ztan, and a null value counts as 0.
            // Any other value, negatives included, selects icon_an_bo.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playState
                        viewModelPlayState = viewModel.getPlayState();
                    }
                    updateLiveDataRegistration(3, viewModelPlayState);


                    if (viewModelPlayState != null) {
                        // read viewModel.playState.get()
                        viewModelPlayStateGet = viewModelPlayState.getValue();
                    }


                    // read viewModel.playState.get() == 0
                    viewModelPlayStateInt0 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlayStateGet)) == (0);
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelPlayStateInt0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read viewModel.playState.get() == 0 ? @drawable/icon_bf_ztan : @drawable/icon_an_bo
                    viewModelPlayStateGetInt0IvPlayAndroidDrawableIconBfZtanIvPlayAndroidDrawableIconAnBo = ((viewModelPlayStateInt0) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(btnPlay.getContext(), com.dalsanix.app_metronome.R.drawable.icon_bf_ztan)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(btnPlay.getContext(), com.dalsanix.app_metronome.R.drawable.icon_an_bo)));
            }
        }
        // Listeners are attached only when the 0x20 bit is set, which invalidateAll provides;
        // setViewModel alone does not re-attach them.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnAdd.setOnClickListener(mCallback8);
            this.btnPlay.setOnClickListener(mCallback6);
            this.btnSubtract.setOnClickListener(mCallback7);
            this.btnPractice.setOnClickListener(mCallback3);
            this.ivFlashLamp.setOnClickListener(mCallback4);
            this.ivShock.setOnClickListener(mCallback5);
            this.btnTuning.setOnClickListener(mCallback2);
            this.tvRhythmNum.setOnClickListener(mCallback1);
        }
        // Each view update below tests the same mask as the block that computed its drawable or
        // text. So it never applies a value that was left null because its group was skipped.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnPlay, viewModelPlayStateGetInt0IvPlayAndroidDrawableIconBfZtanIvPlayAndroidDrawableIconAnBo);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivFlashLamp, viewModelFlashLampStateIvFlashLampAndroidDrawableIconSdtZsViewModelFlashLampStateIvFlashLampAndroidDrawableIconSdtB);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ivFlashLamp, viewModelFlashLampStateJavaLangBooleanViewModelFlashLampStateIvFlashLampAndroidDrawableIconWdzXzViewModelFlashLampStateIvFlashLampAndroidDrawableIconWdzWxz);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivShock, viewModelShockStateJavaLangBooleanViewModelShockStateIvShockAndroidDrawableIconZdZsIvShockAndroidDrawableIconZdB);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ivShock, viewModelShockStateJavaLangBooleanViewModelShockStateIvShockAndroidDrawableIconWdzXzViewModelShockStateIvShockAndroidDrawableIconWdzWxz);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRhythmNum, viewModelRhythmNumJavaLangString);
        }
    }
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // mViewModel is read once per click; with no view model, the click does nothing.
        com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The source ids match those given to the ViewClickListener instances in the constructor;
        // an unknown id falls through and does nothing.
        switch(sourceId) {
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.togglePlay();
                }
                break;
            }
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.increaseBpm();
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.decreaseBpm();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openTuning();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.toggleShock();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.toggleFlashLamp();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openPlayDialog();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openPracticeDialog();
                }
                break;
            }
        }
    }
    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.shockState
        0x2L: viewModel.rhythmNum
        0x4L: viewModel.flashLampState
        0x8L: viewModel.playState
        0x10L: viewModel
        0x20L: all bindings (invalidateAll)
        0x40L / 0x80L: viewModel.playState.get() != 0 / == 0
        0x100L, 0x4000L / 0x200L, 0x8000L: viewModel.flashLampState.get() false / true
        0x400L, 0x1000L / 0x800L, 0x2000L: viewModel.shockState.get() false / true
    flag mapping end*/
}
