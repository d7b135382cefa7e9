/*
 * Runs one-tap phone-number login through the JVerify SDK. A caller takes the shared helper, sets
 * a context and a LoginAuthCallback, then calls login. login checks the callback and whether
 * verification is available, builds the auth page look in buildUIConfig, registers it and starts
 * loginAuth. The SDK result goes to the callback: code 6000 goes to onResult and closes the auth
 * page, and any other code goes to onFail. Context and callback are instance state kept across
 * calls, so both must be set before login runs.
 */
package com.dalsanix.app_metronome.view.login;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginBtnClickCheckBoxUnCheckListener;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.galdaria.lib_common.utils.CommonUtils;
import com.galdaria.lib_common.utils.TooltipUtils;
import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.constants.WebLinks;

public class JVerifyLoginHelper {

    private Context context;
    /**
     * Vertical offset of the login button; the slogan and number offsets below are derived from
     * it, which works because field initializers run top to bottom: 340 gives a slogan offset of
     * 290 and a number-field offset of 270, so the number sits above the slogan, which sits above
     * the button.
     */
    private int logBtnOffsetY = 340;
    private int sloganOffsetY = logBtnOffsetY - 50;
    private int numFieldOffsetY = logBtnOffsetY - 70;
    /**
     * Top margin in dp of the code-login text view, converted to pixels with Dp2Px when the config
     * is built.
     */
    private float topMarginDp = 380;
    private float maxHeightDp = 580;
    private LoginAuthCallback callback;
    private static JVerifyLoginHelper instance;

    /**
     * Creates the instance on the first call and returns the same object afterwards, so the
     * context and callback set on it persist between logins.
     */
    public static JVerifyLoginHelper getInstance() {
        if (instance == null) {
            instance = new JVerifyLoginHelper();
        }
        return instance;
    }

    /**
     * Builds the auth page config anew on every login call, so the custom views are always bound
     * to the current context. Two custom views are added: a container holding the inflated
     * view_outlogin layout, and a centred code-login text view. Tapping either the password entry
     * in that layout or the text view closes the auth page through dismissLoginAuthActivity.
     */
    private JVerifyUIConfig buildUIConfig() {
        JVerifyUIConfig.Builder uiConfigBuilder = new JVerifyUIConfig.Builder();

        // 创建自定义 View
        LinearLayout llReturn = new LinearLayout(context);
        // llReturn is passed only so the layout params resolve; attachToRoot is false, so the view
        // is added explicitly further down.
        View customView = LayoutInflater.from(context).inflate(R.layout.view_outlogin, llReturn,false);
        RelativeLayout.LayoutParams wpl = new RelativeLayout.LayoutParams(CommonUtils.getWidth(llReturn.getContext()), CommonUtils.Dp2Px(context,40));
        wpl.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE );
        TextView textView = new TextView(context);
        wpl.setMargins(0, CommonUtils.Dp2Px(context,topMarginDp),0,0);
        textView.setLayoutParams(wpl);//设置布局
        textView.setText("使用验证码登录");
        textView.setTextColor(Color.parseColor("#FF999999"));
        textView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams wpl2 = new RelativeLayout.LayoutParams(CommonUtils.getWidth(llReturn.getContext()), CommonUtils.Dp2Px(context,40));
        wpl2.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE );
        customView.findViewById(R.id.tv_password).setOnClickListener(v -> {
            JVerificationInterface.dismissLoginAuthActivity();
        });
        // post defers this until the container is attached, then sets it to full screen width with
        // wrap-content height.
        llReturn.post(() -> CommonUtils.setLayoutParams(llReturn, CommonUtils.getWidth(llReturn.getContext()), LinearLayout.LayoutParams.WRAP_CONTENT));
        // Clearing first keeps the inflated layout as the container's only child.
        llReturn.removeAllViews();
        llReturn.addView(customView);

        uiConfigBuilder
                //授权页背景图
                .setAuthBGImgPath("main_bg")
                .setNavColor(0xff0086d0)
                .setNavText("登录")
                .setNavHidden(true)
                .setNavTextColor(Color.WHITE)
                .setNavReturnImgPath("umcsdk_return_bg")
                .setLogoWidth(70)
                .setLogoHeight(70)
                .setLogoHidden(true)
                .setNumberColor(0xff333333)
                //设置登录按钮文字
                .setLogBtnText("本机号码一键登录")
                //设置登录按钮文字颜色
                .setLogBtnTextColor(Color.WHITE)
                //设置登录按钮背景图片路径
                .setLogBtnImgPath("selector_common_login")
                // 协议相关配置
                .setAppPrivacyOne("《用户服务协议》", WebLinks.userAgreementUrl)
                .setAppPrivacyTwo("《隐私政策》", WebLinks.privacyPolicyUrl)
                .setAppPrivacyColor(0xff666666, 0xFFFF8009)
                // 复选框相关配置
                .setUncheckedImgPath("icon_wxuanzhongone")
                .setCheckedImgPath("icon_xuanzhongone")

                .setSloganTextColor(0xff999999)
                .setLogoOffsetY(25)
                .setLoginBtnClickCheckBoxUnCheckListener(new LoginBtnClickCheckBoxUnCheckListener() {
                    // Runs when the login button is pressed. The agreement box is set to start
                    // unchecked further down, so until the user ticks it a press only shows a
                    // toast asking them to read the agreements.
                    @Override
                    public void onLoginBtnClick(boolean isChecked) {
                        if (!isChecked) {
                            TooltipUtils.showToastL("请先阅读协议");
                        }
                        Log.i("onLoginBtnClick", "checkBox:" + isChecked);
                    }
                })
                //授权页号码栏y偏移量
                .setNumFieldOffsetY(numFieldOffsetY)
                //授权页slogan栏y偏移量
                .setSloganOffsetY(sloganOffsetY)
                //授权页登录按钮y偏移量
                .setLogBtnOffsetY(logBtnOffsetY)
                .setNumberSize(18)
                .setPrivacyCheckboxMergeText(5)
                .setPrivacyCheckboxSize(30)
                .setPrivacyTextCenterGravity(true)
                .setPrivacyTextSize(13)
                .setPrivacyOffsetX(20)
                .setPrivacyText("已阅读", " ", " ", " ")
                .setPrivacyState(false)
                .setNavTransparent(false)
                .setPrivacyOffsetY(30)
                .addCustomView(llReturn, false, null)
                .addCustomView(textView, false, new JVerifyUIClickCallback() {
                    // Closes the auth page; this handler itself never calls the LoginAuthCallback.
                    @Override
                    public void onClicked(Context context, View view) {
                        JVerificationInterface.dismissLoginAuthActivity();
                    }
                });


        return uiConfigBuilder.build();
    }

    /**
     * Requires setCallback with a non-null callback first; without one, only a toast is shown.
     * setContext is also needed, since context goes to the SDK. If the SDK reports verification
     * unavailable, onFail runs and no page opens.
     */
    public void login() {
        if (callback == null) {
            TooltipUtils.showToastL("回调接口为空");
            return;
        }
        if (!JVerificationInterface.checkVerifyEnable(context)) {
            callback.onFail();
            return;
        }
        maxHeightDp = Math.max(maxHeightDp, topMarginDp + ((CommonUtils.Px2Dp(context, CommonUtils.getHeight(context)) - topMarginDp) / 2));
        maxHeightDp = maxHeightDp - 60;

        // 授权页面配置设置
        JVerifyUIConfig uiConfig = buildUIConfig();

        // The config must be registered before loginAuth so the auth page opens with this layout.
        JVerificationInterface.setCustomUIWithConfig(uiConfig, null);
        JVerificationInterface.loginAuth(context, false,
                new VerifyListener() {
                    @Override
                    public void onResult(int code, String content, String operator) {
                        // On success the caller gets the code, content and operator before the
                        // page is dismissed. On any other code only onFail runs, and this code
                        // does not dismiss the page.
                        if (code == 6000) {
                            //成功
                            callback.onResult(code, content, operator);
                            JVerificationInterface.dismissLoginAuthActivity();
                            Log.e("TAG", "code=" + code + " ,operator=" + operator);//统一返回码为6000时表示成功
                        } else {
                            //其他返回码，失败
                            callback.onFail();
                        }
                    }
                }, new AuthPageEventListener() {
                    @Override
                    public void onEvent(int cmd, String msg) {
                        Log.e("TAG", "[onEvent]. [" + cmd + "]message=" + msg);
                    }
                });
    }


    /**
     * Returns the static instance rather than this, so chaining refers to the same object only
     * when the helper came from getInstance.
     */
    public JVerifyLoginHelper setCallback(LoginAuthCallback mICallBack) {
        this.callback = mICallBack;
        return instance;
    }

    public JVerifyLoginHelper setContext(Context context) {
        this.context = context;
        return instance;
    }

    /**
     * Reports the outcome of login: onResult on SDK success, and onFail when verification is
     * unavailable or the SDK returns any other code.
     */
    public interface LoginAuthCallback {
        //获取成功会回调

        void onResult(int code, String content, String operator);

        //其他情况会回调该方法
        void onFail();
    }
}
