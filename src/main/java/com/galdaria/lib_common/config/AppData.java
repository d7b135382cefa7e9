/*
 * Singleton store for the logged-in user's profile, login state and onboarding flags, persisted
 * through SharedPreUtils. Every value is kept as a string under a fixed key: flags as "true" or
 * "false", and the student step as a decimal number. Getters pass SharedPreUtils a default: an
 * empty string for text, "false" for flags and "0" for the step.
 */
package com.galdaria.lib_common.config;

import android.text.TextUtils;

import com.galdaria.lib_common.utils.SharedPreUtils;

public enum AppData {
    INSTANCE;


    //用户登录相关
    private static final String KEY_USER_LOGIN_TOKEN = "login_token";
    private static final String KEY_USER_LOGIN_NAME = "login_name";
    private static final String KEY_USER_SEX = "sex";
    private static final String KEY_USER_NICK_NAME = "user_nick_name";
    private static final String KEY_USER_USERHEADICON = "userheadicon";
    private static final String KEY_USER_ACCOUNT_ID = "account_id";
    private static final String KEY_VIP_STATUS = "vip_status";
    private static final String KEY_USER_GUIDE_STATUS = "user_guide_status";
    private static final String KEY_USER_GUIDE_STATUS_AICLASS = "user_guide_status_aiclass";


    private static final String KEY_STUDENT_STEP = "key_student_step";

    private static final String KEY_ANDROID_ID = "keyAndroidId";
    private static final String KEY_USER_STUDENT_ID = "student_id";

    private static final int SCODE_SUCCESS = 200;



    public String getUserStudentId() {
        return SharedPreUtils.getInstance().getValue(KEY_USER_STUDENT_ID, "");
    }
    public String getKeyAndroidId() {
        return SharedPreUtils.getInstance().getValue(KEY_ANDROID_ID, "");
    }

    public String getSex() {
        return SharedPreUtils.getInstance().getValue(KEY_USER_SEX, "");
    }

    public String getLoginToken() {
        return SharedPreUtils.getInstance().getValue(KEY_USER_LOGIN_TOKEN, "");
    }

    public String getLoginName() {
        return SharedPreUtils.getInstance().getValue(KEY_USER_LOGIN_NAME, "");
    }

    public String getUserNickName() {
        return SharedPreUtils.getInstance().getValue(KEY_USER_NICK_NAME, "");
    }

    public String getVipStatus() {
        return SharedPreUtils.getInstance().getValue(KEY_VIP_STATUS, "");
    }

    public String getUserHeadIcon() {
        return SharedPreUtils.getInstance().getValue(KEY_USER_USERHEADICON, "");
    }

    public String getUserAccountId() {
        return SharedPreUtils.getInstance().getValue(KEY_USER_ACCOUNT_ID, "");
    }

    public void setKeyAndroidId(String keyAndroidId) {
        SharedPreUtils.getInstance().setValue(KEY_ANDROID_ID,keyAndroidId);
    }

    /**
     * Stored under a literal key that has no matching constant or getter here. The boolean is
     * written as "true" or "false".
     */
    public void setLoginHuanXin(boolean isLoginHuanXin) {
        String isHuanXin = isLoginHuanXin ? "true" : "false";
        SharedPreUtils.getInstance().setValue("isLoginHuanXin", isHuanXin);
    }

    public void setLoginToken(String token) {
        SharedPreUtils.getInstance().setValue(KEY_USER_LOGIN_TOKEN, token);
    }

    public void setLoginName(String name) {
        SharedPreUtils.getInstance().setValue(KEY_USER_LOGIN_NAME, name);
    }

    public void setSex(String sex) {
        TextUtils.equals(sex, "");
        SharedPreUtils.getInstance().setValue(KEY_USER_SEX, sex);
    }

    public void setUserNickName(String nick) {
        SharedPreUtils.getInstance().setValue(KEY_USER_NICK_NAME, nick);
    }

    public void setVipStatus(String vip) {
        SharedPreUtils.getInstance().setValue(KEY_VIP_STATUS, vip);
    }

    public void setUserHeadIcon(String userhead) {
        SharedPreUtils.getInstance().setValue(KEY_USER_USERHEADICON, userhead);
    }

    public void setUserAccountId(String account_id) {
        SharedPreUtils.getInstance().setValue(KEY_USER_ACCOUNT_ID, account_id);
    }
    public void setKeyUserStudentId(String student_id) {
        SharedPreUtils.getInstance().setValue(KEY_USER_STUDENT_ID, student_id);
    }
    /**
     * Both guide setters only ever write "true", and no method here writes "false" to these keys.
     */
    public void setKeyUserGuideStatusAiclass() {
        SharedPreUtils.getInstance().setValue(KEY_USER_GUIDE_STATUS_AICLASS, "true");
    }
    public void setUserGuidePassed() {
        SharedPreUtils.getInstance().setValue(KEY_USER_GUIDE_STATUS, "true");
    }

    /**
     * The "0" default parses to 0, but any stored text that is not a decimal int makes
     * Integer.parseInt throw NumberFormatException. setStudentStep writes the number with ""+step,
     * so 3 becomes "3", and values it writes parse back.
     */
    public int getStudentStep() {
        return Integer.parseInt(SharedPreUtils.getInstance().getValue(KEY_STUDENT_STEP, "0"));
    }

    public void setStudentStep(int step) {
        SharedPreUtils.getInstance().setValue(KEY_STUDENT_STEP,""+step);
    }



    /**
     * Only the exact string "true" counts as passed. The "false" default and any other stored text
     * give false.
     */
    public boolean getUserGuidePassed() {
        return "true".equals(SharedPreUtils.getInstance().getValue(KEY_USER_GUIDE_STATUS, "false"));
    }

    public boolean getUserGuidePassedAiclass() {
        return "true".equals(SharedPreUtils.getInstance().getValue(KEY_USER_GUIDE_STATUS_AICLASS, "false"));
    }

    /**
     * Blanks the login name, token and account id, and sets the isLoginHuanXin flag to "false".
     * Sex, nickname, VIP status, head icon, student id, step, guide flags and the Android id keep
     * their stored values.
     */
    public void clearAllData() {
        setLoginName("");
        setLoginToken("");
        setUserAccountId("");
        setLoginHuanXin(false);
    }

    /**
     * True only for 200: 200 gives true, while 201 or 0 give false.
     */
    public boolean valideResCode(int code) {
        return SCODE_SUCCESS == code;
    }

}
