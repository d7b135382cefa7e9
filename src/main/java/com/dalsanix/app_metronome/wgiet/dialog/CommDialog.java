/*
 * Builds a full-width, general-purpose confirm/cancel dialog with optional title, two messages and
 * custom button labels. The Builder gathers texts and listeners, then create() inflates
 * dialog_comm, applies whichever texts are non-empty and attaches click handlers. Each of the two
 * buttons calls its listener, if one is set, and then dismisses. The close icon dismisses without
 * a callback.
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

public class CommDialog extends Dialog {

    public CommDialog(@NonNull Context context) {
        super(context);
    }

    public interface OnCancelClickListener {

        void onCancel();
    }

    public interface OnConfirmClickListener {

        void onConfirm();
    }

    public CommDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CommDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {

        private final Context mContext;
        private String title;
        private String message;
        private String message1;
        private String but1Txt;
        private String but2Txt;
        private OnCancelClickListener onCancelClickListener;
        private OnConfirmClickListener onConfirmClickListener;
        /**
         * Left at 0 by the one-argument constructor, and Dialog then falls back to the context's
         * default dialog theme.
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
         * The button handlers are attached before the texts are applied. Order does not matter
         * here, since both just configure the same inflated views before the dialog is returned.
         */
        public CommDialog create() {

            CommDialog dialog = new CommDialog(mContext, themeResId);
            View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_comm, null);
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

                // Dismissal follows the callback, so the listener runs while the dialog is still
                // showing.
                dialog.dismiss();

            });

            Button btnConfirm = layout.findViewById(R.id.btn_confirm);
            btnConfirm.setOnClickListener((view) -> {

                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirm();
                }

                dialog.dismiss();
            });

            if (!TextUtils.isEmpty(message)) {

                TextView textView = layout.findViewById(R.id.tv_message);
                textView.setText(message);
            }

            // The second message is the only optional text that is hidden when empty. GONE also
            // removes its space from the layout, whereas an empty title or message keeps the
            // layout's default text.
            TextView tvMessage1 = layout.findViewById(R.id.tv_message1);

            if (!TextUtils.isEmpty(message1)) {

                tvMessage1.setText(message1);
                tvMessage1.setVisibility(View.VISIBLE);
            } else {

                tvMessage1.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(title)) {

                TextView textView = layout.findViewById(R.id.tv_title);
                textView.setText(title);
            }

            // but1Txt relabels the cancel button and but2Txt the confirm button. When they are
            // empty, the layout's labels stay.
            if (!TextUtils.isEmpty(but1Txt)) {

                Button button = layout.findViewById(R.id.btn_cancel);
                button.setText(but1Txt);
            }

            if (!TextUtils.isEmpty(but2Txt)) {

                Button button = layout.findViewById(R.id.btn_confirm);
                button.setText(but2Txt);
            }

            // Closing through the icon skips both listeners.
            layout.findViewById(R.id.iv_close).setOnClickListener((view) -> dialog.dismiss());

            return dialog;
        }

        /**
         * Setters only store values, which take effect at the next create().
         */
        public Builder setTitle(String title) {

            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {

            this.message = message;
            return this;
        }

        public Builder setMessage1(String message1) {

            this.message1 = message1;
            return this;
        }

        public Builder setBut1Txt(String txt) {

            this.but1Txt = txt;
            return this;
        }

        public Builder setBut2Txt(String txt) {

            this.but2Txt = txt;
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
