/*
 * Keeps fragment_shouye's views in step with ShouyeViewModel. The pagePosition LiveData drives the
 * two arrow views, the icons next to them and the record icon; the timerRunning LiveData switches
 * between the recorder button and the timer views. setViewModel, invalidateAll and the LiveData
 * callbacks routed through onFieldChange record changes as bits in mDirtyFlags: 0x1 page position,
 * 0x2 timer, 0x4 model replaced, 0x8 full invalidate. executeBindings then reads and clears those
 * bits under the lock, re-registers the LiveData observers on the current model and updates only
 * the view groups whose bits are set.
 */
package com.dalsanix.app_metronome.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.dalsanix.app_metronome.BR;
import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.listener.ViewClickListener;
import com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel;

/**
 * Binds pagePosition and timerRunning from ShouyeViewModel to the page arrows, the record
 * icon and the recorder/timer views. Clicks on viewLeft and viewRight arrive here as item clicks 1
 * and 2.
 */
public class FragmentShouyeBindingImpl extends FragmentShouyeBinding implements ViewClickListener.ItemClickListener {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions map to slots 10 to 17; slots 0 to 9 are views
     * found by their binding tags, which gives the 18 slots passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpager2, 10);
        sViewsWithIds.put(R.id.view_line, 11);
        sViewsWithIds.put(R.id.fl_dwcs, 12);
        sViewsWithIds.put(R.id.tv_dwcs, 13);
        sViewsWithIds.put(R.id.ib_pop, 14);
        sViewsWithIds.put(R.id.fl_yl, 15);
        sViewsWithIds.put(R.id.tv_yl, 16);
        sViewsWithIds.put(R.id.ib_close, 17);
    }
    // views
    @NonNull
    private final ImageView mboundView1;
    /**
     * Like mboundView1 above, this view has binding expressions but no id, so it is reachable only
     * here; it gets the same visibility as viewRight, while mboundView1 follows viewLeft.
     */
    @NonNull
    private final ImageView mboundView3;
    /**
     * Built once in the constructor and attached by executeBindings only on a full invalidate.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    /**
     * Finds all 18 views in one pass over the inflated tree and hands the array to the private
     * constructor.
     */
    public FragmentShouyeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 is the number of LiveData slots observed: 0 for pagePosition and 1 for timerRunning.
     */
    private FragmentShouyeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[15]
            , (View) bindings[17]
            , (ImageView) bindings[14]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[13]
            , (TextView) bindings[9]
            , (FrameLayout) bindings[16]
            , (View) bindings[2]
            , (View) bindings[11]
            , (View) bindings[4]
            , (ViewPager2) bindings[10]
            );
        // Clears the tags mapBindings used to find bound views, so none keeps a leftover marker.
        this.ivMyrecord.setTag(null);
        this.ivOpenAudioRecorder.setTag(null);
        this.ivRecorderCoundBg.setTag(null);
        this.ivRound.setTag(null);
        this.layoutContent.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvTimer.setTag(null);
        this.viewLeft.setTag(null);
        this.viewRight.setTag(null);
        // Attaches this binding to the root view so a later bind on the same root can find it.
        setRootTag(root);
        // Source ids 1 and 2 select previousPage and nextPage in onItemClick.
        mCallback2 = new ViewClickListener(this, 2);
        mCallback1 = new ViewClickListener(this, 1);
        // Must run after the callbacks exist, because the 0x8 bit set here is what makes the first
        // binding pass attach them.
        invalidateAll();
    }

    /**
     * Replaces any pending bits, including the field's all-ones start value, with 0x8 alone.
     * executeBindings treats 0x8 as part of 0xd, 0xe and 0x8, so every view is refreshed and the
     * listeners are reattached.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any change is waiting for executeBindings, which resets the bits to 0.
     */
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
        // Other ids are reported as not set.
        if (BR.viewModel == variableId) {
            // A variable of the wrong type fails this cast with ClassCastException.
            setViewModel((ShouyeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is set before the 0x4 bit, so the rebind that bit triggers sees the new model.
     * Because 0x4 is in both 0xd and 0xe, the page views and the timer views both recompute and
     * the observers move to the new model's LiveData.
     */
    @Override
    public void setViewModel(@Nullable ShouyeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 for pagePosition, 1 for
     * timerRunning. A true return means a rebind is needed; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCurrentPageChanged((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onAudioRecorderSwitchChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the page bit 0x1; any other id leaves the flags alone and returns false.
     */
    private boolean onCurrentPageChanged(MutableLiveData<Integer> CurrentPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    /**
     * Same rule as onCurrentPageChanged, but it sets the timer bit 0x2.
     */
    private boolean onAudioRecorderSwitchChanged(MutableLiveData<Boolean> AudioRecorderSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives mid-pass sets fresh bits
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShouyeViewModel viewModel = mViewModel;
        LiveData<Integer> viewModelPagePosition = null;
        Integer viewModelPagePositionGetValue = null;
        int viewModelPagePositionValue = 0;
        boolean pagePositionIsFirst = false;
        boolean pagePositionIsLast = false;
        int viewLeftVisibility = 0;
        int viewRightVisibility = 0;
        Drawable mboundView1Drawable = null;
        Drawable mboundView3Drawable = null;
        Drawable ivMyrecordDrawable = null;
        LiveData<Boolean> viewModelAudioRecorderSwitch = null;
        Boolean viewModelAudioRecorderSwitchGetValue = null;
        boolean audioRecorderSwitchOn = false;
        int ivOpenAudioRecorderVisibility = 0;
        int timerVisibility = 0;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers a page position change, a replaced model or a full invalidate.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pagePosition
                        viewModelPagePosition = viewModel.getPagePosition();
                    }
                // Called even when the LiveData is null, so slot 0 drops any observer left on a
                // previous model's LiveData.
                updateLiveDataRegistration(0, viewModelPagePosition);

                if (viewModelPagePosition != null) {
                    // read viewModel.pagePosition.getValue()
                    viewModelPagePositionGetValue = viewModelPagePosition.getValue();
                }

                    // safeUnbox turns a missing model, LiveData or value into 0, so with no data
                    // the pager counts as being on its first page.
                    viewModelPagePositionValue = ViewDataBinding.safeUnbox(viewModelPagePositionGetValue);

                    // read viewModel.pagePosition.getValue() == 0
                    pagePositionIsFirst = (viewModelPagePositionValue) == (0);
                    // read viewModel.pagePosition.getValue() == 3
                    pagePositionIsLast = (viewModelPagePositionValue) == (3);
                if((dirtyFlags & 0xdL) != 0) {
                    if(pagePositionIsFirst) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(pagePositionIsLast) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                }

                    // read viewModel.pagePosition.getValue() == 0 ? View.INVISIBLE : View.VISIBLE
                    viewLeftVisibility = ((pagePositionIsFirst) ? (View.INVISIBLE) : (View.VISIBLE));
                    // read viewModel.pagePosition.getValue() == 3 ? R.drawable.iconzjt : R.drawable.icon_jt_y
                    mboundView3Drawable = ((pagePositionIsLast) ? (AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.iconzjt)) : (AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.icon_jt_y)));
                    // read viewModel.pagePosition.getValue() == 3 ? R.drawable.iconyjt : R.drawable.icon_jt_z
                    mboundView1Drawable = ((pagePositionIsLast) ? (AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.iconyjt)) : (AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.icon_jt_z)));
                    // read viewModel.pagePosition.getValue() == 3 ? View.INVISIBLE : View.VISIBLE
                    viewRightVisibility = ((pagePositionIsLast) ? (View.INVISIBLE) : (View.VISIBLE));
                    // read viewModel.pagePosition.getValue() == 3 ? R.drawable.icon_tzbjp : R.drawable.image_jp
                    ivMyrecordDrawable = ((pagePositionIsLast) ? (AppCompatResources.getDrawable(ivMyrecord.getContext(), R.drawable.icon_tzbjp)) : (AppCompatResources.getDrawable(ivMyrecord.getContext(), R.drawable.image_jp)));
            }
            // 0xe covers a timer change, a replaced model or a full invalidate.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timerRunning
                        viewModelAudioRecorderSwitch = viewModel.getTimerRunning();
                    }
                // Called even with null so slot 1 stops observing an old model's LiveData.
                updateLiveDataRegistration(1, viewModelAudioRecorderSwitch);

                if (viewModelAudioRecorderSwitch != null) {
                    // read viewModel.audioRecorderSwitch.getValue()
                    viewModelAudioRecorderSwitchGetValue = viewModelAudioRecorderSwitch.getValue();
                }

                    // A missing value counts as false, so the recorder button shows and the timer
                    // views stay hidden.
                    audioRecorderSwitchOn = ViewDataBinding.safeUnbox(viewModelAudioRecorderSwitchGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(audioRecorderSwitchOn) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x4000L;
                    }
                }

                    // read viewModel.audioRecorderSwitch.getValue() ? View.INVISIBLE : View.VISIBLE
                    ivOpenAudioRecorderVisibility = ((audioRecorderSwitchOn) ? (View.INVISIBLE) : (View.VISIBLE));
                    // read viewModel.audioRecorderSwitch.getValue() ? View.VISIBLE : View.INVISIBLE
                    timerVisibility = ((audioRecorderSwitchOn) ? (View.VISIBLE) : (View.INVISIBLE));
            }
        }
        // Example: page 0 hides viewLeft and mboundView1 and shows the right side. Page 3 shows
        // the left side, hides viewRight and mboundView3, and swaps in the last-page drawables.
        // Page 1 shows both sides with the other drawables. Any value other than 0 or 3 behaves
        // like 1.
        if ((dirtyFlags & 0xdL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivMyrecord, ivMyrecordDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, mboundView1Drawable);
            this.mboundView1.setVisibility(viewLeftVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, mboundView3Drawable);
            this.mboundView3.setVisibility(viewRightVisibility);
            this.viewLeft.setVisibility(viewLeftVisibility);
            this.viewRight.setVisibility(viewRightVisibility);
        }
        // true hides ivOpenAudioRecorder and shows ivRecorderCoundBg, ivRound and tvTimer; false
        // does the reverse. INVISIBLE keeps the hidden group's space in the layout.
        if ((dirtyFlags & 0xeL) != 0) {
            this.ivOpenAudioRecorder.setVisibility(ivOpenAudioRecorderVisibility);
            this.ivRecorderCoundBg.setVisibility(timerVisibility);
            this.ivRound.setVisibility(timerVisibility);
            this.tvTimer.setVisibility(timerVisibility);
        }
        // Runs only on a full invalidate; the callbacks read mViewModel at click time, so swapping
        // the model needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {
            this.viewLeft.setOnClickListener(mCallback1);
            this.viewRight.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ShouyeViewModel viewModel = mViewModel;

        // Reads mViewModel when the click happens, so a click with no model set does nothing;
        // source ids other than 1 and 2 are ignored.
        switch(sourceId) {
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.previousPage();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.nextPage();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
