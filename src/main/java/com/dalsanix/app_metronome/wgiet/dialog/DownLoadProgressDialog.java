/*
 * Builds a non-cancelable, full-width dialog that shows download progress as a bar and a
 * percentage. The Builder keeps references to the progress bar and label created in create(), so
 * setProgress on the same Builder updates the dialog while it is showing. The close icon, hidden
 * unless allowed, calls the cancel listener and dismisses. This makes it the only way out besides
 * code calling dismiss.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.dalsanix.app_metronome.R;

public class DownLoadProgressDialog extends Dialog {

    public DownLoadProgressDialog(@NonNull Context context) {
        super(context);
    }

    interface OnCancelClickListener {

        void onCancel();
    }

    public interface OnConfirmClickListener {

        void onConfirm(Dialog dialog);
    }

    public DownLoadProgressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DownLoadProgressDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {

        private final Context mContext;
        private OnCancelClickListener onCancelClickListener;
        private OnConfirmClickListener onConfirmClickListener;
        /**
         * Assigned in create() and reused by setProgress, so they point at the views of the most
         * recently created dialog.
         */
        private ProgressBar progressbar;
        private TextView tvProgress;
        /**
         * Stores the last value given to setProgress.
         */
        private int progress;
        private String strContent;
        /**
         * Defaults to true, so the close icon shows unless setShowCancelBtn(false) is called
         * before create().
         */
        private boolean showCancelBtn = true;
        private int themeResId;

        public Builder(@NonNull Context context) {
            mContext = context;
        }

        public Builder(@NonNull Context context, @StyleRes int themeResId) {
            mContext = context;
            this.themeResId = themeResId;
        }

        public DownLoadProgressDialog create() {

            DownLoadProgressDialog dialog = new DownLoadProgressDialog(mContext, themeResId);
            View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_downloadprogress, null);
            dialog.setContentView(layout);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            Display display = dialog.getWindow().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            Point point = new Point();
            display.getSize(point);
            lp.width = point.x;
            dialog.getWindow().setAttributes(lp);
            progressbar = layout.findViewById(R.id.progressbar);
            tvProgress = layout.findViewById(R.id.tv_progress);

            TextView tvContent = layout.findViewById(com.galdaria.lib_common.R.id.tv_content);
            // Falls back to a built-in message when no content was set before create().
            tvContent.setText(TextUtils.isEmpty(strContent) ? "正在为您更新，请耐心等待" : strContent);

            ImageView closeImg = layout.findViewById(R.id.iv_close);
            closeImg.setOnClickListener((view) -> {
                if (onCancelClickListener != null) {
                    onCancelClickListener.onCancel();
                }
                dialog.dismiss();
            });
            // INVISIBLE hides the icon but keeps its space, so the layout does not shift.
            closeImg.setVisibility(showCancelBtn ? View.VISIBLE : View.INVISIBLE);

            // Together these block the back key and outside taps, so a download cannot be
            // dismissed except through the close icon or code.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            return dialog;
        }

        /**
         * create() must have run first, because the views are null until then. Example:
         * setProgress(45) sets the bar to 45 and the label to "45%".
         */
        public void setProgress(int progress) {

            this.progress = progress;
            progressbar.setProgress(progress);
            tvProgress.setText(progress + "%");
        }

        /**
         * Only stores the text, so it must be called before create() to appear. Later calls do not
         * change a dialog already built.
         */
        public void setTvContent(String content) {

            this.strContent = content;
        }

        public Builder setShowCancelBtn(boolean showCancelBtn) {

            this.showCancelBtn = showCancelBtn;
            return this;
        }

        public Builder setConfirmButtonListener(OnConfirmClickListener listener) {

            this.onConfirmClickListener = listener;
            return this;
        }

        public Builder setOnCancelClickListener(OnCancelClickListener listener) {

            this.onCancelClickListener = listener;
            return this;
        }
    }

}
