/*
 * Drives the curriculum screens through Robolectric against the shared TestServer. The cartoon
 * list activity loads three items from the server, and a tap on one starts the player activity
 * with that video and the ones after it. The player tests first register media info with
 * ShadowMediaPlayer for each URL, so prepare and playback succeed inside the test. They then read
 * the activity's private MediaPlayer through playerOf to check pause, seek and moving to the next
 * URL on completion. A last test checks how the surface is sized for a wide video on a landscape
 * screen.
 */
package com.dalsanix.app_metronome.view.curriculum;

import static com.dalsanix.app_metronome.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.TestServer;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** J33: the curriculum tab's cartoon list and its video player. */
@RunWith(RobolectricTestRunner.class)
public class CurriculumTest {


    @Test
    public void tabOpensTheListAndATapPlaysThatVideoWithTheRestQueued() throws Exception {
        // Expected prefix of every video path in the list. The port comes from the running
        // TestServer, so the expected strings match whatever port it bound.
        String server = "http://127.0.0.1:" + TestServer.get().port();
        ActivityController<CartoonActivity> controller = Robolectric.buildActivity(CartoonActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerview);
        // The list fills from a network answer, so the test polls until the adapter holds the
        // three cartoons before it touches any row.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // A RecyclerView creates no view holders until it is measured and laid out. Without these
        // two steps, findViewHolderForAdapterPosition below returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent player = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(CartoonVideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The extra is a comma-joined list in which each entry ends with a comma. Tapping position
        // 1 of three queues cartoon-2 and cartoon-3 but not cartoon-1, so playback starts at the
        // tapped item and runs through the rest.
        assertEquals(server + "/files/cartoon-2.mp4," + server + "/files/cartoon-3.mp4,", player.getStringExtra("videoPath"));
    }

    /**
     * Reads the activity's private mediaPlayer field by reflection. After a completion the test
     * calls this again instead of reusing the earlier reference, so it checks whatever instance
     * the field then holds.
     */
    static MediaPlayer playerOf(CartoonVideoPlayerActivity activity) throws Exception {
        java.lang.reflect.Field field = CartoonVideoPlayerActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(activity);
    }

    @Test
    public void playerPausesSeeksAndMovesToTheNextVideoWhenOneCompletes() throws Exception {
        // ShadowMediaPlayer only prepares data sources it has info for. Each URL gets a 10 000 ms
        // duration and a preparation delay of 0.
        for (String url : new String[]{"http://127.0.0.1/a.mp4", "http://127.0.0.1/b.mp4"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10_000, 0));
        }
        // Uses the same comma-terminated format the list produces. With two entries, one
        // completion should advance to b.mp4.
        Intent intent = new Intent().putExtra("videoPath", "http://127.0.0.1/a.mp4,http://127.0.0.1/b.mp4,");
        CartoonVideoPlayerActivity activity = Robolectric.buildActivity(CartoonVideoPlayerActivity.class, intent).setup().get();
        // Runs the posted main-looper work so the prepared callback can start playback before the
        // first check.
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer mediaPlayer = playerOf(activity);
        assertEquals(DataSource.toDataSource("http://127.0.0.1/a.mp4"), shadowOf(mediaPlayer).getDataSource());
        assertTrue(mediaPlayer.isPlaying());

        activity.findViewById(R.id.iv_playorpause).performClick();
        assertFalse(mediaPlayer.isPlaying());

        SeekBar seekBar = activity.findViewById(R.id.seekbar);
        // A user drag is simulated by calling the listener's start and stop around setProgress.
        // The assertions require that stopping seeks to 4 000 ms and resumes playback, even though
        // the player was paused.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seekBar);
        seekBar.setProgress(4_000);
        listener.onStopTrackingTouch(seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4_000, mediaPlayer.getCurrentPosition());
        assertTrue(mediaPlayer.isPlaying());

        // Firing the completion listener should move on to the next queued URL. Idling lets posted
        // prepare and start work run before the field is read again.
        shadowOf(mediaPlayer).invokeCompletionListener();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource("http://127.0.0.1/b.mp4"), shadowOf(playerOf(activity)).getDataSource());
        assertTrue(playerOf(activity).isPlaying());
    }

    @Test
    @Config(qualifiers = "land")
    public void aWideVideoFillsTheWidthOfALandscapeScreen() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/wide.mp4"), new ShadowMediaPlayer.MediaInfo(10_000, 0));
        Intent intent = new Intent().putExtra("videoPath", "http://127.0.0.1/wide.mp4,");
        CartoonVideoPlayerActivity activity = Robolectric.buildActivity(CartoonVideoPlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer mediaPlayer = playerOf(activity);
        // The shadow's private size fields are set to 1920×1080, so the player reports a 16:9
        // video to any activity code that asks it.
        ReflectionHelpers.setField(shadowOf(mediaPlayer), "videoWidth", 1920);
        ReflectionHelpers.setField(shadowOf(mediaPlayer), "videoHeight", 1080);
        View surface = activity.findViewById(R.id.surfaceview);
        int width = surface.getWidth();
        // Under the land qualifier the surface must be wider than tall. This confirms the
        // orientation before the scaling is checked.
        assertTrue(width > surface.getHeight());

        // Calls onVideoSizeChanged directly by reflection with 1920×1080, as the player's own
        // callback would.
        ReflectionHelpers.callInstanceMethod(activity, "onVideoSizeChanged", ClassParameter.from(MediaPlayer.class, mediaPlayer),
                ClassParameter.from(int.class, 1920), ClassParameter.from(int.class, 1080));
        assertEquals(width, surface.getLayoutParams().width);
        // The height follows the video's aspect ratio. For example, a width of 800 expects
        // ceil(800 × 1080 / 1920) = 450, with a tolerance of 1 pixel for rounding.
        assertEquals(Math.ceil(width * 1080 / 1920.0), surface.getLayoutParams().height, 1);
    }
}
