/*
 * Tests the action buttons under an ad (e-mail, map, share, phone, expand) and what a tap on the
 * ad itself starts. They run both on AdRotatorActivity fed a PageItem extra and on FrameAdActivity
 * loading an ad by id from the test backend. Each test clicks a view and then reads the next
 * started Intent from the activity's shadow. E-mail and share arrive wrapped in an outer Intent,
 * so their real intent is read from its EXTRA_INTENT. A tap on the ad depends on the item's url
 * and its PageOptions: with a url and no options the link opens, with openUrl "0" nothing starts,
 * and with neither a url nor options the full-screen rotator opens.
 */
package ba.localpoint.view.article_stream;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.models.adrotator.PageItem;
import app.models.adrotator.PageOptions;
import ba.localpoint.view.ad_rotator.AdRotatorActivity;
import ba.localpoint.view.ad_rotator.AdRotatorFragment;
import ba.localpoint.view.ad_rotator.AdRotatorPageBottomView;
import ba.localpoint.view.frame_ad.FrameAdActivity;
import ba.localpoint.view.pdf.EpaperTestSupport;
import ch.wynentalerblatt.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Ad rotator item actions and the frame ad screen. */
@RunWith(RobolectricTestRunner.class)
public class AdActionsTest {
    /**
     * Both activities host the ad fragment in R.id.container; the action bar is the
     * adrotator_actions view inside it.
     */
    private static AdRotatorPageBottomView actions(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView().findViewById(R.id.adrotator_actions);
    }

    @Test
    public void eachActionStartsItsIntent() throws Exception {
        // Each JSON key feeds one button: email, maps_url, share_url and phone_number; url is what
        // a tap on the ad opens.
        PageItem item = new PageItem(new JSONObject().put("title", "Shop").put("url", "http://127.0.0.1:18080/pages/offer")
                .put("email", "shop@example.com").put("maps_url", "geo:0,0?q=shop").put("share_url", "http://127.0.0.1:18080/pages/offer")
                .put("phone_number", "+00 1"));
        // The item travels as the parcelable extra "adRotatorItem", the key AdRotatorActivity
        // reads.
        Intent start = new Intent().putExtra("adRotatorItem", item);
        AdRotatorActivity activity = Robolectric.buildActivity(AdRotatorActivity.class, start).setup().get();
        AdRotatorPageBottomView view = actions(activity);

        view.getEmailButton().performClick();
        // The started intent is only a wrapper; the mail intent sits in its EXTRA_INTENT.
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        // For a mailto Uri, the scheme-specific part is the bare address.
        assertEquals("shop@example.com", email.getData().getSchemeSpecificPart());

        view.getMapsButton().performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The map intent carries maps_url unchanged as its data.
        assertEquals("geo:0,0?q=shop", map.getData().toString());

        view.getShareButton().performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share sends share_url as plain EXTRA_TEXT.
        assertEquals("http://127.0.0.1:18080/pages/offer", share.getStringExtra(Intent.EXTRA_TEXT));

        view.getPhoneButton().performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is placed after tel: as given, with its space.
        assertEquals("tel:+00 1", dial.getData().toString());

        // without settings a tap on the item opens its link
        activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView().performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aNumberOrLinkNoAppTakesIsDroppedWithoutACrash() throws Exception {
        // Robolectric now throws ActivityNotFoundException when no activity resolves an intent, so
        // the test proves the dial and link taps catch that.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Nothing handles the "shop:" scheme or a dial intent in the test environment, so both
        // starts fail to resolve.
        PageItem item = new PageItem(new JSONObject().put("title", "Shop").put("url", "shop:offer").put("phone_number", "+00 1"));
        AdRotatorActivity activity = Robolectric.buildActivity(AdRotatorActivity.class, new Intent().putExtra("adRotatorItem", item)).setup().get();
        actions(activity).getPhoneButton().performClick();
        activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView().performClick();
        // Null: neither failed start was recorded, and the activity survived both.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void frameAdShowsTheAdItsMapAndFullScreen() throws Exception {
        // Starts the backend that serves ads by id.
        EpaperTestSupport.backend();
        FrameAdActivity activity = Robolectric.buildActivity(FrameAdActivity.class, new Intent().putExtra("adId", "ad3")).setup().get();
        // The ad loads asynchronously; the fragment appears in the container only after the load
        // ends.
        StreamActivityTest.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        TextView title = activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView().findViewById(R.id.ad_rotator_item_title);
        assertEquals("Find the corner shop", title.getText().toString());

        actions(activity).getMapsButton().performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // Only the scheme is checked: the map Uri comes from the served ad's data.
        assertEquals("geo", map.getData().getScheme());

        actions(activity).getExpandButton().performClick();
        Intent fullScreen = shadowOf(activity).getNextStartedActivity();
        // Expand reopens the same item full screen in AdRotatorActivity, passing both the item and
        // its settings.
        assertEquals(AdRotatorActivity.class.getName(), fullScreen.getComponent().getClassName());
        PageItem item = fullScreen.getParcelableExtra("adRotatorItem");
        assertEquals("Find the corner shop", item.getName());
        assertNotNull(fullScreen.getParcelableExtra("adRotatorSettings"));
    }

    @Test
    public void aFrameAdWhoseOwnSettingsOpenLinksOpensItsLinkOnATap() throws Exception {
        EpaperTestSupport.backend();
        // ad1 is served with settings that open links, so a tap goes straight to its url.
        FrameAdActivity activity = Robolectric.buildActivity(FrameAdActivity.class, new Intent().putExtra("adId", "ad1")).setup().get();
        StreamActivityTest.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView().performClick();
        assertEquals("http://127.0.0.1:18080/pages/offer", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aTapOpensFullScreenWithoutLinkOrSettingsAndNothingWhenSettingsSayNoLink() throws Exception {
        // Built without an adId, the activity only hosts the fragments placed by tap.
        FrameAdActivity activity = Robolectric.buildActivity(FrameAdActivity.class).setup().get();
        PageItem poster = new PageItem(new JSONObject().put("title", "Poster"));
        // No url and null options: the tap falls back to the full-screen rotator.
        tap(activity, AdRotatorFragment.factory.newInstance(poster, null));
        assertEquals(AdRotatorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Adds a url to the same item, so the next case differs only by having a url and options
        // that forbid it.
        poster.readJson(new JSONObject().put("url", "http://127.0.0.1:18080/pages/offer"));
        // openUrl "0" suppresses the link, and with options present there is no full-screen
        // fallback either.
        tap(activity, AdRotatorFragment.factory.newInstance(poster, new PageOptions(new JSONObject().put("openUrl", "0"))));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * commitNow installs the fragment synchronously, so its view exists before the click.
     */
    private static void tap(FragmentActivity activity, AdRotatorFragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        fragment.requireView().performClick();
    }
}
