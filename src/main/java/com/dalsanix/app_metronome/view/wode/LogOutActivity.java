/*
 * Shows the account-deletion screen: a web page loaded into a WebView, a fetch of the user's VIP
 * info, and an exit button that opens a confirmation dialog. The first dialog's cancel-click path
 * runs checkVipBeforeLogout, which reads the VIP info fetched at start-up. It then either calls
 * the logout API at once or shows a second dialog that offers to keep the membership. When
 * logoutResult emits, AppData is cleared, App.finishAllActivity is called and the login screen
 * starts. initView must run fetchVipInfo before observeLogoutResult and the click listener,
 * because those steps read mViewModel, which fetchVipInfo assigns.
 */
package com.dalsanix.app_metronome.view.wode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.galdaria.lib_common.base.BaseViewModelActivity;
import com.galdaria.lib_common.config.AppData;
import com.galdaria.lib_common.utils.GlobalConfig;
import com.galdaria.lib_common.utils.TooltipUtils;
import com.galdaria.lib_common.widget.ToolbarHelper;
import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.app.App;
import com.dalsanix.app_metronome.databinding.ActivityLogOutBinding;
import com.dalsanix.app_metronome.view.login.LoginActivity;
import com.dalsanix.app_metronome.vm.wode.LogOutViewModel;
import com.dalsanix.app_metronome.wgiet.dialog.CommDialog;

public class LogOutActivity extends BaseViewModelActivity<ActivityLogOutBinding> {

    private LogOutViewModel mViewModel;

    public static void launch(Activity context) {
        context.startActivity(new Intent(context, LogOutActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_log_out;
    }

    @Override
    protected void initToolbar(ToolbarHelper helper) {

        helper.setTitle("账号注销");
        helper.getToolbar().setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The WebView is built in code with JavaScript enabled before the page loads, then placed
        // into the layout's container.
        initWebView();
        fetchVipInfo();
        observeLogoutResult();
        initClickListeners();
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(GlobalConfig.SERVER_WV_URL + "/logout.html");
        dataBind.layoutWebviewContent.addView(webView);
    }

    /**
     * 初始化ViewModel并获取会员信息
     */
    private void fetchVipInfo() {
        mViewModel = getFragmentViewModel(LogOutViewModel.class);
        // The fetched value is read back later through logOutStore.getVipInfo() in
        // checkVipBeforeLogout, once the user answers the first dialog.
        mViewModel.logOutStore.requestVipInfo(0);
    }

    /**
     * 监听注销结果
     */
    private void observeLogoutResult() {
        // Bound to this activity's lifecycle. Any value emitted by logoutResult is treated
        // as success and its payload is ignored.
        mViewModel.accountApi.logoutResult.observe(this, this::onLogoutSuccess);
    }

    /**
     * 初始化点击监听
     */
    private void initClickListeners() {
        dataBind.btnExit.setOnClickListener(this::onLogoutClick);
    }

    /**
     * 注销成功回调
     */
    private void onLogoutSuccess(Object result) {
        TooltipUtils.showToastL("账号注销成功");
        // Stored data is cleared before the activity stack is finished and LoginActivity is
        // started, so the login screen opens after AppData has been emptied.
        AppData.INSTANCE.clearAllData();
        App.getInstance().finishAllActivity();
        LoginActivity.start(this);
    }

    /**
     * 注销按钮点击
     */
    private void onLogoutClick(View v) {
        showLogoutDialog();
    }

    /**
     * 显示注销弹窗
     */
    private void showLogoutDialog() {
        // The cancel-click listener, not the confirm button, starts the VIP check; the confirm
        // action is an empty lambda, so that button sends no request.
        new CommDialog.Builder(this).setTitle("提示")
                .setMessage("账号一旦注销不可恢复，请谨慎操作！").setBut1Txt("确认注销")
                .setBut2Txt("我在想想")
                .setOnCancelClickListener(this::checkVipBeforeLogout)
                .setConfirmButton(() -> {
                }).create().show();
    }

    /**
     * 检查VIP状态
     */
    private void checkVipBeforeLogout() {
        String vipStatus = mViewModel.logOutStore.getVipInfo().getValue().getVipStatus();
        String vipType = mViewModel.logOutStore.getVipInfo().getValue().getVipType();
        // Only a vipStatus of "1" or "2" skips the membership warning and calls the logout API
        // directly; any other value, for example "0" or null, shows the second dialog, and
        // TextUtils.equals compares a null status without throwing.
        if (TextUtils.equals(vipStatus, "2") || TextUtils.equals(vipStatus, "1")) {
            // 执行注销接口
            mViewModel.accountApi.logOut();
        } else {
            String msg1 = "注意：如您是自动续费会员，请在确认注销前打开并登录“支付宝app” -->" +
                    "点击【我的】-->点击【设置】-->点击【支付设置】-->点击【免密支付/自动扣款】" +
                    "取消自动续费，避免账号注销后产生的扣费。";
            String msg0 = "您目前是会员，确定要放弃会员特权继续注销账号么？";
            showVipDialog(msg0, msg1);
        }
    }

    /**
     * 执行注销接口
     */
    private void logoutAccount() {
        mViewModel.accountApi.logOut();
    }

    /**
     * 返回上一页
     */
    private void goBack() {
        onBackPressed();
    }

    /**
     * 显示VIP弹窗
     */
    private void showVipDialog(String msg0, String msg1) {
        // Here the cancel-click listener deletes the account through logoutAccount, while the
        // confirm button runs goBack and leaves the screen without deleting anything.
        new CommDialog.Builder(this).setTitle("提示").setMessage(msg0)
                .setMessage1(msg1)
                .setBut1Txt("确认注销").setBut2Txt("使用特权")
                .setOnCancelClickListener(this::logoutAccount)
                .setConfirmButton(this::goBack).create().show();
    }



}
