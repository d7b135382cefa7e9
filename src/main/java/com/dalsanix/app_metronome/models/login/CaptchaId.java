/*
 * Single-field bean carrying the captcha id string that IServiceApi.getCaptchaId returns.
 */
package com.dalsanix.app_metronome.models.login;

public class CaptchaId {
    private String captchaId;


    public String getCaptchaId() {
        return captchaId;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }
}
