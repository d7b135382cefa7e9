package com.dalsanix.app_metronome.models.login;

/**
 * Payload of checkAppVersion: the newest version code, its download url and whether the update is
 * forced.
 */
public class CheckAppVersionBean {
    private int version;
    private String url;
    private boolean forceUpdate;

    public int getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
