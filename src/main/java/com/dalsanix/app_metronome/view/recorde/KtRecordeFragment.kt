/*
 * Reloads the recording list at startup and whenever the tab is shown again, but only when logged
 * in. Results arrive through recordingRequest's LiveData and land in dataList, which is copied
 * wholesale into the adapter by notifyData. Rename and delete send the row position to the view
 * model, and the responses carry it back. A response is applied only if that index still exists.
 * Starting a recording sets vipCheckPending before asking ShouyeViewModel's playerController, so
 * only the type-"1" answer that follows may show the VIP dialog here.
 */
package com.dalsanix.app_metronome.view.recorde

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.galdaria.lib_common.base.BaseAdapter
import com.galdaria.lib_common.base.BaseViewHoder
import com.galdaria.lib_common.base.BaseViewModelFragment
import com.galdaria.lib_common.config.AppData
import com.galdaria.lib_common.utils.TooltipUtils
import com.galdaria.lib_common.widget.ToolbarHelper
import com.dalsanix.app_metronome.R
import com.dalsanix.app_metronome.databinding.FragmentRecordeBinding
import com.dalsanix.app_metronome.databinding.RecordeRecycleItemBinding
import com.dalsanix.app_metronome.models.recorder.RecordListItemBean
import com.dalsanix.app_metronome.vm.recorde.KtRecordeViewModel
import com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel
import com.dalsanix.app_metronome.wgiet.dialog.DelRecorderDialog
import com.dalsanix.app_metronome.wgiet.dialog.KtOpenVipDialog
import com.dalsanix.app_metronome.wgiet.dialog.RenameDialog
import com.scwang.smart.refresh.footer.BallPulseFooter

/**
 * 录音页：录音开关与计时（与首页共用 ShouyeViewModel），我的练习录音列表（刷新、重命名、删除、播放）
 */
class KtRecordeFragment : BaseViewModelFragment<FragmentRecordeBinding>() {

    /**
     * This fragment's own view model, created the first time initView reads it.
     */
    private val viewModel: KtRecordeViewModel by lazy { getFragmentViewModel(KtRecordeViewModel::class.java) }

    /**
     * The home page's view model: its timerRunning starts and stops RecordingService (ShouyeFragment
     * observes it), its timerSeconds is the elapsed time shown here.
     */
    private val shouyeViewModel: ShouyeViewModel by lazy { getFragmentViewModelActivity(ShouyeViewModel::class.java) }

    /**
     * The source of truth for the rows. The adapter is always refilled from it.
     */
    private val dataList: MutableList<RecordListItemBean> = mutableListOf()

    /** Set when this tab asked for the record window check, so only its own answer shows a dialog. */
    private var vipCheckPending = false

    private val adapter: BaseAdapter<RecordListItemBean, RecordeRecycleItemBinding> by lazy {
        object : BaseAdapter<RecordListItemBean, RecordeRecycleItemBinding>(context) {
            override fun getLayoutId(): Int {
                return R.layout.recorde_recycle_item
            }

            override fun setPresentor(holder: BaseViewHoder<RecordeRecycleItemBinding>, position: Int) {
                // The item and position are captured when the row is bound, and every click in
                // this row uses them.
                val item = dataList[position]
                holder.binding.item = item
                holder.binding.viewBg.setOnClickListener {
                    // Passes the row's id, name, url and creation time to the detail screen.
                    KtRecorderDetailActivity.start(requireContext(), item.id, item.name, item.url, item.createTime)
                }
                holder.binding.btnRename.setOnClickListener {
                    RenameDialog.Builder(requireContext())
                        .setmTitleStr("\"" + item.name + "\"重命名为")
                        .setConfirmButton("确认") { dialog: Dialog, editText: EditText ->
                            if (TextUtils.isEmpty(editText.text)) {
                                // An empty name keeps the dialog open. A name of only spaces
                                // passes, since isEmpty checks length only.
                                TooltipUtils.showToastL("您好，录音名不能为空")
                                return@setConfirmButton
                            }
                            // The position travels with the request so modifyResponse can find the
                            // row. The dialog closes before the response arrives.
                            viewModel.rename(position, item, editText.text.toString())
                            dialog.dismiss()
                        }
                        .create().show()
                }
                holder.binding.btnDelete.setOnClickListener {
                    DelRecorderDialog.Builder(requireContext())
                        .setMessage("是否删除录音\"" + item.name + "\"")
                        .setConfirmButton { viewModel.delete(position, item) }
                        .create().show()
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_recorde
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper?) {
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The layout binds both models: shouyeViewModel for record state and the timer, viewModel
        // for the list.
        dataBind.viewModel = shouyeViewModel
        dataBind.recordeViewModel = viewModel

        dataBind.smartrefresh.setEnableLoadMore(false)
        dataBind.smartrefresh.setRefreshFooter(BallPulseFooter(requireContext()))
        // Pull to refresh goes through the same login check as every other reload.
        dataBind.smartrefresh.setOnRefreshListener { loadRecordings() }
        dataBind.recyclerview.layoutManager = LinearLayoutManager(context)
        dataBind.recyclerview.adapter = adapter
        dataBind.ivRecoredState.setOnClickListener { toggleRecording() }

        observeData()
        loadRecordings()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Shown again (e.g. after an upload switched to this tab): the list is reloaded.
        if (!hidden) {
            loadRecordings()
        }
    }

    private fun loadRecordings() {
        // An empty token skips the request, and the list keeps its current rows.
        if (!TextUtils.isEmpty(AppData.INSTANCE.loginToken)) {
            viewModel.loadRecordings()
        }
    }

    /**
     * Recording stops at once; starting goes through the same record window check as the home
     * page, whose observer then starts recording.
     */
    private fun toggleRecording() {
        // Only true counts as running, so a null value takes the start path.
        if (shouyeViewModel.timerRunning.value == true) {
            shouyeViewModel.timerRunning.postValue(false)
        } else {
            vipCheckPending = true
            // The answer comes back through vipDialogConfig, observed in observeData.
            shouyeViewModel.playerController.requestVipDialogWithState("1", false)
        }
    }

    private fun observeData() {
        val request = viewModel.recordingRequest
        // Null data becomes an empty list, which clears all rows.
        request.recordinglistResponse.observe(viewLifecycleOwner) { showList(it.data ?: emptyList()) }
        request.modifyResponse.observe(viewLifecycleOwner) {
            // For example, a response for position 4 is ignored once the list holds only 3 rows.
            if (it.isSuccess && it.position < dataList.size) {
                dataList[it.position].name = it.name
                notifyData()
            }
        }
        request.delResponse.observe(viewLifecycleOwner) {
            if (it.isSuccess && it.position < dataList.size) {
                dataList.removeAt(it.position)
                notifyData()
            }
        }
        // The home page shows the open-VIP dialog for a record check only while it is visible.
        shouyeViewModel.playerController.vipDialogConfig.observe(viewLifecycleOwner) {
            // The flag is cleared on the first type-"1" answer, so checks started from the home
            // page never open a dialog here.
            if (vipCheckPending && it.type == "1") {
                vipCheckPending = false
                // The dialog shows only while this tab is visible and popWindow is empty or "1".
                // Other values show nothing.
                if (!isHidden && (TextUtils.isEmpty(it.popWindow) || it.popWindow == "1")) {
                    val dialog = KtOpenVipDialog()
                    dialog.type = 1
                    dialog.show(parentFragmentManager, "KtOpenVipDialog")
                }
            }
        }
    }

    private fun showList(list: List<RecordListItemBean>) {
        // Whichever indicator is running is finished before the new rows appear.
        if (dataBind.smartrefresh.isRefreshing) {
            dataBind.smartrefresh.finishRefresh()
        }
        if (dataBind.smartrefresh.isLoading) {
            dataBind.smartrefresh.finishLoadMore()
        }
        // The rows are replaced, not appended.
        dataList.clear()
        dataList.addAll(list)
        notifyData()
    }

    private fun notifyData() {
        // The adapter is emptied and refilled from dataList after each change.
        adapter.clear()
        adapter.addAll(dataList)
    }
}
