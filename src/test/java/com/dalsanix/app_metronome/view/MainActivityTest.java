/*
 * Builds MainActivity, with or without a server login, and checks which tab fragments are added
 * and visible and which tab views are selected. settle() runs after each action so that fragment
 * transactions and bus deliveries have finished before the checks. Tabs are switched by clicks, by
 * a post on the menu bus key, and after the activity is recreated.
 */
package com.dalsanix.app_metronome.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import com.dalsanix.app_metronome.TestServer;
import com.dalsanix.app_metronome.view.login.LoginActivity;
import com.dalsanix.app_metronome.view.recorde.KtRecordeFragment;
import com.dalsanix.app_metronome.view.shouye.ShouyeFragment;
import com.dalsanix.app_metronome.view.wode.KtWodeFragment;
import com.galdaria.lib_common.config.AppData;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J3: the main screen's four tabs, the login gate and the bus key that switches tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void startServer() {
        // The shared test server is started for every case, including the logged-out one.
        TestServer.get();
    }

    private static void settle() {
        // idleFor runs the tasks due within the next 100 ms on the paused main looper, not only
        // those due now.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static boolean shown(MainActivity a, Class<? extends Fragment> tab) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tab.getName());
        // A tab counts as shown only if a fragment tagged with its class name is added and not
        // hidden.
        return f != null && f.isAdded() && !f.isHidden();
    }

    @Test
    public void homeOpensWithoutLoginOtherTabsAskForIt() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertTrue(shown(a, ShouyeFragment.class));
        assertTrue(a.dataBind.tabShouye.isSelected());

        a.dataBind.tabWode.performClick();
        settle();
        // Without a token, a click on the Wode tab starts LoginActivity, the menu type stays at 0
        // and its fragment is never created.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, a.dataBind.getViewModel().getMenuType().get());
        assertNull(a.getSupportFragmentManager().findFragmentByTag(KtWodeFragment.class.getName()));
    }

    @Test
    public void loggedInTabsSwitchByClickAndByBusKey() {
        AppData.INSTANCE.setLoginToken(TestServer.get().login("13800000003"));
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();

        a.dataBind.tabRecorde.performClick();
        settle();
        assertTrue(shown(a, KtRecordeFragment.class));
        assertFalse(shown(a, ShouyeFragment.class));
        assertTrue(a.dataBind.tabRecorde.isSelected());
        assertFalse(a.dataBind.tabShouye.isSelected());

        // Posting 2 on this key must show KtWodeFragment and set the menu type to the same 2.
        LiveEventBus.get("live_bus_type_menu_cilck", Integer.class).post(2);
        settle();
        assertTrue(shown(a, KtWodeFragment.class));
        assertFalse(shown(a, KtRecordeFragment.class));
        assertEquals(2, a.dataBind.getViewModel().getMenuType().get());
    }

    @Test
    public void recreatedActivitySwitchesBetweenTheTabsItRestored() {
        AppData.INSTANCE.setLoginToken(TestServer.get().login("13800000004"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        controller.get().dataBind.tabRecorde.performClick();
        settle();

        MainActivity a = controller.recreate().get(); // e.g. a rotation: the view model lives on
        settle();
        a.dataBind.tabShouye.performClick();
        settle();
        assertTrue(shown(a, ShouyeFragment.class));
        assertFalse(shown(a, KtRecordeFragment.class));
        // Exactly one ShouyeFragment may exist after recreation, so going back to home reuses the
        // restored fragment instead of adding a second.
        assertEquals(1, a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ShouyeFragment).count());
    }
}
