/*
 * Fills in the form of SupportRequestActivity, sends it to the local BackendServer and reads back
 * what the server recorded. Before each test the server is started on port 18080, its recorded
 * requests are cleared and the user is logged out, so neither login state nor earlier requests
 * carry over. open() builds the screen, and type() sets a field's text and idles so the form can
 * react. send() checks that the send item is enabled, clicks it, waits for the result AlertDialog,
 * confirms it and returns the first recorded request.
 */
package ba.localpoint.view.support;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.settings2.SettingsAdapter;

import app.strings.LocalizedStrings;
import backend.BackendServer;
import ch.wynentalerblatt.R;
import kotlin.Unit;
import session.Favourites;

import static ba.localpoint.view.article_stream.StreamActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The support form through SupportRequestActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SupportRequestTest {
    /**
     * Set by open(); each test calls open() before it touches any view.
     */
    private SupportRequestActivity activity;

    @Before
    public void setUp() {
        BackendServer.start(18080);
        // reset() empties the recorded requests, so get(0) in send() is the request made by the
        // running test.
        BackendServer.reset();
        Favourites.INSTANCE.logout();
    }

    private void open() {
        activity = Robolectric.buildActivity(SupportRequestActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MenuItem sendItem() {
        return ((Toolbar) activity.findViewById(R.id.support_request_toolbar)).getMenu().findItem(R.id.action_send);
    }

    private Map<String, String> send() throws Exception {
        assertTrue(sendItem().isEnabled());
        shadowOf(activity).clickMenuItem(R.id.action_send);
        // Polls the main looper until the latest dialog is an AlertDialog, the dialog that carries
        // the reply.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(LocalizedStrings.INSTANCE.getSupportRequestResult(),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the result dialog is expected to close the form.
        assertTrue(activity.isFinishing());
        return BackendServer.supportRequests().get(0);
    }

    @Test
    public void guestSendsARequest() throws Exception {
        open();
        ((Spinner) activity.findViewById(R.id.spinner1)).setSelection(2);
        type(R.id.support_emailTextView, "gast@example.com");
        // An email alone is not enough: the send item stays disabled until a message is typed.
        assertFalse(sendItem().isEnabled());
        type(R.id.support_messageTextView, "Die App zeigt keine Artikel");
        Map<String, String> request = send();
        assertEquals("support", request.get("kind"));
        assertEquals("3", request.get("reqType"));
        assertEquals("gast@example.com", request.get("email"));
        assertEquals("Die App zeigt keine Artikel", request.get("reqMessage"));
    }

    @Test
    public void eachFieldReportsToItsOwnListener() {
        open();
        // The adapter offers one Kotlin listener per field; each lambda returns Unit.INSTANCE
        // because Kotlin function types return Unit.
        SettingsAdapter adapter = (SettingsAdapter) ((RecyclerView) activity.findViewById(R.id.support_request_list)).getAdapter();
        List<String> heard = new ArrayList<>();
        adapter.setMessageListener(text -> { heard.add("message " + text); return Unit.INSTANCE; });
        adapter.setEmailListener(text -> { heard.add("email " + text); return Unit.INSTANCE; });
        type(R.id.support_messageTextView, "Hallo");
        type(R.id.support_emailTextView, "gast@example.com");
        // One entry per typed text, in typing order, shows that each text reached only the
        // listener for its own field.
        assertEquals(List.of("message Hallo", "email gast@example.com"), heard);
    }

    @Test
    public void aFailedRequestKeepsTheForm() throws Exception {
        open();
        type(R.id.support_emailTextView, "gast@example.com");
        type(R.id.support_messageTextView, "Die App zeigt keine Artikel");
        // Stopping the server makes the send fail; the finally starts it again so that later tests
        // find it on the port even if the wait throws.
        BackendServer.stop();
        try {
            shadowOf(activity).clickMenuItem(R.id.action_send);
            // The wait ends once the latest dialog is no longer showing.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            BackendServer.start(18080);
        }
        // No result AlertDialog follows the failure, and the form stays open with its message
        // still typed in.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(activity.isFinishing());
        assertEquals("Die App zeigt keine Artikel", ((EditText) activity.findViewById(R.id.support_messageTextView)).getText().toString());
    }

    @Test
    public void loggedInUserSendsWithTheStoredEmail() throws Exception {
        // Login state and email are set before open(), as the form reads them when it is built and
        // then hides its email field.
        Favourites.INSTANCE.setLoggedIn(true);
        Favourites.INSTANCE.setUserEmail("anna@example.com");
        open();
        assertEquals(View.GONE, activity.findViewById(R.id.support_emailTextView).getVisibility());
        type(R.id.support_messageTextView, "Bitte Rechnung senden");
        Map<String, String> request = send();
        // The request carries the stored address although no email was typed.
        assertEquals("anna@example.com", request.get("email"));
        assertEquals("Bitte Rechnung senden", request.get("reqMessage"));
    }
}
