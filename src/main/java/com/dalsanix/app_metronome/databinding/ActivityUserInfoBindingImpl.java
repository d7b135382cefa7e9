/*
 * Maps the inflated profile views into the base fields, then keeps the two texts in step with the
 * view model's LiveData. setViewModel and LiveData changes set bits in mDirtyFlags and ask for a
 * rebind. executeBindings then takes and clears those bits, rewrites only the texts whose bits are
 * set, and registers each LiveData so its later changes come back through onFieldChange.
 */
package com.dalsanix.app_metronome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.dalsanix.app_metronome.BR;
import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.vm.wode.UserInfoViewModel;

/**
 * Binds the profile: the nickname text reads viewModel.avatar (the view model keeps the nickname
 * there), the phone reads viewModel.phone, and the sign-out button calls
 * viewModel.reportUsageTime(), which reports the usage minutes and signs out.
 */
public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no expressions take slots 4 to 6; slot 0 is the root, and slots 1 to
        // 3 are the texts and the button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_head_img, 4);
        sViewsWithIds.put(R.id.view_nickname_click, 5);
        sViewsWithIds.put(R.id.view_logout, 6);
    }
    // dirty flags: 0x1 avatar, 0x2 phone, 0x4 viewModel
    private long mDirtyFlags = -1;

    public ActivityUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 gives slot 0 to the nickname LiveData and slot 1 to the phone LiveData.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        this.btnSignOut.setTag(null);
        this.tvNickname.setTag(null);
        this.tvPhone.setTag(null);
        setRootTag(root);
        // The listener reads mViewModel on each click, so a later setViewModel takes effect
        // without a new listener, and a click with no view model does nothing.
        this.btnSignOut.setOnClickListener(v -> {
            UserInfoViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.reportUsageTime();
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is inside both masks in executeBindings, so the next pass rewrites both texts.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((UserInfoViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable UserInfoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes to a single property are ignored; only whole-value changes mark a text dirty.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // Example: a new phone value gives 0x2, and 0x2 & 0x5 is 0, so only the phone text is
            // rewritten. Returning true makes the base class request a rebind.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Because the flags are read and zeroed under the lock, a change that arrives during
            // this pass sets fresh bits instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserInfoViewModel viewModel = mViewModel;
        MutableLiveData<String> avatar = viewModel != null ? viewModel.getAvatar() : null;
        MutableLiveData<String> phone = viewModel != null ? viewModel.getPhone() : null;
        if ((dirtyFlags & 0x5L) != 0) {
            // Registering null drops the watch on the old LiveData, so a replaced or removed view
            // model stops driving the text.
            updateLiveDataRegistration(0, avatar);
            TextViewBindingAdapter.setText(this.tvNickname, avatar != null ? avatar.getValue() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            updateLiveDataRegistration(1, phone);
            TextViewBindingAdapter.setText(this.tvPhone, phone != null ? phone.getValue() : null);
        }
    }
}
