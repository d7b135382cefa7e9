package com.dalsanix.app_metronome.models.login;

/**
 * Payload of vipInfo. vipStatus and vipType are the server's codes as strings; vipDateTo is the end
 * date, empty when the user never had VIP.
 */
public class VipInfoBean {
    private String vipDateTo;
    private String vipStatus;
    private String vipType;

    public String getVipDateTo() {
        return vipDateTo;
    }

    public String getVipStatus() {
        return vipStatus;
    }

    public String getVipType() {
        return vipType;
    }
}
