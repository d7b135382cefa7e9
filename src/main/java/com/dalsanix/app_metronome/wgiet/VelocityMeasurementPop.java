/*
 * A popup window that inflates the pop_velocity_measurement layout as its content and dismisses
 * itself when that layout's ib_icon button is tapped.
 */
package com.dalsanix.app_metronome.wgiet;

import android.content.Context;

import com.dalsanix.app_metronome.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * <p>测速Pop</p>
 */
public class VelocityMeasurementPop extends BasePopupWindow {

    public VelocityMeasurementPop(Context context, int w, int h) {
        super(context);
        setContentView(createPopupById(R.layout.pop_velocity_measurement));
        findViewById(R.id.ib_icon).setOnClickListener(v -> {
            dismiss();
        });
    }
}
