package com.kercer.kerkee.bridge;

/**
 * Stand-in for kerkee's KCJSObject (com.kercer:kerkee, JS bridge, not served): an object whose
 * public methods taking (KCWebView, String...) the page calls under getJSObjectName().
 */
public abstract class KCJSObject {
    public abstract String getJSObjectName();
}
