/*
 * Robolectric tests that feed login replies through AccountViewModel.processLoginResponse and
 * check what lands in the Favourites session, in its preferences and on the callbacks. Each test
 * starts logged out, with success and error callbacks that append to results, so a test can assert
 * the exact sequence of callbacks. The last test talks to a local backend on port 18080 and waits
 * for its asynchronous reply.
 */
package app.account;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.SharedPreferences;
import android.os.SystemClock;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import ba.localpoint.view.article_stream.StreamActivityTest;
import kotlin.Unit;
import session.Favourites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Reading the account replies into Favourites, the subscription rules, refresh and log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final AccountViewModel viewModel = new AccountViewModel();
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() {
        // Favourites is a single shared object, so whatever a previous test left in it is cleared
        // before each test.
        Favourites.INSTANCE.logout();
        viewModel.setSuccessCallback(ok -> { results.add(ok); return Unit.INSTANCE; });
        // Errors are recorded as "message / email", so one string checks both arguments.
        viewModel.setErrorCallback((message, email) -> { results.add(message + " / " + email); return Unit.INSTANCE; });
    }

    private boolean read(String reply) {
        // Every reply is read as a login with the same e-mail and password; the storage test later
        // searches the preferences for that password.
        return AccountViewModel.processLoginResponse(viewModel, reply, "eva@example.com", "pw");
    }

    @Test
    public void successfulReplyFillsTheSession() {
        assertTrue(read("{\"success\":\"1\",\"userID\":7,\"first_name\":\"Eva\",\"last_name\":\"Ernst\","
                + "\"expiration\":\"2099-01-31 12:00:00\",\"result\":{\"abos\":[{\"publisher\":\"demo\",\"to\":\"2099-01-31 12:00:00\","
                + "\"firstname\":\"E.\",\"lastname\":\"E.\"}]}}"));
        assertEquals(List.of(Boolean.TRUE), results);
        assertTrue(Favourites.INSTANCE.isLoggedIn());
        assertEquals("7", Favourites.INSTANCE.getUserId());
        assertEquals("Eva", Favourites.INSTANCE.getFirstName());
        assertEquals("eva@example.com", Favourites.INSTANCE.getUserEmail());
        // Date.getYear counts from 1900, so the year 2099 reads as 199.
        assertEquals(2099 - 1900, Favourites.INSTANCE.getExpirationDate().getYear());
        assertEquals("demo", Favourites.INSTANCE.getSubscriptions().get(0).getPublisher());
    }

    @Test
    public void loginsKeepNoPasswordAndOneReply() throws Exception {
        // Two identical logins a few milliseconds apart must still leave a single login_json entry
        // in the preferences.
        read("{\"success\":\"1\",\"userID\":7}");
        SystemClock.sleep(5);
        read("{\"success\":\"1\",\"userID\":7}");
        // The preferences are reached by reflection through the private static field prefs; none
        // of the stored values may equal the password.
        Field prefs = Favourites.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        Map<String, ?> stored = ((SharedPreferences) prefs.get(null)).getAll();
        assertFalse(stored.containsValue("pw"));
        assertEquals(1, stored.keySet().stream().filter(key -> key.startsWith("login_json")).count());
    }

    @Test
    public void refusalGoesToTheErrorCallback() {
        // A success of "0" returns false, calls only the error callback with the server's error
        // text and the e-mail, and leaves the session logged out.
        assertFalse(read("{\"success\":\"0\",\"error\":\"Wrong e-mail or password\"}"));
        assertEquals(List.of("Wrong e-mail or password / eva@example.com"), results);
        assertFalse(Favourites.INSTANCE.isLoggedIn());
    }

    @Test
    public void subscribedOnlyWithARunningExpiryOrAbo() {
        // Expected results: an expiry in the past with no abos gives no subscription; an empty
        // expiry with an abo running to 2099 gives one; an abo carrying only a past expire_at
        // gives none. After that, an in-app expiry one day ahead makes the user subscribed by
        // itself, and one a second in the past does not.
        read("{\"success\":\"1\",\"userID\":7,\"expiration\":\"2020-01-01 00:00:00\",\"result\":{\"abos\":[]}}");
        assertFalse(Favourites.INSTANCE.isSubscribed());
        read("{\"success\":\"1\",\"userID\":7,\"expiration\":\"\",\"result\":{\"abos\":[{\"publisher\":\"demo\",\"to\":\"2099-01-01 00:00:00\"}]}}");
        assertTrue(Favourites.INSTANCE.isSubscribed());
        read("{\"success\":\"1\",\"userID\":7,\"result\":{\"abos\":[{\"publisher\":\"demo\",\"expire_at\":\"2021-01-01 00:00:00\"}]}}");
        assertFalse(Favourites.INSTANCE.isSubscribed());
        Favourites.INSTANCE.setIapExpirationDate(new Date(System.currentTimeMillis() + 86400000L));
        assertTrue(Favourites.INSTANCE.isSubscribed());
        Favourites.INSTANCE.setIapExpirationDate(new Date(System.currentTimeMillis() - 1000L));
        assertFalse(Favourites.INSTANCE.isSubscribed());
    }

    @Test
    public void refreshReadsTheStoredUserAndLogoutClearsIt() throws Exception {
        BackendServer.start(18080);
        Favourites.INSTANCE.setUserId("1");
        // With user id 1 stored, viewModel.logout is expected to fetch that user from the backend
        // and call the success callback; waitFor blocks until any callback has landed.
        viewModel.logout();
        StreamActivityTest.waitFor(() -> !results.isEmpty());
        assertEquals(List.of(Boolean.TRUE), results);
        assertTrue(Favourites.INSTANCE.isSubscribed());
        assertEquals("Anna", Favourites.INSTANCE.getFirstName());

        // Favourites.logout, by contrast, clears the id, the login and the subscription locally.
        Favourites.INSTANCE.logout();
        assertFalse(Favourites.INSTANCE.isLoggedIn());
        assertNull(Favourites.INSTANCE.getUserId());
        assertFalse(Favourites.INSTANCE.isSubscribed());
    }
}
