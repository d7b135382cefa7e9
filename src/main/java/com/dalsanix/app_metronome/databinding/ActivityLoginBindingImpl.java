/*
 * Maps the login layout into ten slots, the root plus nine views reached by id, and passes them to
 * the base class in its constructor order. The only variable, loginViewModel, is stored but never
 * read by the layout, so setting it neither marks the binding dirty nor triggers a rebind. The
 * dirty flags only record a pending pass, which executeBindings clears.
 */
package com.dalsanix.app_metronome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalsanix.app_metronome.BR;
import com.dalsanix.app_metronome.R;

/**
 * activity_login has no binding expressions: every view is found by id, and loginViewModel is
 * only held for the screen.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag; the views below are reached by id.
        sViewsWithIds = new SparseIntArray();
        // These slot numbers fix the casts below: input_phone is slot 1, so bindings[1] becomes
        // inputPhone.
        sViewsWithIds.put(R.id.input_phone, 1);
        sViewsWithIds.put(R.id.input_code, 2);
        sViewsWithIds.put(R.id.ib_login_get_validate_verify_code, 3);
        sViewsWithIds.put(R.id.ib_login_but, 4);
        sViewsWithIds.put(R.id.tv_login_onekey, 5);
        sViewsWithIds.put(R.id.ib_yk, 6);
        sViewsWithIds.put(R.id.icon_yh, 7);
        sViewsWithIds.put(R.id.tv_register_yhyszc, 8);
        sViewsWithIds.put(R.id.tv_register_ysxy, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 10 slots: the root plus the nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed. ibLoginBut, first in the base constructor, comes from slot 4
        // (ib_login_but).
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared once it is mapped, and setRootTag then ties the root to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 (0x2) from the mapping at the end of the class; the field starts
                // with every bit set.
                mDirtyFlags = 0x2L;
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
        // Only BR.loginViewModel (3) is accepted, and a value that is not a LoginViewModel fails
        // the cast. Any other id returns false and leaves the model unchanged.
        if (BR.loginViewModel == variableId) {
            setLoginViewModel((com.dalsanix.app_metronome.vm.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginViewModel(@Nullable com.dalsanix.app_metronome.vm.login.LoginViewModel LoginViewModel) {
        // Only stores the reference: no dirty bit, no notifyPropertyChanged and no rebind.
        this.mLoginViewModel = LoginViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply; clearing the flags ends the pending pass.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
