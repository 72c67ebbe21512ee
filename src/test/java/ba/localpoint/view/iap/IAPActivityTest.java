/*
 * Drives the subscription screen under Robolectric. BillingClient's test hooks set the prices and
 * purchases, and purchase verification goes to the local BackendServer on port 18080. Each test
 * opens the activity and lets the main looper drain. It then clicks a row's button found by
 * adapter position and checks whether the screen finished and what expiry or subscription state
 * the Favourites session holds. Setup here never resets the server, so the tests that watch
 * verification count its purchase attempts before opening and measure from that baseline.
 */
package ba.localpoint.view.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import ch.wynentalerblatt.R;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import session.Favourites;

/** The subscription screen against the billing stand-in, as a new user sees it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class IAPActivityTest {

    @BeforeClass
    public static void startBackend() {
        // Runs once for the whole class, so every test shares one server and whatever it has
        // recorded.
        BackendServer.start(18080);
    }

    @Before
    public void reset() {
        // Runs before every test. Billing is reset before the daily-pass price is seeded, and the
        // session is logged out, so neither the screen nor the assertions start from an earlier
        // test's purchase or expiry.
        BillingClient.resetForTest();
        Favourites.INSTANCE.logout();
        BillingClient.setPriceForTest("daily_pass", "inapp", "CHF 1.50", "");
    }

    private static void idle() throws InterruptedException {
        // Ten rounds of draining the main looper and sleeping 20 ms, about 200 ms in all, give
        // work done off the main thread time to post its results back and have them run in a later
        // round.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * The row must be laid out, or the holder is null and this throws; the class's h2000dp
     * qualifier leaves room for all four rows.
     */
    private static TextView view(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private IAPActivity open() throws InterruptedException {
        IAPActivity activity = Robolectric.buildActivity(IAPActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void listsProductsAndStaysUnpaid() throws Exception {
        IAPActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.subscription_list);
        // Row 0 is the monthly plan, 1 the yearly, 2 the daily pass, and 3 holds the refresh
        // button. Only the daily-pass price was seeded, and it is shown exactly as given, while
        // the monthly price carries its own format.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Monatsabo", view(list, 0, R.id.subscription_title).getText().toString());
        assertEquals("8.20 CHF / Monat", view(list, 0, R.id.subscription_price).getText().toString());
        assertEquals("Jahresabo", view(list, 1, R.id.subscription_title).getText().toString());
        assertEquals("Tagespass", view(list, 2, R.id.subscription_title).getText().toString());
        assertEquals("CHF 1.50", view(list, 2, R.id.subscription_price).getText().toString());

        // No purchase was recorded, so buying the daily pass leaves the screen open and the user
        // unsubscribed, and the refresh that follows sets no expiry.
        view(list, 2, R.id.subscription_action).performClick();
        idle();
        assertFalse(activity.isFinishing());
        assertFalse(Favourites.INSTANCE.isSubscribed());

        view(list, 3, R.id.refresh_subscription).performClick();
        idle();
        assertFalse(activity.isFinishing());
        assertNull(Favourites.INSTANCE.getIapExpirationDate());
    }

    @Test
    public void recordedDailyPassIsBoughtForADay() throws Exception {
        // Recorded before opening, so the purchase flow the click starts completes with this daily
        // pass.
        BillingClient.recordPurchaseForTest("daily_pass", "inapp");
        IAPActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.subscription_list);
        view(list, 2, R.id.subscription_action).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        long left = Favourites.INSTANCE.getIapExpirationDate().getTime() - System.currentTimeMillis();
        // A day minus one minute of slack allows for the time the test itself takes; an expiry set
        // 86,400,000 ms ahead and read 5 s later still passes.
        assertTrue(left > TimeUnit.DAYS.toMillis(1) - 60_000);
    }

    @Test
    public void subscriptionBoughtDuringADayPassIsSentForVerification() throws Exception {
        Favourites.INSTANCE.setIapExpirationDate(new Date(System.currentTimeMillis() + TimeUnit.HOURS.toMillis(5)));
        BillingClient.setPriceForTest("abo_month", "subs", "CHF 8.20", "P1M");
        Purchase purchase = BillingClient.recordPurchaseForTest("abo_month", "subs");
        int attempts = BackendServer.purchaseAttempts().size();
        IAPActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.subscription_list);
        view(list, 0, R.id.subscription_action).performClick();
        // Polls at most 100 idle rounds, roughly 20 s, until two attempts beyond the baseline have
        // arrived; the second of them, at index attempts + 1, must carry the recorded purchase's
        // order id.
        for (int i = 0; i < 100 && BackendServer.purchaseAttempts().size() < attempts + 2; i++) {
            idle();
        }
        assertEquals(purchase.getOrderId(), BackendServer.purchaseAttempts().get(attempts + 1).get("orderId"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recordedSubscriptionRefusedByBackendLeavesTheAppUnsubscribed() throws Exception {
        BillingClient.setPriceForTest("abo_month", "subs", "CHF 8.20", "P1M");
        BillingClient.recordPurchaseForTest("abo_month", "subs");
        int attempts = BackendServer.purchaseAttempts().size();
        IAPActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.subscription_list);
        view(list, 0, R.id.subscription_action).performClick();
        // First waits for the one verification attempt, then gives three more rounds for the
        // refusal to be handled before checking that no second attempt was made and nothing was
        // granted.
        for (int i = 0; i < 100 && BackendServer.purchaseAttempts().size() == attempts; i++) {
            idle();
        }
        for (int i = 0; i < 3; i++) {
            idle();
        }
        assertEquals(attempts + 1, BackendServer.purchaseAttempts().size());
        assertNull(Favourites.INSTANCE.getIapExpirationDate());
        assertFalse(Favourites.INSTANCE.isSubscribed());
        assertFalse(activity.isFinishing());
    }
}
