/*
 * Robolectric tests cover the mine tab and the screens reached from it: profile editing, sign out,
 * account cancellation and about us. Each test logs its own phone number into the shared stub
 * MetronomeServer with logIn and builds the activity under test. It then uses TestServer.waitFor
 * to poll until server replies reach the view models, the preferences cache or the server's
 * records. The assertions compare UI state, KtSharedPrefreData and the server's user data. Paid
 * state is set directly on the server with Payments.markPaid.
 */
package com.dalsanix.app_metronome.view.wode;

import static com.dalsanix.app_metronome.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.TestServer;
import com.dalsanix.app_metronome.constant.WebLinks;
import com.dalsanix.app_metronome.network.config.IServiceApi;
import com.dalsanix.app_metronome.network.config.RetrofitUtils;
import com.dalsanix.app_metronome.utils.KtSharedPrefreData;
import com.dalsanix.app_metronome.view.MainActivity;
import com.dalsanix.app_metronome.view.login.LoginActivity;
import com.dalsanix.app_metronome.vm.wode.KtWodeViewModel;
import com.dalsanix.app_metronome.vm.wode.LogOutViewModel;
import com.galdaria.lib_common.config.AppData;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.MetronomeServer;
import stubserver.Payments;

/** The mine tab (J26), profile (J27), sign out (J28), account cancellation (J29) and about us (J32). */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {


    /**
     * Stores the login token in AppData and returns the server so the test can inspect that user's
     * records.
     */
    private static MetronomeServer logIn(String phone) {
        MetronomeServer server = TestServer.get();
        AppData.INSTANCE.setLoginToken(server.login(phone));
        return server;
    }

    @Test
    public void mineTabShowsCardDotAndLinks() throws Exception {
        MetronomeServer server = logIn("13800000261");
        // A stale nickname is seeded so the wait can see the refreshed user replace it.
        KtSharedPrefreData.INSTANCE.setUserNickName("stale");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tab_wode).performClick();
        KtWodeViewModel vm = new ViewModelProvider(main).get(KtWodeViewModel.class);
        // The tab's VIP info arrives asynchronously; the test waits until it is no longer null.
        waitFor(() -> vm.vipModel().getVipInfo().getValue() != null);
        assertEquals("2", vm.vipModel().getVipInfo().getValue().getVipStatus());
        // not VIP (the server's answer for everyone): no icon, no date, the open-VIP group
        assertEquals(View.VISIBLE, main.findViewById(R.id.group_novip).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_date).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_vip_icon).getVisibility());
        // the refreshed user goes to the cache the tab shows
        waitFor(() -> !"stale".equals(KtSharedPrefreData.INSTANCE.getUserNickName()));
        assertEquals(server.user("13800000261").nickName, KtSharedPrefreData.INSTANCE.getUserNickName());
        // The dot has no id of its own, so it is reached through the generated binding field, read
        // by reflection.
        ViewDataBinding binding = DataBindingUtil.getBinding((View) main.findViewById(R.id.view_top_bg).getParent());
        View dot = (View) field(binding, "mboundView1");
        assertEquals(View.INVISIBLE, dot.getVisibility());

        // a feedback leaves a news-centre message; test code marks the user paid
        Map<String, Object> feedback = new HashMap<>();
        feedback.put("content", "hello");
        feedback.put("feedbackType", "1");
        // blockingFirst waits for the feedback call to finish before the user is marked paid.
        RetrofitUtils.getInstence().serviceApi(IServiceApi.class).feedback(feedback).blockingFirst();
        Payments.markPaid(server, server.user("13800000261").userId);
        // Pausing and resuming makes the tab ask the server again, which now reports VIP and a
        // message.
        controller.pause().resume();
        String date = server.user("13800000261").vipDateTo;
        // The test waits for both the date text and the dot, since they may arrive from separate
        // replies.
        waitFor(() -> ((TextView) main.findViewById(R.id.tv_date)).getText().toString().equals(date) && dot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_vip_icon).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_date).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.group_novip).getVisibility());
        assertEquals(View.VISIBLE, dot.getVisibility());

        shadowOf(main).getNextStartedActivity(); // drop any earlier start
        main.findViewById(R.id.view_about_us_click).performClick();
        assertEquals(AboutUsAcitivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * getDeclaredField finds fields of this exact class only, not of its superclasses.
     */
    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void pickedAvatarIsUploadedAndStored() throws Exception {
        MetronomeServer server = logIn("13800000271");
        String nick = server.user("13800000271").nickName;
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_phone)).getText().length() > 0);
        // An 8×8 PNG in the cache directory stands in for the picked photo.
        File image = new File(activity.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(image.getPath());
        // The compressed path is the same file, so whichever path the upload reads exists.
        media.setCompressPath(image.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Request code 188 with the picker's own result intent, as PictureSelector builds it.
        activity.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // The wait ends only once the server's icon URL is set and the cached URL equals it.
        waitFor(() -> !server.user("13800000271").iconUrl.isEmpty()
                && server.user("13800000271").iconUrl.equals(KtSharedPrefreData.INSTANCE.getUserHeadImgUrl()));
        String url = server.user("13800000271").iconUrl;
        assertFalse(url.isEmpty());
        assertEquals(url, KtSharedPrefreData.INSTANCE.getUserHeadImgUrl());
        assertEquals(nick, server.user("13800000271").nickName); // the nickname is kept
    }

    @Test
    public void nicknameOverTenCharactersIsRefused() throws Exception {
        MetronomeServer server = logIn("13800000272");
        String icon = server.user("13800000272").iconUrl;
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_phone)).getText().length() > 0);
        activity.findViewById(R.id.view_nickname_click).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_rename)).setText("12345678901");
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("昵称不能超过10个字符", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_rename)).setText("1234567890");
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "1234567890".equals(server.user("13800000272").nickName));
        assertEquals("1234567890", server.user("13800000272").nickName);
        assertEquals(icon, server.user("13800000272").iconUrl); // the avatar is kept
    }

    @Test
    public void signOutReportsUsageAndOpensLogin() throws Exception {
        MetronomeServer server = logIn("13800000281");
        String token = AppData.INSTANCE.getLoginToken();
        // Usage is cleared and then recorded twice, so there is usage time to report at sign out.
        KtSharedPrefreData.INSTANCE.clearAppUsedTime();
        KtSharedPrefreData.INSTANCE.setAppUsedTime();
        KtSharedPrefreData.INSTANCE.setAppUsedTime();
        // The report count is taken beforehand, so the sign-out report is the one at that index.
        int reports = server.reports("jiepaiqi").size();
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        activity.findViewById(R.id.btn_sign_out).performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        Map<String, Object> report = server.reports("jiepaiqi").get(reports);
        assertEquals("16", report.get("type"));
        assertEquals("2", report.get("vid"));
        assertFalse(server.handOver().contains(token)); // the token is gone on the server
        assertTrue(AppData.INSTANCE.getLoginToken() == null || AppData.INSTANCE.getLoginToken().isEmpty());
        // Sign out also clears the stored usage time.
        assertEquals(0, KtSharedPrefreData.INSTANCE.getAppUsedTime());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountCancellationRemovesUser() throws Exception {
        MetronomeServer server = logIn("13800000291");
        LogOutActivity activity = Robolectric.buildActivity(LogOutActivity.class).setup().get();
        LogOutViewModel vm = new ViewModelProvider(activity).get(LogOutViewModel.class);
        waitFor(() -> vm.logOutStore.getVipInfo().getValue() != null);
        activity.findViewById(R.id.btn_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick(); // 确认注销
        // The test waits both for the user to disappear on the server and for the login screen to
        // be started.
        waitFor(() -> server.user("13800000291") == null && shadowOf(activity).peekNextStartedActivity() != null);
        assertNull(server.user("13800000291"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void paidUserIsWarnedBeforeCancellation() throws Exception {
        MetronomeServer server = logIn("13800000292");
        Payments.markPaid(server, server.user("13800000292").userId);
        LogOutActivity activity = Robolectric.buildActivity(LogOutActivity.class).setup().get();
        LogOutViewModel vm = new ViewModelProvider(activity).get(LogOutViewModel.class);
        waitFor(() -> vm.logOutStore.getVipInfo().getValue() != null);
        activity.findViewById(R.id.btn_exit).performClick();
        // For a paid user the first confirmation only opens a second warning dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) warning.findViewById(R.id.tv_message1)).getText().toString().contains("自动续费"));
        assertNotNull(server.user("13800000292")); // not cancelled before the second confirmation
        // The second confirmation removes the user.
        warning.findViewById(R.id.btn_cancel).performClick();
        waitFor(() -> server.user("13800000292") == null);
        assertNull(server.user("13800000292"));
    }

    @Test
    public void aboutUsShowsVersionAndAgreement() {
        AboutUsAcitivity activity = Robolectric.buildActivity(AboutUsAcitivity.class).setup().get();
        // The version text must be the label, one space, then a single token with no spaces.
        assertTrue(((TextView) activity.findViewById(R.id.tv_version)).getText().toString().matches("版本 \\S+"));
        activity.findViewById(R.id.view_useragreement_click).performClick();
        // The agreement link opens an activity whose url extra is the registration agreement
        // address.
        assertEquals(WebLinks.REGISTER_AGREEMENT_URL, shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}
