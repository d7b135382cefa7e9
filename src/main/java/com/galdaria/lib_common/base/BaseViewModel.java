/*
 * AndroidViewModel base that only passes the Application on, giving subclasses the application
 * context.
 */
package com.galdaria.lib_common.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class BaseViewModel extends AndroidViewModel {
    public BaseViewModel(@NonNull Application application) {
        super(application);
    }
}
