/*
 * Builds a full-width update prompt with a transparent background that the back key and outside
 * taps cannot cancel. With force update on, the close icon and cancel button are hidden, so only
 * confirm remains. Cancel runs its optional listener and then dismisses, while the close icon only
 * dismisses. Confirm passes the dialog to its listener without dismissing, so the listener decides
 * whether the prompt stays open.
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
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.dalsanix.app_metronome.R;

public class UpDateDialog extends Dialog {
    public UpDateDialog(@NonNull Context context) {
        super(context);
    }

    public UpDateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UpDateDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    public static class Builder {
        private final Context mContext;
        private OnConfirmClickListener onConfirmClickListener;
        private OnCancelClickListener onCancelClickListener;
        /**
         * False by default; when true, create() hides both views that close the dialog.
         */
        private boolean isForceUpdate=false;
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

        public Builder setForceUpdate(boolean forceUpdate) {
            isForceUpdate = forceUpdate;
            return this;
        }

        public Builder setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
            this.onCancelClickListener = onCancelClickListener;
            return this;
        }
        public UpDateDialog create() {
            final UpDateDialog dialog = new UpDateDialog(mContext, themeResId);
            View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_update, null);
            dialog.setContentView(layout);
            //设置透明背景
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            //宽度铺满屏幕
            Display display = dialog.getWindow().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            Point size = new Point();
            display.getSize(size);
            // The window width equals the display width in pixels, as in the other dialogs.
            lp.width = size.x;
            dialog.getWindow().setAttributes(lp);
            ImageView ivClose = layout.findViewById(R.id.iv_close);
            Button but1 = layout.findViewById(R.id.btn_cancel);
            // The hidden views still get click listeners below, but GONE views cannot be tapped,
            // so a forced prompt closes only through code such as the confirm listener.
            if (isForceUpdate) {
                ivClose.setVisibility(View.GONE);
                but1.setVisibility(View.GONE);
            }
            but1.setOnClickListener(v -> {
                if (onCancelClickListener != null) {
                    onCancelClickListener.onCancel();
                }
                dialog.dismiss();
            });

            Button but2 = layout.findViewById(R.id.btn_confirm);
            // The confirm button never dismisses, and with no listener set it does nothing.
            but2.setOnClickListener(v -> {
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirm(dialog);
                }
            });


            // Dismisses without notifying the cancel listener, unlike the cancel button.
            ivClose.setOnClickListener(v -> {
                dialog.dismiss();
            });
            // With both set, neither the back key nor an outside tap cancels the prompt, so it
            // closes only through the handlers above or calls on the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            return dialog;
        }
    }
    /**
     * Has package access as a nested interface without a modifier, so only code in this package
     * can name it.
     */
    interface OnCancelClickListener {
        void onCancel();
    }
    /**
     * Gets the dialog so the listener can keep the prompt showing or dismiss it after starting the
     * update.
     */
    public interface OnConfirmClickListener {
        void onConfirm(Dialog dialog);
    }
}
