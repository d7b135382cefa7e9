package cn.jiguang.verifysdk.api;

/** Stands in for JVerification's LoginBtnClickCheckBoxUnCheckListener (carrier sign-in SDK, not served): login tapped with the privacy box unticked. */
public interface LoginBtnClickCheckBoxUnCheckListener {
    void onLoginBtnClick(boolean isChecked);
}
