/*
 * Binds the owl-mode screen to a ShouyeViewModel: it pulls 17 views out of the inflated layout,
 * watches four LiveData values on the view model, and wires eight click listeners back to
 * view-model actions. Every change, whether a new view model, a LiveData update or a full
 * invalidation, only sets bits in mDirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits under the lock and redraws only the views whose mask matches. Each
 * LiveData holds a fixed slot 0–3, and onFieldChange uses that slot to pick which bit to set.
 * Clicks go through ViewClickListener, which calls back onItemClick with the source id it was
 * built with.
 */
package com.dalsanix.app_metronome.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dalsanix.app_metronome.BR;
import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.listener.ViewClickListener;
import com.dalsanix.app_metronome.utils.RhythmUtils;
import com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel;

/**
 * Implements ItemClickListener so that each ViewClickListener created in the constructor can
 * report its click back to onItemClick with a numeric source id.
 */
public class FragmentOwlModeBindingImpl extends FragmentOwlModeBinding implements ViewClickListener.ItemClickListener {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings builds no child
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to their slots in the bindings array;
     * slots 11–16 are found by id here, while mapBindings locates slots 0–10 without an entry in
     * this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_owl_bg, 11);
        sViewsWithIds.put(R.id.owl_eye_view_left, 12);
        sViewsWithIds.put(R.id.owl_eye_view_right, 13);
        sViewsWithIds.put(R.id.iv_anim_left_eyes, 14);
        sViewsWithIds.put(R.id.iv_anim_right_eyes, 15);
        sViewsWithIds.put(R.id.simulation_owl_view, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * One listener per clickable view, each built with its own source id; they are created once in
     * the constructor and attached during the first executeBindings pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * 17 is the size of the bindings array that mapBindings returns, one slot for each index 0–16
     * read by the private constructor.
     */
    public FragmentOwlModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed to super is the number of LiveData slots this binding observes, matching cases
     * 0–3 in onFieldChange; the casts follow the slot layout, e.g. slot 10 is the add button and
     * slot 9 the subtract button.
     */
    private FragmentOwlModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (com.dalsanix.app_metronome.wgiet.OwlEyeView) bindings[12]
            , (com.dalsanix.app_metronome.wgiet.OwlEyeView) bindings[13]
            , (com.dalsanix.app_metronome.wgiet.SimulationView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, so the views
        // no longer carry them.
        this.btnAdd.setTag(null);
        this.btnSubtract.setTag(null);
        this.ivMenu3.setTag(null);
        this.ivMenu4.setTag(null);
        this.ivMenu5.setTag(null);
        this.ivMusicalCharm.setTag(null);
        this.ivPlayOrPause.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvBpm.setTag(null);
        this.tvBpmText.setTag(null);
        this.tvMenu1.setTag(null);
        // Links the root view back to this binding so the view can later be resolved to it.
        setRootTag(root);
        // listeners
        mCallback7 = new ViewClickListener(this, 7);
        // Each source id here must match a case in onItemClick, or the click does
        // nothing.
        mCallback3 = new ViewClickListener(this, 3);
        mCallback2 = new ViewClickListener(this, 2);
        mCallback8 = new ViewClickListener(this, 8);
        mCallback4 = new ViewClickListener(this, 4);
        mCallback5 = new ViewClickListener(this, 5);
        mCallback6 = new ViewClickListener(this, 6);
        mCallback1 = new ViewClickListener(this, 1);
        // Marks everything dirty so the first executeBindings pass attaches the listeners and
        // reads all four LiveData values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x20 is part of every mask executeBindings tests
                // (0x31, 0x32, 0x34, 0x38 and its own 0x20 check), so any bits it overwrites are
                // redrawn anyway.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any dirty bit remains; executeBindings resets mDirtyFlags to 0, so
            // this turns false once a pass has taken the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller knows this binding has no such variable.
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 belongs to all four LiveData masks, so a new view model makes the next pass
            // re-read and re-register shockState, bpm, rhythmNum and flashLampState; listeners are
            // not reattached because onItemClick reads mViewModel at click time.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings; an
        // unknown slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeShockState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeCurrentBpm((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeRhythmNum((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeFlashLampState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShockState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShockState, int fieldId) {
        // A LiveData value change arrives with field id 0 and sets this value's bit; any other id
        // returns false. The three handlers below follow the same rule with bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCurrentBpm(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentBpm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRhythmNum(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelRhythmNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlashLampState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFlashLampState, int fieldId) {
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
        // Taking and clearing the flags under the lock lets a change that arrives during this pass
        // set fresh bits and schedule another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShouyeViewModel viewModel = this.mViewModel;
        // Results start as null, and each setter block below uses the same mask as the block that
        // computes its values, so a setter only runs after its values have been computed in this
        // pass.
        Drawable shockStateBackground = null;
        Drawable shockStateIcon = null;
        String currentBpmText = null;
        String bpmItalianText = null;
        String rhythmNumText = null;
        Drawable flashLampStateIcon = null;
        Drawable flashLampStateBackground = null;

        // 0x3f covers bits 0x1 through 0x20, which are all the bits that require reading the view
        // model.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 combines shockState (0x1), viewModel (0x10) and full invalidation (0x20); e.g.
            // after setViewModel the flags are 0x10, and 0x10 & 0x31 is nonzero, so this block
            // runs.
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<Boolean> viewModelShockState = null;
                if (viewModel != null) {
                    // read viewModel.shockState
                    viewModelShockState = viewModel.getShockState();
                }
                // Registering in slot 0 moves the observer onto the current LiveData; with no view
                // model, the null removes the old registration.
                updateLiveDataRegistration(0, viewModelShockState);
                // safeUnbox turns a missing view model or unset value into false, which selects
                // the sp_shouye_round_transparent background and icon_zd_b below.
                boolean viewModelShockStateBoolean = ViewDataBinding.safeUnbox(viewModelShockState != null ? viewModelShockState.getValue() : null);
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelShockStateBoolean) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                // Drawables are loaded through ivMenu5's own context so they resolve against that
                // view's context and theme.
                shockStateBackground = viewModelShockStateBoolean
                        ? AppCompatResources.getDrawable(ivMenu5.getContext(), R.drawable.image_mtyxz)
                        : AppCompatResources.getDrawable(ivMenu5.getContext(), R.drawable.sp_shouye_round_transparent);
                shockStateIcon = AppCompatResources.getDrawable(ivMenu5.getContext(),
                        viewModelShockStateBoolean ? R.drawable.icon_zd_zs : R.drawable.icon_zd_b);
            }

            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<Integer> viewModelCurrentBpm = null;
                if (viewModel != null) {
                    // read viewModel.bpm()
                    viewModelCurrentBpm = viewModel.getBpm();
                }
                updateLiveDataRegistration(1, viewModelCurrentBpm);
                // A null bpm unboxes to 0, so tvBpm shows "0"; with 120 it shows "120", and
                // tvBpmText gets RhythmUtils.bpmToItalian(120).
                int currentBpm = ViewDataBinding.safeUnbox(viewModelCurrentBpm != null ? viewModelCurrentBpm.getValue() : null);
                currentBpmText = String.valueOf(currentBpm);
                bpmItalianText = RhythmUtils.INSTANCE.bpmToItalian(currentBpm);
            }

            if ((dirtyFlags & 0x34L) != 0) {
                // rhythmNum is read as a field of the view model, not through a getter like the
                // other three values.
                LiveData<Integer> viewModelRhythmNum = null;
                if (viewModel != null) {
                    // read viewModel.rhythmNum
                    viewModelRhythmNum = viewModel.rhythmNum;
                }
                updateLiveDataRegistration(2, viewModelRhythmNum);
                // The count is shown as plain text; with no view model or value, tvMenu1 shows
                // "0".
                rhythmNumText = String.valueOf(ViewDataBinding.safeUnbox(viewModelRhythmNum != null ? viewModelRhythmNum.getValue() : null));
            }

            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<Boolean> viewModelFlashLampState = null;
                if (viewModel != null) {
                    // read viewModel.flashLampState
                    viewModelFlashLampState = viewModel.getFlashLampState();
                }
                updateLiveDataRegistration(3, viewModelFlashLampState);
                // As with the shock state, false selects icon_sdt_b on the transparent background
                // and true selects icon_sdt_zs on image_mtyxz.
                boolean viewModelFlashLampStateBoolean = ViewDataBinding.safeUnbox(viewModelFlashLampState != null ? viewModelFlashLampState.getValue() : null);
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelFlashLampStateBoolean) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                flashLampStateIcon = AppCompatResources.getDrawable(ivMenu4.getContext(),
                        viewModelFlashLampStateBoolean ? R.drawable.icon_sdt_zs : R.drawable.icon_sdt_b);
                flashLampStateBackground = viewModelFlashLampStateBoolean
                        ? AppCompatResources.getDrawable(ivMenu4.getContext(), R.drawable.image_mtyxz)
                        : AppCompatResources.getDrawable(ivMenu4.getContext(), R.drawable.sp_shouye_round_transparent);
            }
        }
        // Only bit 0x20 attaches listeners, so setViewModel alone does not. The pairing is add 8,
        // subtract 7, menu3 3, menu4 4, menu5 5, musical charm 2, play/pause 6 and menu1 1.
        if ((dirtyFlags & 0x20L) != 0) {
            this.btnAdd.setOnClickListener(mCallback8);
            this.btnSubtract.setOnClickListener(mCallback7);
            this.ivMenu3.setOnClickListener(mCallback3);
            this.ivMenu4.setOnClickListener(mCallback4);
            this.ivMenu5.setOnClickListener(mCallback5);
            this.ivMusicalCharm.setOnClickListener(mCallback2);
            this.ivPlayOrPause.setOnClickListener(mCallback6);
            this.tvMenu1.setOnClickListener(mCallback1);
        }
        // ivMenu4 reflects the flash lamp state and ivMenu5 the shock state; background and icon
        // are set together in the same pass.
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ivMenu4, flashLampStateBackground);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivMenu4, flashLampStateIcon);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ivMenu5, shockStateBackground);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivMenu5, shockStateIcon);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBpm, currentBpmText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBpmText, bpmItalianText);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMenu1, rhythmNumText);
        }
    }

    // dispatches the view clicks by the source id given to each ViewClickListener
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        // localize variables for thread safety
        com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel viewModel = this.mViewModel;

        // A null view model makes any click do nothing; e.g. tapping btnAdd reports id 8, and if a
        // view model is set it calls increaseBpm.
        switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openTuning();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openPracticeDialog();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleFlashLamp();
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleShock();
                }
                break;
            }
            case 6: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.togglePlay();
                }
                break;
            }
            case 7: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.decreaseBpm();
                }
                break;
            }
            case 8: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.increaseBpm();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openPlayDialog();
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 shockState, 0x2 bpm, 0x4 rhythmNum, 0x8 flashLampState, 0x10 viewModel, 0x20 all views
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
