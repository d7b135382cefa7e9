package com.dalsanix.app_metronome;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.PopupWindow;

import com.dalsanix.app_metronome.view.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (not a test of a job): runs the server stand-in, starts the app from the
 * manifest's launcher intent as a person would (agree, skip, pass the guide, enter as a guest) and
 * writes a PNG of each screen it reaches under target/screenshots.
 * mvn -B -q -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private int shots;

    /** Draws the activity's window and any popup over it, as the screen shows them. */
    private void shot(Activity a, String name) throws Exception {
        settle(300);
        View decor = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        decor.draw(canvas);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            View root = popup.getContentView().getRootView();
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
        }
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File f = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (OutputStream out = new FileOutputStream(f)) {
            assertTrue(b.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("screen " + a.getClass().getSimpleName() + " -> " + f.getAbsolutePath());
    }

    private static void settle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity that a started, waiting up to 10 s for server answers on the way. */
    private static Activity follow(Activity a) throws Exception {
        for (int i = 0; i < 200; i++) {
            settle(50);
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) return start(next);
            Thread.sleep(50);
        }
        throw new AssertionError(a.getClass().getSimpleName() + " started nothing");
    }

    @Test
    public void start() throws Exception {
        System.out.println("server stand-in on port " + TestServer.get().port());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("launcher intent in the manifest", launcher);
        Activity a = start(launcher);
        shot(a, "launch-privacy");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_agree).performClick();
        shot(a, "launch-countdown");
        a.findViewById(R.id.tv_skip).performClick();

        a = follow(a);
        for (int step = 0; step < 4; step++) {
            shot(a, "guide-step" + step);
            a.findViewById(R.id.iv_iknow).performClick();
        }
        a = follow(a);
        shot(a, "login");
        if (!(a instanceof MainActivity)) {
            a.findViewById(R.id.ib_yk).performClick();
            a = follow(a);
        }
        assertTrue(a instanceof MainActivity);
        shot(a, "main");
    }
}
