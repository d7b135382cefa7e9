package com.dalsanix.app_metronome.vm.curriculum;

import android.app.Application;

import androidx.annotation.NonNull;


import com.galdaria.lib_common.base.BaseViewModel;
import com.dalsanix.app_metronome.viewmodel.cartoon.CartoonViewModel2;

/**
 * Only exposes cartoonRepository. The constructor adds nothing beyond the base class.
 */
public class CartoonViewModel extends BaseViewModel {
    public CartoonViewModel2 cartoonRepository = new CartoonViewModel2();

    public CartoonViewModel(@NonNull Application application) {
        super(application);
    }
}
