/*
 * Login screen offering SMS code login, carrier one-click login and a guest entry straight to the
 * main screen. A login result sets off a chain of view-model answers. onLoginSuccess stores the
 * token and asks for user info; onUserInfo stores profile data and asks for VIP info; onVipInfo
 * stores the VIP status, opens MainActivity and finishes. initView runs init, then creates and
 * binds the view model, attaches the observers and finally the click listeners. agreementChecked
 * decides whether the login button submits at once or shows the agreement dialog first.
 */
package com.dalsanix.app_metronome.view.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdaria.lib_common.bar.Eyes;
import com.galdaria.lib_common.bar.StatusBarUtil;
import com.galdaria.lib_common.base.BaseViewModelActivity;
import com.galdaria.lib_common.config.AppData;
import com.galdaria.lib_common.utils.TooltipUtils;
import com.galdaria.lib_common.widget.AuthCodeUtils;
import com.galdaria.lib_common.widget.ToolbarHelper;
import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.constant.WebLinks;
import com.dalsanix.app_metronome.databinding.ActivityLoginBinding;
import com.dalsanix.app_metronome.kerkee.utils.Userutils;
import com.dalsanix.app_metronome.livebus.LiveBusKeys;
import com.dalsanix.app_metronome.models.login.Login;
import com.dalsanix.app_metronome.models.login.VipInfoBean;
import com.dalsanix.app_metronome.models.wode.UserInfoBean;
import com.dalsanix.app_metronome.utils.KtSharedPrefreData;
import com.dalsanix.app_metronome.utils.RSAUtils;
import com.dalsanix.app_metronome.view.CommonWebViewActivity;
import com.dalsanix.app_metronome.view.MainActivity;
import com.dalsanix.app_metronome.view.WebActivity;
import com.dalsanix.app_metronome.vm.login.LoginViewModel;
import com.dalsanix.app_metronome.wgiet.dialog.LoginAgreementDialog;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseViewModelActivity<ActivityLoginBinding> {

    private LoginViewModel viewModel;

    /**
     * Starts unticked and only toggleAgreement changes it. Confirming the agreement dialog submits
     * without setting it.
     */
    private boolean agreementChecked = false;

    private void toggleAgreement(View view) {
        // Each tap flips the flag and the icon together: the first tap gives true with icon_xz,
        // the second gives false with icon_wxz.
        agreementChecked = !agreementChecked;
        dataBind.iconYh.setImageResource(agreementChecked ? R.drawable.icon_xz : R.drawable.icon_wxz);
    }

    /**
     * Guest entry: opens the main screen without any login request and closes this one.
     */
    private void onEnterMain(View v) {
        MainActivity.startMainActivity(LoginActivity.this);
        finish();
    }


    private void onOneClickClick(View view) {
        requestOneClickLogin();
    }

    /**
     * Repeats the empty checks because the dialog's confirm button also reaches this method; the
     * number format is checked only in onLoginClick. The phone goes out as plain text under
     * "mobile", unlike onSendCode, which encrypts it.
     */
    private void submitLogin() {
        if (TextUtils.isEmpty(dataBind.inputPhone.getText().toString())) {
            TooltipUtils.showToastL("请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(dataBind.inputCode.getText().toString())) {
            TooltipUtils.showToastL("请输入验证码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", dataBind.inputPhone.getText().toString());
        map.put("code", dataBind.inputCode.getText().toString());
        viewModel.loginRepository.login(map);
    }

    private void observeViewModel() {
        // These three observers form the login chain. A login result triggers the user info
        // request, user info triggers the VIP request, and the VIP answer ends on MainActivity.
        viewModel.loginRepository.loginResult.observe(this, this::onLoginSuccess);
        viewModel.loginRepository.userInfo.observe(this, this::onUserInfo);
        viewModel.configStore.getVipInfo().observe(this, this::onVipInfo);
    }

    private void bindClickListeners() {
        dataBind.ibLoginGetValidateVerifyCode.setOnClickListener(this::onSendCode);
        dataBind.ibLoginBut.setOnClickListener(this::onLoginClick);
        dataBind.iconYh.setOnClickListener(this::toggleAgreement);
        dataBind.ibYk.setOnClickListener(this::onEnterMain);
        dataBind.tvLoginOnekey.setOnClickListener(this::onOneClickClick);
    }

    /**
     * Opens this screen from any Activity, with no extras.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    private void bindViewModel() {
        dataBind.setLoginViewModel(viewModel);
    }

    /**
     * 一键登录
     */
    private void requestOneClickLogin() {
        // The pre-login cache is cleared before content is passed to loginByToken. The code value
        // is not inspected, and onFail does nothing.
        JVerifyLoginHelper.getInstance()
                .setContext(LoginActivity.this)
                .setCallback(new JVerifyLoginHelper.LoginAuthCallback() {
                    @Override
                    public void onResult(int code, String content, String operator) {
                        JVerificationInterface.clearPreLoginCache();
                        viewModel.loginRepository.loginByToken(content);
                    }

                    @Override
                    public void onFail() {

                    }
                })
                .login();
    }

    private void initViewModel() {
        viewModel = getFragmentViewModel(LoginViewModel.class);
    }

    /**
     * AuthCodeUtils runs this callback when its count ends. It re-enables the send-code button
     * with the text "重新获取".
     */
    private void resetAuthCodeButton() {
        dataBind.ibLoginGetValidateVerifyCode.setText("重新获取");
        dataBind.ibLoginGetValidateVerifyCode.setEnabled(true);
    }

    private AuthCodeUtils authCodeUtils;

    private void init() {
        Eyes.translucentStatusBar(this, true);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // The one-click entry is shown only when the verification SDK reports it usable and the
        // SIM state is SIM_STATE_READY. Otherwise GONE removes it from the layout.
        if (JVerificationInterface.checkVerifyEnable(this)
                && ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getSimState() == TelephonyManager.SIM_STATE_READY) {
            dataBind.tvLoginOnekey.setVisibility(View.VISIBLE);
        } else {
            dataBind.tvLoginOnekey.setVisibility(View.GONE);
        }
        // One-click login is attempted once on open, whatever visibility was chosen above.
        requestOneClickLogin();
        // The helper gets 60000, the send-code button and the reset callback. onSendCode starts
        // its count and onDestroy cancels it.
        authCodeUtils = new AuthCodeUtils(60000, dataBind.ibLoginGetValidateVerifyCode, this::resetAuthCodeButton);

        dataBind.tvRegisterYhyszc.setOnClickListener(this::openRegisterAgreement);
        dataBind.tvRegisterYsxy.setOnClickListener(this::openPrivacyPolicy);
        // LinkMovementMethod lets links inside the agreement text receive taps.
        dataBind.tvRegisterYhyszc.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        init();
        initViewModel();
        bindViewModel();
        observeViewModel();
        bindClickListeners();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void openRegisterAgreement(View v) {
        WebActivity.start(this, "用户注册服务协议", WebLinks.REGISTER_AGREEMENT_URL);
    }

    private void openPrivacyPolicy(View v) {
        WebActivity.start(this, "用户隐私政策", WebLinks.PRIVACY_POLICY_URL);
    }

    private void onConfirmLogin() {
        submitLogin();
    }

    private void onLoginSuccess(Login login) {
        // The name stored is whatever the phone field holds at this moment. Token, account id and
        // name are all stored before user info is requested.
        AppData.INSTANCE.setLoginToken(login.getToken());
        AppData.INSTANCE.setUserAccountId(login.getUseId());
        AppData.INSTANCE.setLoginName(dataBind.inputPhone.getText().toString());
        viewModel.loginRepository.fetchUserInfo();

        // The accumulated app-use time is reported as event "16" and cleared right after.
        viewModel.eventReporter.reportEvent("16", String.valueOf(KtSharedPrefreData.INSTANCE.getAppUsedTime()));

        KtSharedPrefreData.INSTANCE.clearAppUsedTime();
    }

    private void onUserInfo(UserInfoBean userInfo) {
        // Posts 1 under checkPlayState, then stores avatar and nickname before asking for VIP
        // info.
        LiveEventBus.get(LiveBusKeys.checkPlayState, Integer.class).post(1);
        KtSharedPrefreData.INSTANCE.setUserHeadImgUrl(userInfo.getIconUrl());
        KtSharedPrefreData.INSTANCE.setUserNickName(userInfo.getNickName());
        viewModel.configStore.requestVipInfo(0);
    }

    private void onVipInfo(VipInfoBean vipInfo) {
        // MainActivity opens in every case. Example: vipType "A" with status "0" sets
        // Userutils.isResetVIP to false. Status "1" or "2", or an empty vipType, leaves that flag
        // unchanged.
        AppData.INSTANCE.setVipStatus(vipInfo.getVipStatus());
        if (TextUtils.isEmpty(vipInfo.getVipType())) {
        } else {
            if (TextUtils.equals(vipInfo.getVipStatus(), "1") || TextUtils.equals(vipInfo.getVipStatus(), "2")) {
            } else {
                Userutils.isResetVIP = false;
            }
        }
        MainActivity.startMainActivity(this);
        finish();


    }

    private void onSendCode(View view) {
        if (TextUtils.isEmpty(dataBind.inputPhone.getText().toString())) {
            TooltipUtils.showToastL("请输入手机号");
        } else {
            // A number passes only if it starts with "1" and has exactly 11 characters. For
            // example, "12345" fails and shows only the format toast.
            if (dataBind.inputPhone.getText().toString().startsWith("1") && dataBind.inputPhone.getText().toString().length() == 11) {
                // The count starts before the phone is encrypted and before the request is sent.
                authCodeUtils.startCount();
                String encryptedPhone = "";
                try {
                    // 用RSA公钥加密手机号，再做Base64编码
                    byte[] encodedData = RSAUtils.encryptByPublicKey(dataBind.inputPhone.getText().toString().getBytes(StandardCharsets.UTF_8), "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJ3Dkh8yaVAalsYa5lMx6fzdL0uZAHbIZ4B2SUl32GeQYZSD+sNCxbgefFficT2KhO4u/ZtxdUXHjRfH8ib5eDECAwEAAQ==");
                    encryptedPhone = new String(Base64.encode(encodedData, Base64.DEFAULT), StandardCharsets.UTF_8);
                    Log.d("发送验证码", "encryptedPhone = " + encryptedPhone);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Map<String, Object> map = new HashMap<>();
                map.put("telephone", encryptedPhone);
                viewModel.loginRepository.sendCode(map);
            } else {
                TooltipUtils.showToastL("请输入正确的手机号");
            }
        }
    }

    /**
     * Checks run in this order: empty phone, phone format, empty code, then agreement. The first
     * that fails shows its toast and stops. With the agreement unticked the dialog appears, and
     * only its confirm button submits.
     */
    private void onLoginClick(View view) {
        if (TextUtils.isEmpty(dataBind.inputPhone.getText().toString())) {
            TooltipUtils.showToastL("请输入手机号");
        } else {
            if (dataBind.inputPhone.getText().toString().startsWith("1") && dataBind.inputPhone.getText().toString().length() == 11) {
                if (TextUtils.isEmpty(dataBind.inputCode.getText().toString())) {
                    TooltipUtils.showToastL("请输入验证码");
                } else {
                    if (!agreementChecked) {
                        new LoginAgreementDialog.Builder(LoginActivity.this)
                                .setTitle("服务协议及隐私保护")
                                .setBut1Txt("不同意")
                                .setBut2Txt("同意")
                                .setonAgreementClickListener(new LoginAgreementDialog.OnAgreementClickListener() {
                                    @Override
                                    public void onUserPrivacyPolicy() {
                                        CommonWebViewActivity.startUI(LoginActivity.this, "用户隐私政策", WebLinks.PRIVACY_POLICY_URL);
                                        CommonWebViewActivity.setGobackTohome(true);
                                    }

                                    @Override
                                    public void onUserRegistraion() {
                                        CommonWebViewActivity.startUI(LoginActivity.this, "注册服务协议", WebLinks.REGISTER_AGREEMENT_URL);
                                        CommonWebViewActivity.setGobackTohome(true);
                                    }
                                })
                                .setOnCancelClickListener(new LoginAgreementDialog.OnCancelClickListener() {
                                    // Cancelling does nothing further; agreementChecked stays
                                    // false and no request is made.
                                    @Override
                                    public void onCancel() {
                                    }
                                })
                                .setConfirmButton(new LoginAgreementDialog.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        onConfirmLogin();
                                    }
                                })
                                .create().show();
                    } else {
                        submitLogin();
                    }
                }
            } else {
                TooltipUtils.showToastL("请输入正确的手机号");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {
        // This screen hides the toolbar back icon.
        toolbarHelper.setTitle("登录");
        toolbarHelper.setToolbarBackIconGone();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts 0 under typeMenuClick whenever this screen is destroyed, whether or not login
        // succeeded.
        LiveEventBus.get(LiveBusKeys.typeMenuClick, Integer.class).post(0);
        if (null != authCodeUtils) {
            // The send-code count is cancelled and its helper dropped when the screen goes away.
            authCodeUtils.cancelCount();
            authCodeUtils = null;
        }
    }
}
