package com.dalsanix.app_metronome.mybeats;

import static com.dalsanix.app_metronome.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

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
import com.dalsanix.app_metronome.databinding.MyrecordRecycleItemBinding;
import com.dalsanix.app_metronome.service.SoundService;
import com.dalsanix.app_metronome.view.MainActivity;
import com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel;
import com.dalsanix.app_metronome.wgiet.dialog.AddNewRecordDialog;
import com.dalsanix.app_metronome.wgiet.dialog.DelRecorderDialog;
import com.dalsanix.app_metronome.wgiet.dialog.KtMyRecordDialog;
import com.dalsanix.app_metronome.wgiet.dialog.RenameDialog;
import com.galdaria.lib_common.base.BaseViewHoder;
import com.galdaria.lib_common.config.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.MetronomeServer;
import stubserver.Store;

/** J19: my beats from the home tab: add the current settings, list, refuse a duplicate, rename, play, delete. */
@RunWith(RobolectricTestRunner.class)
public class MyBeatsTest {
    /**
     * Set once by the test before any helper runs; list and row find the dialog through its
     * fragment manager.
     */
    private MainActivity activity;

    /**
     * Returns the dialog only while it is visible, and null otherwise, so waitFor(this::list)
     * keeps idling the looper until the dialog is shown.
     */
    private KtMyRecordDialog list() {
        KtMyRecordDialog d = (KtMyRecordDialog) activity.getSupportFragmentManager().findFragmentByTag("KtMyRecordDialog");
        return d != null && d.isVisible() ? d : null;
    }

    /** The list's row 0 once it shows the given title. */
    @SuppressWarnings("unchecked")
    private MyrecordRecycleItemBinding row(String title) {
        // Measured and laid out by hand, 1080 px wide and at most 3000 px tall, so that position 0
        // has a bound view holder; without a layout pass findViewHolderForAdapterPosition can
        // return null.
        RecyclerView rv = list().requireView().findViewById(R.id.recyclerview);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(0);
        // A missing holder gives a null binding instead of a cast failure.
        MyrecordRecycleItemBinding b = h == null ? null : ((BaseViewHoder<MyrecordRecycleItemBinding>) h).getBinding();
        // Null unless row 0 shows this title, so waitFor keeps polling until an add or rename
        // reaches the list; after the rename, row("快练") stays null while "慢练" still shows.
        return b != null && title.contentEquals(b.tvTitle.getText()) ? b : null;
    }

    /**
     * Returns the newest dialog only once it is of the given type and showing; waitFor gives null
     * after 5 s if it never appears.
     */
    private static <T extends Dialog> T latest(Class<T> type) {
        return waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing()
                ? type.cast(ShadowDialog.getLatestDialog()) : null);
    }

    @Test
    public void addListRenamePlayAndDeleteABeat() {
        MetronomeServer server = TestServer.get();
        // The token in AppData is what the app's requests carry; the user id is used below to read
        // this user's beats straight from the server.
        AppData.INSTANCE.setLoginToken(server.login("13900000019"));
        String userId = server.user("13900000019").userId;
        Application app = RuntimeEnvironment.getApplication();
        // Binding the SoundService intent hands back the binder of a real, created SoundService,
        // so the activity has a service to connect to.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, SoundService.class),
                new ComponentName(app, SoundService.class), Robolectric.buildService(SoundService.class).create().get().onBind(null));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Scoped to the activity, so this is the instance the activity's own ViewModelStore holds.
        ShouyeViewModel vm = new ViewModelProvider(activity).get(ShouyeViewModel.class);
        // These four values are what gets saved; the assertion below shows the mapping: rhythm num
        // 3 to beat, jiezou 2 to rhythmic, effect 1 to timbre, and bpm 90.
        vm.setRhythmNum(3);
        vm.setJiezou(2);
        vm.setEffect(1);
        vm.setBpm(90);

        activity.findViewById(R.id.iv_myrecord).performClick();
        assertNotNull(waitFor(this::list));
        list().requireView().findViewById(R.id.tv_confirm).performClick(); // add the current settings
        AddNewRecordDialog add = latest(AddNewRecordDialog.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("慢练");
        add.findViewById(R.id.btn_confirm).performClick();
        assertNotNull(waitFor(() -> row("慢练")));
        Store.Beat saved = server.beats(userId).get(0);
        assertEquals(List.of("3", "90", "2", "1", "慢练"), List.of(saved.beat, saved.bpm, saved.rhythmic, saved.timbre, saved.name));

        // Adding again with unchanged settings must only raise the toast, leaving exactly one beat
        // on the server.
        list().requireView().findViewById(R.id.tv_confirm).performClick(); // the same settings again
        assertNotNull(waitFor(() -> "当前节拍已存在".equals(ShadowToast.getTextOfLatestToast()) ? true : null));
        assertEquals(1, server.beats(userId).size());

        // The btnUnRead button on a row opens the rename dialog.
        row("慢练").btnUnRead.performClick();
        RenameDialog rename = latest(RenameDialog.class);
        ((EditText) rename.findViewById(R.id.et_rename)).setText("快练");
        rename.findViewById(R.id.btn_confirm).performClick();
        assertNotNull(waitFor(() -> row("快练")));
        assertEquals("快练", server.beats(userId).get(0).name);

        // Changes every setting to 4/0/0/120, so playing the saved beat has to restore all four;
        // waiting for bpm 120 keeps the later check from passing on stale values.
        vm.setRhythmNum(4);
        vm.setJiezou(0);
        vm.setEffect(0);
        vm.setBpm(120);
        waitFor(() -> vm.getBpm().getValue() == 120 ? true : null);
        row("快练").clContentView.performClick(); // plays the saved beat half a second later
        // waitFor keeps running the main looper, which lets the delayed start happen; all four
        // settings must then equal the saved 3/2/1/90.
        assertNotNull(waitFor(() -> vm.getPlayState().getValue() == 0 ? true : null));
        assertEquals(List.of(3, 2, 1, 90), List.of(vm.getRhythmNum(), vm.getJiezou(), vm.getEffect().getValue(), vm.getBpm().getValue()));

        // The delete goes through the confirmation dialog; afterwards the list shows its empty
        // view and the server holds no beats for the user.
        row("快练").btnDelete.performClick();
        latest(DelRecorderDialog.class).findViewById(R.id.btn_confirm).performClick();
        assertNotNull(waitFor(() -> list().requireView().findViewById(R.id.tv_norhythm).isShown() ? true : null));
        assertEquals(0, server.beats(userId).size());
    }
}
