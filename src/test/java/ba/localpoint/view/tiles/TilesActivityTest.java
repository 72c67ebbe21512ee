/*
 * Exercises the tile editor of TilesActivity and the ordering rules of TileRepository behind it.
 * The first test waits for the tiles served by the local BackendServer, adds tiles by tapping rows
 * and reorders them by a simulated drag on a row's handle. It then checks that the home screen's
 * drawer follows the edited order. The second test drives TileRepository directly to pin down
 * where added tiles go and how moving and removing shift them.
 */
package ba.localpoint.view.tiles;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.woxthebox.draglistview.DragListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.menu.MenuItem;
import app.repository.TileRepository;
import ba.localpoint.view.article_stream.DrawerTestSupport;
import backend.BackendServer;
import ch.wynentalerblatt.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fixed screen size decides how many rows get laid out, and only laid-out rows are seen by
 * shown(), row() and dragUp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TilesActivityTest {

    private static List<String> titles(List<MenuItem> tiles) {
        List<String> out = new ArrayList<>();
        for (MenuItem tile : tiles) {
            out.add(tile.getTitle());
        }
        return out;
    }

    /**
     * Reads only the children the RecyclerView has laid out, in screen order, so rows scrolled out
     * of view are left out.
     */
    private static List<String> shown(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.title_text)).getText().toString());
        }
        return out;
    }

    /**
     * Matches the exact title among the laid-out rows and fails the test when none matches.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.title_text)).getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Advances the main looper by 500 ms, enough time for the long press on the handle in dragUp.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    // Holds the row at position `from` by its handle, drags it just past the top of the row above,
    // as a finger would, and lets go.
    private static void dragUp(RecyclerView list, int from) {
        // Touches go to the list's parent, which does the dragging, so the point adds the row's
        // offset to the handle's centre.
        View drag = (View) list.getParent();
        View item = list.findViewHolderForAdapterPosition(from).itemView;
        View handle = item.findViewById(R.id.reorder_image);
        float x = item.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = item.getTop() + handle.getTop() + handle.getHeight() / 2f;
        // The distance is negative: from this row's top up to the top of the row above, then 5 px
        // further, so the row crosses that edge. For example, rows 100 px tall give up = -105.
        float up = list.findViewHolderForAdapterPosition(from - 1).itemView.getTop() - item.getTop() - 5;
        long t = SystemClock.uptimeMillis();
        drag.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The long press on the handle starts the drag.
        idle();
        // The move is stamped 510 ms after the down, just past the 500 ms idled, so it comes after
        // the long press has started the drag.
        drag.dispatchTouchEvent(MotionEvent.obtain(t, t + 510, MotionEvent.ACTION_MOVE, x, y + up, 0));
        drag.dispatchTouchEvent(MotionEvent.obtain(t, t + 530, MotionEvent.ACTION_UP, x, y + up, 0));
        idle();
    }

    @Test
    public void addMoveUpAndRemoveTilesInTheEditor() throws Exception {
        BackendServer.start(18080);
        TilesActivity screen = Robolectric.buildActivity(TilesActivity.class).setup().visible().get();
        RecyclerView list = (RecyclerView) ((DragListView) screen.findViewById(R.id.tiles_list)).getChildAt(0);
        // Rows appear only after the server replies, so the loop polls up to 100 times, each time
        // idling 500 ms and sleeping 20 ms, until the list has children.
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(10, list.getAdapter().getItemCount());

        // Tapping a row adds its tile, and added tiles are expected at the top in the order they
        // were added.
        row(list, "About us").performClick();
        idle();
        row(list, "Contact").performClick();
        idle();
        row(list, "Sport").performClick();
        idle();
        assertEquals(List.of("About us", "Contact", "Sport"), shown(list).subList(0, 3));

        // Dragging position 1 above position 0 swaps the first two added tiles.
        dragUp(list, 1);
        assertEquals(List.of("Contact", "About us", "Sport"), shown(list).subList(0, 3));

        // A second tap on Sport takes it out of the added tiles, so Region now shows ahead of it,
        // in third place.
        row(list, "Sport").performClick();
        idle();
        assertEquals(List.of("Contact", "About us", "Region", "Sport"), shown(list).subList(0, 4));

        // The drawer shows the served tiles, then the added ones the server does not serve, in their order.
        List<String> drawer = DrawerTestSupport.titles(DrawerTestSupport.home());
        // Contact sitting just before About us shows that the drawer keeps the dragged order.
        assertEquals(drawer.indexOf("Contact") + 1, drawer.indexOf("About us"));
        assertEquals(List.of("Region", "Sport"), drawer.subList(1, 3));
    }

    @Test
    public void addedTilesComeFirstInTheirStoredOrder() {
        TileRepository repository = new TileRepository();
        ArrayList<MenuItem> loaded = new ArrayList<>();
        for (String id : new String[]{"1", "2", "3", "4"}) {
            MenuItem tile = new MenuItem();
            tile.setId(id);
            tile.setTitle("T" + id);
            loaded.add(tile);
        }
        // T1 to T4 are the loaded tiles in served order; added tiles are then expected to come
        // first.
        repository.setTiles(loaded);
        // Adding T3, T1 and T4 in that order makes the added group T3, T1, T4.
        repository.addTile(loaded.get(2));
        repository.addTile(loaded.get(0));
        repository.addTile(loaded.get(3));
        // moveTile(2, 0) takes T4 from position 2 to the front, giving T4, T3, T1.
        repository.moveTile(2, 0);
        // Removing T1 leaves T4 and T3 as the added group, and T1 falls back among the rest ahead
        // of T2, giving T4, T3, T1, T2.
        repository.removeTile(loaded.get(0));
        assertEquals(List.of("T4", "T3", "T1", "T2"), titles(repository.getTiles()));
    }
}
