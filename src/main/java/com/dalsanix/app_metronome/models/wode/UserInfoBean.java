/*
 * Mutable bean of four strings (iconUrl, nickName, phone and userId) that IServiceApi.getUserInfo
 * returns wrapped in a NetRequestResult.
 */
package com.dalsanix.app_metronome.models.wode;

public class UserInfoBean {

    /**
     * All four fields share one package-private declaration. The constructor takes them in this
     * same order, so swapping two string arguments still compiles without any error.
     */
    String iconUrl,nickName,phone,userId;

    public UserInfoBean(String iconUrl, String nickName, String phone, String userId) {
        this.iconUrl = iconUrl;
        this.nickName = nickName;
        this.phone = phone;
        this.userId = userId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserId() {
        return userId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
