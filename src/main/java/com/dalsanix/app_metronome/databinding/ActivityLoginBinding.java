/*
 * Base binding of the login layout. The constructor stores the nine views once, the subclass
 * supplies them from mapped slots and implements setLoginViewModel, and the static inflate and
 * bind methods build an instance for R.layout.activity_login. The plain overloads fill in
 * DataBindingUtil's default component and delegate to the deprecated ones, which do the work.
 */
package com.dalsanix.app_metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.vm.login.LoginViewModel;

/**
 * Gives typed access to the activity_login layout: the phone and code inputs, the send-code and
 * login buttons, the agreement tick and links, the guest and one-click entries, plus the
 * LoginViewModel variable.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final Button ibLoginBut;
    @NonNull
    public final TextView ibLoginGetValidateVerifyCode;
    @NonNull
    public final TextView ibYk;
    @NonNull
    public final ImageView iconYh;
    @NonNull
    public final EditText inputCode;
    @NonNull
    public final EditText inputPhone;
    @NonNull
    public final TextView tvLoginOnekey;
    @NonNull
    public final TextView tvRegisterYhyszc;
    @NonNull
    public final TextView tvRegisterYsxy;
    /**
     * Written by the subclass's setLoginViewModel; getLoginViewModel returns it and is null until
     * it is set.
     */
    @Bindable
    protected LoginViewModel mLoginViewModel;

    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button ibLoginBut, TextView ibLoginGetValidateVerifyCode, TextView ibYk, ImageView iconYh
        , EditText inputCode, EditText inputPhone, TextView tvLoginOnekey, TextView tvRegisterYhyszc
        , TextView tvRegisterYsxy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ibLoginBut = ibLoginBut;
        this.ibLoginGetValidateVerifyCode = ibLoginGetValidateVerifyCode;
        this.ibYk = ibYk;
        this.iconYh = iconYh;
        this.inputCode = inputCode;
        this.inputPhone = inputPhone;
        this.tvLoginOnekey = tvLoginOnekey;
        this.tvRegisterYhyszc = tvRegisterYhyszc;
        this.tvRegisterYsxy = tvRegisterYsxy;
    }

    /**
     * The subclass's setVariable also reaches this when given BR.loginViewModel.
     */
    public abstract void setLoginViewModel(@Nullable LoginViewModel loginViewModel);

    @Nullable
    public LoginViewModel getLoginViewModel() {
        return mLoginViewModel;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot the inflated view is added to root; otherwise root only supplies
        // layout parameters.
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the returned root is detached and gets no layout parameters
        // from a parent.
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }

    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // Goes through the binding mapper, which gives null unless the view's tag is
        // "layout/activity_login_0"; the cast lets null through.
        return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
    }
}
