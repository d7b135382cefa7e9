/*
 * Builds a full-width agreement dialog with a transparent background from values collected on a
 * Builder; nothing is inflated until create() runs. create() inflates the layout and stretches the
 * window to the display width. It wires the cancel and confirm buttons so each runs its optional
 * listener and then dismisses. It fills the message view with styled text that holds two clickable
 * agreement links. Both link taps go to the OnAgreementClickListener set on the Builder, and the
 * optional title, secondary message and button labels replace layout text only when non-empty.
 */
package com.dalsanix.app_metronome.wgiet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import com.galdaria.lib_common.utils.SpannableUtils;
import com.dalsanix.app_metronome.R;

/**
 * The constructors only pass through to Dialog; all content and window setup happens in
 * Builder.create().
 */
public class LoginAgreementDialog extends Dialog {
    public LoginAgreementDialog(@NonNull Context context) {
        super(context);
    }

    public LoginAgreementDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LoginAgreementDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Receives taps on the links in the message text: onUserRegistraion for the registration link
     * and onUserPrivacyPolicy for the privacy link.
     */
    public interface OnAgreementClickListener {
        void onUserRegistraion();
        void onUserPrivacyPolicy();
    }
    /**
     * Setters store values and return the builder for chaining; each create() call inflates and
     * returns a new dialog from the current values.
     */
    public static class Builder {
        private final Context mContext;
        private OnConfirmClickListener onConfirmClickListener;
        private OnCancelClickListener onCancelClickListener;
        private String message;
        private String message1;
        private String title;
        private String but1Txt;
        private String but2Txt;
        private OnAgreementClickListener onAgreementClickListener;
        /**
         * Stays 0 when the one-argument constructor is used, and Dialog then falls back to its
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

        public Builder setConfirmButton(OnConfirmClickListener onConfirmClickListener) {
            this.onConfirmClickListener = onConfirmClickListener;
            return this;
        }

        public Builder setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
            this.onCancelClickListener = onCancelClickListener;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage1(String message) {
            this.message1 = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        public Builder setBut1Txt(String but1Txt) {
            this.but1Txt = but1Txt;
            return this;
        }
        public Builder setBut2Txt(String but2Txt) {
            this.but2Txt = but2Txt;
            return this;
        }

        /**
         * Inflates with a null parent, so the window sizing below decides the dialog width rather
         * than the layout's root params.
         */
        public LoginAgreementDialog create() {
            final LoginAgreementDialog dialog = new LoginAgreementDialog(mContext, themeResId);
            View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_login_agreement, null);
            dialog.setContentView(layout);
            //设置透明背景
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            //宽度铺满屏幕
            Display display = dialog.getWindow().getWindowManager().getDefaultDisplay();
            // The width becomes the display width in pixels, so a display 1080 pixels wide gives
            // lp.width = 1080; the height keeps the window's existing value.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            Point size = new Point();
            display.getSize(size);
            lp.width = size.x;
            // The changed params take effect only once they are written back to the window.
            dialog.getWindow().setAttributes(lp);
            Button but1 = layout.findViewById(R.id.btn_cancel);
            // The listener runs before dismiss, so it sees the dialog still showing.
            but1.setOnClickListener(v -> {
                if (onCancelClickListener != null) {
                    onCancelClickListener.onCancel();
                }
                dialog.dismiss();
            });
            Button but2 = layout.findViewById(R.id.btn_confirm);
            but2.setOnClickListener(v -> {
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirm();
                }
                dialog.dismiss();
            });
            TextView messageTxt = layout.findViewById(R.id.tv_message);
            // The chained calls color the lead-in gray and attach one ClickableSpan after each
            // appended link title, giving two separately tappable links.
            CharSequence spannableStringBuilder1 = SpannableUtils.getBuilder("为了更好的保障您的合法权益，请您阅读并同意")
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_gray_666666))
                    .append("《用户注册服务协议》")
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // The anonymous class reads the Builder field at tap time, so a
                            // listener set after create() still receives the tap.
                            onAgreementClickListener.onUserRegistraion();
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // Keeps the default link paint, then sets the link color and removes
                            // the underline.
                            super.updateDrawState(ds);
                            ds.setColor(ContextCompat.getColor(mContext, R.color.color_blue_FFAC2F));
                            ds.setUnderlineText(false);
                        }
                    })
                    .append("《用户隐私政策》")
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            onAgreementClickListener.onUserPrivacyPolicy();
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(ContextCompat.getColor(mContext, R.color.color_blue_FFAC2F));
                            ds.setUnderlineText(false);
                        }
                    })
                    .create();
            messageTxt.setText(spannableStringBuilder1);
            // The TextView delivers taps to the ClickableSpans only with LinkMovementMethod set.
            messageTxt.setMovementMethod(LinkMovementMethod.getInstance());

            TextView message1Txt = layout.findViewById(R.id.tv_message1);
            // A null or empty message1 sets the view to GONE, so it takes no space in the layout.
            if (!TextUtils.isEmpty(message1)) {
                message1Txt.setText(message1);
                message1Txt.setVisibility(View.VISIBLE);
            } else {
                message1Txt.setVisibility(View.GONE);
            }
            // Title and button labels keep the layout's text when their value is null or empty.
            if (!TextUtils.isEmpty(title)) {
                ((TextView) layout.findViewById(R.id.tv_title)).setText(title);
            }
            if (!TextUtils.isEmpty(but1Txt)) {
                ((Button) layout.findViewById(R.id.btn_cancel)).setText(but1Txt);
            }
            if (!TextUtils.isEmpty(but2Txt)) {
                ((Button) layout.findViewById(R.id.btn_confirm)).setText(but2Txt);
            }
            return dialog;
        }

        /**
         * Needed before either link is tapped, since both spans forward their clicks to this
         * listener.
         */
        public Builder setonAgreementClickListener(OnAgreementClickListener onAgreementClickListener) {
            this.onAgreementClickListener = onAgreementClickListener;
            return this;
        }
    }

    public interface OnCancelClickListener {
        void onCancel();
    }

    public interface OnConfirmClickListener {
        void onConfirm();
    }
}
