package com.dalsanix.app_metronome.wgiet.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.dalsanix.app_metronome.R
import com.dalsanix.app_metronome.constant.WebLinks
import com.dalsanix.app_metronome.view.CommonWebViewActivity

/**
 * Asks a user who is not VIP to open VIP. type: 1 recording, 2 saving beats, 3 the owl and rabbit
 * pages, -1 any other VIP feature. "Open VIP" opens the open-VIP web page.
 */
class KtOpenVipDialog : DialogFragment() {
    var type: Int = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_open_vip, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_message).setText(when (type) {
            1 -> R.string.home_vip_record
            2 -> R.string.home_vip_beats
            3 -> R.string.home_vip_mode
            else -> R.string.home_vip_other
        })
        view.findViewById<View>(R.id.tv_open_vip).setOnClickListener {
            CommonWebViewActivity.startUI(requireActivity(), getString(R.string.home_open_vip), WebLinks.openVipUrl)
            dismiss()
        }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }
}
