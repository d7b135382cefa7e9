/*
 * Shows the beat counts as cells in a five-column grid on a full-width, bottom-anchored,
 * transparent window. A tap moves the highlight by rebinding the old and the new cell. Confirm
 * passes selectPosition to mListener, which must be assigned before that tap because it is
 * lateinit. A caller may set selectPosition before showing the dialog to preselect a cell.
 */
package com.dalsanix.app_metronome.wgiet.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalsanix.app_metronome.R
import com.dalsanix.app_metronome.models.shouye.Rhythm

/**
 * Beats per bar, 0..12. The row index is the beat count; confirm reports it and leaves closing
 * the dialog to the listener.
 */
class KtRhythmDialog : DialogFragment() {
    lateinit var mListener: OnClickListener
    var selectPosition: Int = 0
    /**
     * Thirteen entries, and entry i holds i, so a position is the beat count itself.
     */
    private val rhythms = (0..12).map { Rhythm(it) }

    private val mAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rhythm_recycle_item, parent, false)) {}

        override fun getItemCount() = rhythms.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val text = holder.itemView as TextView
            text.text = rhythms[position].rhythm.toString()
            text.setBackgroundColor(if (position == selectPosition) resources.getColor(R.color.color_3D357E) else Color.TRANSPARENT)
            text.setOnClickListener {
                // Both cells are rebound. For example, with 4 selected, a tap on 7 rebinds 4
                // without the highlight and 7 with it.
                val last = selectPosition
                selectPosition = position
                notifyItemChanged(last)
                notifyItemChanged(position)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_rhythm, container, false)
    }

    override fun onStart() {
        // Window attributes are changed before super.onStart, so they are in place when the dialog
        // is shown.
        val params = dialog!!.window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.BOTTOM
        dialog!!.window!!.attributes = params
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recycler = view.findViewById<RecyclerView>(R.id.recyclerview)
        // Five columns put the 13 cells in three rows of 5, 5 and 3.
        recycler.layoutManager = GridLayoutManager(context, 5)
        recycler.adapter = mAdapter
        // The dialog stays open, and the listener decides whether to dismiss it.
        view.findViewById<View>(R.id.tv_confirm).setOnClickListener { mListener.clickConfirm(selectPosition) }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }

    interface OnClickListener {
        fun clickConfirm(selectPosition: Int)
    }
}
