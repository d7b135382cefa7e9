/*
 * Shows a dialog listing four fixed sound effects, lets the user highlight one row and reports
 * that row's index when confirm is tapped. onCreateView inflates the layout, onViewCreated fills
 * the list and wires the buttons, and onStart stretches the window to full width with bottom
 * gravity and a transparent background. The adapter's row clicks and the confirm button share
 * selectPosition: rows write it and confirm reads it. The dialog does not dismiss itself on
 * confirm; only cancel closes it.
 */
package com.dalsanix.app_metronome.wgiet.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galdaria.lib_common.base.BaseAdapter
import com.galdaria.lib_common.base.BaseViewHoder
import com.dalsanix.app_metronome.R
import com.dalsanix.app_metronome.databinding.SoundEffectRecycleItemBinding
import com.dalsanix.app_metronome.models.shouye.SoundEffect

import java.util.ArrayList

class KtSoundEffectDialog() : DialogFragment() {
    /**
     * Must be set before confirm is tapped; the no-argument constructor leaves it unset, and a tap
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var mListener: OnClickListener

    constructor(listener: OnClickListener) : this() { mListener = listener }

    /**
     * Index into the list built in initRecycle; it starts at 0, so the first row is highlighted
     * before any tap.
     */
    var selectPosition = 0
    /**
     * Holds the previous selection only so that row can be refreshed and lose its highlight.
     */
    var lastSelPosition = 0
    /**
     * Created on first use in initRecycle, after the fragment is attached, so context is
     * available.
     */
    private val mAdapter by lazy {
        object :BaseAdapter<SoundEffect,SoundEffectRecycleItemBinding>(context){
            override fun setPresentor(holder: BaseViewHoder<SoundEffectRecycleItemBinding>, position: Int) {
                holder.getBinding().item=dataList.get(position)
                // Every row is rebound on refresh, so the non-selected rows must be reset to
                // transparent.
                holder.getBinding().llLayoutItem.setBackgroundColor(if (position==selectPosition) resources.getColor(R.color.color_3D357E) else Color.TRANSPARENT)
                holder.getBinding().image.setImageResource(dataList.get(position).jiepaiRes)
                // The listener captures position from this bind. Both the old and new rows are refreshed
                // so the highlight moves; tapping the selected row refreshes it twice.
                holder.getBinding().llLayoutItem.setOnClickListener {
                    lastSelPosition = selectPosition
                    selectPosition = position
                    notifyItemChanged(lastSelPosition)
                    notifyItemChanged(selectPosition)
                }
            }

            override fun getLayoutId(): Int {
                return R.layout.sound_effect_recycle_item
            }

        }
    }
    private fun initRecycle(){
        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager=LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter=mAdapter
        // The order here defines the index given to clickConfirm; for example, tapping the third
        // row sets selectPosition to 2.
        var list = ArrayList<SoundEffect>()
        list.add(SoundEffect(R.drawable.icon_fzjpq,"仿真节拍器"))
        list.add(SoundEffect(R.drawable.icon_myqjy,"木鱼敲击音"))
        list.add(SoundEffect(R.drawable.icon_jzgy,"架子鼓音"))
        list.add(SoundEffect(R.drawable.icon_rsyx,"人声"))
        // Clearing first keeps rows from doubling if onViewCreated runs again for a recreated
        // view.
        mAdapter.clear()
        mAdapter.addAll(list)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_soundeffect, container, false)
    }

    override fun onStart() {
        // The window exists by onStart, and the changed attributes only take effect once they are
        // assigned back.
        val lp = dialog!!.window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.BOTTOM
        dialog!!.window!!.attributes = lp
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onStart()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycle()
        // Passes whatever row is highlighted at tap time, which is 0 if the user never tapped a
        // row.
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener { mListener.clickConfirm(selectPosition) }
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener { this@KtSoundEffectDialog.dismiss() }

    }

    /**
     * Implemented by the caller to receive the index of the confirmed row.
     */
    interface OnClickListener {
        fun clickConfirm(selectPosition:Int)
    }

}
