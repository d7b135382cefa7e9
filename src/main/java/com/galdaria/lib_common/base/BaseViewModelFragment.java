/*
 * Wraps the root view built by BaseFragment in a data binding and offers ViewModels scoped either
 * to this fragment or to its host activity. onCreateView binds mRootView, calls the initData hook,
 * then sets the lifecycle owner and returns the binding's root.
 */
package com.galdaria.lib_common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseViewModelFragment<DB extends ViewDataBinding> extends BaseFragment {
    protected DB dataBind;

    public DB getDataBind() {
        return dataBind;
    }

    private ViewModelProvider mFragmentProvider;
    private ViewModelProvider mActivityFragmentProvider;

    public <VM extends BaseViewModel> VM getFragmentViewModel(@NonNull Class<VM> modelClass) {
        if (mFragmentProvider == null) {
            mFragmentProvider = new ViewModelProvider(this);
        }
        return mFragmentProvider.get(modelClass);
    }
    /**
     * Uses the host activity as owner, so fragments of one activity that ask for the same class
     * share one instance. The fragment must be attached, because getActivity() supplies that
     * owner.
     */
    public <VM extends BaseViewModel> VM getFragmentViewModelActivity(@NonNull Class<VM> modelClass) {
        if (mActivityFragmentProvider == null) {
            mActivityFragmentProvider = new ViewModelProvider(getActivity());
        }
        return mActivityFragmentProvider.get(modelClass);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Binding happens only while dataBind is null, and it reads mRootView, which
        // super.onCreateView must already have set.
        if (dataBind == null) {
            dataBind = DataBindingUtil.bind(mRootView);
        }

        initData();

        dataBind.setLifecycleOwner(this);
        return dataBind.getRoot();
    }

    public void initData() {

    }
}
