/*
 * Drives LoginActivity against the shared server through three paths: SMS-code login, the
 * agreement prompt followed by a wrong code, and one-click login. The one-click option depends on
 * the system property jverification.phone. When it is set, the option shows and the auth page logs
 * in as that number; when it is unset, the option stays hidden. A successful login finishes the
 * activity, starts MainActivity and stores in AppData the server's user id for that phone.
 */
package com.dalsanix.app_metronome.view.login;

import static com.dalsanix.app_metronome.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.TestServer;
import com.dalsanix.app_metronome.view.MainActivity;
import com.dalsanix.app_metronome.wgiet.dialog.LoginAgreementDialog;
import com.galdaria.lib_common.config.AppData;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.MetronomeServer;

/** J4 SMS-code login and J5 one-click login, through LoginActivity against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void aCodeFromTheOutboxLogsInAndLandsOnMain() throws Exception {
        MetronomeServer server = TestServer.get();
        List<Integer> playState = new ArrayList<>(), menu = new ArrayList<>();
        // Observers are registered before the activity starts, so they collect every value posted
        // on the two bus keys. The end of the test can then check exactly what login and teardown
        // posted.
        LiveEventBus.get("live_bus_check_play_state", Integer.class).observeForever(playState::add);
        LiveEventBus.get("live_bus_type_menu_cilck", Integer.class).observeForever(menu::add);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        // The last code the server issued before this test. A change in it shows that a new code
        // was sent.
        String before = server.lastCode();

        login.dataBind.inputPhone.setText("13800000001");
        login.dataBind.ibLoginGetValidateVerifyCode.performClick();
        // The get-code button is disabled as soon as it is tapped, before the server replies.
        assertFalse(login.dataBind.ibLoginGetValidateVerifyCode.isEnabled());
        waitFor(() -> !Objects.equals(before, server.lastCode()));
        login.dataBind.inputCode.setText(server.lastCode());
        // Ticks the agreement box, so the login button sends the request instead of opening the
        // agreement dialog.
        login.dataBind.iconYh.performClick();
        login.dataBind.ibLoginBut.performClick();
        waitFor(login::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(String.valueOf(server.user("13800000001").userId), AppData.INSTANCE.getUserAccountId());
        // Tears the activity down, so anything posted on pause, stop or destroy is captured too.
        controller.pause().stop().destroy();
        // Over the whole login and teardown, exactly one value was posted on each key: 1 for play
        // state and 0 for the menu.
        assertEquals(List.of(1), playState);
        assertEquals(List.of(0), menu);
    }

    @Test
    public void anUntickedAgreementAsksFirstAndAWrongCodeStaysOnLoginWithTheServersMessage() throws Exception {
        TestServer.get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.dataBind.inputPhone.setText("13800000002");
        login.dataBind.inputCode.setText("000000");
        // With the box unticked, the login tap first opens LoginAgreementDialog instead of sending
        // the code.
        login.dataBind.ibLoginBut.performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginAgreementDialog && dialog.isShowing());
        // Confirming the dialog lets the login go ahead with the wrong code. The server's
        // rejection shows as a toast, the screen stays open and nothing is started.
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void withANumberSetOneClickLogsIn() throws Exception {
        MetronomeServer server = TestServer.get();
        // The one-click path takes the phone number from this property. It is cleared in finally
        // so later tests see the option hidden.
        System.setProperty("jverification.phone", "13900000005");
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            assertEquals(View.VISIBLE, login.dataBind.tvLoginOnekey.getVisibility());
            login.dataBind.tvLoginOnekey.performClick();
            Dialog authPage = ShadowDialog.getLatestDialog();
            // The auth page is a dialog whose controls are found by their text: first the
            // agreement check, then the one-click login button.
            tap(authPage, "已阅读");
            tap(authPage, "本机号码一键登录");
            waitFor(login::isFinishing);

            assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
            assertEquals(String.valueOf(server.user("13900000005").userId), AppData.INSTANCE.getUserAccountId());
        } finally {
            System.clearProperty("jverification.phone");
        }
    }

    @Test
    public void withoutANumberTheOneClickOptionIsHidden() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.GONE, login.dataBind.tvLoginOnekey.getVisibility());
        // With the option hidden, no dialog has been shown at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Taps the first view in the dialog's window whose text matches the given string. If none
     * matches, found.get(0) throws IndexOutOfBoundsException.
     */
    private static void tap(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

}
