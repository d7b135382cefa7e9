/*
 * Opens KtRecorderDetailActivity for one recording whose audio URL is registered with
 * ShadowMediaPlayer as 125 000 ms long, then checks playback and sharing. The playback tests tap
 * play, pause and speed, and advance the main looper clock while reading the time labels and the
 * progress bar. They also fire an error while stopped. The share test replaces App.wxApi with a
 * proxy that records each sendReq and reads the QQ bundle from Tencent.lastShare. It also checks
 * that the server received one report per share target.
 */
package com.dalsanix.app_metronome.view.recorde;

import static com.dalsanix.app_metronome.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.TestServer;
import com.dalsanix.app_metronome.app.App;
import com.dalsanix.app_metronome.databinding.ActivityRecorderDetailKtBinding;
import com.galdaria.lib_common.config.AppData;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import stubserver.MetronomeServer;

/** J24 playing a recording (play, pause, progress, speed) and J25 sharing it (WeChat, moments, QQ, reports). */
@RunWith(RobolectricTestRunner.class)
public class RecorderDetailTest {
    private static final String AUDIO = "http://127.0.0.1/oss/practice.m4a";

    private static ActivityRecorderDetailKtBinding open(String recordId) {
        // A duration of 125 000 ms is 2 min 5 s, which the total-time label below shows as
        // "02:05". The preparation delay is 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(125000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KtRecorderDetailActivity.class)
                .putExtra(KtRecorderDetailActivity.RECORD_ID, recordId).putExtra(KtRecorderDetailActivity.NAME, "音阶")
                .putExtra(KtRecorderDetailActivity.URL, AUDIO).putExtra(KtRecorderDetailActivity.CREATE_TIME, "2024-05-01 10:00");
        ActivityRecorderDetailKtBinding b = Robolectric.buildActivity(KtRecorderDetailActivity.class, intent).setup().get().dataBind;
        // Lets the posted prepare work finish, so the duration is known before the labels are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return b;
    }

    private static String text(View v) {
        return ((android.widget.TextView) v).getText().toString();
    }

    @Test
    public void playPauseProgressAndSpeed() {
        ActivityRecorderDetailKtBinding b = open("1");
        assertEquals("音阶", text(b.tvName));
        assertEquals("02:05", text(b.tvTotalTime));
        assertEquals("00:00", text(b.tvCurrentTime));

        b.ivPlay.performClick();
        assertTrue(b.getViewModel().isPlaying().get());
        // Advancing the clock 3.2 s lets the progress updates run. The label counts whole seconds
        // and shows "00:03". The bar counts milliseconds with its max equal to the duration, so it
        // is at least 3000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200));
        assertEquals("00:03", text(b.tvCurrentTime));
        assertEquals(125000, b.progressbar.getMax());
        assertTrue(b.progressbar.getProgress() >= 3000);

        b.ivPlay.performClick(); // pause: the position stays
        assertFalse(b.getViewModel().isPlaying().get());
        // Two more seconds while paused leave the label unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:03", text(b.tvCurrentTime));

        // The assertions fit steps of 0.5 starting from 1.0. One tap gives 1.5, two more stop at
        // 2.0, and four taps down give 1.5, 1.0, 0.5, then stay at 0.5.
        b.ivAdd.performClick();
        assertEquals("1.5倍速", text(b.tvRate));
        b.ivAdd.performClick();
        b.ivAdd.performClick(); // 2.0 is the top
        assertEquals("2.0倍速", text(b.tvRate));
        for (int i = 0; i < 4; i++) b.ivReduce.performClick(); // 0.5 is the bottom
        assertEquals("0.5倍速", text(b.tvRate));
    }

    @Test
    public void anErrorWhileStoppedDoesNotStartThePlayer() {
        ActivityRecorderDetailKtBinding b = open("1");
        // The activity keeps its player in a Kotlin Lazy field. The activity is reached as the
        // binding root's context, and getValue returns the player.
        MediaPlayer player = (MediaPlayer) ((kotlin.Lazy<?>) ReflectionHelpers.getField(b.getRoot().getContext(), "mediaPlayer")).getValue();
        // With ASSERT, any call in an invalid state throws. A start on the errored player would
        // therefore fail the test instead of being ignored.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT); // start on an errored player throws
        // The error arrives while play was never tapped, and the play state must stay false.
        shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertFalse(b.getViewModel().isPlaying().get());
    }

    @Test
    public void eachShareTargetGetsTheServersCardWithTheRecordingIdAndIsReported() {
        MetronomeServer server = TestServer.get();
        AppData.INSTANCE.setLoginToken(server.login("13900000025"));
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        // The proxy records every sendReq request. It answers boolean methods with true, int
        // methods with 0 and everything else with null, so the activity's calls on the API return
        // normally.
        App.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, args) -> {
            if (m.getName().equals("sendReq")) sent.add((SendMessageToWX.Req) args[0]);
            return m.getReturnType() == boolean.class ? Boolean.TRUE : m.getReturnType() == int.class ? 0 : null;
        });
        // Number of reports already stored under "jiepaiqi", so only the three from this test are
        // compared.
        int reportsBefore = server.reports("jiepaiqi").size();
        // This record id must appear as the id parameter of the share link.
        ActivityRecorderDetailKtBinding b = open("10077");

        b.ivShare.performClick();
        // The share popup is shown from posted work, so the test waits until the latest popup
        // window is showing before reading its content.
        View popup = waitFor(() -> {
            android.widget.PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return w != null && w.isShowing() ? w.getContentView() : null;
        });
        assertNotNull(popup);
        // The link is built on the server's own port, so the expected URL matches whatever port it
        // bound.
        String link = "http://127.0.0.1:" + server.port() + "/web/share.html?id=10077";

        popup.findViewById(R.id.iv_wx).performClick();
        assertNotNull(waitFor(() -> sent.size() == 1 ? true : null));
        popup.findViewById(R.id.iv_pyq).performClick();
        assertNotNull(waitFor(() -> sent.size() == 2 ? true : null));
        for (int i = 0; i < 2; i++) {
            SendMessageToWX.Req req = sent.get(i);
            // The first request targets the chat session scene and the second the timeline scene.
            // Both carry the same title, description and link.
            assertEquals(i == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline, req.scene);
            assertEquals("我的节拍器练习", req.message.title);
            assertEquals("来听听我的练习录音吧", req.message.description);
            assertEquals(link, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        }

        popup.findViewById(R.id.iv_qq).performClick();
        // The QQ share leaves its bundle in Tencent.lastShare, which is read back directly.
        Bundle qq = Tencent.lastShare;
        assertEquals("我的节拍器练习", qq.getString("title"));
        assertEquals("来听听我的练习录音吧", qq.getString("summary"));
        assertEquals(link, qq.getString("targetUrl"));

        // Waits for all three share reports to arrive before their types are compared as a set.
        assertNotNull(waitFor(() -> server.reports("jiepaiqi").size() == reportsBefore + 3 ? true : null));
        Set<Object> types = server.reports("jiepaiqi").subList(reportsBefore, reportsBefore + 3).stream()
                .map(r -> r.get("type")).collect(Collectors.toSet()); // sent on io threads, in any order
        assertEquals(Set.of("9", "10", "11"), types);
    }
}
