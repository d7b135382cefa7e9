/*
 * Keeps the four tabs in step with the model. executeBindings reads viewModel.menuType, observes
 * it through slot 0, selects the matching tab and attaches one click listener per tab. Three dirty
 * bits, listed at the end of the class, drive it: 0x1 when menuType changes, 0x2 when a new model
 * is set, and 0x4 for invalidateAll. Any of them refreshes the selection, but only 0x4 attaches
 * the listeners.
 */
package com.dalsanix.app_metronome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalsanix.app_metronome.BR;
import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.listener.ViewClickListener;

/**
 * Marks the tab of viewModel.menuType as selected; a tab click calls viewModel.navigateMenu with
 * the tab's position (0 home, 1 record, 2 mine, 3 curriculum).
 */
public class ActivityMainBindingImpl extends ActivityMainBinding implements ViewClickListener.ItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 4: the root and the four tabs, found by binding tag.
        sViewsWithIds = new SparseIntArray();
        // Only the container is found by id, in slot 5, so the mapping needs 6 slots.
        sViewsWithIds.put(R.id.framelayout, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener[] mTabCallbacks = new android.view.View.OnClickListener[4];

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 1 to 4 are tabShouye, tabRecorde, tabWode and tabCurriculum in that order, and slot 5
     * is the container.
     */
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, for viewModel.menuType.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The binding tags on the tabs are cleared once the tabs are mapped.
        this.tabShouye.setTag(null);
        this.tabRecorde.setTag(null);
        this.tabWode.setTag(null);
        this.tabCurriculum.setTag(null);
        setRootTag(root);
        // listeners
        for (int i = 0; i < mTabCallbacks.length; i++) {
            // Listeners are built with index i before invalidateAll, so the first executeBindings
            // can attach them; mTabCallbacks[i] holds the listener created with index i.
            mTabCallbacks[i] = new ViewClickListener(this, i);
        }
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, yet both blocks of executeBindings run, because the selection
                // test masks with 0x7.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.dalsanix.app_metronome.vm.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalsanix.app_metronome.vm.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Marks 0x2, so the next pass re-reads menuType from the new model while the listeners
        // stay attached.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ObservableInt reports a change with BR._all, so a set on menuType marks 0x1 and returns
        // true to ask for a rebind. Other slots or ids are ignored.
        if (localFieldId == 0 && fieldId == BR._all) {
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
            // Flags are read and cleared under the lock, so a change that arrives during the pass
            // sets bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalsanix.app_metronome.vm.MainViewModel viewModel = mViewModel;
        androidx.databinding.ObservableInt viewModelMenuType = null;
        // Stays 0 when there is no model or no menuType, which selects the home tab.
        int viewModelMenuTypeGet = 0;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.menuType
                    viewModelMenuType = viewModel.getMenuType();
                }
                // Re-registered on every pass: a new model's menuType replaces the old
                // observation, and null drops it.
                updateRegistration(0, viewModelMenuType);
                if (viewModelMenuType != null) {
                    viewModelMenuTypeGet = viewModelMenuType.get();
                }
            // Exactly one tab is selected for values 0 to 3. For example, 2 selects tabWode only,
            // and any other value selects none.
            this.tabShouye.setSelected(viewModelMenuTypeGet == 0);
            this.tabRecorde.setSelected(viewModelMenuTypeGet == 1);
            this.tabWode.setSelected(viewModelMenuTypeGet == 2);
            this.tabCurriculum.setSelected(viewModelMenuTypeGet == 3);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The array index is the tab position each listener was created with: 0 home, 1
            // record, 2 mine, 3 curriculum.
            this.tabShouye.setOnClickListener(mTabCallbacks[0]);
            this.tabRecorde.setOnClickListener(mTabCallbacks[1]);
            this.tabWode.setOnClickListener(mTabCallbacks[2]);
            this.tabCurriculum.setOnClickListener(mTabCallbacks[3]);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        com.dalsanix.app_metronome.vm.MainViewModel viewModel = mViewModel;
        // mViewModel is read once into a local; with no model set, a click does nothing.
        if (viewModel != null) {
            // viewModel.navigateMenu(position)
            viewModel.navigateMenu(position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.menuType
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
