/*
 * Holds auth-page settings in package-private fields that JVerificationInterface reads directly;
 * the Builder writes into one instance and build returns that same instance.
 */
package cn.jiguang.verifysdk.api;

import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for JVerification's JVerifyUIConfig (carrier sign-in SDK, not served): the auth page's
 * settings. The stand-in's page uses the number, login button, privacy box and custom views; the
 * navigation bar, logo and slogan settings are accepted and not drawn.
 */
public class JVerifyUIConfig {
    String authBGImgPath, logBtnText = "本机号码一键登录", logBtnImgPath, checkedImgPath, uncheckedImgPath;
    String privacyOne = "", privacyTwo = "";
    String[] privacyText = {"", "", "", ""};
    int numberColor = 0xff333333, numberSize = 18, logBtnTextColor = Color.WHITE;
    int numFieldOffsetY, logBtnOffsetY = 100, privacyOffsetY;
    boolean privacyState;
    LoginBtnClickCheckBoxUnCheckListener uncheckListener;
    final List<View> customViews = new ArrayList<>();
    final List<JVerifyUIClickCallback> customCallbacks = new ArrayList<>();

    public static class Builder {
        private final JVerifyUIConfig config = new JVerifyUIConfig();

        public Builder setAuthBGImgPath(String path) { config.authBGImgPath = path; return this; }
        public Builder setNavColor(int color) { return this; }
        public Builder setNavText(String text) { return this; }
        public Builder setNavHidden(boolean hidden) { return this; }
        public Builder setNavTextColor(int color) { return this; }
        public Builder setNavReturnImgPath(String path) { return this; }
        public Builder setNavTransparent(boolean transparent) { return this; }
        public Builder setLogoWidth(int width) { return this; }
        public Builder setLogoHeight(int height) { return this; }
        public Builder setLogoHidden(boolean hidden) { return this; }
        public Builder setLogoOffsetY(int y) { return this; }
        public Builder setSloganTextColor(int color) { return this; }
        public Builder setSloganOffsetY(int y) { return this; }
        public Builder setNumberColor(int color) { config.numberColor = color; return this; }
        public Builder setNumberSize(int size) { config.numberSize = size; return this; }
        public Builder setNumFieldOffsetY(int y) { config.numFieldOffsetY = y; return this; }
        public Builder setLogBtnText(String text) { config.logBtnText = text; return this; }
        public Builder setLogBtnTextColor(int color) { config.logBtnTextColor = color; return this; }
        public Builder setLogBtnImgPath(String path) { config.logBtnImgPath = path; return this; }
        public Builder setLogBtnOffsetY(int y) { config.logBtnOffsetY = y; return this; }
        /**
         * The URL is dropped, so the privacy entries cannot open a policy page in this stub.
         */
        public Builder setAppPrivacyOne(String name, String url) { config.privacyOne = name; return this; }
        public Builder setAppPrivacyTwo(String name, String url) { config.privacyTwo = name; return this; }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return this; }
        public Builder setCheckedImgPath(String path) { config.checkedImgPath = path; return this; }
        public Builder setUncheckedImgPath(String path) { config.uncheckedImgPath = path; return this; }
        public Builder setPrivacyState(boolean checked) { config.privacyState = checked; return this; }
        public Builder setPrivacyText(String begin, String and1, String and2, String end) { config.privacyText = new String[]{begin, and1, and2, end}; return this; }
        public Builder setPrivacyOffsetY(int y) { config.privacyOffsetY = y; return this; }
        public Builder setPrivacyOffsetX(int x) { return this; }
        public Builder setPrivacyTextSize(int size) { return this; }
        public Builder setPrivacyTextCenterGravity(boolean center) { return this; }
        public Builder setPrivacyCheckboxSize(int size) { return this; }
        public Builder setPrivacyCheckboxMergeText(int merge) { return this; }
        public Builder setLoginBtnClickCheckBoxUnCheckListener(LoginBtnClickCheckBoxUnCheckListener l) { config.uncheckListener = l; return this; }

        /**
         * finishFlag is ignored, so clicking a custom view never closes the auth page here.
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            config.customViews.add(view);
            config.customCallbacks.add(callback);
            return this;
        }

        public JVerifyUIConfig build() { return config; }
    }
}
