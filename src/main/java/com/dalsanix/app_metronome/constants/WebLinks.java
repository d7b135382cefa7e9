package com.dalsanix.app_metronome.constants;

/**
 * The agreement pages under the names the one-click login uses; the same pages as constant.WebLinks.
 */
public class WebLinks {
    public static final String userAgreementUrl = com.dalsanix.app_metronome.constant.WebLinks.REGISTER_AGREEMENT_URL;
    public static final String privacyPolicyUrl = com.dalsanix.app_metronome.constant.WebLinks.PRIVACY_POLICY_URL;
}
