/*
 * Runs LoginActivity's login, registration, digital-access and password-reset paths against the
 * local BackendServer, which every test starts on port 18080 and resets before logging the
 * Favourites session out. A test opens the screen, optionally flagged by a boolean extra naming
 * the mode. It fills fields and presses the single sign-in button through fill, then uses the
 * shared waitFor until the screen finishes or an alert or toast appears. Results come from the
 * activity's result code, the session in Favourites, and the users and support requests the server
 * recorded.
 */
package ba.localpoint.view.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.strings.LocalizedStrings;
import backend.BackendServer;
import ch.wynentalerblatt.R;
import session.Favourites;

import static ba.localpoint.view.article_stream.StreamActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs through LoginActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void setUp() {
        BackendServer.start(18080);
        // Resetting before each test is what lets later assertions read the server's lists from
        // index 0 or expect them empty.
        BackendServer.reset();
        Favourites.INSTANCE.logout();
    }

    private static LoginActivity open(String mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // With null the plain login opens; otherwise the named flag, such as "isRegister" or
        // "isDigitalAccess", is set to true.
        if (mode != null) {
            intent.putExtra(mode, true);
        }
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void fill(Activity activity, Object... idsAndTexts) {
        // Arguments alternate view id and text, so ids sit at even indexes and texts at odd ones.
        // An odd count throws on the missing text, and a swapped pair fails its cast. The submit
        // click comes only after every field is set.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) activity.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
        activity.findViewById(R.id.email_sign_in_button).performClick();
    }

    private static AlertDialog alert() throws InterruptedException {
        // Waits for an AlertDialog in particular, because the loading dialog shown during the
        // request can be the latest dialog first.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void subscribedUserLogsIn() throws Exception {
        LoginActivity activity = open(null);
        fill(activity, R.id.email, "anna@example.com", R.id.password, "anna123");
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(Favourites.INSTANCE.isLoggedIn());
        assertEquals("Anna", Favourites.INSTANCE.getFirstName());
        assertEquals("Muster", Favourites.INSTANCE.getLastName());
        assertEquals("1", Favourites.INSTANCE.getUserId());
        assertEquals("anna@example.com", Favourites.INSTANCE.getUserEmail());
        assertTrue(Favourites.INSTANCE.isSubscribed());
    }

    @Test
    public void userWithoutSubscriptionIsToldSo() throws Exception {
        LoginActivity activity = open(null);
        fill(activity, R.id.email, "ben@example.com", R.id.password, "ben123");
        AlertDialog dialog = alert();
        // The credentials are accepted, so the user ends up logged in but without a subscription,
        // and the alert says so.
        assertEquals(LocalizedStrings.INSTANCE.getAlertNoSubscription(),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(Favourites.INSTANCE.isLoggedIn());
        assertFalse(Favourites.INSTANCE.isSubscribed());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Confirming the alert finishes with result code 1, RESULT_FIRST_USER, rather than
        // RESULT_OK, which is -1.
        assertEquals(1, shadowOf(activity).getResultCode());
    }

    @Test
    public void wrongPasswordIsRefusedAndReported() throws Exception {
        LoginActivity activity = open(null);
        fill(activity, R.id.email, "anna@example.com", R.id.password, "wrong");
        // The toast and the error report arrive separately, so the wait needs both; the report
        // repeats the toast message and carries the e-mail that was tried.
        waitFor(() -> ShadowToast.getLatestToast() != null && BackendServer.supportRequests().size() == 1);
        assertEquals("Wrong e-mail or password", ShadowToast.getTextOfLatestToast());
        assertFalse(Favourites.INSTANCE.isLoggedIn());
        assertFalse(activity.isFinishing());
        Map<String, String> report = BackendServer.supportRequests().get(0);
        assertEquals("error", report.get("kind"));
        assertEquals("Wrong e-mail or password", report.get("reqMessage"));
        assertEquals("anna@example.com", report.get("email"));
    }

    @Test
    public void replyAfterRotationReachesTheNewScreen() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        // The loading dialog is taken right after the submit, and the activity is recreated before
        // the reply arrives. The reply must still produce the toast, and the old screen's dialog
        // must no longer show.
        fill(controller.get(), R.id.email, "anna@example.com", R.id.password, "wrong");
        Dialog loading = ShadowDialog.getLatestDialog();
        controller.recreate();
        waitFor(() -> BackendServer.supportRequests().size() == 1);
        assertEquals("Wrong e-mail or password", ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());
    }

    @Test
    public void emptyEmailIsRefused() throws Exception {
        LoginActivity activity = open(null);
        fill(activity, R.id.password, "anna123");
        // One idle is enough here, and both server lists stay empty, since no request reaches the
        // server when the e-mail field is empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LocalizedStrings.INSTANCE.getEmptyFields(), ShadowToast.getTextOfLatestToast());
        assertFalse(Favourites.INSTANCE.isLoggedIn());
        assertTrue(BackendServer.registeredUsers().isEmpty() && BackendServer.supportRequests().isEmpty());
    }

    @Test
    public void newUserRegisters() throws Exception {
        LoginActivity activity = open("isRegister");
        fill(activity, R.id.email, "nina@example.com", R.id.password, "nina123", R.id.first_name, "Nina",
                R.id.last_name, "Neu", R.id.address, "Weg 2", R.id.zip, "5000", R.id.city, "Aarau", R.id.phone, "000");
        // Registration ends in an alert whose positive button finishes the screen with result code
        // 1, logged in as the new user.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("nina@example.com", BackendServer.registeredUsers().get(0).get("email"));
        assertTrue(Favourites.INSTANCE.isLoggedIn());
        assertEquals("Nina", Favourites.INSTANCE.getFirstName());
    }

    @Test
    public void digitalAccessRecordsTheSubscription() throws Exception {
        LoginActivity activity = open("isDigitalAccess");
        fill(activity, R.id.email, "dora@example.com", R.id.password, "dora123", R.id.aboNr, "100400", R.id.first_name, "Dora");
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The number entered in the aboNr field reaches the server under the key abo_nr, and the
        // session then lists a subscription whose publisher is "demo".
        assertEquals("100400", BackendServer.registeredUsers().get(0).get("abo_nr"));
        assertEquals("demo", Favourites.INSTANCE.getSubscriptions().get(0).getPublisher());
        assertTrue(Favourites.INSTANCE.isSubscribed());
    }

    @Test
    public void resetPasswordShowsThePublishersPage() throws Exception {
        Activity activity = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        // The screen loads the reset page from the local server with publisher wb; fetching the
        // same URL directly checks that the server answers it with the reset form.
        String url = shadowOf((WebView) activity.findViewById(R.id.reset_password_web_view)).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:18080/reset-password?publisher=wb", url);
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Send reset link"));
        }
    }
}
