package cn.jiguang.verifysdk.api;

/** Stands in for JVerification's VerifyListener (carrier sign-in SDK, not served): the answer to loginAuth (6000 = token in content). */
public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
