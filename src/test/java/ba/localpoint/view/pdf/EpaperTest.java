/*
 * Drives the e-paper path from the home screen's drawer tile to the edition list and on through
 * PDFActivity. It covers downloading and showing an edition, turning pages by swipe, opening an
 * article or ad by tapping a frame, and finishing a download while the reader has no view. The
 * list tests also cover pull-to-refresh with the backend started, stopped, or replaced by a port
 * where nothing listens. Row texts are read by adapter position, so each test first waits until
 * the rows it reads are laid out.
 */
package ba.localpoint.view.pdf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.articles.PdfListAdapter;
import app.menu.MenuItem;
import app.pdf.Pdf;
import app.viewmodel.PdfListViewModel;
import article.Article;
import ba.localpoint.view.article_stream.EpaperListFragment;
import ba.localpoint.view.article_stream.StreamActivity;
import backend.BackendServer;
import ch.wynentalerblatt.R;

import com.github.barteksc.pdfviewer.PDFView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static ba.localpoint.view.article_stream.StreamActivityTest.pull;
import static ba.localpoint.view.pdf.EpaperTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class EpaperTest {

    /** The home screen with the drawer's e-paper tile picked. */
    private static ActivityController<StreamActivity> showList() throws InterruptedException {
        ActivityController<StreamActivity> home = Robolectric.buildActivity(StreamActivity.class).setup();
        RecyclerView drawer = home.get().findViewById(R.id.drawerList);
        waitFor(() -> drawer.getAdapter() != null && drawer.getAdapter().getItemCount() > 0);
        // Goes through the drawer row by row, scrolling each into view and draining the looper so
        // its holder exists, and clicks the first row titled "E-Paper"; if no row matches, an
        // AssertionError is thrown.
        for (int i = 0; i < drawer.getAdapter().getItemCount(); i++) {
            drawer.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = drawer.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.drawer_item_title)).getText().toString().equals("E-Paper")) {
                row.performClick();
                return home;
            }
        }
        throw new AssertionError("no e-paper tile");
    }

    private static RecyclerView rows(Activity activity) {
        return activity.findViewById(R.id.stream_list);
    }

    private static String text(RecyclerView rows, int position, int id) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheEditionsDownloadsOneAndReadsIt() throws Exception {
        backend();
        ActivityController<StreamActivity> host = showList();
        RecyclerView rows = rows(host.get());
        // Waits for the edition adapter, for both editions and for row 1 to be laid out, since
        // text fails on a row without a holder.
        waitFor(() -> rows.getAdapter() instanceof PdfListAdapter && rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Weekly edition 19/2024", text(rows, 0, R.id.pdf_article_title));
        assertEquals("10. Mai 2024", text(rows, 0, R.id.pdf_article_date));
        assertEquals("Weekly edition 18/2024", text(rows, 1, R.id.pdf_article_title));
        assertEquals("3. Mai 2024", text(rows, 1, R.id.pdf_article_date));
        // Newest edition first; "Herunterladen" marks an edition whose file is not stored yet.
        assertEquals("Herunterladen", text(rows, 1, R.id.pdf_article_download_button));

        // download edition 18: the reader fetches the file and shows its three pages
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.pdf_article_download_button).performClick();
        // The click starts the reader, whose intent carries edition 18 with id 101; the reader
        // fetches the file and opens its three pages at index 0.
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        assertEquals("101", ((Pdf) intent.getParcelableExtra("pdf")).getId());
        ActivityController<PDFActivity> reader = Robolectric.buildActivity(PDFActivity.class, intent).setup();
        waitFor(() -> pdfView(reader.get()) != null);
        PDFView pages = pdfView(reader.get());
        assertEquals(3, pages.getPageCount());
        assertEquals(0, pages.getCurrentPage());
        // The reader is taken down fully and the list paused and resumed; row 1 must then offer
        // "Öffnen" while row 0 still offers the download.
        reader.pause().stop().destroy();

        // back on the list the button offers to open it
        host.pause().resume();
        waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null && text(rows, 1, R.id.pdf_article_download_button).equals("Öffnen"));
        assertEquals("Öffnen", text(rows, 1, R.id.pdf_article_download_button));
        assertEquals("Herunterladen", text(rows, 0, R.id.pdf_article_download_button));
    }

    @Test
    public void swipesThroughThePagesAndATapOnAFrameOpensItsArticleOrAd() throws Exception {
        PDFActivity activity = Robolectric.buildActivity(PDFActivity.class, reader(edition("101"))).setup().get();
        waitFor(() -> pdfView(activity) != null);
        PDFView pages = pdfView(activity);

        // page 1: article a1 sits at the top, ad ad1 at the bottom (taps count once all frames are in)
        waitFor(() -> {
            tapPage(pages, 150, 100);
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals("ba.localpoint.view.article.ArticleActivity", article.getComponent().getClassName());
        assertEquals("a1", ((Article) article.getParcelableExtra("article")).getId());
        // A tap lower on page 1 hits the ad frame, whose id comes as the adId extra.
        tapPage(pages, 150, 350);
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals("ba.localpoint.view.frame_ad.FrameAdActivity", ad.getComponent().getClassName());
        assertEquals("ad1", ad.getStringExtra("adId"));

        // a swipe shows page 2, where the right column is article a10
        swipeLeft(pages);
        assertEquals(1, pages.getCurrentPage());
        tapPage(pages, 200, 100);
        assertEquals("a10", ((Article) shadowOf(activity).getNextStartedActivity().getParcelableExtra("article")).getId());
        // Two more swipes from index 1 stop at index 2, the last of three pages.
        swipeLeft(pages);
        swipeLeft(pages);
        assertEquals(2, pages.getCurrentPage());
    }

    @Test
    public void aSwipeThroughTheWindowTurnsThePage() throws Exception {
        PDFActivity activity = Robolectric.buildActivity(PDFActivity.class, reader(edition("101"))).setup().get();
        waitFor(() -> pdfView(activity) != null);
        PDFView pages = pdfView(activity);
        int[] at = new int[2];
        // Window coordinates of the PDF view, so events dispatched through the decor view land on
        // it after passing down the whole view hierarchy.
        pages.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // Nine events 20 ms apart: a down at 80% of the view's width, seven moves and an up, each
        // 8% further left, ending at 16%, all 100 px below the view's top.
        for (int i = 0; i <= 8; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 8 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, at[0] + pages.getWidth() * (0.8f - i * 0.08f), at[1] + 100, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages.getCurrentPage());
    }

    @Test
    public void aDownloadThatEndsWhileTheReaderHasNoViewShowsOnItsNextView() throws Exception {
        // edition 101's file in two halves: the second is sent once the reader has lost its view
        backend();
        // The whole file is read from the backend first, so the handler below can send it in two
        // halves.
        byte[] file = new URL(edition("101").getFileUrl()).openStream().readAllBytes();
        CountDownLatch rest = new CountDownLatch(1);
        // Port 0 lets the system pick a free port. The response announces the full length, sends
        // and flushes the first half, and blocks on the latch before sending the rest; for a
        // 1001-byte file, 500 bytes go first and 501 after.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, file.length);
            exchange.getResponseBody().write(file, 0, file.length / 2);
            exchange.getResponseBody().flush();
            try {
                rest.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.getResponseBody().write(file, file.length / 2, file.length - file.length / 2);
            exchange.close();
        });
        server.start();
        try {
            // A copy of edition 101 whose file address points at this server.
            Pdf edition = new Pdf(edition("101").toJson().put("pdf", "http://127.0.0.1:" + server.getAddress().getPort() + "/e101.pdf"));
            PDFActivity activity = Robolectric.buildActivity(PDFActivity.class, reader(edition)).setup().get();
            // A loading text ending in % shows the download has started and part of the file has
            // arrived.
            waitFor(() -> activity.findViewById(R.id.loading_text) != null && ((TextView) activity.findViewById(R.id.loading_text)).getText().toString().endsWith("%"));
            // the reader stays attached without a view, as under another screen on the back stack
            Fragment reader = readerFragment(activity);
            // Detaching destroys the fragment's view while keeping the fragment. Only then is the
            // rest sent, and re-attaching must show the finished three-page file.
            reader.getParentFragmentManager().beginTransaction().detach(reader).commitNow();
            rest.countDown();
            settle();
            reader.getParentFragmentManager().beginTransaction().attach(reader).commitNow();
            waitFor(() -> pdfView(activity) != null);
            assertEquals(3, pdfView(activity).getPageCount());
        } finally {
            // Released again in case the test failed before the first release, so the handler
            // thread does not stay blocked; a latch already at zero ignores further countDown
            // calls.
            rest.countDown();
            server.stop(0);
        }
    }

    @Test
    public void refreshesAndAnOfflineOneListEachEditionOnce() throws Exception {
        backend();
        RecyclerView rows = rows(showList().get());
        waitFor(() -> rows.getAdapter() instanceof PdfListAdapter && rows.getAdapter().getItemCount() == 2);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) rows.getParent();
        // Two refreshes while online and one after the backend stops must still leave exactly two
        // rows and the spinner off.
        pull(swipe);
        pull(swipe);
        BackendServer.stop();
        pull(swipe);
        assertFalse(swipe.isRefreshing());
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void aFailedFetchIsRetriedByPullToRefresh() throws Exception {
        // the tile's server is down at first
        int port;
        // Opening and closing a socket on port 0 yields a free port where nothing listens, so the
        // tile's URL fails until the backend is started on it later.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        backend();
        BackendServer.stop();
        MenuItem tile = MenuItem.CREATOR.createPdfItem();
        tile.setUrl("http://127.0.0.1:" + port + "/api/editions");
        // A bare Host activity holds the list fragment on its own, built by the factory from the
        // failing tile.
        ActivityController<Host> host = Robolectric.buildActivity(Host.class).setup();
        EpaperListFragment list = EpaperListFragment.FACTORY.newInstance(tile);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView rows = rows(host.get());
        settle();
        // The failed fetch leaves no rows.
        assertEquals(0, rows.getAdapter().getItemCount());
        // with nothing stored for the tile the list published is empty, not missing
        assertEquals(List.of(), ViewModelProviders.of(list).get(PdfListViewModel.class).getPdfs().getValue());

        // it is up again: pulling the list down loads the editions
        BackendServer.start(port);
        try {
            SwipeRefreshLayout swipe = host.get().findViewById(R.id.swipe_container);
            pull(swipe);
            waitFor(() -> rows.getAdapter().getItemCount() == 2);
            assertEquals(2, rows.getAdapter().getItemCount());
            assertFalse(swipe.isRefreshing());
        } finally {
            BackendServer.stop();
        }
    }
}
