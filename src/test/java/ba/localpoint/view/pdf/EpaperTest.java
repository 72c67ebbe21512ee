package ba.localpoint.view.pdf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.menu.MenuItem;
import app.pdf.Pdf;
import article.Article;
import ba.localpoint.view.article_stream.EpaperListFragment;
import backend.BackendServer;
import ch.wynentalerblatt.R;

import com.github.barteksc.pdfviewer.PDFView;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static ba.localpoint.view.pdf.EpaperTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class EpaperTest {

    private static ActivityController<Host> showList() {
        ActivityController<Host> host = Robolectric.buildActivity(Host.class).setup();
        EpaperListFragment list = EpaperListFragment.FACTORY.newInstance(MenuItem.CREATOR.createPdfItem());
        // as the stream screen wires it: a row or its button opens the edition
        list.setOnItemClickListener(pdf -> open(host.get(), pdf));
        list.setOnItemLongClickListener(pdf -> open(host.get(), pdf));
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        return host;
    }

    private static Unit open(Activity activity, Pdf pdf) {
        activity.startActivity(reader(pdf));
        return Unit.INSTANCE;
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
        ActivityController<Host> host = showList();
        RecyclerView rows = rows(host.get());
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Weekly edition 19/2024", text(rows, 0, R.id.pdf_article_title));
        assertEquals("10. Mai 2024", text(rows, 0, R.id.pdf_article_date));
        assertEquals("Weekly edition 18/2024", text(rows, 1, R.id.pdf_article_title));
        assertEquals("3. Mai 2024", text(rows, 1, R.id.pdf_article_date));
        assertEquals("Herunterladen", text(rows, 1, R.id.pdf_article_download_button));

        // download edition 18: the reader fetches the file and shows its three pages
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.pdf_article_download_button).performClick();
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        assertEquals("101", ((Pdf) intent.getParcelableExtra("pdf")).getId());
        ActivityController<PDFActivity> reader = Robolectric.buildActivity(PDFActivity.class, intent).setup();
        waitFor(() -> pdfView(reader.get()) != null);
        PDFView pages = pdfView(reader.get());
        assertEquals(3, pages.getPageCount());
        assertEquals(0, pages.getCurrentPage());
        reader.pause().stop().destroy();

        // back on the list the button offers to open it
        host.pause().resume();
        waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null && text(rows, 1, R.id.pdf_article_download_button).equals("Öffnen"));
        assertEquals("Öffnen", text(rows, 1, R.id.pdf_article_download_button));
        assertEquals("Herunterladen", text(rows, 0, R.id.pdf_article_download_button));
    }

        @Test
    public void aFailedFetchIsRetriedByPullToRefresh() throws Exception {
        // the tile's server is down at first
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        backend();
        BackendServer.stop();
        MenuItem tile = MenuItem.CREATOR.createPdfItem();
        tile.setUrl("http://127.0.0.1:" + port + "/api/editions");
        ActivityController<Host> host = Robolectric.buildActivity(Host.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, EpaperListFragment.FACTORY.newInstance(tile)).commitNow();
        RecyclerView rows = rows(host.get());
        settle();
        assertEquals(0, rows.getAdapter().getItemCount());

        // it is up again: pulling the list down loads the editions
        BackendServer.start(port);
        try {
            SwipeRefreshLayout swipe = host.get().findViewById(R.id.swipe_container);
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            waitFor(() -> rows.getAdapter().getItemCount() == 2);
            assertEquals(2, rows.getAdapter().getItemCount());
            assertFalse(swipe.isRefreshing());
        } finally {
            BackendServer.stop();
        }
    }
}
