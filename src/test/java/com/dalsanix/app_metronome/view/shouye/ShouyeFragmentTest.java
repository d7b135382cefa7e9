/*
 * Robolectric tests for the home tab drive ShouyeViewModel directly, or tap views in MainActivity.
 * They check the recorded sound indices, dialogs, saved preferences, flash and vibration. Before
 * each test, open sends RxJava computation work to a TestScheduler and io work to trampoline. It
 * then binds a CountingSoundService, so each playSound index is recorded, and builds the activity.
 * Beat time moves only when run advances the TestScheduler in 10 ms steps, draining the main
 * looper around each step; play wraps run between play state 0 and 2. After each test, resetRx
 * removes the scheduler hooks.
 */
package com.dalsanix.app_metronome.view.shouye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.TestServer;
import com.dalsanix.app_metronome.models.shouye.LastPlayStateBean;
import com.dalsanix.app_metronome.service.SoundService;
import com.dalsanix.app_metronome.utils.KtSharedPrefreData;
import com.dalsanix.app_metronome.view.CommonWebViewActivity;
import com.dalsanix.app_metronome.view.MainActivity;
import com.dalsanix.app_metronome.view.login.LoginActivity;
import com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel;
import com.dalsanix.app_metronome.wgiet.dialog.KtOpenVipDialog;
import com.galdaria.lib_common.config.AppData;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import stubserver.Payments;

/** The home tab: ShouyeFragment with its shared ShouyeViewModel, dialogs and the bound SoundService. */
@RunWith(RobolectricTestRunner.class)
public class ShouyeFragmentTest {
    private static final String PHONE = "13900000088";

    /** The real service, recording each sample the fragment asks for; the fragment is bound to it. */
    public static class CountingSoundService extends SoundService {
        /**
         * Indices are kept in call order; play clears the list before each run, so only that run's
         * samples remain.
         */
        final List<Integer> played = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void playSound(int index) {
            played.add(index);
            super.playSound(index);
        }
    }

    /** Camera 0, whose open waits at a gate: a flash pulse can be held on its thread. */
    @Implements(Camera.class)
    public static class GatedCamera extends ShadowCamera {
        /**
         * A latch with count 0 lets open return at once. A test swaps in a latch of 1 to hold each
         * open until countDown. The field is volatile so the thread opening the camera sees the
         * new latch.
         */
        static volatile CountDownLatch gate = new CountDownLatch(0);
        /**
         * The list is copy-on-write because the thread opening the camera adds to it while the
         * test thread reads it.
         */
        static final List<ShadowCamera> opened = new CopyOnWriteArrayList<>();

        @Implementation
        protected static Camera open() {
            try {
                gate.await();
            } catch (InterruptedException e) {
                // open declares no checked exception, so an interrupt while waiting is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
            // Camera 0 is always opened, and its shadow is recorded so the test can later check
            // isReleased.
            Camera camera = ShadowCamera.open(0);
            opened.add(Shadow.extract(camera));
            return camera;
        }
    }

    /**
     * The beat and subdivision timers run on the computation scheduler, which open replaces with
     * this one.
     */
    private final TestScheduler clock = new TestScheduler(); // the beat and subdivision timers
    private final Application app = RuntimeEnvironment.getApplication();
    private CountingSoundService sound;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ShouyeViewModel viewModel;

    @Before
    public void open() {
        TestServer.get();
        // Every computation timer now fires only when the test advances this clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Trampoline runs io work on the calling thread instead of a pool.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // The service is created first so its binder can be handed to the shadow application.
        sound = Robolectric.buildService(CountingSoundService.class).create().get();
        // Any bindService for SoundService receives this instance's binder, so the fragment plays
        // through the counting service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, SoundService.class),
                new ComponentName(app, SoundService.class), sound.onBind(null));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // 300 ms lets startup work posted on the main looper finish before the view model is
        // fetched.
        idle(300);
        viewModel = new ViewModelProvider(activity).get(ShouyeViewModel.class);
    }

    @After
    public void resetRx() {
        // The hooks are reset so later tests get the real schedulers back.
        RxJavaPlugins.reset();
    }

    private static void idle(long ms) {
        // idleFor(0) runs only the main-looper tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void logIn() {
        AppData.INSTANCE.setLoginToken(TestServer.get().login(PHONE));
    }

    /** Lets ms of beat time pass in 10 ms steps, delivering each tick on the main thread. */
    private void run(long ms) {
        // run(1200) makes 120 steps; the final idle(0) delivers whatever the last step emitted.
        for (long t = 0; t < ms; t += 10) {
            // The main looper is drained before each step, so ticks posted by the previous step
            // are handled in order.
            idle(0);
            clock.advanceTimeBy(10, TimeUnit.MILLISECONDS);
        }
        idle(0);
    }

    private void play(long ms) {
        sound.played.clear();
        viewModel.setPlayState(0);
        run(ms);
        viewModel.setPlayState(2);
        // The posted stop is processed so no more ticks are delivered.
        idle(0);
    }

    private <T extends DialogFragment> T dialog(String tag) {
        // 50 ms lets a pending show or dismiss transaction commit before the lookup.
        idle(50);
        @SuppressWarnings("unchecked") T d = (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null when the fragment is missing or no longer added, so assertNull can confirm
        // that a dialog closed.
        return d != null && d.isAdded() ? d : null;
    }

    /** Taps row `position` of an open list dialog, then its confirm button. */
    private void choose(DialogFragment d, int position) {
        RecyclerView list = d.requireView().findViewById(R.id.recyclerview);
        // The list is measured and laid out by hand, 1080 px wide and at most 3000 px tall, so
        // view holders exist for the position lookup.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        d.requireView().findViewById(R.id.tv_confirm).performClick();
        idle(100);
    }

    /**
     * A depth-first search; a matching TextView counts only if isShown reports it visible along
     * with its ancestors.
     */
    private static boolean shows(View view, String text) {
        // Only Java-level text equality is used here (contentEquals), with no trimming.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void playTicksThroughSoundServiceWithAccentsSubdivisionsAndVoice() {
        viewModel.setRhythmNum(3);
        viewModel.setBpm(120); // 500 ms a beat
        // Three beats fit in 1200 ms, at 0, 500 and 1000 ms, and only the first gets the accent
        // index.
        play(1200);
        assertEquals(List.of(0, 1, 1), sound.played); // metronome: accent on the bar's first beat

        viewModel.setEffect(2);
        viewModel.setJiezou(7);
        // Two beats of triplets: at 120 bpm the notes fall every 166.7 ms, at 0, 167, 333, 500,
        // 667 and 833 ms, which gives six samples.
        play(900);
        assertEquals(List.of(4, 5, 5, 4, 5, 5), sound.played); // drum: beat accented, triplet notes plain

        viewModel.setEffect(3);
        viewModel.setJiezou(0);
        play(1700);
        // Four beats fall at 0, 500, 1000 and 1500 ms; with three beats a bar the fourth starts
        // the count again.
        assertEquals(List.of(6, 7, 8, 6), sound.played); // voice: the count within the bar

        sound.played.clear();
        // play has already set state 2, so another second of beat time must produce no sample.
        run(1000);
        assertTrue(sound.played.isEmpty()); // stopped
    }

    @Test
    public void plusMinusKeepBpmWithin15To208WithTempoNameAndResumeAfterAChange() {
        viewModel.setBpm(207);
        idle(50);
        // 207 plus two steps stops at 208, and the tempo name for that bpm must be visible
        // somewhere in the window.
        viewModel.increaseBpm();
        idle(50);
        viewModel.increaseBpm();
        idle(50);
        assertEquals(208, (int) viewModel.getBpm().getValue());
        assertTrue(shows(activity.getWindow().getDecorView(), "Prestissimo"));

        viewModel.setBpm(16);
        idle(50);
        viewModel.decreaseBpm();
        idle(50);
        viewModel.decreaseBpm();
        idle(50);
        assertEquals(15, (int) viewModel.getBpm().getValue());
        assertTrue(shows(activity.getWindow().getDecorView(), "Grave"));

        // While playing, one plus step leaves state 1 (paused) and returns to 0 within 600 ms.
        viewModel.setPlayState(0);
        idle(50);
        viewModel.increaseBpm(); // playing: pauses while the tempo changes, then plays on
        idle(50);
        assertEquals(1, (int) viewModel.getPlayState().getValue());
        idle(600);
        assertEquals(0, (int) viewModel.getPlayState().getValue());
    }

    @Test
    public void arrowsAndSwipeSwitchPagesAndOwlNeedsLoginAndVip() {
        ViewPager2 pager = activity.findViewById(R.id.viewpager2);
        // The right arrow moves forward one page and the left arrow moves back one.
        activity.findViewById(R.id.view_right).performClick();
        idle(100);
        assertEquals(1, pager.getCurrentItem());
        activity.findViewById(R.id.view_left).performClick();
        idle(100);
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(3, false); // a swipe
        idle(100);
        assertEquals(3, (int) viewModel.getPagePosition().getValue());
        // On the last page the right arrow is INVISIBLE, so it still takes its space in the
        // layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.view_right).getVisibility());

        pager.setCurrentItem(2, false);
        idle(100);
        // Earlier starts are cleared so only the login intent is read next.
        shadowOf(app).clearNextStartedActivities();
        // Page 2 is the owl page.
        viewModel.togglePlay(); // logged out: the owl asks for a login
        idle(100);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        logIn();
        viewModel.togglePlay(); // the server answers not-VIP
        // Once logged in, a non-VIP user sees the VIP dialog with type 3, and playback stays
        // stopped.
        KtOpenVipDialog vip = dialog("KtOpenVipDialog");
        assertNotNull(vip);
        assertEquals(3, vip.getType());
        assertEquals(2, (int) viewModel.getPlayState().getValue());
        vip.dismiss();

        // The user is marked paid on the stub server, so the next toggle starts playing.
        Payments.markPaid(TestServer.get(), TestServer.get().user(PHONE).userId);
        viewModel.togglePlay();
        idle(100);
        assertEquals(0, (int) viewModel.getPlayState().getValue());
    }

    @Test
    public void beatsPerBarDialogSetsTheRhythmNumber() {
        viewModel.openPlayDialog();
        DialogFragment rhythm = dialog("KtRhythmDialog");
        // List rows map directly to beats a bar: row 4 gives 4, and row 0 gives 0.
        choose(rhythm, 4);
        assertEquals(4, viewModel.getRhythmNum());
        assertNull(dialog("KtRhythmDialog"));
    }

    @Test
    public void subdivisionDialogSetsTheJiezou() {
        // This test logs in before opening the subdivision dialog.
        logIn();
        viewModel.openTuning();
        choose(dialog("KtJieZouDialog"), 7);
        assertEquals(7, viewModel.getJiezou());
        assertNull(dialog("KtJieZouDialog"));
    }

    @Test
    public void soundEffectDialogAndTheVoiceZeroBeatsExclusion() {
        logIn();
        viewModel.openPracticeDialog();
        // Row 3 selects the voice effect, which is effect 3.
        choose(dialog("KtSoundEffectDialog"), 3);
        assertEquals(3, (int) viewModel.getEffect().getValue());
        assertNull(dialog("KtSoundEffectDialog"));

        viewModel.openPlayDialog();
        // With the voice selected, row 0 is refused with a toast, the rhythm keeps its default of
        // 2, and the dialog stays open for the next choice.
        choose(dialog("KtRhythmDialog"), 0); // voice refuses 0 beats: the dialog stays
        assertEquals("人声音效不支持选择节拍为0哦。", ShadowToast.getTextOfLatestToast());
        assertEquals(2, viewModel.getRhythmNum());
        choose(dialog("KtRhythmDialog"), 1);
        assertEquals(1, viewModel.getRhythmNum());

        // The reverse order: with 0 beats set first, choosing the voice is refused and the dialog
        // stays open.
        viewModel.setEffect(0);
        viewModel.setRhythmNum(0);
        idle(50);
        viewModel.openPracticeDialog();
        choose(dialog("KtSoundEffectDialog"), 3); // 0 beats refuse the voice
        assertEquals("节拍为0时，不支持选择人声音效哦。", ShadowToast.getTextOfLatestToast());
        assertEquals(0, (int) viewModel.getEffect().getValue());
        assertNotNull(dialog("KtSoundEffectDialog"));
    }

    @Test
    public void soundEffectDialogIsShownAgainAfterTheActivityIsRecreated() {
        logIn();
        viewModel.openPracticeDialog();
        assertNotNull(dialog("KtSoundEffectDialog"));
        // The dialog must be found by its tag in the new activity's fragment manager.
        activity = controller.recreate().get(); // e.g. a rotation
        assertNotNull(dialog("KtSoundEffectDialog"));
    }

    @Test
    public void flashAndVibrationFireOnTheBeatButNotWithZeroBeats() {
        logIn();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The flash mode is checked before the test starts: it must not already be off.
        Camera.Parameters torch = Camera.open().getParameters(); // shared with the fragment's camera 0
        assertNotEquals(Camera.Parameters.FLASH_MODE_OFF, torch.getFlashMode());
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        viewModel.toggleFlashLamp();
        viewModel.toggleShock();
        idle(50);

        play(100);
        // Each beat vibrates for 50 ms.
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
        // The flash pulse ends on another thread, so the test polls the wall clock for up to 3 s
        // until the mode reads off.
        long end = System.currentTimeMillis() + 3000;
        while (!Camera.Parameters.FLASH_MODE_OFF.equals(torch.getFlashMode()) && System.currentTimeMillis() < end) Thread.yield();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, torch.getFlashMode()); // the pulse lit it and put it out

        // 200 ms lets the earlier 50 ms vibration run out before the zero-beat play.
        idle(200);
        viewModel.setRhythmNum(0);
        play(100);
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    @Config(shadows = GatedCamera.class)
    public void flashSwitchedOffWhileAPulseWaitsFreesTheCameraThatPulseOpens() throws InterruptedException {
        logIn();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        GatedCamera.opened.clear();
        GatedCamera.gate = new CountDownLatch(1);
        viewModel.toggleFlashLamp();
        idle(50);
        viewModel.setPlayState(0);
        // With the gate closed, the first beat's pulse blocks inside Camera.open on its own
        // thread.
        run(100); // the first beat's pulse waits to open the camera
        // The flash is turned off while that pulse is still waiting; only then is the gate
        // released.
        viewModel.toggleFlashLamp();
        idle(50);
        GatedCamera.gate.countDown();
        // Every camera the late pulse opened must end up released.
        TestServer.waitFor(() -> !GatedCamera.opened.isEmpty() && GatedCamera.opened.stream().allMatch(ShadowCamera::isReleased));
    }

    @Test
    public void tapTempoMeasuresBetweenTapsWithinBoundsAndHelpPopupCloses() {
        View tap = activity.findViewById(R.id.tv_dwcs);
        tap.performClick(); // the first tap only starts the measure
        idle(50);
        assertEquals(15, (int) viewModel.getBpm().getValue());
        // Backdating startTime fakes the gap: 60000 / 500 = 120. The lower bound of 110 allows for
        // the few milliseconds between the backdating and the click.
        viewModel.startTime = System.currentTimeMillis() - 500; // taps are timed by the wall clock
        tap.performClick();
        idle(50);
        int bpm = viewModel.getBpm().getValue();
        assertTrue(bpm + "", bpm >= 110 && bpm <= 120); // 60000 / 500 ms
        viewModel.startTime = System.currentTimeMillis() - 5000;
        tap.performClick();
        idle(50);
        assertEquals(15, (int) viewModel.getBpm().getValue()); // 12 is raised to the floor
        viewModel.startTime = System.currentTimeMillis() - 100;
        tap.performClick();
        idle(50);
        assertEquals(208, (int) viewModel.getBpm().getValue()); // 600 is capped

        // The help popup opens from one button and closes from the icon inside its own content
        // view.
        activity.findViewById(R.id.ib_pop).performClick();
        idle(300);
        PopupWindow help = shadowOf(app).getLatestPopupWindow();
        assertTrue(help.isShowing());
        help.getContentView().findViewById(R.id.ib_icon).performClick();
        idle(1000);
        assertFalse(help.isShowing());
    }

    @Test
    public void lastSettingsAreSavedOnPauseAndReadOnStart() {
        // With no saved state, these are the defaults.
        assertEquals(2, viewModel.getRhythmNum()); // nothing saved yet: the defaults
        assertEquals(15, (int) viewModel.getBpm().getValue());
        assertFalse(viewModel.getShockState().getValue());

        logIn();
        // Camera permission is granted before the flash is toggled, as in the other flash tests.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        viewModel.setRhythmNum(5);
        viewModel.setJiezou(3);
        viewModel.setEffect(2);
        viewModel.setBpm(99);
        viewModel.toggleFlashLamp();
        viewModel.toggleShock();
        idle(50);
        // Pausing writes the current settings to preferences as LastPlayStateBean JSON.
        controller.pause();
        LastPlayStateBean saved = new Gson().fromJson(KtSharedPrefreData.INSTANCE.getLastPlayState(), LastPlayStateBean.class);
        assertEquals(5, saved.getRhythmNum());
        assertEquals(99, saved.getBpm());
        controller.stop().destroy();

        // A new activity must read every saved field back, including the flash and vibration
        // switches.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(300);
        ShouyeViewModel restored = new ViewModelProvider(again).get(ShouyeViewModel.class);
        assertEquals(5, restored.getRhythmNum());
        assertEquals(3, restored.getJiezou());
        assertEquals(2, (int) restored.getEffect().getValue());
        assertEquals(99, (int) restored.getBpm().getValue());
        assertTrue(restored.getFlashLampState().getValue());
        assertTrue(restored.getShockState().getValue());
    }

    @Test
    public void promoBubbleOpensItsPageOnTapDragsBelowTheLineAndCloses() {
        View bubble = activity.findViewById(R.id.tv_yl);
        shadowOf(app).clearNextStartedActivities();
        touch(bubble, MotionEvent.ACTION_DOWN, 10, 10);
        // A move of 1 px still counts as a tap and opens the promo page.
        touch(bubble, MotionEvent.ACTION_UP, 11, 11); // a tap (moved 1 px)
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The URL points at the local TestServer's port and a fixed page path.
        assertTrue(page.getStringExtra("url").startsWith("http://127.0.0.1:" + TestServer.get().port() + "/web/nomalDownload.html?"));

        int top = bubble.getTop();
        touch(bubble, MotionEvent.ACTION_DOWN, 10, 10);
        // Dragging from y 10 to y 60 moves the bubble down by the same 50 px.
        touch(bubble, MotionEvent.ACTION_MOVE, 10, 60);
        assertEquals(top + 50, bubble.getTop());
        // A drag far upward stops with the bubble's top at the bottom of view_line.
        touch(bubble, MotionEvent.ACTION_MOVE, 10, -2000);
        assertEquals(activity.findViewById(R.id.view_line).getBottom(), bubble.getTop());
        touch(bubble, MotionEvent.ACTION_UP, 10, -2000);
        // Ending a drag opens no page.
        assertNull(shadowOf(app).getNextStartedActivity());

        activity.findViewById(R.id.ib_close).performClick();
        assertEquals(View.GONE, bubble.getVisibility());
    }

    @Test
    public void recordingTimerCountsOnceASecondFromItsLastStartUntilTheScreenGoes() {
        viewModel.startTimer();
        run(500);
        // Restarting at 500 ms resets the count: after another 1000 ms only one second is counted,
        // not one and a half.
        viewModel.startTimer(); // started again half a second later
        run(1000);
        assertEquals(1, (int) viewModel.getTimerSeconds().getValue());
        controller.pause().stop().destroy(); // the view model is cleared
        // After the view model is cleared, two more seconds of beat time add nothing.
        run(2000);
        assertEquals(1, (int) viewModel.getTimerSeconds().getValue());
    }
}
