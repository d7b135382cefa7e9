/*
 * Base binding of the log-out layout. It holds the exit button and the page container, both set
 * once by the constructor and filled in by ActivityLogOutBindingImpl from mapped slots.
 */
package com.dalsanix.app_metronome.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of R.layout.activity_log_out: the container of the cancellation page and its button.
 */
public abstract class ActivityLogOutBinding extends ViewDataBinding {
    @NonNull
    public final Button btnExit;
    @NonNull
    public final FrameLayout layoutWebviewContent;

    /**
     * The views arrive in the order btnExit, then layoutWebviewContent.
     */
    protected ActivityLogOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnExit, FrameLayout layoutWebviewContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnExit = btnExit;
        this.layoutWebviewContent = layoutWebviewContent;
    }
}
