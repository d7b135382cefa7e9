/*
 * Builds a full-width confirmation dialog with a single optional message, used with a confirm and
 * a cancel action. create() inflates dialog_del_recorder and shows the message only if it is
 * non-empty. It makes each button call its listener, if set, and then dismiss. The close icon
 * dismisses without notifying anyone.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.dalsanix.app_metronome.R;

public class DelRecorderDialog extends Dialog {

    interface OnCancelClickListener {

        void onCancel();
    }

    public interface OnConfirmClickListener {

        void onConfirm();
    }

    public DelRecorderDialog(@NonNull Context context) {
        super(context);
    }

    public DelRecorderDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DelRecorderDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {

        private final Context mContext;
        private String message;
        private OnCancelClickListener onCancelClickListener;
        private OnConfirmClickListener onConfirmClickListener;
        /**
         * Defaults to 0 when the one-argument constructor is used, which makes Dialog use the
         * context's default dialog theme.
         */
        private int themeResId;

        public Builder(@NonNull Context context) {

            mContext = context;
        }

        public Builder(@NonNull Context context, @StyleRes int themeResId) {

            mContext = context;
            this.themeResId = themeResId;
        }

        /**
         * Sizes the window to the full display width and a transparent background, the same way as
         * the other dialogs here.
         */
        public DelRecorderDialog create() {

            DelRecorderDialog dialog = new DelRecorderDialog(mContext, themeResId);
            View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_del_recorder, null);
            dialog.setContentView(layout);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            Display display = dialog.getWindow().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            Point point = new Point();
            display.getSize(point);
            lp.width = point.x;
            dialog.getWindow().setAttributes(lp);

            Button btnCancel = layout.findViewById(R.id.btn_cancel);
            btnCancel.setOnClickListener((view) -> {
                if (onCancelClickListener != null) {
                    onCancelClickListener.onCancel();
                }

                dialog.dismiss();

            });

            Button btnConfirm = layout.findViewById(R.id.btn_confirm);
            btnConfirm.setOnClickListener((view) -> {

                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirm();
                }

                // The dialog closes after the confirm callback returns, whatever the callback did.
                dialog.dismiss();
            });

            // An empty or null message leaves the layout's own text in place.
            if (!TextUtils.isEmpty(message)) {

                TextView textView = layout.findViewById(R.id.tv_message);
                textView.setText(message);
            }

            // No listener runs on this path.
            layout.findViewById(R.id.iv_close).setOnClickListener((view) -> dialog.dismiss());

            return dialog;
        }

        public Builder setMessage(String message) {

            this.message = message;
            return this;
        }

        public Builder setConfirmButton(OnConfirmClickListener listener) {

            this.onConfirmClickListener = listener;
            return this;
        }

        public Builder setOnCancelClickListener(OnCancelClickListener listener) {

            this.onCancelClickListener = listener;
            return this;
        }
    }
}
