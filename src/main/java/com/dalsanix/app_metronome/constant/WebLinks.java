package com.dalsanix.app_metronome.constant;

import com.galdaria.lib_common.utils.GlobalConfig;

/**
 * The web pages the app opens, all served under the server's web address.
 */
public class WebLinks {
    //用户注册服务协议
    public static final String REGISTER_AGREEMENT_URL = GlobalConfig.SERVER_WV_URL + "/agreement.html";
    //用户隐私政策
    public static final String PRIVACY_POLICY_URL = GlobalConfig.SERVER_WV_URL + "/privacy.html";
    //开通会员
    public static final String openVipUrl = GlobalConfig.SERVER_WV_URL + "/openVip.html";
    //会员权益
    public static final String memberBenefitsUrl = GlobalConfig.SERVER_WV_URL + "/memberBenefits.html";
    //功能介绍
    public static final String functionIntroUrl = GlobalConfig.SERVER_WV_URL + "/functionIntro.html";
}
