package com.galdaria.lib_common.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Resend countdown for an SMS code: while it runs the view is disabled and shows the seconds
 * left ("59s"); at the end the callback restores it.
 */
public class AuthCodeUtils {
    public interface OnFinishListener {
        void onFinish();
    }

    private final CountDownTimer mTimer;
    private final TextView mTextView;

    public AuthCodeUtils(long millisInFuture, TextView textView, OnFinishListener listener) {
        mTextView = textView;
        mTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        };
    }

    public void startCount() {
        mTextView.setEnabled(false);
        mTimer.start();
    }

    public void cancelCount() {
        mTimer.cancel();
    }
}
