/*
 * Stands in for the carrier SDK with no network step: availability and the number come from the
 * "jverification.phone" system property, and the auth page is a full-screen Dialog held in a
 * static field, so only one page exists at a time.
 */
package cn.jiguang.verifysdk.api;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stands in for JVerification's JVerificationInterface (cn.jiguang.verifysdk, the carrier's
 * one-click sign-in service, not served). The device's own number is a setting: the system
 * property "jverification.phone". Without it one-click login is not offered. With it, loginAuth
 * shows a plain auth page (masked number, privacy box, login button, the app's custom views) and
 * the login button answers code 6000 with the token "oneclick:&lt;phone&gt;", which the server
 * turns into that number's user.
 */
public class JVerificationInterface {
    private static JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder().build();
    private static Dialog authPage;

    public static void setDebugMode(boolean debug) {
    }

    public static void configHostStatic(JCoreConfigs coreConfigs, JVerificationConfigs configs) {
    }

    public static void init(Context context, RequestCallback<String> callback) {
        callback.onResult(8000, "init success");
    }

    public static boolean checkVerifyEnable(Context context) {
        return !TextUtils.isEmpty(System.getProperty("jverification.phone"));
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
        // The landscape config is ignored; only the portrait one is drawn.
        uiConfig = portrait;
    }

    /**
     * The eventListener is never called here, so auth page events never reach the app.
     */
    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener, AuthPageEventListener eventListener) {
        String phone = System.getProperty("jverification.phone");
        if (TextUtils.isEmpty(phone)) {
            listener.onResult(6001, "fetch loginToken failed", null);
            return;
        }
        dismissLoginAuthActivity();
        JVerifyUIConfig config = uiConfig;
        RelativeLayout page = new RelativeLayout(context);
        if (config.authBGImgPath != null) page.setBackgroundResource(drawable(context, config.authBGImgPath));
        TextView number = new TextView(context);
        number.setText(phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone);
        number.setGravity(Gravity.CENTER);
        number.setTextColor(config.numberColor);
        number.setTextSize(config.numberSize);
        page.addView(number, at(context, config.numFieldOffsetY, false));
        Button login = new Button(context);
        login.setText(config.logBtnText);
        login.setTextColor(config.logBtnTextColor);
        if (config.logBtnImgPath != null) login.setBackgroundResource(drawable(context, config.logBtnImgPath));
        page.addView(login, at(context, config.logBtnOffsetY, false));
        CheckBox privacy = new CheckBox(context);
        privacy.setText(config.privacyText[0] + config.privacyOne + config.privacyText[1] + config.privacyTwo + config.privacyText[3]);
        privacy.setChecked(config.privacyState);
        if (config.checkedImgPath != null && config.uncheckedImgPath != null) {
            StateListDrawable box = new StateListDrawable();
            box.addState(new int[]{android.R.attr.state_checked}, context.getDrawable(drawable(context, config.checkedImgPath)));
            box.addState(new int[0], context.getDrawable(drawable(context, config.uncheckedImgPath)));
            privacy.setButtonDrawable(box);
        }
        page.addView(privacy, at(context, config.privacyOffsetY, true));
        for (int i = 0; i < config.customViews.size(); i++) {
            View view = config.customViews.get(i);
            JVerifyUIClickCallback callback = config.customCallbacks.get(i);
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            page.addView(view);
            if (callback != null) view.setOnClickListener(v -> callback.onClicked(context, v));
        }
        login.setOnClickListener(v -> {
            if (!privacy.isChecked()) {
                if (config.uncheckListener != null) config.uncheckListener.onLoginBtnClick(false);
                return;
            }
            // The operator is fixed as "CM" whatever the number.
            listener.onResult(6000, "oneclick:" + phone, "CM");
            if (autoFinish) dismissLoginAuthActivity();
        });
        authPage = new Dialog(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        authPage.setContentView(page);
        authPage.setOnCancelListener(d -> listener.onResult(6002, "login canceled", null));
        authPage.show();
    }

    public static void dismissLoginAuthActivity() {
        if (authPage != null) {
            authPage.dismiss();
            authPage = null;
        }
    }

    public static void clearPreLoginCache() {
    }

    private static int drawable(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** Full width, centred, offsetDp from the top (or from the bottom). */
    private static RelativeLayout.LayoutParams at(Context context, int offsetDp, boolean fromBottom) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offsetDp, context.getResources().getDisplayMetrics());
        lp.addRule(fromBottom ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
        if (fromBottom) lp.bottomMargin = px; else lp.topMargin = px;
        return lp;
    }
}
