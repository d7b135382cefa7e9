package com.dalsanix.app_metronome.models.login;

/**
 * Payload of login and loginOne: the session token and the account id.
 */
public class Login {
    private String token;
    private String useId;

    public String getToken() {
        return token;
    }

    public String getUseId() {
        return useId;
    }
}
