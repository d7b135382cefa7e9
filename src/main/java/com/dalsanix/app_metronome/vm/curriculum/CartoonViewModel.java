/*
 * Exposes a CartoonRepository that is created together with the view model, so screens reach it
 * directly; the class holds no other state.
 */
package com.dalsanix.app_metronome.vm.curriculum;

import android.app.Application;

import androidx.annotation.NonNull;


import com.galdaria.lib_common.base.BaseViewModel;
import com.dalsanix.app_metronome.viewmodel.cartoon.CartoonRepository;

public class CartoonViewModel extends BaseViewModel {
    public CartoonRepository cartoonRepository = new CartoonRepository();

    public CartoonViewModel(@NonNull Application application) {
        super(application);
    }
}
