/*
 * Builds a full-width rename dialog with a transparent background, a text field, cancel and
 * confirm buttons and a close icon. create() inflates the layout, applies the optional title and
 * falls back to default labels for either button when none is given. Cancel runs its optional
 * listener and then dismisses, and the close icon dismisses alone. Confirm hands both the dialog
 * and the EditText to its listener and leaves closing to it, so the caller can read and check the
 * entered name before deciding.
 */
package com.dalsanix.app_metronome.wgiet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.dalsanix.app_metronome.R;

public class RenameDialog extends Dialog {
    public RenameDialog(@NonNull Context context) {
        super(context);
    }

    public RenameDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected RenameDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Collects the title, button labels and listeners; the message field is stored by its setter,
     * and create() never reads it.
     */
    public static class Builder {
        private String mTitleStr;
        private String mMessage;
        private final Context mContext;
        private String mCancelButtonText;
        private String mConfirmButtonText;
        private OnConfirmClickListener onConfirmClickListener;
        private OnCancelClickListener onCancelClickListener;
        private int themeResId;

        public Builder(@NonNull Context context) {
            mContext = context;
        }

        public Builder(@NonNull Context context, @StyleRes int themeResId) {
            mContext = context;
            this.themeResId = themeResId;
        }

        /**
         * Sets label and listener together; a null or empty label still falls back to the default
         * text in create().
         */
        public Builder setConfirmButton(String confirmButtonText, OnConfirmClickListener onConfirmClickListener) {
            this.mConfirmButtonText = confirmButtonText;
            this.onConfirmClickListener = onConfirmClickListener;
            return this;
        }

        public Builder setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
            this.onCancelClickListener = onCancelClickListener;
            return this;
        }

        public Builder setmCancelButtonText(String mCancelButtonText) {
            this.mCancelButtonText = mCancelButtonText;
            return this;
        }
        public Builder setmMessage(String mMessage) {
            this.mMessage = mMessage;
            return this;
        }

        public Builder setmTitleStr(String mTitleStr) {
            this.mTitleStr = mTitleStr;
            return this;
        }

        public RenameDialog create() {
            final RenameDialog dialog = new RenameDialog(mContext, themeResId);
            View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
            dialog.setContentView(layout);
            //设置透明背景
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            //宽度铺满屏幕
            Display display = dialog.getWindow().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            Point size = new Point();
            display.getSize(size);
            // Same sizing as the other dialogs: the window width equals the display width in
            // pixels.
            lp.width = size.x;
            dialog.getWindow().setAttributes(lp);
            if (!TextUtils.isEmpty(mTitleStr)) {
                ((TextView) layout.findViewById(R.id.tv_title)).setText(mTitleStr);
            }
            EditText etRename = layout.findViewById(R.id.et_rename);
            Button but1 = layout.findViewById(R.id.btn_cancel);
            // A null or empty label falls back to the built-in default.
            but1.setText(TextUtils.isEmpty(mCancelButtonText) ? "取消" : mCancelButtonText);
            but1.setOnClickListener(v -> {
                if (onCancelClickListener != null) {
                    onCancelClickListener.onCancel();
                }
                dialog.dismiss();
            });

            Button but2 = layout.findViewById(R.id.btn_confirm);
            but2.setText(TextUtils.isEmpty(mConfirmButtonText) ? "确定" : mConfirmButtonText);
            // Nothing here dismisses the dialog, and with no confirm listener set the button does
            // nothing.
            but2.setOnClickListener(v -> {
                // 由调用方决定何时关闭对话框
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirm(dialog, etRename);
                }
            });

            // Unlike the cancel button, the close icon does not notify the cancel listener.
            View ivClose = layout.findViewById(R.id.iv_close);
            ivClose.setOnClickListener(v -> {
                dialog.dismiss();
            });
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
     * Gets the EditText itself, not a snapshot of its text, so the listener reads the current
     * input and can dismiss through the dialog when satisfied.
     */
    public interface OnConfirmClickListener {
        void onConfirm(Dialog dialog, EditText etName);
    }
}
