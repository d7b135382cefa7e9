/*
 * Opens the open-VIP page in CommonWebViewActivity with a logged-in token. It calls the bridge's
 * JavaScript interface the way the page does: group name, method and a JSON array of arguments.
 * Each case checks a native effect. These are the script injected when the page finishes, a
 * callback loaded with the token, the toolbar title, and the activities or services started. They
 * also cover back handling through a page-given address and the WebView history, and what a failed
 * download leaves behind.
 */
package com.dalsanix.app_metronome.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.TestServer;
import com.dalsanix.app_metronome.constant.WebLinks;
import com.dalsanix.app_metronome.service.DownloadFileService;
import com.dalsanix.app_metronome.view.login.LoginActivity;
import com.dalsanix.app_metronome.wgiet.dialog.DownLoadProgressDialog;
import com.galdaria.lib_common.config.AppData;
import com.galdaria.lib_common.utils.GlobalConfig;
import com.kercer.kerkee.browser.KCJSBridge;
import com.kercer.kerkee.webview.KCWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** J9: a page's bridge calls, made as the page's script makes them, reach their native effects. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    private CommonWebViewActivity activity;
    private KCWebView webView;
    private String token;

    @Before
    public void setUp() {
        // The token is kept so that it can be found in the parameters handed back to the page.
        token = TestServer.get().login("13800000091");
        AppData.INSTANCE.setLoginToken(token);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra("title", "").putExtra("url", WebLinks.openVipUrl);
        activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        webView = activity.findViewById(R.id.kc_webview);
    }

    /** What the page's script does for name.method(args): the bridge's JavaScript interface invoke. */
    private void call(String name, String method, String argsJson) throws Exception {
        ((KCJSBridge.JSInterface) shadowOf(webView).getJavascriptInterface(KCJSBridge.JS_INTERFACE)).invoke(name, method, argsJson);
        // Idling the main looper afterwards lets any work the bridge posts finish before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachBridgeGroupReachesItsNativeEffect() throws Exception {
        // onPageFinished is called by hand, and the script the app then evaluates must mention
        // both the getNativeParams and the toLogin calls.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, WebLinks.openVipUrl);
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script.contains("f('platform','getNativeParams')") && script.contains("f('user','toLogin')"));

        // The argument names the page function to call back, and the answer is loaded as a
        // javascript: URL that carries the token.
        call("platform", "getNativeParams", "[\"onParams\"]");
        String js = shadowOf(webView).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:onParams(") && js.contains(token));

        call("widget", "setTitle", "[\"开通会员\"]");
        assertEquals("开通会员", ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());

        // gotoPath starts another web screen whose url extra is the given address.
        call("jsBridgeClient", "gotoPath", "[\"" + WebLinks.memberBenefitsUrl + "\",\"\"]");
        assertEquals(WebLinks.memberBenefitsUrl, shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        // toLogin starts LoginActivity and finishes this screen.
        call("user", "toLogin", "[\"1\"]");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backGoesToThePagesBackAddressThenThroughHistoryThenCloses() throws Exception {
        // nativeBack stores an address that the first back press loads. Once the history can go
        // back, the next press goes back once and keeps the screen open.
        call("jsBridgeClient", "nativeBack", "[\"" + WebLinks.functionIntroUrl + "\"]");
        activity.onBackPressed();
        assertEquals(WebLinks.functionIntroUrl, shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        // With no history left, goNativeBack closes the screen.
        call("jsBridgeClient", "goNativeBack", "[]");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pianoAppNotInstalledIsDownloadedWithProgress() throws Exception {
        // FileProvider keeps the folders of the first test that used it; each Robolectric test has its own.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // The storage permission is granted before the call that saves the download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The piano app is not installed, so openXXXPL downloads the given APK.
        call("platform", "openXXXPL", "[\"" + GlobalConfig.SERVER_URL + "files/piano.apk\"]");
        Intent install = null;
        // Idles the main looper for up to five seconds until an activity is started; the first one
        // started must be the APK installer.
        for (long end = System.currentTimeMillis() + 5000; install == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("no installer started", install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof DownLoadProgressDialog));
    }

    @Test
    public void aFileShareWhoseDownloadFailsSaysSoAndLeavesNoFile() throws Exception {
        // The file URL sits fourth of the five arguments, with type "file" last; the server has no
        // such file.
        call("widget", "share", "[\"\",\"曲谱\",\"\",\"" + GlobalConfig.SERVER_URL + "files/missing.pdf\",\"file\"]");
        Intent download = shadowOf(activity).getNextStartedService();
        assertEquals(DownloadFileService.class.getName(), download.getComponent().getClassName());
        // The started download service is run by hand from its intent, with flags 0 and start id
        // 1.
        Robolectric.buildService(DownloadFileService.class, download).create().startCommand(0, 1);
        TestServer.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed download must leave no file under musicscore in the app's files folder.
        assertFalse(new File(activity.getFilesDir(), "musicscore/missing.pdf").exists());
    }
}
