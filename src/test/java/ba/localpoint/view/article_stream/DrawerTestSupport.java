package ba.localpoint.view.article_stream;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import ch.wynentalerblatt.R;
import session.Favourites;

import static org.robolectric.Shadows.shadowOf;

/** The way a reader reaches a screen: the home screen's drawer of tiles, as the stand-in serves them. */
public final class DrawerTestSupport {
    /**
     * No instances; the class only holds static helpers.
     */
    private DrawerTestSupport() {
    }

    /** The home screen of a logged-out reader, once its drawer holds the served tiles and its stream the top news. */
    public static StreamActivity home() throws InterruptedException {
        // The backend listens on port 18080, the same port the stream tests' expected URLs name.
        BackendServer.start(18080);
        // The reader is logged out before the screen is built, so the drawer holds neither the
        // logout tile nor subscriber tiles.
        Favourites.INSTANCE.setLoggedIn(false);
        StreamActivity home = Robolectric.buildActivity(StreamActivity.class).setup().visible().get();
        RecyclerView drawer = home.findViewById(R.id.drawerList);
        RecyclerView stream = home.findViewById(R.id.stream_list);
        // Drawer and stream fill asynchronously. A screen returned before both have rows gives
        // empty titles and null holders.
        StreamActivityTest.waitFor(() -> drawer.getAdapter() != null && drawer.getAdapter().getItemCount() > 0
                && stream.getAdapter() != null && stream.getAdapter().getItemCount() > 0);
        return home;
    }

    /** The drawer's rows, top to bottom. */
    public static List<String> titles(StreamActivity home) {
        RecyclerView drawer = home.findViewById(R.id.drawerList);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < drawer.getAdapter().getItemCount(); i++) {
            // Each row is scrolled into view before it is read, so reading the titles leaves the
            // drawer scrolled to its last row.
            out.add(((TextView) holder(drawer, i).itemView.findViewById(R.id.drawer_item_title)).getText().toString());
        }
        return out;
    }

    /** Taps the drawer row of that title and returns the screen it starts. */
    public static Intent pick(String title) throws InterruptedException {
        // Each pick builds a fresh home screen, so two picks never share one.
        StreamActivity home = home();
        holder(home.findViewById(R.id.drawerList), titles(home).indexOf(title)).itemView.performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out. Scrolling to the
     * row and running the main looper lets the layout pass bind it first.
     */
    static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }
}
