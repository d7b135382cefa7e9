/*
 * Runs the launch screen against the shared TestServer. On a first start it shows a privacy popup.
 * Agreeing stores the flag and starts a skip countdown that ends on the guide screen, while
 * disagreeing finishes at once. Once privacy and the guide are marked done, tapping skip leads to
 * LoginActivity without a token and to MainActivity with one. Two helpers read the popup and poll
 * for the next started activity, because some steps wait for the server's answers.
 */
package com.dalsanix.app_metronome.view.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.TestServer;
import com.dalsanix.app_metronome.utils.KtSharedPrefreData;
import com.dalsanix.app_metronome.view.MainActivity;
import com.dalsanix.app_metronome.view.shouye.KtGuideViewActivity;
import com.galdaria.lib_common.config.AppData;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1: the launch screen, its privacy popup, the skip countdown and where it leads. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Before
    public void startServer() {
        // Makes sure the shared server is running before each test, so the launch screen's
        // requests can reach it.
        TestServer.get();
    }

    static View popupView(int id) {
        // The popup is shown from posted work, so the looper is idled before asking Robolectric
        // for the latest popup window.
        shadowOf(getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** The next activity started by a, waiting up to 5 s for the server's answers. */
    static Intent nextStarted(Activity a) throws InterruptedException {
        // Runs 100 rounds, each advancing the looper clock 50 ms and then sleeping 50 ms of real
        // time. This gives about 5 s for background replies and timers, and returns null if
        // nothing is started.
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void firstStartAgreeCountsDownToTheGuide() throws Exception {
        LaunchActivity a = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        popupView(R.id.tv_agree).performClick();
        shadowOf(getMainLooper()).idle();

        assertTrue(KtSharedPrefreData.INSTANCE.getPrivacyAgreement());
        // Right after agreeing, the label already shows one second left, so the countdown has a
        // single tick before the guide opens.
        assertEquals("跳过(1s)", a.dataBind.tvSkip.getText().toString());
        Intent next = nextStarted(a);
        assertNotNull(next);
        assertEquals(KtGuideViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void disagreeFinishesWithoutCountdown() throws Exception {
        LaunchActivity a = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        popupView(R.id.tv_disagree).performClick();

        assertTrue(a.isFinishing());
        // Disagreeing leaves the privacy flag unset.
        assertFalse(KtSharedPrefreData.INSTANCE.getPrivacyAgreement());
    }

    @Test
    public void agreedUserSkipsToLoginWithoutTokenAndToMainWithOne() throws Exception {
        // Marks privacy and the guide as done, so this launch skips the popup and goes straight to
        // choosing between login and main.
        KtSharedPrefreData.INSTANCE.setPrivacyAgreement();
        KtSharedPrefreData.INSTANCE.setUserGuideStatus();
        LaunchActivity a = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        a.dataBind.tvSkip.performClick();
        a.dataBind.tvSkip.performClick(); // a second tap loads nothing more
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // The double tap must have started only one activity, so a second poll finds nothing.
        assertNull(nextStarted(a));

        // A token from the server's login for this number makes the second launch treat the user
        // as logged in.
        AppData.INSTANCE.setLoginToken(TestServer.get().login("13800000005"));
        LaunchActivity b = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        b.dataBind.tvSkip.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(b).getComponent().getClassName());
    }
}
