/*
 * Starts the crash screen with the intent extras CustomActivityOnCrash uses, passing a stack trace
 * that contains "beat lost". It checks that the screen posts one report containing that text to
 * the server's android/error list, finishes, kills its process and starts MainActivity. Because
 * the restart path calls System.exit, the test installs a SecurityManager that refuses exits. In
 * finally it restores the previous manager and clears the RxJava error handler.
 */
package com.dalsanix.app_metronome.view.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.dalsanix.app_metronome.TestServer;
import com.dalsanix.app_metronome.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import io.reactivex.plugins.RxJavaPlugins;
import stubserver.MetronomeServer;

/** J8: the crash screen reports the crash to the server and restarts main. */
@RunWith(RobolectricTestRunner.class)
public class CrashScreenTest {

    @Test
    public void crashReportReachesServerAndMainRestarts() {
        MetronomeServer server = TestServer.get();
        // Number of error reports already stored, so the assertions count only the one this test
        // adds.
        int reported = server.reports("android/error").size();
        // The intent CustomActivityOnCrash starts the error activity with (App's crash config).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrorDefaultErrorActivity.class)
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE", "java.lang.IllegalStateException: beat lost")
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_CONFIG", CustomActivityOnCrash.getConfig());
        // restartApplication ends the process with System.exit: here that call is refused and dropped.
        SecurityManager previous = System.getSecurityManager();
        // Permission checks go to the empty override and pass. Only checkExit throws, which turns
        // the exit into a SecurityException instead of ending the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        // A no-op global handler swallows any error RxJava cannot deliver to a subscriber while
        // the test runs.
        RxJavaPlugins.setErrorHandler(e -> { });
        try {
            ErrorDefaultErrorActivity activity = Robolectric.buildActivity(ErrorDefaultErrorActivity.class, intent).create().get();
            Intent restart = null;
            // Polls the main looper for up to 5 s of wall time until the activity has started
            // something. If nothing is started, restart stays null and the next assertion fails.
            for (long end = System.currentTimeMillis() + 5000; restart == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                restart = shadowOf(activity).getNextStartedActivity();
            }
            assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
            // Robolectric's ShadowProcess records killProcess for the current pid instead of
            // ending the test process.
            assertTrue(activity.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));
            assertEquals(reported + 1, server.reports("android/error").size());
            assertTrue(String.valueOf(server.reports("android/error").get(reported).get("msg")).contains("beat lost"));
        } finally {
            // Both globals are restored in finally, so the refused exits and silenced errors do
            // not carry over into later tests in the same JVM.
            RxJavaPlugins.setErrorHandler(null);
            System.setSecurityManager(previous);
        }
    }
}
