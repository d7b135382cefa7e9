package cn.jiguang.verifysdk.api;

/** Stands in for JVerification's JVerificationConfigs (carrier sign-in SDK, not served): host setting, unused by the stand-in. */
public class JVerificationConfigs {
    public String host;
}
