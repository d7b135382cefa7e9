/*
 * Drives the network layer against the shared test server and checks three things: an expired
 * token ends at the login screen, only answer code 200 counts as success, and the stored VIP
 * status follows the server. launch() builds the launch screen with a stored token so that its
 * request fires. The assertions then wait on the UI, the saved preferences or a callback. Each
 * waitFor supplier returns null until the awaited state appears, and its first non-null value is
 * handed back. A case that makes requests calls TestServer.get() before anything else.
 */
package com.dalsanix.app_metronome.network.config;

import static com.dalsanix.app_metronome.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.TestServer;
import com.dalsanix.app_metronome.network.LoginErrDialogFragment;
import com.dalsanix.app_metronome.utils.KtSharedPrefreData;
import com.dalsanix.app_metronome.view.login.LaunchActivity;
import com.dalsanix.app_metronome.view.login.LoginActivity;
import com.galdaria.lib_common.config.AppData;
import com.galdaria.lib_network.callBack.OnHttpCallBack;
import com.galdaria.lib_network.errorhandler.ExceptionHandle;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import stubserver.MetronomeServer;
import stubserver.Payments;

/** J6 (a 401 answer shows the login-expired dialog), the answer-code rule and the stored VIP status. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    /** The launch screen with a stored token; its skip button loads the VIP info at once. */
    private static LaunchActivity launch(String token) {
        // Both values are set before the activity is built, so its setup reads a stored token and
        // an accepted privacy agreement.
        AppData.INSTANCE.setLoginToken(token);
        KtSharedPrefreData.INSTANCE.setPrivacyAgreement();
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        activity.findViewById(R.id.tv_skip).performClick();
        return activity;
    }

    @Test
    public void expiredLoginShowsDialogLeadingToLogin() {
        TestServer.get();
        // The VIP request made with this token is expected to come back as 401. The dialog
        // fragment is then found by the tag the app gives it, its own class name.
        LaunchActivity activity = launch("expired-token");
        LoginErrDialogFragment dialog = waitFor(() -> (LoginErrDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(LoginErrDialogFragment.class.getName()));
        assertNotNull(dialog);
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        // The exact message text is compared, so any change in the dialog's wording breaks this
        // assertion.
        assertEquals("登录过期，请重新登录！", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());

        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper after the click lets posted work run before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void onlyCode200PassesAndOthersReachOnFaild() throws Exception {
        // Gson builds a raw NetRequestResult from the same JSON shape the server sends; with code
        // 200 the check must return that very object.
        NetRequestResult<?> ok = new Gson().fromJson("{\"code\":200,\"data\":\"x\"}", NetRequestResult.class);
        assertSame(ok, RetrofitUtils.checkResult(ok));
        try {
            // Any other code must throw ServerException carrying the answer's code and msg; fail()
            // catches a check that lets it through.
            RetrofitUtils.checkResult(new Gson().fromJson("{\"code\":500,\"msg\":\"boom\"}", NetRequestResult.class));
            fail();
        } catch (ExceptionHandle.ServerException e) {
            assertEquals(500, e.code);
            assertEquals("boom", e.message);
        }

        // A real answer with code 400 (unknown one-click token) reaches onFaild with the server's message.
        TestServer.get();
        // got[0] marks a success and got[1] holds the failure message; an array lets the anonymous
        // callback write to them.
        String[] got = new String[2];
        RetrofitUtils.getInstence().toSubscribe(RetrofitUtils.getInstence().serviceApi(IServiceApi.class)
                        .loginOne(Collections.singletonMap("mobileToken", "bad")),
                new OnHttpCallBack<NetRequestResult<com.dalsanix.app_metronome.models.login.Login>>() {
                    @Override
                    public void onSuccessful(NetRequestResult<com.dalsanix.app_metronome.models.login.Login> result) {
                        got[0] = "success";
                    }

                    @Override
                    public void onFaild(String msg) {
                        got[1] = msg;
                    }
                });
        // Waiting for the message first and then finding got[0] still null shows the 400 answer
        // went to onFaild and not to onSuccessful.
        assertNotNull(waitFor(() -> got[1]));
        assertNull(got[0]);
    }

    @Test
    public void vipStatusFromServerIsWhatTheStoreReads() {
        MetronomeServer server = TestServer.get();
        // A real login gives a token the server accepts. The fresh account's stored status is
        // expected to read "2", and an empty stored value counts as not loaded yet.
        String token = server.login("13900000061");
        launch(token);
        assertEquals("2", waitFor(() -> KtSharedPrefreData.INSTANCE.getUserVipState().isEmpty() ? null : KtSharedPrefreData.INSTANCE.getUserVipState()));

        // Emptying the stored status before the second launch matters: otherwise waitFor would
        // hand back the old "2" at once instead of waiting for the answer given after markPaid,
        // "0".
        Payments.markPaid(server, server.user("13900000061").userId);
        AppData.INSTANCE.setVipStatus("");
        launch(token);
        assertEquals("0", waitFor(() -> KtSharedPrefreData.INSTANCE.getUserVipState().isEmpty() ? null : KtSharedPrefreData.INSTANCE.getUserVipState()));
    }
}
