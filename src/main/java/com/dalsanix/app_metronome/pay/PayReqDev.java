/*
 * Holds the six WeChat Pay order strings a page passes in. @Keep stops shrinking from renaming or
 * removing the fields, which a reflection-based JSON parser needs in order to fill them by name.
 */
package com.dalsanix.app_metronome.pay;

import androidx.annotation.Keep;

/**
 * 网页传来的微信支付订单参数（JSON 字段同名）。
 */
@Keep
public class PayReqDev {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
