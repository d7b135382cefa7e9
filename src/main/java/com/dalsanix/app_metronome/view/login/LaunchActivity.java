/*
 * Splash screen that decides where the app goes after launch. initView first checks the app
 * signature. It then either asks for privacy consent or goes straight on; both paths start a
 * one-second countdown and store device identifiers. When the countdown ends or the skip text is
 * tapped, loadInitData asks for the start-page config (no login token) or for VIP info (token
 * present), and the VIP answer may request the start-page config as well. Whichever answer ends
 * the chain calls navigateNext and closes the screen.
 */
package com.dalsanix.app_metronome.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.galdaria.lib_common.bar.Eyes;
import com.galdaria.lib_common.base.BaseApplication;
import com.galdaria.lib_common.base.BaseViewModelActivity;
import com.galdaria.lib_common.config.AppData;
import com.galdaria.lib_common.utils.CommonUtils;
import com.galdaria.lib_common.widget.ToolbarHelper;
import com.galdaria.lib_version_update.utils.CommitUtils;
import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.app.App;
import com.dalsanix.app_metronome.databinding.ActivityLaunchBinding;
import com.dalsanix.app_metronome.models.InitPage;
import com.dalsanix.app_metronome.models.login.VipInfoBean;
import com.dalsanix.app_metronome.utils.KtSharedPrefreData;
import com.dalsanix.app_metronome.view.MainActivity;
import com.dalsanix.app_metronome.view.shouye.KtGuideViewActivity;
import com.dalsanix.app_metronome.vm.login.LaunchViewModel;
import com.dalsanix.app_metronome.wgiet.KtPrivacyAgreementPop;

/**
 * 启动页：从服务器获取启动页配置后跳转
 */
public class LaunchActivity extends BaseViewModelActivity<ActivityLaunchBinding> {

    /**
     * Obtained in initView. The timer and the result callbacks use its eventReporter, configStore
     * and skipText.
     */
    private LaunchViewModel viewModel;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A failed signature check closes the screen before the view model exists, so no countdown
        // and no request ever start.
        if (!CommonUtils.checkAppSignature(this)) {
            finish();
            return;
        }
        Eyes.translucentStatusBar(this, true);
        initViewModel();
        bindViewModel();
        // Without stored consent, the countdown, the verification setup and the data capture all
        // wait for the user's choice in the popup. Refusing closes this screen.
        if (!KtSharedPrefreData.INSTANCE.getPrivacyAgreement()) {
            new KtPrivacyAgreementPop(LaunchActivity.this, new KtPrivacyAgreementPop.clickListener() {
                @Override
                public void clickAgree() {
                    startCountDown();
                    App.getInstance().initJVerification();
                    // Consent is saved here, so later launches take the else branch. On this path
                    // the IMEI and Android ID are overwritten without checking what is already
                    // stored.
                    KtSharedPrefreData.INSTANCE.setPrivacyAgreement();
                    // 初始化采集所需要的数据 --------- start
                    // 保存imei值
                    KtSharedPrefreData.INSTANCE.setUserIMEI(CommitUtils.getIMEI(LaunchActivity.this));
                    // 保存唯一标识值：AndroidId
                    AppData.INSTANCE.setKeyAndroidId(Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID));
                    // 初始化采集所需要的数据 --------- end
                }

                @Override
                public void clickDisAgree() {
                    finish();
                }
            }).showPopupWindow();
        } else {
            startCountDown();
            App.getInstance().initJVerification();
            // 初始化采集所需要的数据 --------- start
            // 保存imei值
            if (TextUtils.isEmpty(KtSharedPrefreData.INSTANCE.getUserIMEI())) {
                KtSharedPrefreData.INSTANCE.setUserIMEI(CommitUtils.getIMEI(LaunchActivity.this));
            }
            // 保存唯一标识值：AndroidId
            if (TextUtils.isEmpty(AppData.INSTANCE.getKeyAndroidId()))
                AppData.INSTANCE.setKeyAndroidId(Settings.Secure.getString(
                        BaseApplication.getInstance().getContentResolver(),
                        Settings.Secure.ANDROID_ID));

            // 初始化采集所需要的数据 --------- end
        }

        dataBind.tvSkip.setOnClickListener(this::onSkipClick);

    }

    private void bindViewModel() {
        dataBind.setViewModel(viewModel);
    }

    private void initViewModel() {
        viewModel = getFragmentViewModel(LaunchViewModel.class);
    }

    /**
     * Only a running countdown is skipped: cancelling it keeps onFinish from calling loadInitData a
     * second time, and a later tap finds no countdown and loads nothing.
     */
    private void onSkipClick(View view) {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
            loadInitData();
        }
    }

    /**
     * Runs at most once per countdown, because the timer's onFinish and a skip tap both clear
     * countDownTimer first. Logged-in users go through VIP info; everyone else goes straight to
     * the start-page request. Both results are observed because the VIP path can also end in
     * requestInitPage.
     */
    private void loadInitData() {
        if (TextUtils.isEmpty(AppData.INSTANCE.getLoginToken())) {
            viewModel.eventReporter.requestInitPage();
        } else {
            viewModel.configStore.requestVipInfo(0);
        }
        viewModel.configStore.getVipInfo().observe(this, this::onVipInfo);
        viewModel.eventReporter.getInitPage().observe(this, this::onInitPage);
    }

    /**
     * Non-null only while a countdown runs. onFinish, a skip tap and onDestroy all reset it to
     * null, and that null is what keeps loadInitData from running twice.
     */
    private CountDownTimer countDownTimer;

    private void onVipInfo(VipInfoBean vipInfo) {
        // The status is stored in every case. Example: a non-empty vipType with status "1" or "2"
        // requests the start page, so onInitPage finishes the chain. A non-empty vipType with
        // status "0" navigates at once. An empty vipType also requests the start page.
        AppData.INSTANCE.setVipStatus(vipInfo.getVipStatus());
        if (!TextUtils.isEmpty(vipInfo.getVipType())) {
            if (TextUtils.equals(vipInfo.getVipStatus(), "1") || TextUtils.equals(vipInfo.getVipStatus(), "2")) {
                viewModel.eventReporter.requestInitPage();
            } else {
                navigateNext();
                finish();
            }
        } else {
            viewModel.eventReporter.requestInitPage();
        }
    }

    private void onInitPage(InitPage initPage) {
        // Whatever showWindow holds, this method moves on through navigateNext and closes the
        // splash screen.
        if (!TextUtils.isEmpty(initPage.getShowWindow()) && initPage.getShowWindow().equals("1")) {
            navigateNext();
            finish();
        } else {
            navigateNext();
            finish();
        }
    }

    private void startCountDown() {
        // Uses one tick of one second. The first onTick comes right after start with about 1000 ms
        // left, so Math.round(1000 / 1000f) = 1 and the skip text reads "跳过(1s)". onFinish
        // follows.
        countDownTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("倒计时", "millisUntilFinished = " + millisUntilFinished);
                viewModel.skipText.postValue("跳过(" + Math.round(millisUntilFinished / 1000f) + "s)");
            }

            @Override
            public void onFinish() {
                countDownTimer = null;
                loadInitData();
            }
        };
        countDownTimer.start();
    }

    private void navigateNext() {
        // If the guide has not been seen, KtGuideViewActivity opens. If it has been seen but there
        // is no login token, LoginActivity opens. If it has been seen and a token exists,
        // MainActivity opens.
        if (KtSharedPrefreData.INSTANCE.getUserGuideStatus()) {
            if (TextUtils.isEmpty(AppData.INSTANCE.getLoginToken())) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            } else {
                MainActivity.startMainActivity(LaunchActivity.this);
            }
        } else {
            Intent intent = new Intent(this, KtGuideViewActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps onFinish from running loadInitData and attaching observers after
        // the screen is gone.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
