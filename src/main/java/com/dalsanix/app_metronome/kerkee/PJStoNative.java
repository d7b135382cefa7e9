package com.dalsanix.app_metronome.kerkee;

import com.dalsanix.app_metronome.kerkee.interfaces.IJStoNativeUser;

/**
 * The native side of the page shown: the bridge's API classes hand each call of the page on to it.
 */
public class PJStoNative {
    private static IJStoNativeUser mIJStoNativeUser;

    public static IJStoNativeUser getmIJStoNativeUser() {
        return mIJStoNativeUser;
    }

    public static void setmIJStoNativeUser(IJStoNativeUser ijStoNativeUser) {
        mIJStoNativeUser = ijStoNativeUser;
    }
}
