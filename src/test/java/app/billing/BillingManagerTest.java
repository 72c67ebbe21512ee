/*
 * Robolectric tests for BillingManager.restorePurchases. Each test records a purchase in
 * BillingClient, runs a restore and checks the in-app expiry that ends up in Favourites. A local
 * backend on port 18080 serves the whole class. The billing records and the session are reset
 * before and after each test, so no purchase or expiry carries over.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;
import com.android.billingclient.api.BillingClient;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import session.Favourites;

/** The restore rules: what a restore finds in the billing stand-in and the expiry it sets. */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    @BeforeClass
    public static void startBackend() {
        BackendServer.start(18080);
    }

    @Before
    @After
    public void reset() {
        BillingClient.resetForTest();
        Favourites.INSTANCE.logout();
        Favourites.INSTANCE.setIapExpirationDate(null);
    }

    static void restore() throws InterruptedException {
        // An array lets the lambda set the flag, because a local variable that a lambda captures
        // must be effectively final.
        boolean[] done = {false};
        BillingManager.instance.restorePurchases(() -> {
            done[0] = true;
            return Unit.INSTANCE;
        });
        // The restore finishes asynchronously. The main looper is idled so that posted callbacks
        // run, for at most 200 rounds of 25 ms (about five seconds) before the assertion fails.
        for (int i = 0; i < 200 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("restore finished", done[0]);
    }

    @Test
    public void restoreWithoutPurchasesSetsNoExpiry() throws Exception {
        restore();
        assertNull(Favourites.INSTANCE.getIapExpirationDate());
        assertTrue(!Favourites.INSTANCE.isSubscribed());
    }

    @Test
    public void dailyPassGrantsOneDayAndIsConsumed() throws Exception {
        BillingClient.recordPurchaseForTest("daily_pass", "inapp");
        restore();
        long left = Favourites.INSTANCE.getIapExpirationDate().getTime() - System.currentTimeMillis();
        // A daily pass sets the expiry to about one day after the restore; the minute of slack
        // covers the time between the restore and this reading.
        assertTrue(left > DAY - 60_000 && left <= DAY);
        assertTrue(Favourites.INSTANCE.isSubscribed());

        Favourites.INSTANCE.setIapExpirationDate(null);
        // After the expiry is cleared, a second restore finds nothing, because the pass was
        // consumed by the first restore.
        restore();
        assertNull("consumed, so not found again", Favourites.INSTANCE.getIapExpirationDate());
    }

    @Test
    public void dailyPassKeepsALaterExpiry() throws Exception {
        Date later = new Date(System.currentTimeMillis() + 5 * DAY);
        Favourites.INSTANCE.setIapExpirationDate(later);
        BillingClient.recordPurchaseForTest("daily_pass", "inapp");
        restore();
        // The existing expiry five days ahead is kept, so a daily pass does not shorten a later
        // date.
        assertEquals(later, Favourites.INSTANCE.getIapExpirationDate());
    }

    @Test
    public void epaperIsConsumedWithoutExpiry() throws Exception {
        BillingClient.recordPurchaseForTest("epaper_edition", "inapp");
        restore();
        assertNull(Favourites.INSTANCE.getIapExpirationDate());
    }

    @Test
    public void subscriptionRefusedByBackendSetsNoExpiry() throws Exception {
        // Counting the backend's purchase log before and after proves that exactly one validation
        // request was made for the subscription; its refusal leaves no expiry.
        int attempts = BackendServer.purchaseAttempts().size();
        BillingClient.recordPurchaseForTest("abo_month", "subs");
        restore();
        assertEquals(attempts + 1, BackendServer.purchaseAttempts().size());
        assertNull(Favourites.INSTANCE.getIapExpirationDate());
        assertTrue(!Favourites.INSTANCE.isSubscribed());
    }
}
