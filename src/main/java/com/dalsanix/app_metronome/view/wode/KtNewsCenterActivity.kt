/*
 * Loads the message list through KtNewsCenterViewModel and draws it in a RecyclerView inside a
 * SmartRefreshLayout. initView links pull-to-refresh to page 1 and load-more to the page after
 * pageNum, then asks for page 1 itself. Every answer comes back on newsPage as a page number and
 * its rows, and showPage turns it into adapter changes and footer state. pageNum is the only state
 * the page keeps between loads, and showPage alone moves it.
 */
package com.dalsanix.app_metronome.view.wode

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalsanix.app_metronome.R
import com.dalsanix.app_metronome.databinding.ActivityNewsCenterBinding
import com.dalsanix.app_metronome.databinding.ItemNewsCenterBinding
import com.dalsanix.app_metronome.models.wode.KtNewsCenterListBean
import com.dalsanix.app_metronome.vm.wode.KtNewsCenterViewModel
import com.galdaria.lib_common.base.BaseAdapter
import com.galdaria.lib_common.base.BaseViewHoder
import com.galdaria.lib_common.base.BaseViewModelActivity
import com.galdaria.lib_common.widget.ToolbarHelper
import com.scwang.smart.refresh.footer.BallPulseFooter

/**
 * 消息中心: messages page by page with pull-to-refresh and load-more; unread rows carry a dot;
 * a tap opens the message's feedback details, which marks it read.
 */
class KtNewsCenterActivity : BaseViewModelActivity<ActivityNewsCenterBinding>() {

    private val mViewModel by lazy { getFragmentViewModel(KtNewsCenterViewModel::class.java) }
    /**
     * The last page shown. It moves only on page 1 or on a page that brings rows, so an empty or
     * failed load-more asks for the same number again. For example, with pages 1 and 2 shown and
     * an empty page 3 returned, pageNum stays 2.
     */
    private var pageNum = 1

    private val mAdapter by lazy {
        object : BaseAdapter<KtNewsCenterListBean, ItemNewsCenterBinding>(this) {
            override fun setPresentor(viewHolder: BaseViewHoder<ItemNewsCenterBinding>, position: Int) {
                val item = dataList[position]
                viewHolder.binding.setItem(item)
                viewHolder.binding.root.setOnClickListener {
                    item.hasRead = 1
                    // Rebinds this row so the binding reads the hasRead value just changed,
                    // without reloading the list.
                    notifyItemChanged(position)
                    KtNewsCenterDetailsActivity.start(this@KtNewsCenterActivity, item.feedbackId, item.id)
                }
            }

            override fun getLayoutId(): Int = R.layout.item_news_center
        }
    }

    override fun getContentViewId(): Int = R.layout.activity_news_center

    override fun initToolbar(helper: ToolbarHelper?) {
        helper?.setTitle("消息中心")
    }

    override fun initView(savedInstanceState: Bundle?) {
        dataBind.setNewsCenterViewModel(mViewModel)
        dataBind.rvCommon.layoutManager = LinearLayoutManager(this)
        dataBind.rvCommon.adapter = mAdapter
        dataBind.smartRefresh.setRefreshFooter(BallPulseFooter(this))
        // A refresh always asks for page 1, and showPage treats page 1 as a replacement.
        dataBind.smartRefresh.setOnRefreshListener { mViewModel.loadNews(1) }
        dataBind.smartRefresh.setOnLoadMoreListener { mViewModel.loadNews(pageNum + 1) }
        // Failed loads also arrive here, as empty pages, so both spinners are finished whatever
        // the outcome.
        mViewModel.newsPage.observe(this) { page -> showPage(page.first, page.second) }
        mViewModel.loadNews(1)
    }

    private fun showPage(number: Int, news: List<KtNewsCenterListBean>) {
        if (number == 1) {
            mAdapter.clear()
        }
        if (number == 1 || news.isNotEmpty()) {
            pageNum = number
        }
        mAdapter.addAll(news)
        dataBind.smartRefresh.finishRefresh()
        dataBind.smartRefresh.finishLoadMore()
        // Load-more stays on only after a full page. With pageSize 10, 10 rows keep it on, while 7
        // rows or an empty page turn it off until the next full page.
        dataBind.smartRefresh.setEnableLoadMore(news.size >= mViewModel.pageSize)
        // Decided by the adapter's total rows, not by this page, so an empty page 3 after two full
        // pages keeps the empty view hidden.
        findViewById<View>(R.id.layout_no_data).visibility = if (mAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }
}
