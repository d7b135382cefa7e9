package com.dalsanix.app_metronome.network;

import static com.dalsanix.app_metronome.TestServer.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.dalsanix.app_metronome.TestServer;
import com.dalsanix.app_metronome.models.login.Login;
import com.dalsanix.app_metronome.models.recorder.ModifyRecordBean;
import com.dalsanix.app_metronome.models.shouye.MyBeatsListBean;
import com.dalsanix.app_metronome.models.upload.UploadFile;
import com.dalsanix.app_metronome.models.wode.KtFeedBackDetailsBean;
import com.dalsanix.app_metronome.models.wode.KtNewsCenterListBean;
import com.dalsanix.app_metronome.network.config.IServiceApi;
import com.dalsanix.app_metronome.network.config.NetRequestResult;
import com.dalsanix.app_metronome.network.config.RetrofitUtils;
import com.dalsanix.app_metronome.network.config.UploadAPI;
import com.dalsanix.app_metronome.news.FeedbackViewModel;
import com.dalsanix.app_metronome.news.LogoutViewModel;
import com.dalsanix.app_metronome.news.ProfileViewModel;
import com.dalsanix.app_metronome.remote.BannerViewModel;
import com.dalsanix.app_metronome.remote.BuriedPointRequest;
import com.dalsanix.app_metronome.remote.CheckAppVersionRequest;
import com.dalsanix.app_metronome.remote.LogOutStore;
import com.dalsanix.app_metronome.request.recording.RecordingRequest;
import com.dalsanix.app_metronome.request.recording.RecordingShareRequest;
import com.dalsanix.app_metronome.utils.OssHelper;
import com.dalsanix.app_metronome.viewmodel.account.AccountViewModel;
import com.dalsanix.app_metronome.viewmodel.cartoon.CartoonRepository;
import com.galdaria.lib_common.config.AppData;
import com.galdaria.lib_common.utils.GlobalConfig;
import com.galdaria.lib_network.callBack.OnHttpCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import stubserver.MetronomeServer;
import stubserver.Payments;
import stubserver.Store;

/** The app's request classes against the server stand-in, one test per endpoint group, each with its error path. */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {
    /**
     * Shared by every test in the JVM, so the tests here each log in with their own phone number
     * and do not see one another's users or data.
     */
    private MetronomeServer server;
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        server = TestServer.get();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get(); // the app's currentActivity (headers, 401 dialog)
        // Clears toasts left by earlier tests, so toast() sees only this test's.
        ShadowToast.reset();
    }

    /**
     * Waits up to 5 s for any toast and returns its text, or null if none was shown.
     */
    private static String toast() {
        return waitFor(ShadowToast::getTextOfLatestToast);
    }

    private static IServiceApi api() {
        return RetrofitUtils.getInstence().serviceApi(IServiceApi.class);
    }

    /** One IServiceApi call through RetrofitUtils: its data ("ok" when none) on code 200, else "failed: " + msg. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object call(Observable<? extends NetRequestResult<?>> request) {
        // Starts as null; waitFor(out::get) polls until either callback has set it.
        AtomicReference<Object> out = new AtomicReference<>();
        // The raw cast lets the request's wildcard type match the callback's NetRequestResult<?>
        // type parameter.
        RetrofitUtils.getInstence().toSubscribe((Observable) request, new OnHttpCallBack<NetRequestResult<?>>() {
            @Override
            public void onSuccessful(NetRequestResult<?> result) {
                // "ok" stands in for null data so that waitFor, which only stops on non-null, also
                // ends for requests that return nothing.
                out.set(result.getData() == null ? "ok" : result.getData());
            }

            @Override
            public void onFaild(String msg) {
                // The prefix keeps failures apart from data, so a test can compare against the
                // exact message, e.g. "failed: 节奏不存在".
                out.set("failed: " + msg);
            }
        });
        // Returns null after 5 s if neither callback ran.
        return waitFor(out::get);
    }

    private static byte[] download(String url) throws Exception {
        // blockingFirst holds the test thread until the whole body has been read, so no looper
        // idling is needed.
        return RetrofitUtils.getInstence().serviceApi(UploadAPI.class).downloadFile(url).map(ResponseBody::bytes).blockingFirst();
    }

    /**
     * Every request after this carries the phone's token; returns the server's user id so tests
     * can read that user's stored data.
     */
    private String loginAs(String phone) {
        AppData.INSTANCE.setLoginToken(server.login(phone));
        return server.user(phone).userId;
    }

    /**
     * Takes alternating keys and values; an odd count of arguments fails on kv[i + 1].
     */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void smsAndOneClickLoginLogoutAndCancellation() {
        AccountViewModel account = new AccountViewModel();
        String before = server.lastCode();
        account.sendCode(map("telephone", "RSA-encrypted phone"));
        // The code is read from the server once lastCode differs from its value before sending;
        // Objects.equals also copes with a null earlier code.
        String code = waitFor(() -> Objects.equals(server.lastCode(), before) ? null : server.lastCode());
        account.login(map("mobile", "13800000041", "code", code));
        Login login = waitFor(account.loginResult::getValue);
        assertEquals(server.user("13800000041").userId, login.getUseId());

        // The same code is refused the second time, and the refusal arrives as a toast.
        account.login(map("mobile", "13800000041", "code", code)); // a used code
        assertEquals("验证码错误或已失效", toast());
        ShadowToast.reset();
        account.loginByToken("not-a-jverification-token");
        assertEquals("一键登录失败，请使用验证码登录", toast());
        // Cleared so that the wait below sees only the answer to the one-click login.
        account.loginResult.setValue(null);
        account.loginByToken("oneclick:13900000041");
        String oneClickUser = waitFor(account.loginResult::getValue).getUseId();
        assertEquals(server.user("13900000041").userId, oneClickUser);

        // Logs out the SMS user's session; a profile request with that token then fails with the
        // expired-login message.
        AppData.INSTANCE.setLoginToken(login.getToken());
        ProfileViewModel profile = new ProfileViewModel();
        profile.logout();
        assertTrue(waitFor(profile.logoutResult::getValue));
        assertEquals("failed: 登录过期，请重新登录！", call(api().getUserInfo()));

        loginAs("13800000041");
        // This logout removes the account itself: server.user returns null for the phone once it
        // is done.
        new LogoutViewModel().logOut();
        assertNotNull(waitFor(() -> server.user("13800000041") == null ? true : null));
    }

    @Test
    public void profileAvatarUploadAndUnknownToken() throws Exception {
        loginAs("13800000042");
        ProfileViewModel profile = new ProfileViewModel();
        profile.fetchUserInfo();
        assertEquals("13800000042", waitFor(profile.userInfo::getValue).getPhone());

        File avatar = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        Files.write(avatar.toPath(), download(GlobalConfig.SERVER_URL + "files/avatar.png"));
        profile.uploadAvatar(avatar.getPath());
        UploadFile uploaded = waitFor(profile.avatarUpload::getValue);
        assertTrue(download(uploaded.getUrl()).length > 0);
        profile.updateUserInfo(uploaded.getUrl(), "小明");
        assertTrue(waitFor(profile.updateResult::getValue));
        assertEquals(uploaded.getUrl(), server.user("13800000042").iconUrl);
        assertEquals("小明", server.user("13800000042").nickName);

        profile.updateResult.setValue(null);
        // An empty nickname is refused: the result is false and a toast explains why.
        profile.updateUserInfo(null, "");
        assertFalse(waitFor(profile.updateResult::getValue));
        assertEquals("昵称不能为空", toast());

        // An unknown token fails with the expired-login message and puts LoginErrDialogFragment on
        // the activity built in setUp.
        AppData.INSTANCE.setLoginToken("unknown-token");
        assertEquals("failed: 登录过期，请重新登录！", call(api().getUserInfo()));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(LoginErrDialogFragment.class.getName()));
    }

    @Test
    public void vipIsOnlyPaidThroughTheTestSide() {
        String userId = loginAs("13800000043");
        LogOutStore vip = new LogOutStore();
        vip.requestVipInfo(0);
        assertEquals("2", waitFor(vip.getVipInfo()::getValue).getVipStatus());
        // Adds three distinct beats, with bpm 90, 91 and 92 and names b0 to b2.
        for (int i = 0; i < 3; i++) call(api().addMyRecordBeats(map("beat", "4", "bpm", "9" + i, "name", "b" + i, "rhythmic", "0", "timbre", "0")));
        vip.requestVipDialogWithState("2", false);
        assertEquals("1", waitFor(vip.getVipDialogConfig()::getValue).getPopWindow()); // free beats used up

        // Payment is only marked on the server side; the app then sees status "0" and popWindow
        // "0" where before it saw "2" and "1".
        Payments.markPaid(server, userId);
        vip.getVipInfo().setValue(null);
        vip.requestVipInfo(0);
        assertEquals("0", waitFor(vip.getVipInfo()::getValue).getVipStatus());
        vip.getVipDialogConfig().setValue(null);
        vip.requestVipDialogWithState("2", false);
        assertEquals("0", waitFor(vip.getVipDialogConfig()::getValue).getPopWindow());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void myBeatsAddRenameDelete() {
        String userId = loginAs("13800000044");
        call(api().addMyRecordBeats(map("beat", "3", "bpm", "96", "name", "华尔兹", "rhythmic", "1", "timbre", "2")));
        // The new beat's id is read from the server, since the add call returns no data.
        String id = server.beats(userId).get(0).beatId;
        call(api().modifyMyRecordBeats(id, map("name", "慢华尔兹")));
        List<MyBeatsListBean> list = (List<MyBeatsListBean>) call(api().myBeatsList());
        assertEquals(1, list.size());
        assertEquals("慢华尔兹", list.get(0).getName());
        assertEquals("96", list.get(0).getBpm());

        // A delete returns no data, so the helper yields "ok"; deleting the same id again fails.
        assertEquals("ok", call(api().delMyRecordBeats(id)));
        assertEquals("failed: 节奏不存在", call(api().delMyRecordBeats(id)));
        assertEquals("failed: 节奏的名称、速度和拍号不能为空", call(api().addMyRecordBeats(map("bpm", "96"))));
        assertTrue(server.beats(userId).isEmpty());
    }

    @Test
    public void recordingUploadedThroughOssListedRenamedSharedDeleted() throws Exception {
        String userId = loginAs("13800000045");
        File audio = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "20240301080000.m4a");
        Files.write(audio.toPath(), new byte[] {1, 2, 3, 4});
        // The start and end values 1 000 and 66 900 lead to the asserted duration "65", the whole
        // seconds in 65 900 ms.
        OssHelper.getInstence().init(audio.getPath(), 1_000, 66_900);
        Store.Recording rec = waitFor(() -> server.recordings(userId).isEmpty() ? null : server.recordings(userId).get(0));
        assertEquals("20240301080000", rec.name);
        assertEquals("65", rec.duration);
        // The uploaded bytes must come back unchanged from the stored URL.
        assertArrayEquals(new byte[] {1, 2, 3, 4}, download(rec.url));

        RecordingRequest recordings = new RecordingRequest();
        recordings.modifyRecording(0, rec.id, rec.createTime, rec.duration, "晨练", rec.url);
        assertTrue(waitFor(recordings.getModifyResponse()::getValue).isSuccess());
        recordings.loadRecordingList();
        assertEquals("晨练", waitFor(recordings.getRecordinglistResponse()::getValue).getData().get(0).getName());
        RecordingShareRequest share = new RecordingShareRequest();
        share.loadRecordingShareParams();
        assertTrue(waitFor(share.getRecordingShareParamsResponse()::getValue).getWebUrl().endsWith("/web/share.html"));

        // An unknown id gives a failed bean as well as a toast; the LiveData is then cleared so
        // the real delete's answer can be awaited.
        recordings.deleteRecording(0, "no-such-id");
        ModifyRecordBean failed = waitFor(recordings.getDelResponse()::getValue);
        assertFalse(failed.isSuccess());
        assertEquals("练习记录不存在", toast());
        recordings.getDelResponse().setValue(null);
        recordings.deleteRecording(0, rec.id);
        assertTrue(waitFor(recordings.getDelResponse()::getValue).isSuccess());
        assertTrue(server.recordings(userId).isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void feedbackLeavesNewsMessageWithReplyDetails() throws Exception {
        String userId = loginAs("13800000046");
        FeedbackViewModel feedback = new FeedbackViewModel();
        // Empty content is refused; clearing feedbackSent lets the second submit be awaited.
        feedback.submitFeedback("", "5", "1", "");
        assertFalse(waitFor(feedback.feedbackSent::getValue));
        feedback.feedbackSent.setValue(null);
        feedback.submitFeedback("节拍声太小", "5", "2", "http://a/1.png,http://a/2.png");
        assertTrue(waitFor(feedback.feedbackSent::getValue));

        // The submitted feedback shows up as an unread news message carrying its feedback id;
        // marking it read turns the unread flag from true to false.
        List<KtNewsCenterListBean> news = (List<KtNewsCenterListBean>) call(api().newsCenterList("1", "10"));
        assertEquals(server.feedback(userId).get(0).feedbackId, news.get(0).getFeedbackId());
        assertEquals(0, news.get(0).getHasRead());
        assertEquals(true, call(api().unReadNewsNum()));
        call(api().modifyNewsIsRead(news.get(0).getId()));
        assertEquals(false, call(api().unReadNewsNum()));
        KtFeedBackDetailsBean details = (KtFeedBackDetailsBean) call(api().feedbackDetails(news.get(0).getFeedbackId()));
        assertEquals("http://a/1.png,http://a/2.png", details.getImageUrl());
        assertFalse(details.getReplyContent().isEmpty());
        // Id "0" matches no feedback and fails with the server's message.
        assertEquals("failed: 反馈不存在", call(api().feedbackDetails("0")));

        BannerViewModel banners = new BannerViewModel();
        banners.loadBanners("1");
        assertEquals(2, waitFor(banners.banners::getValue).size());
        CartoonRepository cartoons = new CartoonRepository();
        cartoons.loadCartoonList();
        // Bytes 4 to 7 of an MP4 file hold the box type "ftyp", which shows the first cartoon's
        // URL serves a real video.
        assertEquals("ftyp", new String(download(waitFor(cartoons.cartoonList::getValue).get(0).getVideoUrl()), 4, 4));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void startUpdateAndReports() throws Exception {
        BuriedPointRequest reports = new BuriedPointRequest();
        reports.requestInitPage();
        // Each init-page request raises the count by exactly one.
        int first = Integer.parseInt(waitFor(reports.getInitPage()::getValue).getInitTimes());
        reports.getInitPage().setValue(null);
        reports.requestInitPage();
        assertEquals(first + 1, Integer.parseInt(waitFor(reports.getInitPage()::getValue).getInitTimes()));

        // Forces an update to 122; the finally block restores 121 without forcing, so other tests
        // see the default version.
        server.setNewestVersion(122, "1.2.2", true);
        try {
            CheckAppVersionRequest version = new CheckAppVersionRequest();
            version.checkAppVersion();
            assertTrue(waitFor(version.getCheckAppVersionResponse()::getValue).isForceUpdate());
            assertEquals(122, version.getCheckAppVersionResponse().getValue().getVersion());
            // An APK is a ZIP file, so its first two bytes read "PK".
            assertEquals("PK", new String(download(version.getCheckAppVersionResponse().getValue().getUrl()), 0, 2));
        } finally {
            server.setNewestVersion(121, "1.2.1", false);
        }

        // Counted before the event, so the new report is the one at index events.
        int events = server.reports("jiepaiqi").size();
        reports.reportEvent("8", "1");
        assertEquals("8", waitFor(() -> server.reports("jiepaiqi").size() > events ? server.reports("jiepaiqi").get(events) : null).get("type"));
        // A report without a type is refused, and the count shows that only the valid event was
        // stored.
        assertEquals("failed: 缺少type", call(api().buriedPoint(null, "1")));
        assertEquals(events + 1, server.reports("jiepaiqi").size());
    }
}
