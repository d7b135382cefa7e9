/*
 * Holds one observable string. setCode stores it and notifies BR.code so bound views refresh, but
 * assigning the public field directly sends no notification.
 */
package com.galdaria.lib_common.base;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.library.baseAdapters.BR;

public class ban extends BaseObservable {
    @Bindable
    public String code;

    public void setCode(String code) {
        this.code = code;
        notifyPropertyChanged(BR.code);
    }

}
