package com.dalsanix.app_metronome.kerkee.api;

import com.kercer.kerkee.bridge.KCJSObject;

/**
 * kerkee's sample JS object, registered as "objExample"; the pages call nothing on it.
 */
public class KCApiJSObjExample extends KCJSObject {
    @Override
    public String getJSObjectName() {
        return "objExample";
    }
}
