/*
 * Robolectric tests for the home tab's mode pages drive MainActivity's ViewPager2 and read the bpm
 * from the activity-scoped ShouyeViewModel. open builds the activity and fetches that view model.
 * touch sends one synthetic MotionEvent to a view, and idle advances the main looper in 20 ms
 * slices. Recorder is a Canvas subclass that keeps bitmap draw positions and the matrix scale, so
 * drawing can be checked without reading pixels. Tests that need a user call logIn, which stores a
 * token from TestServer in AppData.
 */
package com.dalsanix.app_metronome.view.shouye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.TestServer;
import com.dalsanix.app_metronome.view.MainActivity;
import com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel;
import com.galdaria.lib_common.config.AppData;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/** The mode pages of the home tab: the classic dial, the owl / rabbit drag and the page animations. */
@RunWith(RobolectricTestRunner.class)
public class ModePagesTest {
    /**
     * The controller is kept so tests can recreate, pause or destroy the same activity later.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ShouyeViewModel viewModel;

    private void open() {
        TestServer.get();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(300);
        // The provider is scoped to the activity, so this is the same view model instance the
        // pages share.
        viewModel = new ViewModelProvider(activity).get(ShouyeViewModel.class);
    }

    private void logIn() {
        AppData.INSTANCE.setLoginToken(TestServer.get().login("13900000077"));
    }

    /** In small steps: a frame posted during one step runs in the next. */
    private static void idle(long ms) {
        // Time is advanced in 20 ms slices and rounded up to a whole slice: idle(50) runs three
        // slices, 60 ms in total.
        for (long t = 0; t < ms; t += 20) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no modifier keys (metaState 0).
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the MotionEvent pool once the view has handled it.
        event.recycle();
    }

    /** Keeps the top of the last bitmap drawn at a point, and the first one drawn through a matrix with its scale. */
    private static class Recorder extends Canvas {
        /**
         * top comes from the last four-argument drawBitmap call; scale and scaled come from the
         * first matrix draw only.
         */
        float top, scale;
        Bitmap scaled;

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            // This is overwritten on every such call, so the last bitmap drawn wins.
            this.top = top;
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
            // Only the first matrix draw is recorded; any later ones are ignored.
            if (scaled == null) {
                scaled = bitmap;
                float[] values = new float[9];
                matrix.getValues(values);
                // MSCALE_X is the horizontal scale factor: 0.5 means the bitmap is drawn at half
                // its width.
                scale = values[Matrix.MSCALE_X];
            }
        }
    }

    /**
     * The view's full draw pass runs against a Recorder, so its bitmap calls can be inspected
     * afterwards.
     */
    private static Recorder draw(View view) {
        Recorder canvas = new Recorder();
        view.draw(canvas);
        return canvas;
    }

    private int bpm() {
        // 100 ms of idle lets a posted bpm change land before the LiveData value is read.
        idle(100);
        return viewModel.getBpm().getValue();
    }

    private int turnDial(View dial, float dx, float dy) {
        // Offsets are measured from the point 15 px above the view's centre, the same point every
        // dial touch in these tests uses.
        float cx = dial.getWidth() / 2f, cy = dial.getHeight() / 2f - 15;
        // Down and up at the same spot make a tap at a single angle rather than a drag.
        touch(dial, MotionEvent.ACTION_DOWN, cx + dx, cy + dy);
        touch(dial, MotionEvent.ACTION_UP, cx + dx, cy + dy);
        return bpm();
    }

    @Test
    public void classicDialMapsOneTurnTo15To208AndLocksThePagerWhileTouched() {
        open();
        ViewPager2 pager = activity.findViewById(R.id.viewpager2);
        // Page 1 is the classic dial; false jumps straight there without a smooth scroll.
        pager.setCurrentItem(1, false);
        idle(200);
        View dial = activity.findViewById(R.id.custom_simulation);
        // A quarter of the width, so an offset of (r, r) lies 45 degrees below and to the right of
        // the pivot.
        float r = dial.getWidth() / 4f;

        touch(dial, MotionEvent.ACTION_DOWN, dial.getWidth() / 2f + r, dial.getHeight() / 2f - 15 + r);
        idle(50);
        // While a finger is down the dial turns off the pager's user input, so the touch cannot
        // swipe the page; the up event turns it back on.
        assertFalse(pager.isUserInputEnabled());
        touch(dial, MotionEvent.ACTION_UP, dial.getWidth() / 2f + r, dial.getHeight() / 2f - 15 + r);
        idle(50);
        assertTrue(pager.isUserInputEnabled());
        assertEquals(39, bpm()); // 1/8 turn clockwise from 3 o'clock: 15 + 193 / 8

        // A point 0.1 px below 3 o'clock is barely past zero and gives 15; 0.1 px above is almost
        // a full turn and gives 208.
        assertEquals(15, turnDial(dial, r, 0.1f));   // just past the start
        assertEquals(208, turnDial(dial, r, -0.1f)); // just short of a full turn
        // 15 + 193 × 7/8 = 183.875, and the expected 184 shows the result is rounded, not
        // truncated (the 1/8 case gives 39.125, expected as 39).
        assertEquals(184, turnDial(dial, r, -r)); // 7/8 turn
    }

    @Test
    public void classicDialFitsItsBackgroundToANewSize() {
        open();
        ViewPager2 pager = activity.findViewById(R.id.viewpager2);
        pager.setCurrentItem(1, false);
        idle(200);
        View dial = activity.findViewById(R.id.custom_simulation);
        // Both dimensions are halved so the view must scale its background to a new size.
        dial.getLayoutParams().width = dial.getLayoutParams().height = dial.getWidth() / 2;
        dial.requestLayout();
        idle(100);
        // The first matrix-drawn bitmap is taken as the background. A tolerance of half a percent
        // of its width means a 1000 px bitmap may miss by 5 px.
        Recorder canvas = draw(dial);
        // the scale is kept to two decimals
        assertEquals(dial.getWidth(), canvas.scaled.getWidth() * canvas.scale, canvas.scaled.getWidth() * 0.005f);
    }

    @Test
    public void simulationAndRabbitMarkersShowTheBpmAfterARecreation() {
        open();
        // The bpm is set before the recreation, so the new pages receive it before they are laid
        // out.
        viewModel.setBpm(120);
        idle(50);
        activity = controller.recreate().get(); // e.g. a rotation: the new pages get the bpm before their layout
        idle(300);
        View simulation = activity.findViewById(R.id.simulationview), carrot = activity.findViewById(R.id.carrot_view);
        // The marker positions are recorded as drawn after the recreation, with bpm 120.
        float simulationTop = draw(simulation).top, carrotTop = draw(carrot).top;
        // Moving to 121 and back to 120 makes each marker recompute its position now that the
        // views have a size. Equal tops mean the positions drawn after the recreation were already
        // right.
        viewModel.setBpm(121);
        idle(50);
        viewModel.setBpm(120); // set again now that the pages have their size
        idle(50);
        assertEquals(draw(simulation).top, simulationTop, 0);
        assertEquals(draw(carrot).top, carrotTop, 0);
    }

    @Test
    public void verticalDragOnOwlAndRabbitChangesBpmOnlyWhenLoggedIn() {
        open();
        // The pager is still on its first page and no one is logged in.
        View owl = activity.findViewById(R.id.iv_owl_bg);
        int start = viewModel.getBpm().getValue();
        touch(owl, MotionEvent.ACTION_DOWN, 100, 100);
        touch(owl, MotionEvent.ACTION_MOVE, 100, 140);
        assertEquals(start, bpm()); // logged out: ignored

        logIn();
        ViewPager2 pager = activity.findViewById(R.id.viewpager2);
        pager.setCurrentItem(2, false);
        idle(200);
        touch(owl, MotionEvent.ACTION_DOWN, 100, 100);
        touch(owl, MotionEvent.ACTION_MOVE, 100, 140); // 40 px down
        assertEquals(start + 40, bpm());
        // A move of 60 px across and 5 px down counts as sideways, so the bpm does not change.
        touch(owl, MotionEvent.ACTION_MOVE, 160, 145); // mostly sideways
        assertEquals(start + 40, bpm());

        pager.setCurrentItem(3, false);
        idle(200);
        View rabbit = activity.findViewById(R.id.view_touch);
        touch(rabbit, MotionEvent.ACTION_DOWN, 50, 200);
        // The rabbit raises the bpm by one per pixel dragged up, while the owl raises it by one
        // per pixel dragged down.
        touch(rabbit, MotionEvent.ACTION_MOVE, 50, 180); // 20 px up
        assertEquals(start + 20, bpm());
    }

    @Test
    public void pageAnimationsRunWhilePlayingAndSettleWhenStopped() {
        ShadowChoreographer.setPaused(true); // frames follow the clock, so a swing can be watched mid-way
        logIn();
        open();
        View[] swinging = {activity.findViewById(R.id.simulationview), activity.findViewById(R.id.simulation_owl_view),
                activity.findViewById(R.id.iv_head)};
        View dial = activity.findViewById(R.id.custom_simulation);

        // Play state 0 starts playing and 2 stops, as in the tests' play helpers.
        viewModel.setPlayState(0);
        // After 250 ms the animations are under way; each rotation and the dial's scale must then
        // change within the next 120 ms.
        idle(250);
        float[] before = new float[swinging.length];
        for (int i = 0; i < swinging.length; i++) before[i] = swinging[i].getRotation();
        float scale = dial.getScaleX();
        idle(120);
        for (int i = 0; i < swinging.length; i++) assertNotEquals(before[i], swinging[i].getRotation(), 0.01f);
        assertNotEquals(scale, dial.getScaleX(), 0.0001f);

        viewModel.setPlayState(2);
        // 1800 ms gives each swing time to return to rotation 0 and the dial time to return to
        // scale 1.
        idle(1800);
        for (View v : swinging) assertEquals(0f, v.getRotation(), 0.01f);
        assertEquals(1f, dial.getScaleX(), 0.0001f);
    }

    @Test
    public void owlSwingEndsWhenItsPageIsDestroyedWhilePlaying() {
        ShadowChoreographer.setPaused(true);
        logIn();
        open();
        View pointer = activity.findViewById(R.id.simulation_owl_view);
        viewModel.setPlayState(0);
        idle(250);
        // The angle is read after destruction and must stay the same over the next 120 ms of
        // frames.
        controller.pause().stop().destroy(); // the main screen goes while the owl swings
        float angle = pointer.getRotation();
        idle(120);
        assertEquals(angle, pointer.getRotation(), 0.01f);
    }
}
