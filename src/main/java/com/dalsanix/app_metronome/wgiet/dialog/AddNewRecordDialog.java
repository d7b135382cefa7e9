/*
 * Builds and wires a full-width dialog for saving a rhythm record under a name the user types. The
 * Builder collects the rhythm, BPM, name and two integer codes, then create() inflates the layout,
 * fills in whichever values were set, and attaches the listeners. Those listeners cap the name at
 * 10 characters, switch the name field between editable and locked, and refuse an empty name.
 * Confirm passes the stored values plus the typed name to the caller without dismissing. Cancel
 * and close dismiss the dialog.
 */
package com.dalsanix.app_metronome.wgiet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galdaria.lib_common.utils.TooltipUtils;
import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.utils.RhythmUtils;

public class AddNewRecordDialog extends Dialog {

    /**
     * Uses the same myAddNewRecordStyle theme that the Builder uses by default.
     */
    public AddNewRecordDialog(@NonNull Context context) {

        this(context, R.style.myAddNewRecordStyle);
    }

    @Override
    public void dismiss() {

        super.dismiss();
    }

    interface OnCancelClickListener {

        void onCancel();
    }

    public interface OnConfirmClickListener {

        /**
         * The dialog itself is passed in because confirm does not dismiss it, so the receiver
         * decides when to close it. jiezou and yinse arrive as -1 when the Builder never set them.
         */
        void onConfirm(Dialog dialog, String rhythmNum, String bpmNum, String name, int jiezou, int yinse);
    }

    public AddNewRecordDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AddNewRecordDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {

        private final Context mContext;
        private OnCancelClickListener onCancelClickListener;
        private OnConfirmClickListener onConfirmClickListener;
        private String rhythmNum;
        private String bpmNum;
        private String titleName;
        /**
         * -1 means "not set": create() then leaves the matching TextView with its layout text, and
         * the -1 is still passed to onConfirm unchanged.
         */
        private int jiezouNum = -1;
        private int yinseNum = -1;
        private int themeResId = R.style.myAddNewRecordStyle;

        public Builder(@NonNull Context context) {

            mContext = context;
        }

        public Builder(@NonNull Context context, @StyleRes int themeResId) {

            mContext = context;
            this.themeResId = themeResId;
        }

        /**
         * toggleSoftInput flips the keyboard's current state, so it shows the keyboard if hidden
         * and hides it if shown. Nothing happens when isActive() reports false.
         */
        public void hideShowKeyboard () {
            InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()){
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        /**
         * Each call inflates a fresh layout and a new dialog, reading the Builder fields as they
         * are at that moment. Later setter calls only reach the confirm callback, which reads
         * rhythmNum, bpmNum, jiezouNum and yinseNum when clicked.
         */
        public AddNewRecordDialog create() {

            AddNewRecordDialog dialog = new AddNewRecordDialog(mContext, themeResId);
            View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_new_record, null);
            dialog.setContentView(layout);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            Display display = dialog.getWindow().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            Point point = new Point();
            display.getSize(point);
            // Sets the window width to the display width in pixels, so the dialog spans the whole
            // screen width.
            lp.width = point.x;
            dialog.getWindow().setAttributes(lp);

            EditText edTitle = layout.findViewById(R.id.et_name);
            edTitle.setFocusable(true);
            edTitle.setFocusableInTouchMode(true);
            edTitle.requestFocus();

            TextView tvRhythm = layout.findViewById(R.id.tv_rhythm_num);
            TextView tvJiezou = layout.findViewById(R.id.tv_jiezou_num);
            TextView tvBpm = layout.findViewById(R.id.tv_bpm_num);
            TextView tvYinse = layout.findViewById(R.id.tv_yinse_num);
            ImageView ivEdit = layout.findViewById(R.id.iv_edit);
            ConstraintLayout viewWhiteBg = layout.findViewById(R.id.view_white_bg);

            // Each value is written only when present (non-empty string or not -1), otherwise the
            // layout's own placeholder text stays.
            if (!TextUtils.isEmpty(titleName)) {

                edTitle.setText(titleName);
            }

            if (!TextUtils.isEmpty(rhythmNum)) {

                tvRhythm.setText(rhythmNum);
            }

            if (jiezouNum != -1) {

                tvJiezou.setText(RhythmUtils.INSTANCE.jiezouToText(jiezouNum));
            }

            if (!TextUtils.isEmpty(bpmNum)) {

                tvBpm.setText(bpmNum);
            }

            if (yinseNum != -1) {

                tvYinse.setText(RhythmUtils.INSTANCE.yinseToText(yinseNum));
            }

            // Limit the name to 10 characters by removing the excess just before the cursor
            edTitle.addTextChangedListener(new TextWatcher() {
                // Holds the full text passed to onTextChanged, which afterTextChanged then checks
                // for length.
                private CharSequence word;
                private int selectionEnd;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    word = s;
                }

                @Override
                public void afterTextChanged(Editable s) {

                    selectionEnd = edTitle.getSelectionEnd();

                    // Example: pasting 3 characters into a 9-character name gives length 12, so
                    // index = 2. The 2 characters just before the cursor are deleted, bringing the
                    // length back to 10.
                    if (word.length() > 10) {
                        int index = word.length() - 10;
                        s.delete(selectionEnd - index, selectionEnd);
                        int selection = selectionEnd;
                        // setText fires this watcher again, but the text is now at most 10 long,
                        // so that nested pass changes nothing.
                        edTitle.setText(s);
                        edTitle.setSelection(selection);
                        TooltipUtils.showToastL("您好，节拍名不得超过10个字，请您重新输入");
                    }
                }
            });

            // Unlocks the name for editing only when it is locked. It places the cursor at the end
            // and toggles the keyboard.
            ivEdit.setOnClickListener((view) -> {

                if (!edTitle.isEnabled()) {
                    edTitle.setEnabled(true);
                    edTitle.requestFocus();
                    edTitle.setSelection(edTitle.getText().length());
                    hideShowKeyboard();
                }
            });

            // The back key and outside touches cannot close the dialog, so only the cancel and
            // close views dismiss it.
            dialog.setCancelable(false);
            // Tapping the card background commits the edit by locking the field, but an empty name
            // only shows a toast and leaves the field editable.
            viewWhiteBg.setOnClickListener((view) -> {

                if (TextUtils.isEmpty(edTitle.getText())) {

                    TooltipUtils.showToastL("您好，节拍名不能为空");
                } else {

                    if (edTitle.isEnabled()) {

                        edTitle.setEnabled(false);
                    }
                }
            });

            Button btnCancel = layout.findViewById(R.id.btn_cancel);
            btnCancel.setOnClickListener((view) -> {

                if (edTitle.isEnabled()) {
                    edTitle.setEnabled(false);
                }
                // Cancel notifies the listener before dismissing, unlike the close icon, which
                // dismisses without any callback.
                if (onCancelClickListener != null) {
                    onCancelClickListener.onCancel();
                }

                dialog.dismiss();

            });

            Button btnConfirm = layout.findViewById(R.id.btn_confirm);
            // Unlike cancel, confirm never calls dismiss. An empty name only shows a toast and
            // nothing is reported.
            btnConfirm.setOnClickListener((view) -> {

                if (TextUtils.isEmpty(edTitle.getText())) {

                    TooltipUtils.showToastL("您好，节拍名不能为空");
                } else {

                    if (edTitle.isEnabled()) {

                        edTitle.setEnabled(false);
                    }

                    if (onConfirmClickListener != null) {
                        onConfirmClickListener.onConfirm(dialog, rhythmNum, bpmNum, edTitle.getText().toString(), jiezouNum, yinseNum);
                    }
                }
            });

            layout.findViewById(R.id.iv_close).setOnClickListener((view) -> {

                if (edTitle.isEnabled()) {
                    edTitle.setEnabled(false);
                }

                dialog.dismiss();
            });

            return dialog;
        }

        /**
         * Each setter stores the value and returns this for chaining.
         */
        public Builder setRhythmNum(String num) {
            this.rhythmNum = num;
            return this;
        }

        public Builder setBpmNum(String num) {
            this.bpmNum = num;
            return this;
        }

        public Builder setTitleName(String name) {
            this.titleName = name;
            return this;
        }

        public Builder setJiezouNum(int num) {
            this.jiezouNum = num;
            return this;
        }

        public Builder setYinseNum(int num) {
            this.yinseNum = num;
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
