/*
 * Checks which screens MainActivity starts, depending on the logged-in flag of the Favourites
 * singleton. A logged-out user gets the stream and then the welcome screen on top of it, and the
 * test also builds the welcome screen to check its three button labels. A logged-in user gets the
 * stream only.
 */
package ba.localpoint;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.localpoint.view.welcome.WelcomeActivity;
import ba.localpoint.view.article_stream.StreamActivity;
import ch.wynentalerblatt.R;
import session.Favourites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void loggedOutUserGetsTheWelcomeScreenOverTheStream() {
        // The flag has to be set before the build, because the choice of screens is made during
        // setup().
        Favourites.INSTANCE.setLoggedIn(false);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The most recent start comes first: the welcome screen, started after the stream.
        Intent welcome = shadowOf(main).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        // The second read returns the earlier start, so the order of these two assertions is
        // fixed.
        assertEquals(StreamActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The welcome screen is built from the recorded intent itself, so it receives whatever
        // extras MainActivity put on it.
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        assertEquals("Anmelden", ((TextView) screen.findViewById(R.id.sign_in)).getText().toString());
        assertEquals("Registrieren", ((TextView) screen.findViewById(R.id.register)).getText().toString());
        assertEquals("Überspringen", ((TextView) screen.findViewById(R.id.welcome_skip)).getText().toString());
    }

    @Test
    public void loggedInUserGoesStraightToTheStream() {
        Favourites.INSTANCE.setLoggedIn(true);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(StreamActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A null here proves that exactly one screen was started, with no welcome screen queued
        // behind the stream.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Favourites outlives the test, so the flag is put back to logged out for the tests that
        // follow.
        Favourites.INSTANCE.setLoggedIn(false);
    }
}
