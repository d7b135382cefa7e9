package cn.jiguang.verifysdk.api;

/** Stands in for JVerification's JCoreConfigs (carrier sign-in SDK, not served): host settings, unused by the stand-in. */
public class JCoreConfigs {
    public String defaultHost;
    public int defaultPort;
    public String reportUrl;
}
