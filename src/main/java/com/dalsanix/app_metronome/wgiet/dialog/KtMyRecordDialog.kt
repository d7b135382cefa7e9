/*
 * Shows a list of saved beats in a dialog pinned to the bottom of the screen and passes every user
 * action on to a listener. Each row shows a beat's name-related fields, bpm and rhythm and timbre
 * icons, and offers delete with confirmation, rename with length checks, and tap-to-select.
 * `dataList` is the single source the rows read by position. `initData` fills it before the view
 * exists, `initRecycle` copies it into the adapter once the view is created, and `notifyData`
 * later replaces both and toggles the empty placeholder. `listener` must be assigned before any
 * button is pressed.
 */
package com.dalsanix.app_metronome.wgiet.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galdaria.lib_common.base.BaseAdapter
import com.galdaria.lib_common.base.BaseViewHoder
import com.galdaria.lib_common.utils.TooltipUtils
import com.dalsanix.app_metronome.R
import com.dalsanix.app_metronome.databinding.MyrecordRecycleItemBinding
import com.dalsanix.app_metronome.models.shouye.MyBeatsListBean
import com.dalsanix.app_metronome.utils.RhythmUtils

class KtMyRecordDialog : DialogFragment() {

    val TAG = "KtMyRecordDialog"

    /**
     * Rows read their fields from this list by adapter position, so it must hold the same items in
     * the same order as the adapter; `initRecycle` and `notifyData` refill both together.
     */
    val dataList: MutableList<MyBeatsListBean> = mutableListOf<MyBeatsListBean>()
    /**
     * Assigned from outside; a click before assignment throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var listener: SetOnMyrecordClickListener

    /**
     * Built on first access, which happens in `initRecycle` after the view exists, so `context` is
     * read while the fragment is attached.
     */
    val mRecordAdapter: BaseAdapter<MyBeatsListBean, MyrecordRecycleItemBinding> by lazy {
        object :
            BaseAdapter<MyBeatsListBean, MyrecordRecycleItemBinding>(context) {
            override fun getLayoutId(): Int {
                return R.layout.myrecord_recycle_item
            }

            override fun setPresentor(holder: BaseViewHoder<MyrecordRecycleItemBinding>, position: Int) {
                holder.binding.item = dataList[position]
                holder.binding.tvRhythm.text = dataList[position].beat
                holder.binding.tvBpm.text = dataList[position].bpm
                // `rhythmic` and `timbre` are strings parsed with `toInt`; a non-numeric value
                // throws while the row is bound.
                holder.binding.ivJiezou.setImageResource(
                    RhythmUtils.jiezouNumToDrawableResource(
                        dataList[position].rhythmic.toInt()
                    )
                )
                holder.binding.ivSoundeffects.setImageResource(
                    RhythmUtils.yinxiaoNumToDrawableResource(
                        dataList[position].timbre.toInt()
                    )
                )
                // The confirmation only reports the `beatId` to the listener; the row stays until
                // `notifyData` supplies a new list.
                holder.binding.btnDelete.setOnClickListener { v: View? ->
                    DelRecorderDialog.Builder(requireContext())
                        .setMessage("否删除我的节拍\"" + dataList[position].name + "\"")
                        .setConfirmButton {
                            listener.clickDel(dataList[position].beatId)
                        }
                        .create().show()
                }
                //节拍重命名
                holder.binding.btnUnRead.setOnClickListener { v: View? ->
                    RenameDialog.Builder(requireContext())
                        .setmTitleStr("\"" + dataList[position].name + "\"重命名为")
                        .setConfirmButton("确认") { dialog: Dialog, editText: EditText ->
                            if (TextUtils.isEmpty(editText.text)) {
                                TooltipUtils.showToastL("您好，节拍名不能为空")
                                return@setConfirmButton
                            }
                            // Either failed check shows a toast and returns without dismissing, so
                            // the user can edit and retry; for example, 10 characters pass and 11
                            // are rejected.
                            if (editText.text.length > 10) {
                                TooltipUtils.showToastL("您好，节拍名不得超过10个字，请您重新输入")
                                return@setConfirmButton
                            }
                            // The dialog closes only after both checks pass, and the listener
                            // receives the new name together with the untouched bean.
                            val newName = editText.text.toString()
                            listener.clickReName(newName, dataList[position])
                            dialog.dismiss()
                        }
                        .create().show()
                }
                // All four string fields are converted to `Int` in the listener's parameter order;
                // for example, a bpm of "120" is passed as 120.
                holder.binding.clContentView.setOnClickListener { v ->
                    listener.clickItem(
                        dataList[position].beat.toInt(),
                        dataList[position].rhythmic.toInt(),
                        dataList[position].timbre.toInt(),
                        dataList[position].bpm.toInt()
                    )
                }
            }
        }
    }

    /**
     * Uses `requireView`, so this must run from `onViewCreated` or later; it does not toggle the
     * empty placeholder, which only `notifyData` does.
     */
    private fun initRecycle() {
        Log.d(TAG, "initRecycle()")
        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager =
            LinearLayoutManager(
                context,
                RecyclerView.VERTICAL, false
            )
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = mRecordAdapter
        mRecordAdapter.run {
            clear()
            addAll(dataList)
        }
    }

    /**
     * Touches neither the adapter nor any view, so it can be called before the dialog is shown;
     * the rows appear when `initRecycle` copies this list.
     */
    fun initData(list: List<MyBeatsListBean>) {
        Log.d(TAG, "list.size() = " + list.size)
        dataList.clear()
        dataList.addAll(list)
    }

    /**
     * Needs the view to exist, because `requireView` throws otherwise; an empty list hides the
     * RecyclerView and shows `tv_norhythm` instead.
     */
    fun notifyData(list: List<MyBeatsListBean>) {
        dataList.clear()
        dataList.addAll(list)
        mRecordAdapter.clear()
        mRecordAdapter.addAll(dataList)
        if (dataList.size == 0) {
            requireView().findViewById<RecyclerView>(R.id.recyclerview).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_norhythm).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView>(R.id.recyclerview).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_norhythm).visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_myrecord, container, false)
    }

    override fun onStart() {
        // Both the dialog and its window are force-unwrapped, so this relies on the fragment
        // having created a dialog.
        val dialogWindow: Window = dialog!!.window!!
        val lp: WindowManager.LayoutParams = dialogWindow.attributes
        // With bottom gravity the dialog spans the full width at the screen's bottom.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.BOTTOM

        dialog!!.window!!.attributes = lp

        // A transparent window background, so only the layout's own background shows.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycle()
        requireView().findViewById<View>(R.id.tv_cancel).setOnClickListener { v: View? ->
            dismiss()
        }
        // Passes `dataList` itself rather than a copy, so a later `initData` or `notifyData`
        // clears and refills the same list the listener received.
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener { v: View? ->
            listener.clickAdd(dataList)
        }
    }

    /**
    * 设置点击事件返回值
     *  */
    interface SetOnMyrecordClickListener {
        /**
         * Receives the `beatId` of the row whose delete was confirmed.
         */
        fun clickDel(beatId:String)
        fun clickReName(newName: String, itemData: MyBeatsListBean)
        /**
         * Parameters come in the order beat, rhythm, timbre, bpm, each already parsed from the
         * row's strings.
         */
        fun clickItem(beat: Int, jiezou: Int, effect: Int, bpm: Int)

        /**
         * 点击确认时回传当前的节拍列表
         */
        fun clickAdd(list: MutableList<MyBeatsListBean>)
    }
}
