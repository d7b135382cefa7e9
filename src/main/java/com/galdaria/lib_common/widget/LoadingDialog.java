/*
 * Builds a title-less dialog from dialog_loading whose window background is transparent and which
 * a tap outside does not dismiss.
 */
package com.galdaria.lib_common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.galdaria.lib_common.R;

/**
 * A spinner shown over the screen while a request runs (layout dialog_loading).
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        // Must run before setContentView, since a window feature requested after content is added
        // makes Android throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        // Without this, the dialog's default frame would show around the layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key can still cancel it.
        setCanceledOnTouchOutside(false);
    }
}
