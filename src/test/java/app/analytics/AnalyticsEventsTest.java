/*
 * Robolectric tests that trigger analytics events through AnalyticsLogger, the article screen or
 * the drawer, then read the recorded names and parameters back from the Firebase and Amplitude
 * objects, which keep each event in order. Each lookup takes the last event of a given name, so
 * when a test logs the same event again, as the bracket loop does, it checks the newest one.
 */
package app.analytics;

import android.content.Intent;
import android.os.Bundle;

import article.Article;
import ba.localpoint.view.article.ArticleActivity;
import ba.localpoint.view.article_stream.DrawerTestSupport;
import ba.localpoint.view.iap.IAPActivity;
import com.amplitude.api.Amplitude;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Events reach both stand-ins (Firebase and Amplitude) with their values. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventsTest {
    private final AnalyticsLogger logger = AnalyticsLogger.INSTANCE;

    private static Bundle firebase(String name) {
        FirebaseAnalytics sink = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
        // eventNames and eventParams are parallel lists. lastIndexOf picks the newest event of
        // that name; a name that was never logged gives -1, and the lookup fails.
        return sink.eventParams.get(sink.eventNames.lastIndexOf(name));
    }

    private static JSONObject amplitude(String name) {
        Amplitude sink = Amplitude.getInstance();
        // The same lookup on Amplitude, whose properties are JSON objects rather than Bundles.
        return sink.eventProperties.get(sink.eventTypes.lastIndexOf(name));
    }

    @Test
    public void openingAnArticleRecordsTheReadAndTheScreen() throws Exception {
        // a3 as the stream hands it to the article screen
        Article article = new Article(new JSONObject("{\"id\":\"a3\",\"title\":\"Lake water quality rated excellent\",\"ui\":\"2\",\"pro\":\"0\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("article", article);
        // setup runs the activity through its start-up lifecycle. The assertions follow directly,
        // so the read and screen events must already be logged during that start-up.
        Robolectric.buildActivity(ArticleActivity.class, intent).setup();

        assertEquals("a3", firebase("read").getString("value"));
        // Amplitude stores the read under the key "Article (from news list)", with the title
        // followed by the id in brackets.
        assertEquals("Lake water quality rated excellent [a3]", amplitude("read").getString("Article (from news list)"));
        assertEquals("ArticleActivity", firebase("screenViewed").getString("value"));
        assertEquals("ArticleActivity", amplitude("screenViewed").getString("screenName"));
        // The screen event also nests the article's id under the screen's name.
        assertEquals("a3", amplitude("screenViewed").getJSONObject("ArticleActivity").getString("id"));
    }

    @Test
    public void subscriptionScreenRotatorActionAndEpaperPage() throws Exception {
        // The source is looked up by its name, and both recorders keep that name as the value.
        logger.logShowSubscriptionScreen(IAPActivity.Source.companion.fromName("fromArticle"));
        assertEquals("fromArticle", firebase("show_subscription_screen").getString("value"));
        assertEquals("fromArticle", amplitude("show_subscription_screen").getString("source"));

        logger.logAdAction(LinkType.OPEN_LINK, "Spring offer at the corner shop");
        assertEquals("open_link", firebase("adAction").getString("value"));
        assertEquals("Spring offer at the corner shop", firebase("adAction").getString("id"));
        assertEquals("open_link", amplitude("adAction").getString("adAction"));
        // Amplitude records the action twice: under the key adAction and under the ad's text used
        // as a key.
        assertEquals("open_link", amplitude("adAction").getString("Spring offer at the corner shop"));

        logger.logEpaperReadEdition("Weekly edition 18/2024");
        assertEquals("Weekly edition 18/2024", firebase("epaper_read_edition").getString("value"));
        // Page index 2 is reported as page number "3", so the logger counts pages from one.
        logger.logEpaperPageRead("101", 2);
        assertEquals("3", firebase("EpaperPageRead").getString("pageNumber"));
        assertEquals("3", amplitude("EpaperPageRead").getString("pageNumber"));
        assertEquals("101", amplitude("EpaperPageRead").getString("editionName"));

        // the reader passes the milliseconds spent on the page
        logger.logEpaperPageTimeSpent("101", 2, 4500L);
        // 4500 ms becomes 4.5 seconds, which falls in the 4.0-6.0 bracket.
        assertEquals("4.5", firebase("epaper_page_time_spent").getString("time"));
        assertEquals("4.0-6.0", firebase("epaper_page_time_spent").getString("timebracket"));
        JSONObject spent = amplitude("epaper_page_time_spent");
        assertEquals(3, spent.getInt("page"));
        assertEquals(4.5, spent.getDouble("time"), 0);
        // Amplitude also files the time by edition id, and by edition and page number, each keyed
        // by the bracket.
        assertEquals(4.5, spent.getJSONObject("by_edition").getJSONObject("101").getDouble("4.0-6.0"), 0);
        assertEquals(4.5, spent.getJSONObject("by_edition_by_page").getJSONObject("101").getJSONObject("3").getDouble("4.0-6.0"), 0);
    }

    @Test
    public void pickingADrawerTileRecordsTheMenuClick() throws Exception {
        DrawerTestSupport.pick("Sport");
        assertEquals("Sport", firebase("menu_click").getString("value"));
        assertEquals("Sport", amplitude("menu_click").getString("title"));
        assertEquals("14", amplitude("menu_click").getString("type"));
    }

    @Test
    public void downloadTimeBrackets() throws Exception {
        // Expected brackets: 0.5 s gives 0.0-0.5 and 1.2 s gives 1.0-1.5; 119 s gives 100.0-120.0,
        // and 150 s and exactly 180 s both give 120.0-180.0; 181 s and 600 s are both capped at
        // 180.0-180.0.
        long[] millis = {500, 1200, 119000, 150000, 180000, 181000, 600000};
        String[] brackets = {"0.0-0.5", "1.0-1.5", "100.0-120.0", "120.0-180.0", "120.0-180.0", "180.0-180.0", "180.0-180.0"};
        for (int i = 0; i < millis.length; i++) {
            logger.logEpaperDownloadTime("Weekly edition 18/2024", millis[i]);
            assertEquals(brackets[i], firebase("epaper_download_time").getString("timebracket"));
            JSONObject event = amplitude("epaper_download_time");
            assertEquals(brackets[i], event.getString("timebracket"));
            // In every event, the all object holds exactly one entry, and the first key under the
            // edition name is the bracket.
            assertEquals(1, event.getJSONObject("all").length());
            assertEquals(brackets[i], event.getJSONObject("Weekly edition 18/2024").keys().next());
        }
    }
}
