/*
 * Drives the recorder detail screen's play icon, progress bar, and current and total time labels
 * from three observables on KtRecorderDetailViewModel: currentTime, isPlaying and durationTime.
 * executeBindings registers each observable in its own slot, so a change returns through
 * onFieldChange and sets one dirty bit, and only the views that depend on that bit are refreshed.
 * Setting the view model or invalidating sets a bit that every block includes, so all three
 * observables are re-read. Bits are written under the object lock and are taken and cleared at the
 * start of each pass.
 */
package com.dalsanix.app_metronome.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.utils.TimeUtils;
import com.dalsanix.app_metronome.vm.recorde.KtRecorderDetailViewModel;

public class ActivityRecorderDetailKtBindingImpl extends ActivityRecorderDetailKtBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 6 to 12. Slot 0 is the root, and slots 1 to 5 hold llTitle, progressbar,
        // tvCurrentTime, tvTotalTime and ivPlay, the views without an entry here.
        sViewsWithIds.put(R.id.iv_share, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.tv_time, 8);
        sViewsWithIds.put(R.id.rl_progress, 9);
        sViewsWithIds.put(R.id.iv_add, 10);
        sViewsWithIds.put(R.id.tv_rate, 11);
        sViewsWithIds.put(R.id.iv_reduce, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The bits are 0x1 for currentTime, 0x2 for isPlaying, 0x4 for durationTime, 0x8 for a new
     * view model and 0x10 for a full invalidation. The initial -1 starts with all of them set.
     */
    private long mDirtyFlags = -1L;

    public ActivityRecorderDetailKtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityRecorderDetailKtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots: 0 is currentTime, 1 is isPlaying and 2 is durationTime, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        this.ivPlay.setTag(null);
        this.llTitle.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressbar.setTag(null);
        this.tvCurrentTime.setTag(null);
        this.tvTotalTime.setTag(null);
        setRootTag(root);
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
        if (5 == variableId) {
            setViewModel((com.dalsanix.app_metronome.vm.recorde.KtRecorderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalsanix.app_metronome.vm.recorde.KtRecorderDetailViewModel ViewModel) {
        // Sets 0x8, which is part of all three masks in executeBindings, so a new model refreshes
        // every bound view.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks which dirty bit is set. An unknown slot returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentTime((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelPlaying((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelDuration((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentTime(androidx.databinding.ObservableInt ViewModelCurrentTime, int fieldId) {
        // fieldId 0 is a whole-value change of the ObservableInt, and returning true makes the
        // library schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeViewModelPlaying(androidx.databinding.ObservableBoolean ViewModelPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeViewModelDuration(androidx.databinding.ObservableInt ViewModelDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        KtRecorderDetailViewModel viewModel = mViewModel;
        // When the model or an observable is null, these defaults are used: progress becomes 0,
        // the labels show getTimeFormat(0) and the play icon takes the not-playing drawable.
        java.lang.String viewModelCurrentTimeToString = null;
        int viewModelCurrentTimeGet = 0;
        java.lang.String viewModelDurationToString = null;
        int viewModelDurationGet = 0;
        Drawable viewModelPlayingDrawable = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is 0x10 | 0x8 | 0x1, so a current-time change or a model reset re-reads
            // currentTime, while a playing or duration change does not.
            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel.currentTime
                ObservableInt viewModelCurrentTime = null;
                if (viewModel != null) {
                    viewModelCurrentTime = viewModel.getCurrentTime();
                }
                // Registration moves the listener to the observable the current model exposes, or
                // removes it when there is none.
                updateRegistration(0, viewModelCurrentTime);
                if (viewModelCurrentTime != null) {
                    viewModelCurrentTimeGet = viewModelCurrentTime.get();
                }
                // the label is formatted from whole seconds
                viewModelCurrentTimeToString = TimeUtils.getTimeFormat(viewModelCurrentTimeGet / 1000);
            }
            // 0x1a combines 0x2 with the reset bits. The drawable is chosen here: icon_zt while
            // playing and icon_bfd otherwise.
            if ((dirtyFlags & 0x1aL) != 0) {
                // read viewModel.isPlaying
                ObservableBoolean viewModelPlaying = null;
                if (viewModel != null) {
                    viewModelPlaying = viewModel.isPlaying();
                }
                updateRegistration(1, viewModelPlaying);
                boolean viewModelPlayingGet = false;
                if (viewModelPlaying != null) {
                    viewModelPlayingGet = viewModelPlaying.get();
                }
                // Records which branch was taken in the local copy only. The masks tested after
                // this, 0x19, 0x1a and 0x1c, do not include 0x20 or 0x40.
                dirtyFlags |= viewModelPlayingGet ? 0x40L : 0x20L;
                viewModelPlayingDrawable = AppCompatResources.getDrawable(this.ivPlay.getContext(),
                        viewModelPlayingGet ? R.drawable.icon_zt : R.drawable.icon_bfd);
            }
            // 0x1c combines the duration bit 0x4 with the reset bits.
            if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel.durationTime
                ObservableInt viewModelDuration = null;
                if (viewModel != null) {
                    viewModelDuration = viewModel.getDurationTime();
                }
                updateRegistration(2, viewModelDuration);
                if (viewModelDuration != null) {
                    viewModelDurationGet = viewModelDuration.get();
                }
                // Integer division drops the remainder: a duration of 65400 becomes 65 before
                // formatting, while setMax below gets the full 65400.
                viewModelDurationToString = TimeUtils.getTimeFormat(viewModelDurationGet / 1000);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivPlay, viewModelPlayingDrawable);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The progress bar takes the raw currentTime, in the same units as the max set from
            // durationTime, so 32700 out of 65400 fills it halfway.
            this.progressbar.setProgress(viewModelCurrentTimeGet);
            TextViewBindingAdapter.setText(this.tvCurrentTime, viewModelCurrentTimeToString);
        }
        // A duration-only change sets just 0x4, so only the max and the total label update. The
        // current-time views and the icon keep their values.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.progressbar.setMax(viewModelDurationGet);
            TextViewBindingAdapter.setText(this.tvTotalTime, viewModelDurationToString);
        }
    }
}
