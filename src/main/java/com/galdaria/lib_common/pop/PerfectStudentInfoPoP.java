/*
 * Bottom popup offering camera, album or cancel, built on BasePopupWindow with its views reached
 * through ViewPerfectStudentInfoPopBinding. Choosing camera or album dismisses the popup and then
 * tells the CallBack TYPE_CAMERA or TYPE_ALBUM. The setters return this so they chain, as in new
 * PerfectStudentInfoPoP(ctx).setTitleName(t).setCallBack(cb).
 */
package com.galdaria.lib_common.pop;

import android.content.Context;
import android.view.Gravity;

import com.galdaria.lib_common.R;
import com.galdaria.lib_common.databinding.ViewPerfectStudentInfoPopBinding;

import razerdp.basepopup.BasePopupWindow;

/**
 * Picture source popup: camera answers 0, album 1; cancel only closes it.
 */
public class PerfectStudentInfoPoP extends BasePopupWindow {
    public static final int TYPE_CAMERA = 0;
    public static final int TYPE_ALBUM = 1;

    public interface CallBack {
        void onSelect(int type);
    }

    private final ViewPerfectStudentInfoPopBinding mBinding;
    private CallBack mCallBack;

    public PerfectStudentInfoPoP(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.view_perfect_student_info_pop));
        setPopupGravity(Gravity.BOTTOM);
        // Bound after setContentView so the binding wraps the popup's own content view.
        mBinding = ViewPerfectStudentInfoPopBinding.bind(getContentView());
        mBinding.ibPhotograph.setOnClickListener(v -> select(TYPE_CAMERA));
        mBinding.ibPhotoAlbum.setOnClickListener(v -> select(TYPE_ALBUM));
        mBinding.ibCancel.setOnClickListener(v -> dismiss());
    }

    private void select(int type) {
        // Dismissed before the callback runs; with no CallBack set, a choice only closes the
        // popup.
        dismiss();
        if (mCallBack != null) {
            mCallBack.onSelect(type);
        }
    }

    public PerfectStudentInfoPoP setCallBack(CallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    public PerfectStudentInfoPoP setTitleName(String title) {
        mBinding.tvTitle.setText(title);
        return this;
    }
}
