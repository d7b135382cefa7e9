/*
 * Shows and edits the signed-in user's profile, with avatar, nickname and phone taken from
 * userInfoApi.userInfo and a data-bound view model exposing them to the layout. An avatar change
 * runs a permission check, a source popup, PictureSelector, onActivityResult and uploadAvatar,
 * after which onUploadSuccess sends updateUserInfo; a rename calls updateUserInfo directly. Either
 * update emits on updateResult, which triggers fetchUserInfo, and the new userInfo value then
 * refreshes the image, shared preferences and view-model fields. A true logoutResult clears local
 * data and moves to the login screen, while the exit button opens LogOutActivity instead. initView
 * creates the view model before the binding, observers and listeners that read it.
 */
package com.dalsanix.app_metronome.view.wode;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdaria.lib_common.bar.StatusBarUtil;
import com.galdaria.lib_common.base.BaseApplication;
import com.galdaria.lib_common.base.BaseViewModelActivity;
import com.galdaria.lib_common.config.AppData;
import com.galdaria.lib_common.pop.PerfectStudentInfoPoP;
import com.galdaria.lib_common.utils.GlideUtils;
import com.galdaria.lib_common.utils.TooltipUtils;
import com.galdaria.lib_common.widget.ToolbarHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.databinding.ActivityUserInfoBinding;
import com.dalsanix.app_metronome.livebus.LiveBusKeys;
import com.dalsanix.app_metronome.models.upload.UploadFile;
import com.dalsanix.app_metronome.models.wode.UserInfoBean;
import com.dalsanix.app_metronome.utils.GXPermissionUtils;
import com.dalsanix.app_metronome.utils.KtSharedPrefreData;
import com.dalsanix.app_metronome.view.login.LoginActivity;
import com.dalsanix.app_metronome.vm.wode.UserInfoViewModel;
import com.dalsanix.app_metronome.wgiet.GlideEngine;
import com.dalsanix.app_metronome.wgiet.dialog.RenameDialog;

import java.util.List;

public class UserInfoActivity extends BaseViewModelActivity<ActivityUserInfoBinding> {


    /**
     * Assigned in initViewModel and read by the data binding, the observers, the rename path and
     * onActivityResult.
     */
    private UserInfoViewModel viewModel;
    /**
     * Holds the dialog from the latest showRenameDialog call; onRenameConfirmed dismisses this
     * field rather than its dialog parameter.
     */
    private RenameDialog renameDialog;

    @Override
    protected void initToolbar(ToolbarHelper helper) {

        helper.getToolbar().setNavigationIcon(R.drawable.icon_xq);
        helper.setTitle("个人信息");
        helper.getToolbar().setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 初始化状态栏
        StatusBarUtil.setStatusBarDarkTheme(this, true);

        // 分步初始化
        initViewModel();
        bindViewModelToData();
        observeViewModel();
        initClickListeners();
    }

    /**
     * 初始化ViewModel
     */
    private void initViewModel() {
        viewModel = getFragmentViewModel(UserInfoViewModel.class);
    }

    /**
     * 绑定ViewModel到DataBinding
     */
    private void bindViewModelToData() {
        dataBind.setViewModel(viewModel);
    }

    /**
     * 初始化点击监听
     */
    private void initClickListeners() {
        // 头像点击：打开相机/相册
        dataBind.ivHeadImg.setOnClickListener(this::onAvatarClick);
        // 昵称点击：弹出重命名弹窗
        dataBind.viewNicknameClick.setOnClickListener(this::onNicknameClick);
        // 退出按钮点击：启动登出页面
        dataBind.viewLogout.setOnClickListener(this::onLogoutClick);
    }

    /**
     * 头像点击回调
     */
    private void onAvatarClick(View v) {
        checkPermissionsAndPickImage();
    }

    @SuppressLint("CheckResult")
    private void checkPermissionsAndPickImage() {
        // 检查相机与存储权限
        if (GXPermissionUtils.hasPermission(this, Manifest.permission.CAMERA) &&
                GXPermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Both camera and storage permission must already be held to open the source popup
            // directly; its callback hands the chosen index to pickImage.
            new PerfectStudentInfoPoP(this)
                    .setCallBack(this::pickImage)
                    .setTitleName("选择图片")
                    .showPopupWindow();
        } else {
            // If either permission is missing, both are requested together, and agree() opens the
            // same popup with the same callback.
            GXPermissionUtils.applyForPermission(this, new GXPermissionUtils.PermissionCallback() {
                @Override
                public void agree() {
                    new PerfectStudentInfoPoP(UserInfoActivity.this)
                            .setCallBack(UserInfoActivity.this::pickImage)
                            .setTitleName("选择图片")
                            .showPopupWindow();
                }

                @Override
                public void refuse() {
                    // A plain denial and a permanent denial give the same toast and open no popup.
                    TooltipUtils.showToastL("设备信息授权失败，请重试");
                }

                @Override
                public void refuseAndNeverAskAgain() {
                    TooltipUtils.showToastL("设备信息授权失败，请重试");
                }
            }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }


    /**
     * 昵称点击回调
     */
    private void onNicknameClick(View v) {
        showRenameDialog();
    }

    /**
     * 显示重命名弹窗
     */
    private void showRenameDialog() {
        renameDialog = new RenameDialog.Builder(BaseApplication.getInstance().currentActivity())
                .setmTitleStr("昵称")
                .setConfirmButton("确认", this::onRenameConfirmed)
                .create();
        renameDialog.show();
    }

    /**
     * 重命名确认回调
     */
    private void onRenameConfirmed(Dialog dialog, EditText editText) {
        // 校验昵称非空
        if (TextUtils.isEmpty(editText.getText().toString())) {
            // Only a zero-length string is rejected here; a name made only of spaces passes
            // because the text is not trimmed.
            TooltipUtils.showToastL("昵称不能为空");
            return;
        }
        // 校验昵称长度
        if (editText.getText().toString().length() > 10) {
            // length() counts UTF-16 units, so a 10-character name passes and an 11-character one
            // is rejected, and a character outside the basic plane counts as two.
            TooltipUtils.showToastL("昵称不能超过10个字符");
            return;
        }
        // 执行更新昵称
        viewModel.userInfoApi.updateUserInfo(viewModel.getNickname().getValue(), editText.getText().toString());
        // The dialog closes right after the request is sent, before updateResult reports; the
        // refreshed name arrives later through fetchUserInfo and onUserInfoChanged.
        renameDialog.dismiss();
    }


    /**
     * 退出按钮点击回调
     */
    private void onLogoutClick(View v) {
        LogOutActivity.launch(this);
    }

    /**
     * 监听ViewModel数据变化
     */
    private void observeViewModel() {
        // 用户信息变化
        viewModel.userInfoApi.userInfo.observe(this, this::onUserInfoChanged);
        // 登出结果变化
        viewModel.userInfoApi.logoutResult.observe(this, this::onLogoutResult);
        // 图片上传成功
        viewModel.userInfoApi.avatarUpload.observe(this, this::onUploadSuccess);
        // 更新用户信息成功
        viewModel.userInfoApi.updateResult.observe(this, this::onAvatarUpdated);
    }

    /**
     * 用户信息变化回调
     */
    private void onUserInfoChanged(UserInfoBean userInfoBean) {
        // 加载头像
        GlideUtils.loadRoundImg(this, userInfoBean.getIconUrl(), dataBind.ivHeadImg);
        // 更新共享偏好
        KtSharedPrefreData.INSTANCE.setUserHeadImgUrl(userInfoBean.getIconUrl());
        // The preference store is rewritten on every userInfo emission, so it mirrors the last
        // fetched profile.
        KtSharedPrefreData.INSTANCE.setUserNickName(userInfoBean.getNickName());
        // 更新ViewModel数据
        viewModel.getNickname().postValue(userInfoBean.getIconUrl());
        // getNickname() receives the icon URL and getAvatar() the nickname; onRenameConfirmed
        // passes getNickname() first and the new name second, and onUploadSuccess passes the new
        // URL first and getAvatar() second, so these fields and those two calls must change
        // together.
        viewModel.getAvatar().postValue(userInfoBean.getNickName());
        viewModel.getPhone().postValue(userInfoBean.getPhone());
    }

    /**
     * 登出结果回调
     */
    private void onLogoutResult(Boolean loggedOut) {
        // Nothing happens on false. On true, the play-state event is posted before both stores are
        // cleared and the logout event after, then LoginActivity starts and this screen finishes.
        if (loggedOut) {
            // 通知播放状态检查
            LiveEventBus.get(LiveBusKeys.checkPlayState, Integer.class).post(2);
            // 清除缓存
            KtSharedPrefreData.INSTANCE.clearAllData();
            AppData.INSTANCE.clearAllData();
            LiveEventBus.get(LiveBusKeys.logout, Boolean.class).post(true);
            // 跳转登录页
            Intent intent = new Intent(UserInfoActivity.this, LoginActivity.class);
            startActivity(intent);
            UserInfoActivity.this.finish();
        }
    }

    /**
     * 图片上传成功回调
     */
    private void onUploadSuccess(UploadFile uploadFile) {
        // 执行更新头像
        viewModel.userInfoApi.updateUserInfo(uploadFile.getUrl(),
                viewModel.getAvatar().getValue());
    }

    /**
     * 更新用户信息成功回调
     */
    private void onAvatarUpdated(Boolean updated) {
        // 刷新用户信息
        viewModel.userInfoApi.fetchUserInfo();
    }

    /**
     * 选择图片
     */
    private void pickImage(int choice) {
        // Choice 0 opens the camera and 1 the gallery; any other value from the popup does
        // nothing. Both launch for a result that comes back through onActivityResult.
        switch (choice) {
            case 0:// 拍照
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .compress(true)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.REQUEST_CAMERA);
                break;
            case 1:// 相册

                // Selection is capped at one image and the in-gallery camera tile is off. Both
                // paths compress; thumbnails are sized by the Glide image engine.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .compress(true)
                        .isCamera(false)
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .minimumCompressSize(100)
                        .imageSpanCount(4)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so camera and gallery results are handled alike, and any
        // code other than RESULT_OK, such as a cancelled pick, is ignored.
        switch (resultCode) {
            case RESULT_OK:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    // Only the first item's compressed path is uploaded; a null or empty list
                    // uploads nothing.
                    viewModel.userInfoApi.uploadAvatar(selectList.get(0).getCompressPath());
                }
                break;
        }
    }

}
