/*
 * Sets the newest version on the test server, builds MainActivity and watches the dialogs that its
 * version check produces. A forced newer version brings an update dialog without a cancel button.
 * Confirming it downloads with a progress dialog until an APK install intent starts. A version
 * equal to the app's own shows no update dialog. After each case the server goes back to its usual
 * newest version.
 */
package com.dalsanix.app_metronome.view;

import static com.dalsanix.app_metronome.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.TestServer;
import com.dalsanix.app_metronome.vm.MainViewModel;
import com.dalsanix.app_metronome.wgiet.dialog.DownLoadProgressDialog;
import com.dalsanix.app_metronome.wgiet.dialog.UpDateDialog;
import com.galdaria.lib_common.utils.CommonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J7: main checks the version; a newer one is offered and downloaded with progress. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {
    @After
    public void restoreNewestVersion() {
        // Resets the shared server to 121, not forced, so later cases start from the same answer.
        TestServer.get().setNewestVersion(121, "1.2.1", false);
    }

    @Test
    public void newerForcedVersionShowsDialogThenDownloadProgress() throws Exception {
        // FileProvider keeps the folders of the first test that used it; each Robolectric test has its own.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // 999 is above the app's version code, and true marks the update as forced.
        TestServer.get().setNewestVersion(999, "9.9.9", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog update = waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpDateDialog ? ShadowDialog.getLatestDialog() : null);
        assertNotNull(update);
        // A forced update hides the cancel button.
        assertEquals(View.GONE, update.findViewById(R.id.btn_cancel).getVisibility());

        update.findViewById(R.id.btn_confirm).performClick();
        // The progress dialog is read straight after the click, so it must already be the latest
        // dialog shown.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals(DownLoadProgressDialog.class, progress.getClass());
        // The install intent starts once the download has finished, and by then the progress text
        // reads "100%".
        Intent install = waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("100%", ((TextView) progress.findViewById(R.id.tv_progress)).getText().toString());
    }

    @Test
    public void sameVersionShowsNoDialog() {
        // Using the app's own version code means the check finds nothing newer.
        TestServer.get().setNewestVersion(CommonUtils.getAppVersionCode(RuntimeEnvironment.getApplication()), "1.2.1", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainViewModel viewModel = new ViewModelProvider(activity).get(MainViewModel.class);
        // Waiting for the check's answer and then idling ensures the answer was handled. Without
        // this step, the check that no update dialog appeared could pass before any answer
        // arrived.
        assertNotNull(waitFor(() -> viewModel.versionRequest.getCheckAppVersionResponse().getValue()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof UpDateDialog));
    }
}
