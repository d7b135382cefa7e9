/*
 * Declares the profile screen's view references, filled once by the constructor and final after
 * that, plus the view model field. ActivityUserInfoBindingImpl maps the inflated views into this
 * constructor and implements setViewModel.
 */
package com.dalsanix.app_metronome.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalsanix.app_metronome.vm.wode.UserInfoViewModel;

/**
 * Views of R.layout.activity_user_info (the profile) and its variable viewModel.
 */
public abstract class ActivityUserInfoBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSignOut;
    @NonNull
    public final ImageView ivHeadImg;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final View viewLogout;
    @NonNull
    public final View viewNicknameClick;

    /**
     * Written by setViewModel in the subclass, and read both when bindings run and by
     * getViewModel, which returns null until a model is set.
     */
    @Bindable
    protected UserInfoViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable values the subclass watches;
     * ActivityUserInfoBindingImpl passes 2.
     */
    protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnSignOut, ImageView ivHeadImg, TextView tvNickname, TextView tvPhone,
            View viewLogout, View viewNicknameClick) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSignOut = btnSignOut;
        this.ivHeadImg = ivHeadImg;
        this.tvNickname = tvNickname;
        this.tvPhone = tvPhone;
        this.viewLogout = viewLogout;
        this.viewNicknameClick = viewNicknameClick;
    }

    public abstract void setViewModel(@Nullable UserInfoViewModel viewModel);

    @Nullable
    public UserInfoViewModel getViewModel() {
        return mViewModel;
    }
}
