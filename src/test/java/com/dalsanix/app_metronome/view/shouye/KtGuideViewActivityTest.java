/*
 * Robolectric tests walk the first-run guide activity through its steps by tapping the same button
 * each time, then check which screen it opens when it finishes. passSteps builds the activity and
 * checks the guide flag, the step counter and the visible groups after each tap. It returns the
 * finishing activity, and each test reads the intent that activity started. The token test stores
 * a login token in AppData before building the activity, so the guide's final tap sees it.
 */
package com.dalsanix.app_metronome.view.shouye;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dalsanix.app_metronome.databinding.ActivityGuideviewBinding;
import com.dalsanix.app_metronome.utils.KtSharedPrefreData;
import com.dalsanix.app_metronome.view.MainActivity;
import com.dalsanix.app_metronome.view.login.LoginActivity;
import com.galdaria.lib_common.config.AppData;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J2: the first-run guide's steps, then login (no token) or main (token). */
@RunWith(RobolectricTestRunner.class)
public class KtGuideViewActivityTest {

    private static KtGuideViewActivity passSteps() {
        KtGuideViewActivity a = Robolectric.buildActivity(KtGuideViewActivity.class).setup().get();
        ActivityGuideviewBinding b = a.dataBind;
        // The stored guide status is already true right after setup, before any tap.
        assertTrue(KtSharedPrefreData.INSTANCE.getUserGuideStatus());
        assertEquals(View.VISIBLE, b.groupOneGuide.getVisibility());
        for (int step = 1; step <= 3; step++) {
            b.ivIknow.performClick();
            // Each tap is followed by 400 ms of main-looper time, so any delayed step change runs
            // before the counter is read.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
            // The step counter matches the number of taps so far: 1, then 2, then 3.
            assertEquals(step, a.getViewModel().getCurrentStep().get());
            if (step == 2) {
                assertEquals(View.GONE, b.ivZhongbg.getVisibility());
                // The button is raised by 280 dp, converted to pixels with the screen density (a
                // density of 2 expects -560 px), within 1 px.
                assertEquals(-280 * a.getResources().getDisplayMetrics().density, b.ivIknow.getTranslationY(), 1f);
            }
        }
        assertEquals(View.VISIBLE, b.groupFourGuide.getVisibility());
        assertEquals(View.GONE, b.groupThreeGuide.getVisibility());
        // The fourth tap ends the guide and finishes the activity.
        b.ivIknow.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(a.isFinishing());
        return a;
    }

    @Test
    public void stepsThenLoginWithoutToken() {
        KtGuideViewActivity a = passSteps();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stepsThenMainWithToken() {
        // The token is set before passSteps, so it is already present when the guide chooses its
        // next screen.
        AppData.INSTANCE.setLoginToken("token-of-a-user");
        KtGuideViewActivity a = passSteps();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
