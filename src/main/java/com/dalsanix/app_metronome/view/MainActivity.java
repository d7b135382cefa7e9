package com.dalsanix.app_metronome.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdaria.lib_common.base.BaseViewModelActivity;
import com.galdaria.lib_common.utils.CommonUtils;
import com.galdaria.lib_common.widget.ToolbarHelper;
import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.databinding.ActivityMainBinding;
import com.dalsanix.app_metronome.livebus.LiveBusKeys;
import com.dalsanix.app_metronome.models.login.CheckAppVersionBean;
import com.dalsanix.app_metronome.vm.MainViewModel;
import com.dalsanix.app_metronome.wgiet.dialog.DownLoadProgressDialog;
import com.dalsanix.app_metronome.wgiet.dialog.UpDateDialog;

/**
 * Main screen: four tabs (0 home, 1 record, 2 mine, 3 curriculum) shown in R.id.framelayout.
 * Tab clicks and "live_bus_type_menu_cilck" go through MainViewModel.navigateMenu, which asks
 * for a login before any tab but home; menuLiveData then selects the tab.
 */
public class MainActivity extends BaseViewModelActivity<ActivityMainBinding> {

    private MainViewModel viewModel;

    public static void startMainActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewModel = getFragmentViewModel(MainViewModel.class);
        dataBind.setViewModel(viewModel);
        viewModel.getMenuLiveData().observe(this, viewModel::selectMenu);
        LiveEventBus.get(LiveBusKeys.typeMenuClick, Integer.class).observe(this, viewModel::navigateMenu);
        viewModel.versionRequest.getCheckAppVersionResponse().observe(this, this::showUpdate);
        viewModel.navigateMenu(viewModel.getMenuType().get());
    }

    /**
     * A newer version on the server: the update dialog (forced: no cancel/close, stays open); confirm downloads the
     * APK with the progress dialog, then the installer opens.
     */
    private void showUpdate(CheckAppVersionBean bean) {
        if (bean == null || bean.getVersion() <= CommonUtils.getAppVersionCode(this)) {
            return;
        }
        new UpDateDialog.Builder(this)
                .setForceUpdate(bean.isForceUpdate())
                .setConfirmButtonListener(dialog -> {
                    if (!bean.isForceUpdate()) {
                        dialog.dismiss();
                    }
                    DownLoadProgressDialog.Builder builder = new DownLoadProgressDialog.Builder(this)
                            .setShowCancelBtn(!bean.isForceUpdate());
                    DownLoadProgressDialog progressDialog = builder.create();
                    progressDialog.show();
                    CommonUtils.startDownload(bean.getUrl(), this, "metronome", 1, progress -> {
                        builder.setProgress(progress);
                        if (progress == 100) {
                            progressDialog.dismiss();
                        }
                    });
                })
                .create().show();
    }
}
