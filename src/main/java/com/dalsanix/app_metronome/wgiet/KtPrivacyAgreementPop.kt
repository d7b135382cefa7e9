package com.dalsanix.app_metronome.wgiet

import android.content.Context
import android.view.Gravity
import android.view.View
import com.dalsanix.app_metronome.R
import razerdp.basepopup.BasePopupWindow

/**
 * Privacy agreement shown on first start. It closes only through its two buttons: agree or
 * disagree, each reported to the listener after the popup closes.
 */
class KtPrivacyAgreementPop(context: Context, private val listener: clickListener) : BasePopupWindow(context) {

    init {
        setContentView(createPopupById(R.layout.pop_privacy_agreement))
        popupGravity = Gravity.CENTER
        setOutSideDismiss(false)
        setBackPressEnable(false)
        findViewById<View>(R.id.tv_agree).setOnClickListener {
            dismiss()
            listener.clickAgree()
        }
        findViewById<View>(R.id.tv_disagree).setOnClickListener {
            dismiss()
            listener.clickDisAgree()
        }
    }

    interface clickListener {
        fun clickAgree()
        fun clickDisAgree()
    }
}
