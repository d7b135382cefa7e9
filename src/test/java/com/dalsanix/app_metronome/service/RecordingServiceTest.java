/*
 * Runs the home tab's recording flow inside MainActivity. The sound service is bound to a real
 * SoundService binder, and the recording service is driven by hand. record() taps the record
 * button, takes the start intent the fragment sends, creates RecordingService from it and writes
 * fixed bytes to the path it names. stopped() waits for the fragment's stop request and then
 * destroys that service. One case stops with a tap and checks the upload key, the saved recording,
 * the switch to the record tab and the file's removal. The other stops at the hour limit and at a
 * logout; the logout deletes the file and saves nothing.
 */
package com.dalsanix.app_metronome.service;

import static com.dalsanix.app_metronome.TestServer.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.TestServer;
import com.dalsanix.app_metronome.view.MainActivity;
import com.dalsanix.app_metronome.vm.MainViewModel;
import com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel;
import com.galdaria.lib_common.config.AppData;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import stubserver.MetronomeServer;
import stubserver.Store;

/** J20: record practice audio from the home tab; logged in it is uploaded (STS, OSS put, addRecording), logged out deleted. */
@RunWith(RobolectricTestRunner.class)
public class RecordingServiceTest {
    private static final String PHONE = "13900000020";
    /**
     * The exact bytes written as the recording; the stored object must equal them.
     */
    private static final byte[] AUDIO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Fields are set up for each test instance, so the server exists before open() logs in.
     */
    private final MetronomeServer server = TestServer.get();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ServiceController<RecordingService> service;

    @Before
    public void open() {
        AppData.INSTANCE.setLoginToken(server.login(PHONE));
        // Granted before the activity is built, so the fragment finds the permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A bind to SoundService is answered with the binder of a real, created SoundService, so
        // the activity's connection gets a working binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, SoundService.class),
                new ComponentName(app, SoundService.class), Robolectric.buildService(SoundService.class).create().get().onBind(null));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void close() {
        controller.destroy(); // its fragments stop observing the app-wide bus
    }

    /**
     * Taps record and runs the service the fragment starts, writing what the microphone would have
     * (the MediaRecorder shadow writes nothing); returns the recording's file.
     */
    private File record() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing earlier starts and draining earlier stop requests makes the next start and stop
        // belong to this recording. The drain loop has an empty body.
        shadowOf(app).clearStartedServices();
        while (shadowOf(app).getNextStoppedService() != null) ; // stops asked for before this recording
        activity.findViewById(R.id.iv_openAudioRecorder).performClick();
        Intent start = waitFor(() -> shadowOf(app).getNextStartedService());
        assertEquals(RecordingService.class.getName(), start.getComponent().getClassName());
        // startCommand(0, 1) passes flags 0 and start id 1. The controller is kept in the field so
        // that stopped() destroys this same instance.
        service = Robolectric.buildService(RecordingService.class, start).create().startCommand(0, 1);
        // The name of this file is later matched against a saved recording's name plus ".m4a".
        File file = new File(start.getStringExtra("audioFilePath"));
        Files.write(file.toPath(), AUDIO);
        return file;
    }

    /** Carries out the stop the fragment asked for. */
    private void stopped() {
        // getNextStoppedService gives null until the fragment asks for a stop, and the service is
        // destroyed only after that request is seen.
        assertNotNull(waitFor(() -> shadowOf(app).getNextStoppedService()));
        service.destroy();
    }

    @Test
    public void stoppedRecordingIsUploadedAndTheRecordTabSelected() throws Exception {
        File file = record();
        activity.findViewById(R.id.iv_recorder_cound_bg).performClick(); // stop
        stopped();

        // Polls until the upload has produced a record on the server.
        Store.Recording r = waitFor(() -> server.recordings(server.user(PHONE).userId).stream()
                .filter(x -> file.getName().equals(x.name + ".m4a")).findFirst().orElse(null)); // named after its file
        assertNotNull(r);
        Calendar c = Calendar.getInstance();
        // The key comes from today's date, with the month made 1-based and no zero padding: month
        // index 2 and day 5 give ".../3/5/" followed by the file name.
        String key = "metronome/sound/" + c.get(Calendar.YEAR) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DAY_OF_MONTH) + "/" + file.getName();
        assertArrayEquals(AUDIO, server.object(key));
        // The saved url must end in "/oss/" followed by that same key.
        assertTrue(r.url, r.url.endsWith("/oss/" + key));
        // createTime must be text to the minute, and duration must be digits only.
        assertTrue(r.createTime, r.createTime.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertTrue(r.duration.matches("\\d+"));
        MainViewModel main = new ViewModelProvider(activity).get(MainViewModel.class);
        // Menu value 1 is the record tab; the supplier gives true once that value is set.
        assertNotNull(waitFor(() -> Integer.valueOf(1).equals(main.getMenuLiveData().getValue()) ? true : null));
        // A successful upload removes the local file.
        assertFalse(file.exists());
    }

    @Test
    public void theHourLimitStopsAndALoggedOutRecordingIsDeleted() throws Exception {
        ShouyeViewModel vm = new ViewModelProvider(activity).get(ShouyeViewModel.class);
        String userId = server.user(PHONE).userId;
        // Counting first lets the later checks hold whatever the account already contains.
        int before = server.recordings(userId).size();
        record();
        // Setting the timer past 3600 seconds makes the fragment ask for the stop itself, and that
        // recording is still uploaded.
        vm.getTimerSeconds().setValue(3601); // past an hour
        stopped();
        assertNotNull(waitFor(() -> server.recordings(userId).size() == before + 1 ? true : null));

        File file = record();
        AppData.INSTANCE.clearAllData(); // what sign-out does before it posts live_bus_logout
        // The logout post is what makes the fragment stop. With the data already cleared, the file
        // is deleted and the count stays at before + 1.
        LiveEventBus.get("live_bus_logout", Boolean.class).post(true);
        stopped();
        assertFalse(file.exists());
        assertEquals(before + 1, server.recordings(userId).size());
    }
}
