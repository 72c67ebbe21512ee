/*
 * Robolectric tests of saving articles and e-papers in the shared Favourites singleton, and of
 * listing and opening them from the favourites screen. The saved lists persist across the tests of
 * a run, so each test first empties them and starts the local backend. Articles are saved with the
 * star in the header of the article pager, and e-papers with the PDF reader's menu item. The saved
 * lists are reached through the home screen's toolbar menu, as in the app. The favourites screen
 * is built from the intent that menu records, and each row click is checked through the intent it
 * starts.
 */
package ba.localpoint.view.favourites;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.articles.ArticleListAdapter;
import app.pdf.Pdf;
import article.Article;
import ba.localpoint.view.article.ArticleActivity;
import ba.localpoint.view.article.ArticlePagerActivity;
import ba.localpoint.view.article.ArticleTestSupport;
import ba.localpoint.view.article_stream.StreamActivity;
import ba.localpoint.view.pdf.EpaperTestSupport;
import ba.localpoint.view.pdf.PDFActivity;
import ch.wynentalerblatt.R;
import session.Favourites;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static ba.localpoint.view.article.ArticleTestSupport.byId;
import static ba.localpoint.view.article.ArticleTestSupport.ids;
import static ba.localpoint.view.article.ArticleTestSupport.page;
import static ba.localpoint.view.article.ArticleTestSupport.topNews;
import static ba.localpoint.view.pdf.EpaperTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class FavouritesTest {

    @Before
    public void startWithNoFavourites() {
        // the favourites keep their preferences from the first test of the run: start empty
        for (Article article : Favourites.INSTANCE.getSavedArticles()) {
            Favourites.INSTANCE.removeSavedArticle(article);
        }
        for (Pdf pdf : Favourites.INSTANCE.getSavedEpapers()) {
            Favourites.INSTANCE.removeSavedEpaper(pdf);
        }
        // Starts the backend that get() and topNews() read from.
        EpaperTestSupport.backend();
    }

    private static JSONObject get(String path) throws Exception {
        // Reads the whole response body as UTF-8 and parses it as one JSON object; the tests use
        // it for edition records.
        return new JSONObject(new String(new URL("http://127.0.0.1:18080/" + path).openStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static Article article(String id) throws Exception {
        // Looks the article up by id in the current top news feed.
        return byId(topNews(), id);
    }

    /** Taps the star in the header of the article's screen (it saves the article or takes it out). */
    private static void star(Article article) throws Exception {
        // The pager gets a list holding only this article, so page 0 shows it.
        ArrayList<Article> list = new ArrayList<>(List.of(article));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticlePagerActivity.class)
                .putExtra("article", article).putParcelableArrayListExtra("articles", list);
        ArticlePagerActivity screen = Robolectric.buildActivity(ArticlePagerActivity.class, intent).setup().get();
        // Waits until the pager has created page 0 and its header row holds the star.
        waitFor(() -> {
            Fragment page = page(screen, 0);
            View header = page == null || page.getView() == null ? null : ArticleTestSupport.row(page, 0);
            return header != null && header.findViewById(R.id.article_favourites_1) != null;
        });
        ArticleTestSupport.row(page(screen, 0), 0).findViewById(R.id.article_favourites_1).performClick();
    }

    /** Opens the saved articles (0) or e-papers (1) as the app does: from the home screen's toolbar menu. */
    private static FavouritesActivity favourites(int type) throws InterruptedException {
        StreamActivity home = Robolectric.buildActivity(StreamActivity.class).setup().get();
        waitFor(() -> true);
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The menu item is chosen by type; performIdentifierAction returns true only when the item
        // was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(type == 0 ? R.id.favourites_articles : R.id.favourites_epapers, 0));
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The favourites screen gets the list kind as an int extra named "type".
        assertEquals(type, intent.getIntExtra("type", -1));
        FavouritesActivity screen = Robolectric.buildActivity(FavouritesActivity.class, intent).setup().get();
        waitFor(() -> true);
        return screen;
    }

    private static View row(FavouritesActivity screen, int position) {
        return ((RecyclerView) screen.findViewById(R.id.list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(FavouritesActivity screen) {
        return ((RecyclerView) screen.findViewById(R.id.list)).getAdapter().getItemCount();
    }

    @Test
    public void savedArticlesAreListedNewestFirstOpenAndCanBeRemoved() throws Exception {
        // Empty at the start because of the clean-up in @Before.
        assertEquals(0, count(favourites(0)));

        Article older = article("a5");
        Article newer = article("a2");
        // "a5" is starred before "a2", so "a2" is the newer save.
        star(older);
        star(newer);
        FavouritesActivity screen = favourites(0);
        assertEquals(2, count(screen));
        // listed in its own card layout (ui "1")
        assertEquals(ArticleListAdapter.ItemType.TITLE_AFTER_IMAGE.getValue(), ((RecyclerView) screen.findViewById(R.id.list)).getAdapter().getItemViewType(0));
        // The first row is "a2", the newer save; it opens ArticleActivity with the category
        // "favourites".
        row(screen, 0).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("a2", ((Article) opened.getParcelableExtra("article")).getId());
        assertEquals("favourites", opened.getStringExtra("category"));
        // the article screen shows the saved article
        ArticleActivity reader = Robolectric.buildActivity(ArticleActivity.class, opened).setup().get();
        ArrayList<View> found = new ArrayList<>();
        waitFor(() -> {
            // Searches the whole window for the title of "a2".
            reader.getWindow().getDecorView().findViewsWithText(found, "New playground opens in the village park", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        assertTrue(found.get(0).isShown());

        // the star again takes one out; the other stays
        star(newer);
        screen = favourites(0);
        // Only "a5" is left, and it is now in the first row.
        assertEquals(1, count(screen));
        row(screen, 0).performClick();
        assertEquals("a5", ((Article) shadowOf(screen).getNextStartedActivity().getParcelableExtra("article")).getId());
    }

    @Test
    public void aSavedEpaperIsListedAndOpensInTheReader() throws Exception {
        assertEquals(0, count(favourites(1)));
        // Edition 101 comes straight from the backend's edition endpoint.
        Pdf edition = new Pdf(get("api/edition/101"));
        PDFActivity reader = Robolectric.buildActivity(PDFActivity.class, new Intent(RuntimeEnvironment.getApplication(), PDFActivity.class).putExtra("pdf", edition)).setup().get();
        waitFor(() -> reader.findViewById(R.id.pdfView) != null);
        // The reader's star menu item saves the open edition.
        shadowOf(reader).clickMenuItem(R.id.favourite_epaper);

        FavouritesActivity screen = favourites(1);
        assertEquals(1, count(screen));
        // The row title comes from the saved edition record.
        assertEquals("Weekly edition 18/2024", ((TextView) row(screen, 0).findViewById(R.id.pdf_article_title)).getText().toString());
        row(screen, 0).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", ((Pdf) opened.getParcelableExtra("pdf")).getId());

        // the reader's star again takes it out
        shadowOf(reader).clickMenuItem(R.id.favourite_epaper);
        assertEquals(0, count(favourites(1)));
    }

    @Test
    public void savingRules() throws Exception {
        Favourites favourites = Favourites.INSTANCE;
        favourites.addSavedArticle(article("a5"));
        favourites.addSavedArticle(article("a1"));
        favourites.addSavedArticle(article("a7"));
        // Added as a5, a1, a7, the list reads a1, a7, a5, so the saved order is not the order of
        // adding.
        assertEquals("a1 a7 a5", ids(favourites.getSavedArticles()));
        // a saved article keeps its image, share link, card layout and comments mode
        Article video = article("a7");
        // Index 1 is "a7" by the order checked above.
        Article kept = favourites.getSavedArticles().get(1);
        assertEquals(video.getImage(), kept.getImage());
        assertEquals(video.getShareUrl(), kept.getShareUrl());
        assertEquals(Article.ArticleType.VIDEO, kept.getLayout());
        assertEquals(video.getCommentsMode(), kept.getCommentsMode());
        favourites.removeSavedArticle(article("a7"));
        // Removing "a7" leaves the other two in their earlier relative order.
        assertEquals("a1 a5", ids(favourites.getSavedArticles()));

        Pdf older = new Pdf(get("api/edition/101"));
        Pdf newer = new Pdf(get("api/edition/102"));
        favourites.addSavedEpaper(older);
        favourites.addSavedEpaper(newer);
        List<Pdf> saved = favourites.getSavedEpapers();
        // Saved after 101, edition 102 comes first.
        assertEquals("102", saved.get(0).getId());
        // The saved copy keeps the edition's pages array and its path unchanged.
        assertEquals(older.toJson().optJSONArray("pages").toString(), saved.get(1).toJson().optJSONArray("pages").toString());
        assertEquals(older.getPath(), saved.get(1).getPath());
        favourites.removeSavedEpaper(newer);
        assertEquals(1, favourites.getSavedEpapers().size());
        // Removing the newer edition leaves only 101.
        assertTrue(favourites.getSavedEpapers().get(0).getId().equals("101"));
    }
}
