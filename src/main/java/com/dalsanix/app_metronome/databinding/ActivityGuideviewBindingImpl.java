/*
 * Keeps the guide screen's groups in step with KtGuideViewModel.currentStep and routes taps on
 * ivIknow to the view model. The constructor maps the 53 layout slots onto views, clears their
 * lookup tags and calls invalidateAll. setViewModel, a change in the observed ObservableInt, or
 * invalidateAll each set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the object lock, re-registers the ObservableInt in slot 0, and sets each
 * group's visibility from which of steps 0 to 3 is current. The click path reads mViewModel only
 * at tap time.
 */
package com.dalsanix.app_metronome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.listener.ViewClickListener;

/**
 * Implements ViewClickListener.ItemClickListener so that mCallback1 can hand ivIknow clicks back
 * to onItemClick on this instance.
 */
public class ActivityGuideviewBindingImpl extends ActivityGuideviewBinding implements ViewClickListener.ItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to bindings-array slots 8 to 52. Slots 0 to 7 are left out of this map and
     * hold the root, the six Group views and ivIknow.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to build.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_line, 8);
        sViewsWithIds.put(R.id.iv_openAudioRecorder, 9);
        sViewsWithIds.put(R.id.iv_zhongbg, 10);
        sViewsWithIds.put(R.id.guide_hor, 11);
        sViewsWithIds.put(R.id.iv_mrhg, 12);
        sViewsWithIds.put(R.id.tv_num, 13);
        sViewsWithIds.put(R.id.iv_musical_charm, 14);
        sViewsWithIds.put(R.id.iv_musical_charm_center, 15);
        sViewsWithIds.put(R.id.iv_menu3, 16);
        sViewsWithIds.put(R.id.iv_menu3_center, 17);
        sViewsWithIds.put(R.id.iv_menu4, 18);
        sViewsWithIds.put(R.id.iv_menu4_center, 19);
        sViewsWithIds.put(R.id.iv_menu5, 20);
        sViewsWithIds.put(R.id.iv_menu5_center, 21);
        sViewsWithIds.put(R.id.tv_bpm, 22);
        sViewsWithIds.put(R.id.tv_bpm_text, 23);
        sViewsWithIds.put(R.id.btn_playorpause, 24);
        sViewsWithIds.put(R.id.btn_subtract, 25);
        sViewsWithIds.put(R.id.btn_add, 26);
        sViewsWithIds.put(R.id.view_shouye, 27);
        sViewsWithIds.put(R.id.iv_shouye, 28);
        sViewsWithIds.put(R.id.tv_shouye, 29);
        sViewsWithIds.put(R.id.view_recorde, 30);
        sViewsWithIds.put(R.id.iv_recorde, 31);
        sViewsWithIds.put(R.id.tv_recorde, 32);
        sViewsWithIds.put(R.id.view_wode, 33);
        sViewsWithIds.put(R.id.iv_wode, 34);
        sViewsWithIds.put(R.id.tv_wode, 35);
        sViewsWithIds.put(R.id.tv_dwcs, 36);
        sViewsWithIds.put(R.id.iv_myrecord, 37);
        sViewsWithIds.put(R.id.iv_num_guide, 38);
        sViewsWithIds.put(R.id.iv_musical_charm_guide, 39);
        sViewsWithIds.put(R.id.iv_menu3_guide, 40);
        sViewsWithIds.put(R.id.iv_menu4_guide, 41);
        sViewsWithIds.put(R.id.iv_menu5_guide, 42);
        sViewsWithIds.put(R.id.iv_hgdz, 43);
        sViewsWithIds.put(R.id.iv_jmsu_guide, 44);
        sViewsWithIds.put(R.id.iv_jksd_guide, 45);
        sViewsWithIds.put(R.id.iv_bfjp_guide, 46);
        sViewsWithIds.put(R.id.iv_ly_guide, 47);
        sViewsWithIds.put(R.id.iv_djqh_guide, 48);
        sViewsWithIds.put(R.id.iv_wdjq_guide, 49);
        sViewsWithIds.put(R.id.iv_djcs_guide, 50);
        sViewsWithIds.put(R.id.iv_ckly_guide, 51);
        sViewsWithIds.put(R.id.iv_addwdjp_guide, 52);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The sixth Group, taken from slot 5. It has no public field, and it is the only group hidden
     * on step 2 and shown on every other step.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityGuideviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 53 is the size of the bindings array, covering slots 0 to 52 as laid out in
        // sViewsWithIds and the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private ActivityGuideviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observable slots; slot 0 holds viewModel.currentStep. Each cast below
        // must match the parameter order of the ActivityGuideviewBinding constructor. For example,
        // btnAdd comes first from slot 26 and viewWode comes last from slot 33.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[35]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[33]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings has already used these tags to find the views, so they are cleared here. The
        // same happens for every view that executeBindings later updates.
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.Group) bindings[5];
        this.mboundView5.setTag(null);
        this.groupFourGuide.setTag(null);
        this.groupOne.setTag(null);
        this.groupOneGuide.setTag(null);
        this.groupThreeGuide.setTag(null);
        this.groupTwoGuide.setTag(null);
        this.ivIknow.setTag(null);
        // Stores this binding on the root view, so later lookups through the root return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback1 = new ViewClickListener(this, 1);
        // Runs after mCallback1 is assigned, because the first pass it schedules installs that
        // listener on ivIknow.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x4 rather than OR-ing it in. Each visibility update
                // tests 0x7 and the listener update tests 0x4, so this single bit redoes
                // everything.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still owed. executeBindings resets the field to 0
            // when it takes the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the variable id for viewModel, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id returns false, which tells the caller the variable
        // isn't part of this layout. A value of the wrong type throws ClassCastException at the
        // cast.
        if (5 == variableId) {
            setViewModel((com.dalsanix.app_metronome.vm.shouye.KtGuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalsanix.app_metronome.vm.shouye.KtGuideViewModel ViewModel) {
        // Stored before the bit is set, so the rebind that follows reads the new model.
        // Registration on its currentStep happens later in executeBindings, not here.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners on property 5 that viewModel has changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStep((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStep(androidx.databinding.ObservableInt ViewModelStep, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableInt.set reports, so any new step sets
        // bit 0x1. Other field ids are ignored.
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
        // Takes and clears the flags in one step under the lock. A change that arrives while the
        // views are being updated sets fresh bits and triggers its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0 when viewModel or currentStep is null, so a missing model shows the step 0
        // state.
        int viewModelStepGet = 0;
        com.dalsanix.app_metronome.vm.shouye.KtGuideViewModel viewModel = mViewModel;
        boolean viewModelStepGetTest0 = false;
        boolean viewModelStepGetTest1 = false;
        boolean viewModelStepGetTest2 = false;
        boolean viewModelStepGetTest3 = false;
        int viewModelStepGetTest0VISIBLEViewINVISIBLE = 0;
        int viewModelStepGetTest0INVISIBLEViewVISIBLE = 0;
        int viewModelStepGetTest1VISIBLEViewGONE = 0;
        int viewModelStepGetTest2VISIBLEViewGONE = 0;
        int viewModelStepGetTest2GONEViewVISIBLE = 0;
        int viewModelStepGetTest3VISIBLEViewGONE = 0;
        androidx.databinding.ObservableInt viewModelStep = null;

        // Bits 0x1, 0x2 and 0x4 each force the step to be read again: a new value, a new model, or
        // a full invalidate.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.currentStep
                    viewModelStep = viewModel.getCurrentStep();
                }
                // Moves the slot 0 listener to the current ObservableInt and drops the old one if
                // the model or its step object changed. A null argument only unregisters.
                updateRegistration(0, viewModelStep);


                if (viewModelStep != null) {
                    // read viewModel.currentStep.get()
                    viewModelStepGet = viewModelStep.get();
                }


                // read viewModel.currentStep.get() == 0
                viewModelStepGetTest0 = (((viewModelStepGet) == (0)) ? true : false);
                // read viewModel.currentStep.get() == 1
                viewModelStepGetTest1 = (((viewModelStepGet) == (1)) ? true : false);
                // read viewModel.currentStep.get() == 2
                viewModelStepGetTest2 = (((viewModelStepGet) == (2)) ? true : false);
                // read viewModel.currentStep.get() == 3
                viewModelStepGetTest3 = (((viewModelStepGet) == (3)) ? true : false);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelStepGetTest2) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelStepGetTest3) {
                        dirtyFlags |= 0x100L;
                } else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelStepGetTest0) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                } else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelStepGetTest1) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read viewModelStepGetTest2 ? View.VISIBLE : View.GONE
            viewModelStepGetTest2VISIBLEViewGONE = ((viewModelStepGetTest2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read viewModelStepGetTest2 ? View.GONE : View.VISIBLE
            viewModelStepGetTest2GONEViewVISIBLE = ((viewModelStepGetTest2) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read viewModelStepGetTest3 ? View.VISIBLE : View.GONE
            viewModelStepGetTest3VISIBLEViewGONE = ((viewModelStepGetTest3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read viewModelStepGetTest0 ? View.VISIBLE : View.INVISIBLE
            viewModelStepGetTest0VISIBLEViewINVISIBLE = ((viewModelStepGetTest0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // read viewModelStepGetTest0 ? View.INVISIBLE : View.VISIBLE
            viewModelStepGetTest0INVISIBLEViewVISIBLE = ((viewModelStepGetTest0) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            // read viewModelStepGetTest1 ? View.VISIBLE : View.GONE
            viewModelStepGetTest1VISIBLEViewGONE = ((viewModelStepGetTest1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Step 2 gives: groupThreeGuide and groupOne VISIBLE, groupOneGuide INVISIBLE, and
            // groupTwoGuide, groupFourGuide and mboundView5 GONE. Step 0 gives: groupOneGuide and
            // mboundView5 VISIBLE, groupOne INVISIBLE, and the other three GONE. A value outside 0
            // to 3, such as 4, leaves groupOne and mboundView5 VISIBLE and hides every guide
            // group.
            this.groupFourGuide.setVisibility(viewModelStepGetTest3VISIBLEViewGONE);
            // groupOne and groupOneGuide switch with INVISIBLE rather than GONE, so their members
            // keep their layout space. The other groups use GONE, which removes it.
            this.groupOne.setVisibility(viewModelStepGetTest0INVISIBLEViewVISIBLE);
            this.groupOneGuide.setVisibility(viewModelStepGetTest0VISIBLEViewINVISIBLE);
            this.groupThreeGuide.setVisibility(viewModelStepGetTest2VISIBLEViewGONE);
            this.groupTwoGuide.setVisibility(viewModelStepGetTest1VISIBLEViewGONE);
            this.mboundView5.setVisibility(viewModelStepGetTest2GONEViewVISIBLE);
        }
        // The listener is installed only on a full invalidate, such as the one from the
        // constructor. setViewModel does not reinstall it, because onItemClick reads mViewModel at
        // click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivIknow.setOnClickListener(mCallback1);
        }
    }
    /**
     * Entry point for mCallback1. sourceId is not checked, since ivIknow's listener is the only
     * callback this binding creates.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.dalsanix.app_metronome.vm.shouye.KtGuideViewModel viewModel = mViewModel;



        // With no model the tap does nothing. Otherwise it goes to onIknowClick, and the clicked
        // view is not passed on.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // viewModel.onIknowClick()
            viewModel.onIknowClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentStep
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): viewModel.currentStep.get() == 1 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.currentStep.get() == 1 ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.currentStep.get() == 2 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.currentStep.get() == 2 ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.currentStep.get() == 3 ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.currentStep.get() == 3 ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.currentStep.get() == 0 ? View.VISIBLE : View.INVISIBLE
        flag 10 (0x400L): viewModel.currentStep.get() == 0 ? View.VISIBLE : View.INVISIBLE
        flag 11 (0x800L): viewModel.currentStep.get() == 2 ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): viewModel.currentStep.get() == 2 ? View.GONE : View.VISIBLE
        flag 13 (0x2000L): viewModel.currentStep.get() == 0 ? View.INVISIBLE : View.VISIBLE
        flag 14 (0x4000L): viewModel.currentStep.get() == 0 ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
