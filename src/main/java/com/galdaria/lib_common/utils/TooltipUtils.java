/*
 * Helpers for toasts and two-button dialogs. showToastL uses the application context, so it needs
 * no activity. showDialog builds, shows and returns the dialog so the caller can dismiss it later.
 */
package com.galdaria.lib_common.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.galdaria.lib_common.base.BaseApplication;

public class TooltipUtils {

    /**
     * A long toast; a caller off the main thread has it shown there.
     */
    public static void showToastL(String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-posts the same call to the main looper and returns, so the toast is created
            // there.
            new Handler(Looper.getMainLooper()).post(() -> showToastL(msg));
            return;
        }
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * A two-button dialog: positive (positiveText) and "取消".
     */
    public static AlertDialog showDialog(Activity activity, String title, String message,
                                         DialogInterface.OnClickListener positive,
                                         DialogInterface.OnClickListener negative,
                                         String positiveText, boolean cancelable, boolean canceledOnTouchOutside) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positive)
                .setNegativeButton("取消", negative)
                .setCancelable(cancelable)
                .create();
        // AlertDialog.Builder has no setter for this, so it is applied after create.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        // The dialog is returned already showing.
        return dialog;
    }
}
