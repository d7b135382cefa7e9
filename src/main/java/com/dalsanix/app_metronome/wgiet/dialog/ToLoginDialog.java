/*
 * Builds a full-width prompt with a transparent background whose confirm button opens the login
 * screen and whose close icon only dismisses. create() inflates the layout and sizes the window
 * the same way as the other dialog builders here. No text is configurable, so all labels come from
 * the layout.
 */
package com.dalsanix.app_metronome.wgiet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.app.App;
import com.dalsanix.app_metronome.view.login.LoginActivity;

public class ToLoginDialog extends Dialog {
    public ToLoginDialog(@NonNull Context context) {
        super(context);
    }

    public ToLoginDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ToLoginDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private final Context mContext;
        private OnConfirmClickListener onConfirmClickListener;
        /**
         * Stays 0 with the one-argument constructor, and Dialog then uses its default dialog
         * theme.
         */
        private int themeResId;
        public Builder(@NonNull Context context) {
            mContext = context;
        }
        public Builder(@NonNull Context context, @StyleRes int themeResId) {
            mContext = context;
            this.themeResId = themeResId;
        }
        public Builder setConfirmButtonListener(OnConfirmClickListener onConfirmClickListener) {
            this.onConfirmClickListener = onConfirmClickListener;
            return this;
        }
        public ToLoginDialog create() {
            final ToLoginDialog dialog = new ToLoginDialog(mContext, themeResId);
            View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_tologin, null);
            dialog.setContentView(layout);
            //设置透明背景
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            //宽度铺满屏幕
            Display display = dialog.getWindow().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            Point size = new Point();
            display.getSize(size);
            // The window width equals the display width in pixels.
            lp.width = size.x;
            dialog.getWindow().setAttributes(lp);
            Button but2 = layout.findViewById(R.id.btn_confirm);
            but2.setOnClickListener(v -> {
                // The login screen is started from the activity App reports as current, not from
                // mContext. The dialog is dismissed after the start call and the listener.
                LoginActivity.start(App.getInstance().currentActivity());
                // The listener gets the dialog while it is still showing and need not dismiss it,
                // because dismiss runs right after.
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirm(dialog);
                }
                dialog.dismiss();
            });
            // The close icon notifies no listener and does not start the login screen.
            View ivClose = layout.findViewById(R.id.iv_close);
            ivClose.setOnClickListener(v -> {
                dialog.dismiss();
            });
            return dialog;
        }
    }
    /**
     * Receives the dialog so the caller can act on it before the builder's own dismiss runs.
     */
    public interface OnConfirmClickListener {
        void onConfirm(Dialog dialog);
    }
}
