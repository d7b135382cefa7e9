/*
 * Inflates the activity layout through data binding, keeps the binding in dataBind, and serves
 * ViewModels scoped to this activity. Subclasses give the layout id and an initView hook, and that
 * hook runs before the inherited initData.
 */
package com.galdaria.lib_common.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseViewModelActivity<DB extends ViewDataBinding> extends BaseActivity {
    private ViewModelProvider mFragmentProvider;
    public DB dataBind;
    /**
     * Same class gives the same instance for this activity's lifetime, because the provider is
     * made on the first call and reused after that.
     */
    public <VM extends BaseViewModel> VM getFragmentViewModel(@NonNull Class<VM> modelClass) {
        if (mFragmentProvider == null) {
            mFragmentProvider = new ViewModelProvider(this);
        }
        return mFragmentProvider.get(modelClass);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        initView(savedInstanceState);

        super.initData(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        dataBind = DataBindingUtil.setContentView(this, getContentViewId());
        // The binding needs this activity as its lifecycle owner so that LiveData expressions in
        // the layout update the views.
        dataBind.setLifecycleOwner(this);
    }

    @Override
    protected abstract int getContentViewId();
    protected abstract void initView(Bundle savedInstanceState);
}
