/*
 * Opens ArticleActivity for articles taken from the local server's top news and waits until the
 * article fragment has bound its second row, which holds the WebView. One test pushes the
 * text-size buttons in the fragment and in the bottom bar, reading the WebView's default font size
 * after each step and checking that the saved articles stay untouched. The other starts listening
 * from the bottom bar and checks that its comments button starts CommentsActivity with the
 * article's id.
 */
package ba.localpoint.view.article;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import ba.localpoint.view.comment.CommentsActivity;
import ch.wynentalerblatt.R;
import session.Favourites;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import static ba.localpoint.view.article.ArticleTestSupport.*;
import static ba.localpoint.view.article_stream.StreamActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ArticleActionsTest {

    /**
     * The article fragment carries the tag "FRAGMENT". Row 1 of its list holds the web view, so
     * waiting for that row means the text can be measured.
     */
    private static Fragment open(ArticleActivity activity) throws Exception {
        Fragment article = activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT");
        waitFor(() -> row(article, 1) != null);
        return article;
    }

    private static int textSize(Fragment article) throws Exception {
        // The always-true waitFor comes before the read, so each size is taken only after waitFor
        // has run once following the click.
        waitFor(() -> true);
        return ((WebView) row(article, 1).findViewById(R.id.web_view)).getSettings().getDefaultFontSize();
    }

    @Test
    public void menuAndBottomBarMakeTheTextLargerAndSmaller() throws Exception {
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ArticleActivity.class).putExtra("article", byId(topNews(), "a1"))).setup().get();
        Fragment article = open(activity);
        String saved = ids(Favourites.INSTANCE.getSavedArticles());
        ArticlePageBottomView bar = article.requireView().findViewById(R.id.article_bottom_bar);
        // This baseline is the size before any click. Every later check compares against it.
        int size = textSize(article);

        article.requireView().findViewById(R.id.increase_text_fab).performClick();
        assertTrue(textSize(article) > size);
        // Comparing the id strings shows that a text-size click does not save or drop the article.
        assertEquals(saved, ids(Favourites.INSTANCE.getSavedArticles()));
        bar.getIncreaseTextButton().performClick();
        // Sizes are whole numbers, so two strict increases reach at least size + 2. For example,
        // from 16 the first click gives at least 17 and the second at least 18, which is more than
        // 17.
        assertTrue(textSize(article) > size + 1);
        article.requireView().findViewById(R.id.decrease_text_fab).performClick();
        bar.getDecreaseTextButton().performClick();
        // Two decreases land exactly on the starting size, so each step down undoes one step up.
        assertEquals(size, textSize(article));
        assertEquals(saved, ids(Favourites.INSTANCE.getSavedArticles()));
    }

    @Test
    public void bottomBarListensAndOpensTheComments() throws Exception {
        // Every media source then reports a 1000 ms duration and a preparation delay of 0, so
        // playback can begin without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ArticleActivity.class).putExtra("article", ListenTest.article("t5"))).setup().get();
        ArticlePageBottomView bar = open(activity).requireView().findViewById(R.id.article_bottom_bar);

        bar.getTtsPlayPauseButton().performClick();
        ListenTest.engineReady();
        // Both the "pause" tag and the pause icon show that the button has switched to its playing
        // state.
        assertEquals("pause", bar.getTtsPlayPauseButton().getTag());
        assertEquals(R.drawable.icon_pause_item, ListenTest.drawable(bar.getTtsPlayPauseButton()));

        bar.getCommentsButton().performClick();
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        // The comments screen receives the article's id under the "articleId" extra, here "t5".
        assertEquals("t5", comments.getStringExtra("articleId"));
    }
}
