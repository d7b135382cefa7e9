/*
 * Shows the app's versionName inside the wode_version format string and opens the two fixed
 * agreement links in WebActivity. Each link gets its own localized title.
 */
package com.dalsanix.app_metronome.view.wode;

import android.os.Bundle;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.constant.WebLinks;
import com.dalsanix.app_metronome.databinding.ActivityAboutUsBinding;
import com.dalsanix.app_metronome.view.WebActivity;
import com.galdaria.lib_common.base.BaseViewModelActivity;
import com.galdaria.lib_common.utils.CommonUtils;
import com.galdaria.lib_common.widget.ToolbarHelper;

/**
 * 关于我们: the app's version and the links to the user agreement and the privacy policy.
 */
public class AboutUsAcitivity extends BaseViewModelActivity<ActivityAboutUsBinding> {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initToolbar(ToolbarHelper helper) {
        helper.setTitle("关于我们");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The version name is the format argument of R.string.wode_version.
        dataBind.version.setText(getString(R.string.wode_version, CommonUtils.getAppVersionName(this)));
        // Passing this activity as the context means start adds no FLAG_ACTIVITY_NEW_TASK.
        dataBind.userAgreementClick.setOnClickListener(v ->
                WebActivity.start(this, getString(R.string.wode_user_agreement), WebLinks.REGISTER_AGREEMENT_URL));
        dataBind.privacyAgreementClick.setOnClickListener(v ->
                WebActivity.start(this, getString(R.string.wode_privacy_policy), WebLinks.PRIVACY_POLICY_URL));
    }
}
