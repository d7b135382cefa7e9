/*
 * First-run guide screen that records the guide as shown and binds its layout to KtGuideViewModel.
 * It then reacts to two LiveData streams from that view model. A navigation event opens the login
 * or the main screen, chosen by whether a login token is stored, and closes this screen. An offset
 * value slides the ivIknow view vertically.
 */
package com.dalsanix.app_metronome.view.shouye

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.galdaria.lib_common.bar.Eyes
import com.galdaria.lib_common.bar.StatusBarUtil
import com.galdaria.lib_common.base.BaseViewModelActivity
import com.galdaria.lib_common.config.AppData
import com.galdaria.lib_common.widget.ToolbarHelper
import com.dalsanix.app_metronome.R
import com.dalsanix.app_metronome.databinding.ActivityGuideviewBinding
import com.dalsanix.app_metronome.utils.KtSharedPrefreData
import com.dalsanix.app_metronome.view.MainActivity
import com.dalsanix.app_metronome.view.login.LoginActivity
import com.dalsanix.app_metronome.vm.shouye.KtGuideViewModel

class KtGuideViewActivity : BaseViewModelActivity<ActivityGuideviewBinding>() {

    /**
     * Created on first access in initView, and the layout and both observers share this one
     * instance.
     */
    private val guideViewModel: KtGuideViewModel by lazy {
        getFragmentViewModel(KtGuideViewModel::class.java)
    }

    fun getViewModel(): KtGuideViewModel {
        return guideViewModel
    }

    override fun initToolbar(helper: ToolbarHelper?) {}

    override fun getContentViewId(): Int {
        return R.layout.activity_guideview
    }

    override fun initView(savedInstanceState: Bundle?) {

        KtSharedPrefreData.setUserGuideStatus()//指引页只显示一次

        //设置透明状态栏
        Eyes.translucentStatusBar(this, true)
        StatusBarUtil.setStatusBarDarkTheme(this, false);

        dataBind.viewModel = getViewModel()

        // Only a true event navigates, and a null value makes the !! throw.
        getViewModel().getNavigateEvent().observe(this, Observer<Boolean> { navigate ->
            if (navigate!!) {
                // TextUtils.isEmpty treats both a null and an empty token as logged out, which
                // sends the user to LoginActivity.
                if (TextUtils.isEmpty(AppData.INSTANCE.getLoginToken())) {
                    startActivity(Intent(this@KtGuideViewActivity, LoginActivity::class.java))
                    overridePendingTransition(0, android.R.anim.fade_out)
                } else {
                    startActivity(Intent(this@KtGuideViewActivity, MainActivity::class.java))
                    overridePendingTransition(0, android.R.anim.fade_out)
                }
                // Finishing here keeps Back from returning to the guide after either destination
                // opens.
                finish()
            }
        })
        // Each emitted offset animates the view from its current translationY to the new value, so
        // successive offsets chain from wherever the view sits.
        getViewModel().getButtonOffset().observe(this, Observer<Int> { offset ->
            val animator = ObjectAnimator.ofFloat(dataBind.ivIknow, "translationY", dataBind.ivIknow.getTranslationY(), offset!!.toFloat())
            animator.duration = 300
            animator.start()
        })
    }

    fun onGuideDismissed() {}

}
