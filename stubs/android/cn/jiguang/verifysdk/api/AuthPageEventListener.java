package cn.jiguang.verifysdk.api;

/** Stands in for JVerification's AuthPageEventListener (carrier sign-in SDK, not served): auth page events. */
public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
