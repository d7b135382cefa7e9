/*
 * Every value here is stored as a string through the private get and set helpers. Flags are only
 * ever written as "true" and are read by comparing with it, so an unset flag reads as false. The
 * play state is stored as Gson JSON of LastPlayStateBean.
 */
package com.dalsanix.app_metronome.utils

import com.galdaria.lib_common.config.AppData
import com.galdaria.lib_common.utils.SharedPreUtils
import com.dalsanix.app_metronome.models.shouye.LastPlayStateBean
import com.google.gson.Gson

/**
 * The app's own stored values, kept in the same SharedPreUtils store as AppData. Values AppData
 * also names (VIP status, nickname, head image) are read and written through AppData, so both
 * names see one value.
 */
object KtSharedPrefreData {

    private const val KEY_PRIVACY_AGREEMENT = "privacy_agreement"
    private const val KEY_USER_GUIDE = "user_guide_show"
    private const val KEY_USER_IMEI = "user_imei"
    private const val KEY_APP_USED_TIME = "app_used_time"
    private const val KEY_LAST_PLAY_STATE = "last_play_state"

    private fun get(key: String, default: String = ""): String = SharedPreUtils.getInstance().getValue(key, default)

    private fun set(key: String, value: String) = SharedPreUtils.getInstance().setValue(key, value)

    //隐私协议是否已同意
    fun getPrivacyAgreement(): Boolean = get(KEY_PRIVACY_AGREEMENT) == "true"

    fun setPrivacyAgreement() = set(KEY_PRIVACY_AGREEMENT, "true")

    //指引页是否已显示过
    fun getUserGuideStatus(): Boolean = get(KEY_USER_GUIDE) == "true"

    fun setUserGuideStatus() = set(KEY_USER_GUIDE, "true")

    fun getUserIMEI(): String = get(KEY_USER_IMEI)

    /**
     * A null imei is stored as an empty string.
     */
    fun setUserIMEI(imei: String?) = set(KEY_USER_IMEI, imei ?: "")

    //会员状态：服务器的vipStatus，由AppData.setVipStatus写入
    fun getUserVipState(): String = AppData.INSTANCE.vipStatus

    fun getUserHeadImgUrl(): String = AppData.INSTANCE.userHeadIcon

    fun setUserHeadImgUrl(url: String?) = AppData.INSTANCE.setUserHeadIcon(url ?: "")

    fun getUserNickName(): String = AppData.INSTANCE.userNickName

    fun setUserNickName(name: String?) = AppData.INSTANCE.setUserNickName(name ?: "")

    //累计使用时长（分钟），每分钟加一
    fun getAppUsedTime(): Int = get(KEY_APP_USED_TIME, "0").toIntOrNull() ?: 0

    /**
     * Read, add one, write back. For example, a stored "41" becomes "42", and an unparseable value
     * restarts at 1.
     */
    fun setAppUsedTime() = set(KEY_APP_USED_TIME, (getAppUsedTime() + 1).toString())

    fun clearAppUsedTime() = set(KEY_APP_USED_TIME, "0")

    //上次的播放设置（json），见LastPlayStateBean
    fun getLastPlayState(): String = get(KEY_LAST_PLAY_STATE)

    /**
     * The arguments go to LastPlayStateBean by position, so their order here must match its
     * constructor.
     */
    fun setLastPlayState(rhythmNum: Int, jiezou: Int, effect: Int, flashLampState: Int, shockState: Int, bpm: Int) =
        set(KEY_LAST_PLAY_STATE, Gson().toJson(LastPlayStateBean(rhythmNum, jiezou, effect, flashLampState, shockState, bpm)))

    //退出登录：清除用户的头像、昵称和会员状态
    fun clearAllData() {
        // These go through the same AppData setters that login data uses, so AppData's copies are
        // cleared too. Privacy, guide, imei, used-time and play-state values are kept.
        setUserHeadImgUrl("")
        setUserNickName("")
        AppData.INSTANCE.setVipStatus("")
    }
}
