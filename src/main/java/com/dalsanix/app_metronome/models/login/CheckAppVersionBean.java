package com.dalsanix.app_metronome.models.login;

/**
 * Payload of checkAppVersion: the newest version code, its download url, whether the update is forced
 * and what it brings.
 */
public class CheckAppVersionBean {
    private int version;
    private String url;
    private boolean forceUpdate;
    private String description;

    public int getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getDescription() {
        return description;
    }
}
