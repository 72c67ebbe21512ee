/*
 * Robolectric unit tests that call the stream's production classes directly and check their rules:
 * the view type the article adapter gives each item kind, how the feed loader pages articles with
 * ads between them, how the tile merger adds fixed tiles and gates tiles on a subscription, how
 * the rotator feed parser reads items and options, and which tile a drawer group click reports.
 * The ad test needs the local backend from EpaperTestSupport. The tile test writes login and
 * subscription state into the shared Favourites singleton and clears it again at the end, so tests
 * that run later start logged out.
 */
package ba.localpoint.view.article_stream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ads.AdBanner;
import app.articles.ArticleListAdapter;
import app.drawer.DrawerMenuAdapter;
import app.menu.MenuItem;
import app.menu.MenuSection;
import app.models.adrotator.Page;
import app.pdf.Pdf;
import app.publisher.PublisherInfo;
import app.repository.FeedLoader;
import app.repository.TileRepository;
import article.Article;
import article.ArticleItem;
import ba.localpoint.view.pdf.EpaperTestSupport;
import kotlin.Unit;
import parsing.FeedParser;
import session.Favourites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the stream rests on: row type, ad interval, tile merging and gating, rotator feed parsing. */
@RunWith(RobolectricTestRunner.class)
public class StreamRulesTest {
    @Test
    public void rowTypeFollowsTheArticleLayoutAndTheItemKind() throws Exception {
        ArrayList<ArticleItem> items = new ArrayList<>();
        for (String ui : new String[] {"0", "1", "2", "3", "4"}) {
            items.add(new Article(new JSONObject().put("id", "x" + ui).put("ui", ui)));
        }
        items.add(new Page(new JSONObject().put("type", "rotator")));
        items.add(new AdBanner(new JSONObject().put("type", "banner")));
        items.add(new Pdf(new JSONObject().put("id", "1")));
        // The adapter gets a null second argument; only getItemViewType is exercised.
        ArticleListAdapter adapter = new ArticleListAdapter(items, null);
        // The expected types follow the order the items were added: articles with ui "0" to "4"
        // give types 0 to 4, the rotator Page gives 6, the banner gives 8 and the Pdf gives 7.
        int[] expected = {0, 1, 2, 3, 4, 6, 8, 7};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], adapter.getItemViewType(i));
        }
    }

    @Test
    public void anAdFollowsEveryFourthArticleAndPagesAppend() throws Exception {
        // Starts the local backend that serves the top news feed the loader reads.
        EpaperTestSupport.backend();
        FeedLoader loader = new FeedLoader();
        List<List<String>> pages = new ArrayList<>();
        for (int page = 0; page < 2; page++) {
            // The same loader and top-news tile are used for both calls, so the second call
            // fetches the next page.
            loader.loadTile(MenuItem.CREATOR.createTopNewsItem(), items -> {
                List<String> kinds = new ArrayList<>();
                for (ArticleItem item : items) kinds.add(item instanceof Article ? "a" : "ad");
                pages.add(kinds);
                return Unit.INSTANCE;
            });
            int expect = page + 1;
            // Blocks until this page's callback has fired, so the second load never starts before
            // the first has delivered.
            StreamActivityTest.waitFor(() -> pages.size() == expect);
        }
        // Page one has five articles, with the ad placed after the fourth.
        assertEquals(List.of("a", "a", "a", "a", "ad", "a"), pages.get(0));
        // The second callback gets the whole stream so far: page one's "a a a a ad a" followed by
        // page two's own "a a a a ad a". Each page therefore gets an ad after its fourth article,
        // and later pages are appended rather than replacing earlier ones.
        assertEquals(List.of("a", "a", "a", "a", "ad", "a", "a", "a", "a", "a", "ad", "a"), pages.get(1));
    }

    @Test
    public void tilesMergeWithTheFixedOnesAndGatedTilesNeedTheSubscription() throws Exception {
        // One type-14 tile with one child, and one type-13 tile gated on the "demo" subscription.
        String json = "[{\"id\":\"10\",\"name\":\"Region\",\"type\":\"14\",\"url\":\"feed/10\",\"children\":[{\"id\":\"13\",\"name\":\"Events\",\"type\":\"14\"}]},"
                + "{\"id\":\"20\",\"name\":\"Paper\",\"type\":\"13\",\"url\":\"x\",\"requiresSubscription\":\"demo\"}]";
        Favourites.INSTANCE.setLoggedIn(false);
        Favourites.INSTANCE.setSubscriptions(null);
        // Logged out, the merger places a fixed "-1" tile before the feed tiles and a fixed "17"
        // tile after them.
        List<MenuItem> tiles = new TileRepository().getMerger().invoke(json, Collections.emptyList());
        assertEquals(List.of("-1", "14", "13", "17"), types(tiles));
        assertEquals(1, tiles.get(1).getChildren().size());
        // Logged out, the gated "Paper" tile is still listed, but its subscription requirement
        // reads as null.
        assertNull(tiles.get(2).getRequiresSubscription());

        Favourites.INSTANCE.setLoggedIn(true);
        ArrayList<PublisherInfo> subscriptions = new ArrayList<>();
        // A subscription to publisher "demo" whose end date lies far in the future.
        subscriptions.add(new PublisherInfo(new JSONObject().put("publisher", "demo").put("to", "2099-12-31 23:59:59")));
        Favourites.INSTANCE.setSubscriptions(subscriptions);
        tiles = new TileRepository().getMerger().invoke(json, Collections.emptyList());
        // With a live "demo" subscription, an extra "345" tile is added at the end, and "Paper"
        // stays at index 2.
        assertEquals(List.of("-1", "14", "13", "17", "345"), types(tiles));
        assertEquals("Paper", tiles.get(2).getTitle());
        // Resets the shared singleton so the logged-in state does not carry over into other tests.
        Favourites.INSTANCE.setSubscriptions(null);
        Favourites.INSTANCE.setLoggedIn(false);
    }

    private static List<String> types(List<MenuItem> tiles) {
        List<String> types = new ArrayList<>();
        for (MenuItem tile : tiles) types.add(tile.getType());
        return types;
    }

    @Test
    public void rotatorFeedGivesItemsAndOptions() {
        Page page = FeedParser.Companion.parseFeed("{\"feed\":[{\"title\":\"Shop\",\"image\":\"i.png\",\"url\":\"http://x\",\"email\":\"\"},"
                + "{\"title\":\"Video\",\"preview\":\"p.png\",\"phone_number\":\"123\"}],\"settings\":{\"openUrl\":\"1\",\"showTitle\":\"0\",\"showIcons\":1}}", null);
        assertEquals(2, page.getItems().size());
        assertEquals("Shop", page.getItems().get(0).getName());
        assertNull(page.getItems().get(0).getEmail());
        assertEquals("p.png", page.getItems().get(1).getImage());
        assertEquals("123", page.getItems().get(1).getPhone());
        assertTrue(page.getOptions().isOpenUrl());
        assertFalse(page.getOptions().isShowTitle());
        assertTrue(page.getOptions().isShowIcons());
    }

    @Test
    public void aSectionBelowAnOpenOneReportsItsOwnTile() {
        List<MenuItem> tiles = new ArrayList<>();
        for (String title : new String[] {"Culture", "Film", "Music", "Region", "Town"}) {
            MenuItem tile = new MenuItem();
            tile.setTitle(title);
            tiles.add(tile);
        }
        List<MenuSection> sections = new ArrayList<>();
        // Culture holds Film and Music as its children, and Region holds Town.
        sections.add(new MenuSection("Culture", tiles.get(0), new ArrayList<>(tiles.subList(1, 3))));
        sections.add(new MenuSection("Region", tiles.get(3), new ArrayList<>(tiles.subList(4, 5))));
        List<String> reported = new ArrayList<>();
        DrawerMenuAdapter drawer = new DrawerMenuAdapter(sections, (tile, selected) -> {
            reported.add(tile.getTitle());
            return Unit.INSTANCE;
        });
        // Opening group 0 expands Culture, so its two children take rows 1 and 2.
        drawer.onGroupClick(0);
        // Culture is open, so Region's row is the fourth
        drawer.onGroupClick(3);
        // Each group click reports the section's own tile, never a child tile.
        assertEquals(List.of("Culture", "Region"), reported);
    }
}
