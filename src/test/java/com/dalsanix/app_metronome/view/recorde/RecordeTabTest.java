/*
 * Tests the record tab of MainActivity against the shared server. open logs in a new user, grants
 * the microphone permission and binds SoundService by hand. It then starts main, adds the given
 * recordings through the app's own Retrofit API and switches the bottom menu to the record tab.
 * The first test renames, deletes and opens rows and toggles recording. The second adds three
 * recordings, so starting a recording shows the VIP dialog instead. List and dialog updates arrive
 * from background calls, so row and latest return null until the expected state appears, and the
 * tests wrap them in waitFor.
 */
package com.dalsanix.app_metronome.view.recorde;

import static com.dalsanix.app_metronome.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.TestServer;
import com.dalsanix.app_metronome.databinding.RecordeRecycleItemBinding;
import com.dalsanix.app_metronome.network.config.IServiceApi;
import com.dalsanix.app_metronome.network.config.RetrofitUtils;
import com.dalsanix.app_metronome.service.SoundService;
import com.dalsanix.app_metronome.view.MainActivity;
import com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel;
import com.dalsanix.app_metronome.wgiet.dialog.DelRecorderDialog;
import com.dalsanix.app_metronome.wgiet.dialog.KtOpenVipDialog;
import com.dalsanix.app_metronome.wgiet.dialog.RenameDialog;
import com.galdaria.lib_common.base.BaseViewHoder;
import com.galdaria.lib_common.config.AppData;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.MetronomeServer;

/** J23: the record tab lists the server's recordings; rename, delete, open one; its record toggle. */
@RunWith(RobolectricTestRunner.class)
public class RecordeTabTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The two tests log in different phone numbers, so their recordings stay apart on the one
     * server.
     */
    private final MetronomeServer server = TestServer.get();
    private MainActivity activity;

    /** Logs in a fresh user with the given recordings, opens main and switches to the record tab. */
    private KtRecordeFragment open(String phone, String... names) {
        AppData.INSTANCE.setLoginToken(server.login(phone));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The binder of a newly created SoundService is registered for an Intent to SoundService.
        // A bindService call for that intent is then connected to this binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, SoundService.class),
                new ComponentName(app, SoundService.class), Robolectric.buildService(SoundService.class).create().get().onBind(null));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String name : names) {
            // blockingFirst waits for each add to finish, so the recordings exist on the server
            // before the tab loads its list.
            RetrofitUtils.getInstence().serviceApi(IServiceApi.class).addRecording(Map.of("name", name,
                    "url", "http://127.0.0.1/oss/" + name + ".m4a", "createTime", "2024-05-01 10:00", "duration", "12")).blockingFirst();
        }
        // Posting 1 on the menu key switches main to the record tab. The fragment is then looked
        // up by its class-name tag until it exists.
        LiveEventBus.get("live_bus_type_menu_cilck", Integer.class).post(1);
        return waitFor(() -> (KtRecordeFragment) activity.getSupportFragmentManager().findFragmentByTag(KtRecordeFragment.class.getName()));
    }

    /** The row at position once it shows name (and the list has size rows), else null. */
    @SuppressWarnings("unchecked")
    private RecordeRecycleItemBinding row(KtRecordeFragment f, int position, String name, int size) {
        RecyclerView rv = f.getDataBind().recyclerview;
        // An exact width of 1080 and up to 3000 in height give room to lay out every row the tests
        // use, so their view holders exist.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        RecordeRecycleItemBinding b = h == null ? null : ((BaseViewHoder<RecordeRecycleItemBinding>) h).getBinding();
        // Returns the binding only when the list has exactly size rows and this row shows name.
        // For example, right after a delete, row(f, 0, "晚练", 1) stays null while the old two-row
        // list is still shown.
        return b != null && rv.getAdapter().getItemCount() == size && name.contentEquals(b.tvName.getText()) ? b : null;
    }

    private static <T extends Dialog> T latest(Class<T> type) {
        // Only a dialog of the requested type that is currently showing counts, so an older,
        // dismissed one of that type does not end the wait.
        return waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing()
                ? type.cast(ShadowDialog.getLatestDialog()) : null);
    }

    @Before
    public void reset() {
        // Clears the dialogs Robolectric tracks, so latest cannot pick up one left over from an
        // earlier test.
        ShadowDialog.reset();
    }

    @Test
    public void listRenameDeleteOpenAndRecord() {
        KtRecordeFragment f = open("13900000023", "晨练", "晚练");
        String userId = server.user("13900000023").userId;
        // The rows appear in the order the recordings were added.
        RecordeRecycleItemBinding first = waitFor(() -> row(f, 0, "晨练", 2));
        assertNotNull(first);
        assertEquals("2024-05-01 10:00", first.tvTime.getText().toString());
        assertNotNull(row(f, 1, "晚练", 2));

        first.btnRename.performClick();
        RenameDialog rename = latest(RenameDialog.class);
        ((EditText) rename.findViewById(R.id.et_rename)).setText("音阶");
        rename.findViewById(R.id.btn_confirm).performClick();
        assertNotNull(waitFor(() -> row(f, 0, "音阶", 2)));
        // The new name is checked on the server as well as on screen.
        assertEquals("音阶", server.recordings(userId).get(0).name);

        row(f, 0, "音阶", 2).btnDelete.performClick();
        latest(DelRecorderDialog.class).findViewById(R.id.btn_confirm).performClick();
        // After the delete, the one row left is the second recording, now at position 0.
        RecordeRecycleItemBinding left = waitFor(() -> row(f, 0, "晚练", 1));
        assertNotNull(left);
        assertEquals(1, server.recordings(userId).size());

        // Tapping the row background opens the detail screen with the server's id, name and URL
        // for that recording.
        left.viewBg.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(KtRecorderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(server.recordings(userId).get(0).id, detail.getStringExtra(KtRecorderDetailActivity.RECORD_ID));
        assertEquals("晚练", detail.getStringExtra(KtRecorderDetailActivity.NAME));
        assertEquals("http://127.0.0.1/oss/晚练.m4a", detail.getStringExtra(KtRecorderDetailActivity.URL));

        // the toggle and the timer are the home page's: under the free quota recording starts
        f.getDataBind().ivRecoredState.performClick();
        // The ternary turns a false check into null, so waitFor keeps polling until the tip text
        // changes.
        assertNotNull(waitFor(() -> "录音中".contentEquals(f.getDataBind().tvRecordettip.getText()) ? true : null));
        assertEquals(View.VISIBLE, f.getDataBind().tvRecordetime.getVisibility());
        f.getDataBind().ivRecoredState.performClick();
        assertNotNull(waitFor(() -> "点击开始录音".contentEquals(f.getDataBind().tvRecordettip.getText()) ? true : null));
        // Stopping hides the timer as INVISIBLE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, f.getDataBind().tvRecordetime.getVisibility());
    }

    @Test
    public void recordingPastTheFreeQuotaOpensTheVipDialogOnThisTab() {
        // The first test shows that recording starts with two recordings. With three, this user is
        // past the free quota.
        KtRecordeFragment f = open("13900000123", "一", "二", "三");
        assertNotNull(waitFor(() -> row(f, 2, "三", 3)));
        f.getDataBind().ivRecoredState.performClick();
        // Every fragment is searched rather than only the latest, because more than one VIP dialog
        // may be showing. Only one whose type is 1 satisfies the check.
        assertNotNull(waitFor(() -> activity.getSupportFragmentManager().getFragments().stream() // home's own start check may show one too
                .anyMatch(d -> d instanceof KtOpenVipDialog && ((KtOpenVipDialog) d).getType() == 1) ? true : null));
        // The shared ShouyeViewModel's timer never started. assertNotEquals with TRUE accepts both
        // null and false.
        assertNotEquals(Boolean.TRUE, new ViewModelProvider(activity).get(ShouyeViewModel.class).getTimerRunning().getValue());
        assertEquals("点击开始录音", f.getDataBind().tvRecordettip.getText().toString());
    }
}
