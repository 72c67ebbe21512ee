/*
 * Tests the home screen, StreamActivity, against the local test backend: the article stream and
 * its ad rows, pull-to-refresh, the drawer of tiles, loading more by scrolling, recreation, and
 * login and logout. Every test begins from start(), which starts the backend, logs the reader out
 * and waits until the stream list holds rows. Loads finish asynchronously, so tests poll with
 * waitFor, which idles the main looper between short sleeps until a condition holds. The expected
 * counts and row types follow the articles and ads that backend serves. The very tall screen
 * qualifier lets rows such as position 4 be bound without scrolling.
 */
package ba.localpoint.view.article_stream;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.account.AccountViewModel;
import app.articles.ArticleListAdapter;
import app.articles.PdfListAdapter;
import app.localpoint.view.welcome.WelcomeActivity;
import app.strings.LocalizedStrings;
import app.viewmodel.ArticleListViewModel;
import article.Article;
import ba.localpoint.view.article.ArticlePagerActivity;
import ba.localpoint.view.login.LoginActivity;
import ba.localpoint.view.pdf.EpaperTestSupport;
import ba.localpoint.view.pdf.PDFActivity;
import ba.localpoint.view.custom.BannerView;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;
import ch.wynentalerblatt.R;
import session.Favourites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen against the backend stand-in: feed, ads, refresh, drawer, tile change, article tap. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class StreamActivityTest {
    /**
     * Kept so tests can recreate, stop and restart the same activity.
     */
    private ActivityController<StreamActivity> controller;
    /**
     * Reassigned after a recreate, since the controller then holds a new instance.
     */
    private StreamActivity activity;

    @Before
    public void start() throws Exception {
        EpaperTestSupport.backend();
        // Login state lives in the shared Favourites singleton, so each test resets it before the
        // drawer is built.
        Favourites.INSTANCE.setLoggedIn(false);
        // visible() attaches the window, which the touch scrolling and layout-height checks below
        // rely on.
        controller = Robolectric.buildActivity(StreamActivity.class).setup().visible();
        activity = controller.get();
        waitFor(() -> list().getAdapter() != null && list().getAdapter().getItemCount() > 0);
    }

    /**
     * Found again on each call, so it follows the activity after a recreate.
     */
    private RecyclerView list() {
        return activity.findViewById(R.id.stream_list);
    }

    private int type(int position) {
        return list().getAdapter().getItemViewType(position);
    }

    @Test
    public void showsTheDefaultTilesArticlesWithAnAdAtTheInterval() throws Exception {
        // top news, newest first: a1 (ui 0), a7 (4), a2 (1), a3 (2), then the rotator ad, then a8 (0)
        assertEquals(6, list().getAdapter().getItemCount());
        // The ui values map to row types: 0 is simple, 4 is video, 1 is title after image, 2 is
        // title before image.
        assertEquals(ArticleListAdapter.ItemType.SIMPLE.getValue(), type(0));
        assertEquals(ArticleListAdapter.ItemType.VIDEO.getValue(), type(1));
        assertEquals(ArticleListAdapter.ItemType.TITLE_AFTER_IMAGE.getValue(), type(2));
        assertEquals(ArticleListAdapter.ItemType.TITLE_BEFORE_IMAGE.getValue(), type(3));
        // The ad row comes after four articles, so the fifth article moves to position 5.
        assertEquals(ArticleListAdapter.ItemType.AD_ROTATOR.getValue(), type(4));
        assertEquals(ArticleListAdapter.ItemType.SIMPLE.getValue(), type(5));
        assertTrue(list().findViewHolderForAdapterPosition(0) instanceof ArticleListAdapter.SimpleViewHolder);

        // the rotator row shows the stand-in's items and moves on by itself
        AutoScrollViewPager pager = ((ArticleListAdapter.AdRotatorViewHolder) list().findViewHolderForAdapterPosition(4)).getViewPager();
        waitFor(() -> pager.getAdapter() != null);
        // The rotator holds six pages.
        assertEquals(6, pager.getAdapter().getCount());
        int first = pager.getCurrentItem();
        // After 4.1 s of looper time the pager has moved on by itself, so its auto-scroll interval
        // is shorter than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertNotEquals(first, pager.getCurrentItem());

        // the configured banner shows in the stream's banner slot
        waitFor(() -> activity.findViewById(R.id.stream_adView_container).getVisibility() == View.VISIBLE);
        // A loaded banner leaves exactly one child view in the banner container.
        assertEquals(1, ((BannerView) activity.findViewById(R.id.stream_adView)).getChildCount());
    }

    @Test
    public void pullToRefreshReloadsTheFeed() throws Exception {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_container);
        RecyclerView.Adapter<?> adapter = list().getAdapter();
        pull(swipe);
        // The same adapter refills to six rows, so a refresh reuses the adapter rather than
        // swapping it.
        waitFor(() -> adapter.getItemCount() == 6);
        assertFalse(swipe.isRefreshing());
        assertEquals(6, adapter.getItemCount());
    }

    @Test
    public void drawerListsTilesAndPickingOneShowsItsArticles() throws Exception {
        RecyclerView drawer = activity.findViewById(R.id.drawerList);
        waitFor(() -> drawer.getAdapter() != null && drawer.getAdapter().getItemCount() > 0);
        List<String> titles = DrawerTestSupport.titles(activity);
        // Row 0 is not checked here; the served tiles start at row 1.
        assertEquals("Region", titles.get(1));
        assertEquals("Sport", titles.get(2));
        assertEquals("Culture", titles.get(3));
        assertTrue(titles.contains("Photos"));

        // Row 2 is the Sport tile.
        drawer.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> list().getAdapter() != null && list().getAdapter().getItemCount() > 0
                && list().getAdapter().getItemViewType(0) == ArticleListAdapter.ItemType.VIDEO.getValue());
        assertEquals("Sport", activity.getTitle().toString());
        // Sport lists a7 (video), a8, a9
        assertEquals(ArticleListAdapter.ItemType.VIDEO.getValue(), type(0));

        // a section with children opens to show them
        int count = drawer.getAdapter().getItemCount();
        // Row 3 is Culture, a section with children; the count rising by exactly one means it has
        // a single child row.
        drawer.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count + 1, drawer.getAdapter().getItemCount());
    }

    @Test
    public void tappingAnArticleOpensItWithTheStreamsList() throws Exception {
        // Row 2 is article a2.
        list().findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticlePagerActivity.class.getName(), intent.getComponent().getClassName());
        Article article = intent.getParcelableExtra("article");
        ArrayList<Article> articles = intent.getParcelableArrayListExtra("articles");
        assertEquals("a2", article.getId());
        // Five articles: the ad row is left out of the list passed to the pager.
        assertEquals(5, articles.size());
        // a2 keeps index 2 because the ad sits after it at position 4.
        assertEquals("a2", articles.get(2).getId());
    }

    @Test
    public void afterARecreationTapsStillOpenArticlesAndEditions() throws Exception {
        // After a recreate the new instance must have its tap handlers wired again; tapping row 2
        // checks that.
        activity = controller.recreate().get();
        waitFor(() -> list().getAdapter() != null && list().getAdapter().getItemCount() > 0);
        list().findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(ArticlePagerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the e-paper tile's list
        RecyclerView drawer = activity.findViewById(R.id.drawerList);
        // Picks the E-Paper tile by its title, not by a fixed position.
        drawer.findViewHolderForAdapterPosition(DrawerTestSupport.titles(activity).indexOf("E-Paper")).itemView.performClick();
        // A second recreate checks that the chosen tile survives and that its PDF list still opens
        // editions.
        activity = controller.recreate().get();
        waitFor(() -> list().getAdapter() instanceof PdfListAdapter && list().findViewHolderForAdapterPosition(0) != null);
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(PDFActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoginOverTheHomeScreenShowsInTheDrawerOnReturn() throws Exception {
        // Stops the home screen, as when another screen covers it.
        controller.pause().stop();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.sign_in).performClick();
        // LoginActivity is built from the intent the sign-in tap started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText("anna@example.com");
        ((EditText) login.findViewById(R.id.password)).setText("anna123");
        login.findViewById(R.id.email_sign_in_button).performClick();
        // The login screen finishing marks a successful sign-in.
        waitFor(login::isFinishing);
        // Restart and resume mirror the reader coming back to the home screen.
        controller.restart().resume();
        waitFor(() -> DrawerTestSupport.titles(activity).contains(LocalizedStrings.INSTANCE.getLogout()));
        assertTrue(DrawerTestSupport.titles(activity).contains(LocalizedStrings.INSTANCE.getLogout()));
        // Logs out so the logged-in state in the shared singleton does not carry into other tests.
        Favourites.INSTANCE.logout();
    }

    @Test
    public void scrollingTheTopNewsShowsABannerAnEpaperAndAVideoRotatorThatStartWhatTheyOpen() throws Exception {
        // each page of five articles brings one ad, each page the next kind of the stand-in's list
        for (int page = 1; page < 4; page++) {
            // The count before this page is kept, so the wait below detects rows being appended.
            int count = list().getAdapter().getItemCount();
            // Scrolls the last row into view so the list sits at its end.
            DrawerTestSupport.holder(list(), count - 1);
            // a finger drags the list's end up
            for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 900}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
                // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState: this
                // drags at x 100 from y 900 up to y 300.
                list().dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
            }
            waitFor(() -> list().getAdapter().getItemCount() > count);
        }
        // Each page adds six rows, with the ad after its fourth article, so ads sit at 4, 10, 16
        // and 22. Row 4 is the first rotator, then come the banner at 10, the e-paper at 16 and
        // the video rotator at 22.
        assertEquals(ArticleListAdapter.ItemType.AD_BANNER.getValue(), type(10));
        assertEquals(ArticleListAdapter.ItemType.PDF.getValue(), type(16));
        // holder() scrolls row 22 into view first, since it lies past the laid-out area.
        ArticleListAdapter.AdRotatorViewHolder videos = (ArticleListAdapter.AdRotatorViewHolder) DrawerTestSupport.holder(list(), 22);
        assertEquals("Videos", videos.getBinding().adRotatorTitle.getText().toString());

        DrawerTestSupport.holder(list(), 10).itemView.performClick();
        // The banner row opens its link.
        assertEquals("http://127.0.0.1:18080/pages/offer", shadowOf(activity).getNextStartedActivity().getDataString());
        DrawerTestSupport.holder(list(), 16).itemView.performClick();
        assertEquals(PDFActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the video rotator's settings open links: a tap on its item starts the item's URL
        waitFor(() -> videos.getViewPager().getChildCount() > 0);
        videos.getViewPager().getChildAt(0).performClick();
        assertEquals("http://127.0.0.1:18080/pages/video", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theRegionTileScrollsToItsLastArticle() throws Exception {
        RecyclerView drawer = activity.findViewById(R.id.drawerList);
        waitFor(() -> drawer.getAdapter() != null && drawer.getAdapter().getItemCount() > 0);
        // Row 1 is the Region tile.
        drawer.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Region: a1 to a6, the ad after the fourth
        waitFor(() -> list().getAdapter() != null && list().getAdapter().getItemCount() == 7);
        // The last row, 6, is article a6; holder() scrolls to it first.
        DrawerTestSupport.holder(list(), 6).itemView.performClick();
        assertEquals("a6", ((Article) shadowOf(activity).getNextStartedActivity().getParcelableExtra("article")).getId());
    }

    @Test
    public void aSubscribersDrawerHasTheSubscriptionTileUntilLogout() throws Exception {
        // Logs in through the account view model directly, bypassing the login screen.
        new AccountViewModel().login("anna@example.com", "anna123");
        waitFor(Favourites.INSTANCE::isSubscribed);
        // A new home screen is built after login, so its drawer starts from the subscribed state.
        activity = Robolectric.buildActivity(StreamActivity.class).setup().visible().get();
        RecyclerView drawer = activity.findViewById(R.id.drawerList);
        waitFor(() -> drawer.getAdapter() != null && DrawerTestSupport.titles(activity).contains("Subscriber e-paper"));
        List<String> titles = DrawerTestSupport.titles(activity);
        assertTrue(titles.contains("Subscriber e-paper"));

        // Tapping the row titled "Abmelden" logs out, and the subscription tile must then go.
        drawer.findViewHolderForAdapterPosition(titles.indexOf("Abmelden")).itemView.performClick();
        waitFor(() -> !DrawerTestSupport.titles(activity).contains("Subscriber e-paper"));
        assertFalse(DrawerTestSupport.titles(activity).contains("Subscriber e-paper"));
        Favourites.INSTANCE.setUserEmail("noemail"); // no later status refresh by e-mail logs anna in again
    }

    /** Pulls the list down and waits until the reload is done. */
    public static void pull(SwipeRefreshLayout swipe) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener, and setRefreshing
        // does not call it. Reading the field by reflection lets the test fire onRefresh as a
        // finger pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Set first, so the wait below can only end once the reload has turned the spinner off.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
    }

    /**
     * Polls up to 300 times with a 20 ms sleep, about 6 s in total. On timeout it returns without
     * failing, so callers assert afterwards. The final idle runs whatever the last background
     * result posted.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRotatorAtTheTopOfTheListStaysCollapsed() throws Exception {
        // Row 4 is the top news rotator.
        ArticleListAdapter.AdRotatorViewHolder ads = (ArticleListAdapter.AdRotatorViewHolder) list().findViewHolderForAdapterPosition(4);
        waitFor(() -> ads.getViewPager().getAdapter() != null);
        ArticleListAdapter adapter = (ArticleListAdapter) list().getAdapter();
        // Replaces the list with just that rotator's page, so the rotator becomes row 0.
        adapter.setItems(new ArrayList<>(List.of(ads.getAdRotatorRepository().getPage())));
        adapter.notifyDataSetChanged();
        // A rotator at row 0 is collapsed to a layout height of 0.
        waitFor(() -> DrawerTestSupport.holder(list(), 0).itemView.getLayoutParams().height == 0);
        assertEquals(0, list().findViewHolderForAdapterPosition(0).itemView.getLayoutParams().height);
    }

    @Test
    public void aGroupRowHolderFirstBoundToAChildlessSectionStillOpens() throws Exception {
        RecyclerView drawer = activity.findViewById(R.id.drawerList);
        waitFor(() -> drawer.getAdapter() != null && drawer.getAdapter().getItemCount() > 0);
        int count = drawer.getAdapter().getItemCount();
        // a full rebind deals the rows out again: Culture's row is one a childless section had
        drawer.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        // Culture's row at position 3 must still expand after the rebind.
        drawer.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One more row is its single child.
        assertEquals(count + 1, drawer.getAdapter().getItemCount());
    }

    @Test
    public void aStreamWhoseViewIsBuiltAgainUpdatesItsListOncePerLoad() throws Exception {
        // Sport's three articles bring no ad rotator
        RecyclerView drawer = activity.findViewById(R.id.drawerList);
        waitFor(() -> drawer.getAdapter() != null && drawer.getAdapter().getItemCount() > 0);
        drawer.findViewHolderForAdapterPosition(2).itemView.performClick();
        FragmentManager fm = activity.getSupportFragmentManager();
        // The fragment that shows the stream list.
        Fragment stream = fm.findFragmentById(R.id.stream_fragment_container);
        // Detaching and then attaching destroys and rebuilds the fragment's view, while the
        // fragment and its ViewModel stay.
        fm.beginTransaction().detach(stream).commitNow();
        fm.beginTransaction().attach(stream).commitNow();
        // A provider scoped to the fragment returns the fragment's own ArticleListViewModel
        // instance.
        ArticleListViewModel model = new ViewModelProvider(stream).get(ArticleListViewModel.class);
        // Waits for the earlier load to finish, so its update is not counted.
        waitFor(() -> Boolean.FALSE.equals(model.getLoading().getValue()));
        int[] updates = {0};
        // Counts full data-set changes on the rebuilt list's adapter.
        list().getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updates[0]++;
            }
        });
        pull(activity.findViewById(R.id.swipe_container));
        // One reload brings exactly one change, even after the view was rebuilt.
        assertEquals(1, updates[0]);
    }
}
