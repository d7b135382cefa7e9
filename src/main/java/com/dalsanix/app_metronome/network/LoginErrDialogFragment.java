/*
 * Builds a non-cancellable alert whose only button opens the login screen and then closes the
 * dialog. The message travels in the fragment's arguments, so it is still there after the fragment
 * is recreated. Create it with newInstance, because onCreateDialog reads the message with
 * requireArguments, which throws when no arguments were set.
 */
package com.dalsanix.app_metronome.network;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dalsanix.app_metronome.view.login.LoginActivity;

/**
 * Shown by RetrofitUtils.checkResult when the server answers 401: tells that the login expired and
 * leads to the login screen.
 */
public class LoginErrDialogFragment extends DialogFragment {

    private static final String KEY_MESSAGE = "message";

    public static LoginErrDialogFragment newInstance(String message) {
        LoginErrDialogFragment fragment = new LoginErrDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // With cancel turned off and no other button, back presses and outside taps cannot close
        // the dialog.
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getString(KEY_MESSAGE))
                .setPositiveButton("重新登录", (dialog, which) -> {
                    LoginActivity.start(requireActivity());
                    dismiss();
                })
                .create();
    }
}
