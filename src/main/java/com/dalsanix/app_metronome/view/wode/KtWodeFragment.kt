/*
 * Builds the profile tab: the avatar, the nickname, the VIP status area, a banner carousel and
 * links to other screens and web pages. initView hands the ViewModel to data binding, registers
 * LiveData observers for VIP info and banners, requests banners once and wires the click
 * listeners. User info, the unread news count and VIP info are requested again from onResume, but
 * only while a login token exists. They are also requested whenever the fragment is shown again
 * after being hidden. Results come back only through the observers, which toggle view visibility.
 * Every view lookup goes through requireView(), so these methods must run only while the
 * fragment's view exists.
 */
package com.dalsanix.app_metronome.view.wode

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.galdaria.lib_common.base.BaseViewModelFragment
import com.galdaria.lib_common.config.AppData
import com.galdaria.lib_common.utils.GlideUtils
import com.galdaria.lib_common.utils.GlobalConfig
import com.galdaria.lib_common.widget.ToolbarHelper
import com.dalsanix.app_metronome.R
import com.dalsanix.app_metronome.adapter.BannerImageAdapter
import com.dalsanix.app_metronome.constant.WebLinks
import com.dalsanix.app_metronome.databinding.FragmentWodeBinding
import com.dalsanix.app_metronome.models.BannerBean
import com.dalsanix.app_metronome.models.login.VipInfoBean
import com.dalsanix.app_metronome.utils.KtSharedPrefreData
import com.dalsanix.app_metronome.view.CommonWebViewActivity
import com.dalsanix.app_metronome.view.WebActivity
import com.dalsanix.app_metronome.vm.wode.KtWodeViewModel
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

class KtWodeFragment : BaseViewModelFragment<FragmentWodeBinding>() {

    // Lazy ViewModel initialization
    private val viewModelLazy = lazy { getFragmentViewModelActivity(KtWodeViewModel::class.java) }

    /**
     * Every access goes through the same lazy holder, so all calls in this class share one
     * ViewModel instance, created on first use.
     */
    private val viewModel: KtWodeViewModel
        get() = viewModelLazy.value

    override fun getLayoutResId(): Int {
        return R.layout.fragment_wode
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Gives the layout's binding the same ViewModel instance that the observers below read
        // from.
        dataBind.setViewModel(viewModel)

        observeData()

        // Banners load once per view creation, unlike user and VIP data, which reload on resume or
        // re-show. The argument "1" is passed through unchanged.
        viewModel.bannerModel().loadBanners("1")
        setClickListeners()
    }

    /**
     * A show or hide transaction does not trigger onResume, so the refresh is repeated here.
     * Unlike onResume, this path does not check for a login token first.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadUserInfo()
            viewModel.vipModel().requestVipInfo(0)
        }
    }

    /**
     * Shows the stored avatar URL and nickname at once, then asks for fresh user info and the
     * unread news count. Their results are delivered outside this class.
     */
    private fun loadUserInfo() {
        val headImgUrl: String = KtSharedPrefreData.getUserHeadImgUrl()
        GlideUtils.loadRoundImg(
            activity,
            headImgUrl,
            requireView().findViewById(R.id.iv_head_img),
            R.drawable.img_tx,
            R.drawable.img_head_round,
            R.drawable.img_head_round)
        requireView().findViewById<TextView>(R.id.tv_username).text = KtSharedPrefreData.getUserNickName()
        viewModel.userModel().fetchUserInfo()
        viewModel.request.loadUnReadNews()
    }

    override fun onResume() {
        super.onResume()
        // TextUtils.isEmpty treats both null and "" as empty, so logged-out users trigger no
        // requests.
        if (!TextUtils.isEmpty(AppData.INSTANCE.loginToken)) {
            loadUserInfo()
            viewModel.vipModel().requestVipInfo(0)
        }
    }

    private fun observeData() {
        // The fragment is the lifecycle owner, so updates reach these lambdas only while it is
        // started, and the observers detach when it is destroyed.
        viewModel.vipModel().vipInfo.observe(this,
            { vipInfoBean ->
                updateVipView(vipInfoBean)
            })

        viewModel.bannerModel().banners.observe(this,
            { bannerBeen ->
                handleBannerList(bannerBeen)
            })
    }

    /**
     * Works in two passes. The first pass, driven by vipDateTo, sets the background, date and
     * no-VIP group. The second pass, driven by vipStatus, can override those views. For example,
     * status "1" with a date of "2025-01-01" first shows the date, then hides it again and shows
     * group_novip. Status "1" leaves iv_vip_icon, view_head_bg and tv_lifetime_member as they were
     * before. Every branch sets tv_vip_xf to GONE.
     */
    private fun updateVipView(vipInfoBean: VipInfoBean) {
        if (TextUtils.isEmpty(vipInfoBean.vipDateTo)) {
            requireView().findViewById<View>(R.id.view_userinfo_vip_bg)!!.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_date)!!.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_vip_xf)!!.visibility = View.GONE
            requireView().findViewById<Group>(R.id.group_novip)!!.visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.view_userinfo_vip_bg)!!.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_date)!!.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_vip_xf)!!.visibility = View.GONE
            requireView().findViewById<Group>(R.id.group_novip)!!.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_date)!!.text = vipInfoBean.vipDateTo
        }
        // Covers a null, empty or "2" status. Any status other than empty, "1" or "2" falls
        // through to the VIP branch at the else.
        if (TextUtils.isEmpty(vipInfoBean.vipStatus) || TextUtils.equals(vipInfoBean.vipStatus, "2")) {
            // 未开通vip会员
            requireView().findViewById<ImageView>(R.id.iv_vip_icon)!!.visibility = View.INVISIBLE
            requireView().findViewById<View>(R.id.view_head_bg)!!.setBackgroundResource(R.drawable.bg_wd)
            // 未开通
            requireView().findViewById<TextView>(R.id.tv_lifetime_member)!!.visibility = View.GONE
        } else if (TextUtils.equals(vipInfoBean.vipStatus, "1")) {
            requireView().findViewById<View>(R.id.view_userinfo_vip_bg)!!.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_date)!!.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_vip_xf)!!.visibility = View.GONE
            requireView().findViewById<Group>(R.id.group_novip)!!.visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_vip_icon)!!.visibility = View.VISIBLE
            // vip会员
            requireView().findViewById<View>(R.id.view_head_bg)!!.setBackgroundResource(R.drawable.bg_wdhy)
            // Inside the VIP branch, a vipType of "3" swaps the expiry date for the lifetime
            // label. Any other vipType shows the date text set in the first pass.
            if (TextUtils.equals(vipInfoBean.vipType, "3")) { //3=永久会员
                requireView().findViewById<TextView>(R.id.tv_date)!!.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_vip_xf)!!.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_lifetime_member)!!.visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tv_date)!!.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_vip_xf)!!.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_lifetime_member)!!.visibility = View.GONE
            }
        }
    }

    /**
     * Splits each bean into three parallel lists in input order, so index i in each list refers to
     * the same banner. An empty input produces empty lists, which hides the banner.
     */
    private fun handleBannerList(bannerBeen: List<BannerBean>) {
        val bannerImgUrl: MutableList<String> = java.util.ArrayList<String>()
        val bannerTitle: MutableList<String> = java.util.ArrayList<String>()
        val bannerLink: MutableList<String> = java.util.ArrayList<String>()
        for (bean in bannerBeen) {
            bannerImgUrl.add(bean.imageUrl)
            bannerTitle.add(bean.title)
            bannerLink.add(bean.link)
        }
        setupBanner(bannerImgUrl, bannerTitle, bannerLink)
    }

    private fun setupBanner(
        bannerImgUrl: MutableList<String>,
        bannerTitle: MutableList<String>,
        bannerLink: MutableList<String>
    ) {
        // The lists are filled together, so both are non-empty exactly when the input list was.
        // Titles only affect this visibility check and are not given to the adapter.
        if (bannerImgUrl.size != 0 && bannerTitle.size != 0) {
            requireView().findViewById<Banner<String, BannerImageAdapter>>(R.id.vp_banner)!!.visibility = View.VISIBLE
        } else {
            requireView().findViewById<Banner<String, BannerImageAdapter>>(R.id.vp_banner)!!.visibility = View.GONE
        }

        // A new adapter is built on every banner emission, using only the URLs and links.
        val bannerImageAdapter = BannerImageAdapter(activity, bannerImgUrl, bannerLink)

        // Reports event id 112 on any banner click, whichever page was tapped.
        bannerImageAdapter.setOnBannerClickListener {
            viewModel.eventModel().reportEventById(112)
        }

        // Runs again on each emission, replacing the adapter and the indicator and tying the
        // banner to this fragment's lifecycle.
        requireView().findViewById<Banner<String, BannerImageAdapter>>(R.id.vp_banner)!!.addBannerLifecycleObserver(this)
            .setBannerRound2(200f)
            .setAdapter(bannerImageAdapter).setIndicator(CircleIndicator(context))
    }

    /**
     * Needs the view to exist, which holds because initView calls this after the view is created.
     */
    private fun setClickListeners() {
        requireView().findViewById<View>(R.id.view_head_bg)!!.setOnClickListener {
            startActivity(Intent(requireContext(), UserInfoActivity::class.java))
        }

        requireView().findViewById<View>(R.id.view_function_introduction_click)!!.setOnClickListener {
            WebActivity.start(requireContext(), "功能介绍", WebLinks.functionIntroUrl)
        }

        requireView().findViewById<View>(R.id.view_feedback_click)!!.setOnClickListener {
            startActivity(Intent(requireContext(), FeedBackActivity::class.java))
        }

        requireView().findViewById<View>(R.id.view_about_us_click)!!.setOnClickListener {
            startActivity(Intent(requireContext(), AboutUsAcitivity::class.java))
        }

        // This view and iv_news_center_top below open the same news center screen.
        requireView().findViewById<View>(R.id.view_news_center_click)!!.setOnClickListener {
            startActivity(Intent(requireContext(), KtNewsCenterActivity::class.java))
        }

        requireView().findViewById<View>(R.id.iv_news_center_top)!!.setOnClickListener {
            startActivity(Intent(requireContext(), KtNewsCenterActivity::class.java))
        }

        requireView().findViewById<View>(R.id.view_more_app_click)!!.setOnClickListener {
            viewModel.eventModel().reportEventById(111)
            // Appends a fixed page and query string to the configured server base URL, with an
            // empty title.
            CommonWebViewActivity.startUI(activity, "", GlobalConfig.SERVER_WV_URL + "/nomalDownload.html?sourceType=9&app=true")
        }

        requireView().findViewById<View>(R.id.view_openvip_click)!!.setOnClickListener {

            val url = WebLinks.openVipUrl
            // Logs the VIP purchase URL under a fixed debug tag before opening it.
            Log.d("开通会员----------", url)

            CommonWebViewActivity.startUI(activity, "", url)
        }

        requireView().findViewById<View>(R.id.view_center_one_bg)!!.setOnClickListener {

            val url = WebLinks.memberBenefitsUrl
            Log.d("会员权益----------", url)

            CommonWebViewActivity.startUI(activity, "", url)
        }

        // updateVipView sets this view to GONE in every branch, so this listener fires only if the
        // layout or other code makes it visible.
        requireView().findViewById<TextView>(R.id.tv_vip_xf)!!.setOnClickListener {
            CommonWebViewActivity.startUI(activity, "", WebLinks.openVipUrl)
        }
    }

    /**
     * Left empty, so the base class gets no toolbar configuration from this fragment.
     */
    override fun initToolbar(helper: ToolbarHelper?) {

    }
}
