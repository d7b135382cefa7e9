/*
 * Shows a share popup built from the dialog_share layout and sends one set of link, title, content
 * and icon to one of three share targets. The secondary constructor first runs the primary one
 * through this(context), so the content view is set before any view is looked up. Each share tap
 * then reports its own event code through one lazily created BuriedPointRequest.
 */
package com.dalsanix.app_metronome.wgiet

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dalsanix.app_metronome.R
import com.dalsanix.app_metronome.app.App
import com.dalsanix.app_metronome.remote.BuriedPointRequest
import com.dalsanix.app_metronome.utils.ThirdLogInShareUtilse
import com.dalsanix.app_metronome.wxutils.WXLoginUtils

import razerdp.basepopup.BasePopupWindow

class SharePopWindow(context: Context) : BasePopupWindow(context) {
    /**
     * Built on the first share tap and reused for later taps in the same popup.
     */
    private val buriedPointRequest: BuriedPointRequest by lazy { BuriedPointRequest() }

    init {
        setContentView(createPopupById(R.layout.dialog_share))
    }

    /**
     * Only this constructor attaches click listeners, so a popup made with just a context shows
     * buttons that do nothing.
     */
    constructor(context: Context, icon: String, title: String, content: String, link: String) : this(context) {
        findViewById<TextView>(com.galdaria.lib_common.R.id.tv_cancel).setOnClickListener(){ this.dismiss() }
        findViewById<ImageView>(R.id.iv_wx).setOnClickListener(){
            WXLoginUtils.WXShare(
                this.context,
                link,
                title,
                content,
                icon,
                false
            )
            buriedPointRequest.reportEvent("9", "")
        }
        findViewById<ImageView>(R.id.iv_pyq).setOnClickListener(){
            // Same call as the iv_wx handler except that the final argument is true.
            WXLoginUtils.WXShare(
                this.context,
                link,
                title,
                content,
                icon,
                true
            )
            buriedPointRequest.reportEvent("10", "")
        }
        findViewById<ImageView>(R.id.iv_qq).setOnClickListener(){
            // Uses the app's current activity rather than this popup's context, so that activity
            // must still be available when the button is tapped.
            ThirdLogInShareUtilse(App.getInstance().currentActivity()).shareToQQfins(
                title, content, link, icon
            )
            buriedPointRequest.reportEvent("11", "")
        }
    }
}
