/*
 * Builds ArticlePagerActivity with the whole top-news list and a5 as the starting article, then
 * checks that the pager opens at a5's index. On a5's page it checks the header, the HTML text with
 * its asset font, a three-photo gallery and a non-empty ad rotator. It also checks that the share
 * button sends the share URL, that the header star saves a5 into Favourites, and that swiping
 * shows the next article. The helper headerTitleId picks which title view to read, since the
 * header layout depends on the article's type.
 */
package ba.localpoint.view.article;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import article.Article;
import ch.wynentalerblatt.R;
import session.Favourites;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static ba.localpoint.view.article.ArticleTestSupport.*;
import static ba.localpoint.view.article_stream.StreamActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ArticlePagerTest {

    @Test
    public void readsAnArticleFromTheStreamAndSwipesShareAndFavourite() throws Exception {
        ArrayList<Article> list = topNews();
        Article a5 = byId(list, "a5");
        // Pages are numbered by list position, and page() finds a page's fragment through the
        // pager's tag built from that same number.
        int index = list.indexOf(a5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticlePagerActivity.class)
                .putExtra("article", a5).putParcelableArrayListExtra("articles", list);
        ArticlePagerActivity activity = Robolectric.buildActivity(ArticlePagerActivity.class, intent).setup().get();
        // Row 3 is the last row checked, so once it exists the rows before it can be read as well.
        waitFor(() -> row(page(activity, index), 3) != null);

        ViewPager pager = activity.findViewById(R.id.article_pager);
        assertEquals(index, pager.getCurrentItem());
        Fragment page = page(activity, index);
        // header, HTML text with the asset font, the photo row and the rotator row
        assertEquals(a5.getTitle(), ((TextView) row(page, 0).findViewById(R.id.article_title_1)).getText().toString());
        // The data recorded from the last loadDataWithBaseURL call is the HTML page that the web
        // view was given.
        String html = shadowOf((WebView) row(page, 1).findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("favourite spring pictures") && html.contains("fonts/DejaVuSerif.ttf"));
        assertEquals(3, ((ViewPager) row(page, 2).findViewById(R.id.scroll_gallery_view)).getAdapter().getCount());
        // The rotator's adapter can arrive after its row exists, so there is a second wait before
        // counting pages.
        waitFor(() -> ((ViewPager) row(page(activity, index), 3).findViewById(R.id.ad_rotator)).getAdapter() != null);
        assertTrue(((ViewPager) row(page, 3).findViewById(R.id.ad_rotator)).getAdapter().getCount() > 0);

        // share sends the article's share URL
        page.requireView().findViewById(R.id.share_fab).performClick();
        // Share starts a chooser, and the actual send intent is wrapped inside it under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(a5.getShareUrl(), send.getStringExtra(Intent.EXTRA_TEXT));

        // the header's star saves it into the favourites (they keep their preferences across the
        // tests of a run: start without a5)
        Favourites.INSTANCE.removeSavedArticle(a5);
        row(page, 0).findViewById(R.id.article_favourites_1).performClick();
        // byId throws an AssertionError if a5 did not reach the saved list. Comparing share URLs
        // confirms that the saved entry carries the article's data.
        assertEquals(a5.getShareUrl(), byId(Favourites.INSTANCE.getSavedArticles(), "a5").getShareUrl());

        // swiping shows the next article of the list
        pager.setCurrentItem(index + 1);
        waitFor(() -> row(page(activity, index + 1), 0) != null);
        View header = row(page(activity, index + 1), 0);
        assertNotNull(header);
        // The title view's id depends on the next article's type, so it is looked up through
        // headerTitleId instead of being fixed.
        assertTrue(((TextView) header.findViewById(headerTitleId(list.get(index + 1)))).getText().toString().equals(list.get(index + 1).getTitle()));
    }

    /** The header layout follows the article's "ui" code (0 and 1 share the title-after-image header). */
    static int headerTitleId(Article article) {
        switch (article.getType()) {
            case TITLE_BEFORE_IMAGE: return R.id.article_title_2;
            case TITLE_OVER_IMAGE: return R.id.article_title_3;
            case VIDEO: return R.id.article_title_4;
            // Every type not named above falls through to here. A null type would instead throw a
            // NullPointerException from the enum switch.
            default: return R.id.article_title_1;
        }
    }
}
