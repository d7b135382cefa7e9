/*
 * Shows the reply detail for one piece of user feedback. The start helper puts a feedback ID and a
 * message ID into the Intent. initView binds the view model, starts observing feedback details,
 * loads the user's round avatar and sets up two three-column image grids. It then passes both IDs
 * to the view model's request object. When feeBackDetailsData emits, the feedback and reply image
 * strings are split on commas into LocalMedia items and added to their adapters, and tapping a
 * thumbnail opens a full-screen preview at that position.
 */
package com.dalsanix.app_metronome.view.wode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galdaria.lib_common.base.BaseAdapter
import com.galdaria.lib_common.base.BaseViewHoder
import com.galdaria.lib_common.base.BaseViewModelActivity
import com.galdaria.lib_common.utils.GlideUtils
import com.galdaria.lib_common.widget.ToolbarHelper
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.dalsanix.app_metronome.R
import com.dalsanix.app_metronome.databinding.ActivityNewsCenterDetailsBinding
import com.dalsanix.app_metronome.databinding.ItemNewsDetailsBinding
import com.dalsanix.app_metronome.utils.KtSharedPrefreData
import com.dalsanix.app_metronome.vm.wode.KtNewsCenterDetailsViewModel
import com.dalsanix.app_metronome.wgiet.GlideEngine

/**
 * 消息中心详情
 */
class KtNewsCenterDetailsActivity : BaseViewModelActivity<ActivityNewsCenterDetailsBinding>() {
    /**
     * Built lazily on first access, which is the assignment into the data binding in initView.
     */
    private val mViewModel by lazy{
        getFragmentViewModel(KtNewsCenterDetailsViewModel::class.java)
    }

    // 反馈内容图片 预览适配器
    private val mFeedBackAdapter by  lazy{
        // Each cell loads its item's path with Glide. The click handler passes both the cell's
        // position and the whole dataList to the preview, so the preview opens on the tapped image
        // and can page through all feedback images.
        object :BaseAdapter<LocalMedia, ItemNewsDetailsBinding>(this){
            override fun setPresentor(
                viewHolder: BaseViewHoder<ItemNewsDetailsBinding>,
                position: Int
            ) {
                GlideUtils.loadImg(this@KtNewsCenterDetailsActivity,dataList[position].path,viewHolder.binding.imageView)

                viewHolder.binding.imageView.setOnClickListener {
                    // 预览
                    PictureSelector.create(this@KtNewsCenterDetailsActivity).themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, dataList)
                }
            }

            /**
             * Both adapters inflate this same cell layout, so they share ItemNewsDetailsBinding.
             */
            override fun getLayoutId(): Int =R.layout.item_news_details
        }
    }


    // 回复内容图片 预览适配器
    private val mReplyAdapter by  lazy{
        // Works the same way as the feedback adapter, but its items come from replyImageUrl
        // instead of imageUrl.
        object :BaseAdapter<LocalMedia, ItemNewsDetailsBinding>(this){
            override fun setPresentor(
                viewHolder: BaseViewHoder<ItemNewsDetailsBinding>,
                position: Int
            ) {
                GlideUtils.loadImg(this@KtNewsCenterDetailsActivity,dataList[position].path,viewHolder.binding.imageView)

                viewHolder.binding.imageView.setOnClickListener {
                    // 预览
                    PictureSelector.create(this@KtNewsCenterDetailsActivity).themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, dataList)
                }
            }

            override fun getLayoutId(): Int =R.layout.item_news_details
        }
    }

    // 启动器，专门用于启动这个页面
    companion object{
        /**
         * initView reads this key back with !!, so the page must be started with it present, as
         * start does.
         */
        const val FEEDBACK_ID = "feedbackId" // 反馈ID的key - 用于查询详情
        const val MESSAGE_ID = "messageId"   // 消息ID的key - 用于查询详情

        // 根据 消息ID与反馈ID 启动当前页面
        fun start(context: Context, feedbackId: String, messageId: String){
            // Both IDs go into the Intent extras under the companion keys, which are the only
            // inputs the page reads to query its detail.
            val intent = Intent(context, KtNewsCenterDetailsActivity::class.java)
                .apply {
                    putExtra(FEEDBACK_ID,feedbackId)
                    putExtra(MESSAGE_ID,messageId)
                }

            context.startActivity(intent)
        }
    }

    /**
     * This is the layout that dataBind is inflated from, and it supplies the view IDs looked up in
     * initView.
     */
    override fun getContentViewId(): Int = R.layout.activity_news_center_details

    // 设置 toolBar
    override fun initToolbar(helper: ToolbarHelper?) {
        //设置title
        helper?.setTitle("反馈回复")
        // 返回键
        helper?.toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Binding the view model lets the layout read its fields directly.
        dataBind.viewModel = mViewModel
        // 启动初始数据监听
        observeFeedbackResult()

        // 设置加载头像数据
        GlideUtils.loadRoundImg(this,KtSharedPrefreData.getUserHeadImgUrl(),
            findViewById<ImageView>(R.id.iv_head_img_by_user),
            R.drawable.img_tx,
            R.drawable.img_head_round,
            R.drawable.img_head_round)

        // 配置两个 RecyclerView
        findViewById<RecyclerView>(R.id.rv_preview_photos_fk).let {
            // With GridLayoutManager set to 3 columns, seven images take three rows: 3, 3, then 1.
            it.layoutManager = GridLayoutManager(this,3)      // 三列
            it.adapter = mFeedBackAdapter
        }
        findViewById<RecyclerView>(R.id.rv_preview_photos_hf).let {
            it.layoutManager = GridLayoutManager(this,3)      // 三列
            it.adapter = mReplyAdapter
        }

        // 初始化当前页面的 反馈消息ID 与 反馈ID
        mViewModel.request.setMessageId(intent.getStringExtra(MESSAGE_ID)!!)
        // getStringExtra returns null for a missing key, and !! then throws, so both extras are
        // required.
        mViewModel.request.setFeedbackId(intent.getStringExtra(FEEDBACK_ID)!!)
    }

    //      观察 相关数据
    private fun observeFeedbackResult(){
        // 开始监听
        mViewModel.request.feeBackDetailsData.observe(this){ result ->
            // 反馈图片展示
            if (!TextUtils.isEmpty(result.data.imageUrl)){
                val images = mutableListOf<LocalMedia>()
                // Each comma-separated entry becomes one preview item,
                // so "a.jpg,b.jpg" gives two. The isEmpty check above stops an empty string from
                // producing a single blank path.
                for(url in result.data.imageUrl.split(",")){
                    LocalMedia().let {
                        it.path = url
                        images.add(it)
                    }
                }

                // The whole parsed list is handed over in one addAll call once the split loop
                // finishes.
                mFeedBackAdapter.addAll(images)
            }

            // 回复图片展示
            if (!TextUtils.isEmpty(result.data.replyImageUrl)){
                val images = mutableListOf<LocalMedia>()
                // This is the same comma split as for feedback images, so "x.jpg,y.jpg" gives two
                // reply thumbnails, and the isEmpty guard above keeps an empty string from adding
                // a blank cell.
                for(url in result.data.replyImageUrl.split(",")){
                    LocalMedia().let {
                        it.path = url
                        images.add(it)
                    }
                }

                // Reply images go only to the reply grid, which keeps the two image sets in their
                // separate RecyclerViews.
                mReplyAdapter.addAll(images)
            }
        }
    }
}
