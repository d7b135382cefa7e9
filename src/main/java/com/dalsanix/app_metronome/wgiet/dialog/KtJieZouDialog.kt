/*
 * Shows a bottom-anchored, full-width dialog listing nine rhythm patterns, each as an image in a
 * vertical list. Tapping a row moves a highlight to it by updating selectPosition and redrawing
 * the old and new rows. Confirm passes the highlighted index to mListener and closes the dialog,
 * while cancel closes it without calling mListener. mListener must be assigned before confirm is
 * tapped.
 */
package com.dalsanix.app_metronome.wgiet.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galdaria.lib_common.base.BaseAdapter
import com.galdaria.lib_common.base.BaseViewHoder
import com.dalsanix.app_metronome.R
import com.dalsanix.app_metronome.databinding.JiezouRecycleItemBinding
import com.dalsanix.app_metronome.models.JieZou

class KtJieZouDialog : DialogFragment() {
    /**
     * Being lateinit, reading this before it is assigned throws
     * UninitializedPropertyAccessException, so the caller must set it before confirm is tapped.
     */
    lateinit var mListener: OnClickListener
    /**
     * Starts at 0, so the first row is highlighted and is what confirm reports if the user taps
     * nothing.
     */
    var selectPosition: Int = 0
    var lastSelPosition: Int = 0
    /**
     * Lazy, so the adapter is first built inside initRecycle, after the fragment has a context.
     */
    val mAdapter: BaseAdapter<JieZou, JiezouRecycleItemBinding> by lazy {
        object : BaseAdapter<JieZou, JiezouRecycleItemBinding>(context) {
            override fun getLayoutId() = R.layout.jiezou_recycle_item
            override fun setPresentor(holder: BaseViewHoder<JiezouRecycleItemBinding>, position: Int) {
                holder.binding.item = dataList[position]
                // Every bind sets the background either way, so a recycled holder never keeps an
                // earlier row's highlight.
                holder.binding.layoutItem.setBackgroundColor(
                    if (position == selectPosition)
                        resources.getColor(R.color.color_3D357E)
                    else Color.TRANSPARENT
                )
                holder.binding.image.setImageResource(dataList[position].jieZouRes)
                // Move the highlight from the previous row to the tapped one
                holder.binding.layoutItem.setOnClickListener {
                    lastSelPosition = selectPosition
                    selectPosition = position
                    // Example: with row 0 selected, tapping row 3 sets lastSelPosition to 0 and
                    // selectPosition to 3, so only rows 0 and 3 are rebound and repainted.
                    notifyItemChanged(lastSelPosition)
                    notifyItemChanged(selectPosition)
                }
            }
        }
    }

    private fun initRecycle() {
        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = mAdapter
        val list: MutableList<JieZou> = ArrayList()
        // Each item's first argument equals its list index, so the position sent to the listener
        // also matches that value.
        list.add(JieZou(0, R.drawable.image_sfyf, "四分音符"))
        list.add(JieZou(1, R.drawable.image_bfyf, "两个均分的八分音符"))
        list.add(JieZou(2, R.drawable.image_sfjf, "四个均分的十六分音符"))
        list.add(JieZou(3, R.drawable.image_qsl, "前十六"))
        list.add(JieZou(4, R.drawable.image_hsl, "后十六"))
        list.add(JieZou(5, R.drawable.image_xfd, "小附点（前）"))
        list.add(JieZou(6, R.drawable.image_xfdh, "小附点（后）"))
        list.add(JieZou(7, R.drawable.image_sfy, "三连音"))
        list.add(JieZou(8, R.drawable.image_xqf, "小切分"))
        mAdapter.clear()
        mAdapter.addAll(list)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_jiezou, container, false)
    }

    override fun onStart() {
        // These window settings are applied before super.onStart(), which shows the dialog.
        val params = dialog!!.window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.BOTTOM
        dialog!!.window!!.attributes = params
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycle()
        view.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            // Sends the row index, not the item, so the receiver must map it back to the same
            // order.
            mListener.clickConfirm(selectPosition)
            dismiss()
        }
        // Cancel leaves mListener uncalled.
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }

    interface OnClickListener {
        fun clickConfirm(selectPosition: Int)
    }
}
