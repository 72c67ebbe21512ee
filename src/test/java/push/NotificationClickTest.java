/*
 * Simulates a OneSignal notification tap and follows it into ArticleActivity, with a local
 * BackendServer on port 18080. A tap whose data carries an article id must start ArticleActivity.
 * Its fragment must show the fetched article and point the share and comment buttons at that id.
 * It must also load the article again after a state restore. A tap carrying a url must load that
 * page into the web view. shows() walks the view tree for a TextView with exactly the given text.
 */
package push;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.BackendServer;
import ba.localpoint.view.article.ArticleActivity;
import ch.wynentalerblatt.R;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static ba.localpoint.view.article_stream.StreamActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationClickTest {

    @Test
    public void clickWithAnArticleIdOpensThatArticle() throws Exception {
        BackendServer.start(18080);
        // The app must already have registered a NotificationClickListener with OneSignal; without
        // it, click() would start nothing.
        assertTrue(OneSignal.Notifications.clickListeners.stream().anyMatch(l -> l instanceof NotificationClickListener));
        // The key a carries the article id, and article_json gives the local server address to
        // fetch the article from.
        JSONObject data = new JSONObject().put("a", "a3").put("article_json", "http://127.0.0.1:18080/api/article");
        OneSignal.Notifications.click(() -> () -> data);

        // The intent is taken from the application's shadow, where activities started outside any
        // activity are recorded.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), started.getComponent().getClassName());
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, started).setup().get();
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT");
        // idle() runs only queued main-thread work, so each round also sleeps 20 ms for the load
        // to arrive, for at most 300 rounds or about six seconds.
        for (int i = 0; i < 300 && !shows(page.requireView(), "Lake water quality rated excellent"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(shows(page.requireView(), "Lake water quality rated excellent"));

        // the loaded article is the screen's: its title, share link and comments
        assertEquals("Lake water quality rated excellent", activity.getTitle().toString());
        page.requireView().findViewById(R.id.share_fab).performClick();
        // The share button starts a chooser; the actual send intent sits inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must end with the share path for article a3.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/share/article/a3"));
        page.requireView().findViewById(R.id.comment_fab).performClick();
        // The comment button hands the article id to the next screen under the key articleId.
        assertEquals("a3", shadowOf(activity).getNextStartedActivity().getStringExtra("articleId"));

        // a screen saved before the article arrived loads it again when restored
        Bundle saved = new Bundle();
        // create() alone saves the state before the article could have been loaded.
        Robolectric.buildActivity(ArticleActivity.class, started).create().saveInstanceState(saved);
        Fragment restored = Robolectric.buildActivity(ArticleActivity.class, started).setup(saved).get()
                .getSupportFragmentManager().findFragmentByTag("FRAGMENT");
        // waitFor polls until the restored fragment shows the title.
        waitFor(() -> shows(restored.requireView(), "Lake water quality rated excellent"));
        assertTrue(shows(restored.requireView(), "Lake water quality rated excellent"));
    }

    @Test
    public void clickWithAWebAddressShowsThatPage() throws Exception {
        String url = "http://127.0.0.1:18080/pages/about";
        JSONObject data = new JSONObject().put("url", url);
        OneSignal.Notifications.click(() -> () -> data);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, started).setup().get();
        // The web view's shadow records the last URL loaded, which must be the notification's url
        // unchanged.
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    private static boolean shows(View view, String text) {
        // Only an exact match of the whole text counts; otherwise the search goes down through
        // each child group in turn.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
