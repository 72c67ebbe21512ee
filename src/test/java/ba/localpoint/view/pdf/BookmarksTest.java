/*
 * Exercises page bookmarks in the e-paper reader and in BookmarkStore directly. The reader's menu
 * marks pages, BookmarkActivity's two tabs list them, a row there jumps to its page or is deleted,
 * and marking a marked page again clears it. Editions and reader intents come from
 * EpaperTestSupport. The bookmark screen is built by hand from the intent the reader asked for,
 * and its result is handed back through returnTo, because Robolectric does not run that round trip
 * itself. Pages count from 0 throughout, so the second page is page 1 in the store and the view
 * but reads "Seite 2".
 */
package ba.localpoint.view.pdf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.bookmarks.BookmarkAdapter;
import app.pdf.Pdf;
import app.repository.BookmarkStore;
import ba.localpoint.view.bookmark.BookmarkActivity;
import bookmarks.BookmarksViewModel;
import ch.wynentalerblatt.R;
import entity.Bookmark;

import com.github.barteksc.pdfviewer.PDFView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static ba.localpoint.view.pdf.EpaperTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class BookmarksTest {

    /**
     * Reduces bookmarks to their page numbers in store order, so a store can be compared with a
     * list such as [1, 2].
     */
    private static List<Integer> pages(List<Bookmark> bookmarks) {
        List<Integer> pages = new ArrayList<>();
        for (Bookmark bookmark : bookmarks) {
            pages.add(bookmark.getPage());
        }
        return pages;
    }

    /** The bookmark list of a tab of the bookmark screen (0 this edition, 1 all editions). */
    private static RecyclerView tab(BookmarkActivity screen, int position) throws InterruptedException {
        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(position);
        // The condition always holds, so this call only gives the pager's switch whatever settling
        // waitFor performs before the tab's fragment is read.
        waitFor(() -> true);
        // Assumes the fragment manager lists the pager's fragments in tab order, index 0 for this
        // edition and 1 for all editions.
        Fragment list = screen.getSupportFragmentManager().getFragments().get(position);
        return list.requireView().findViewById(R.id.bookmarks_list);
    }

    private static BookmarkActivity openBookmarks(PDFActivity reader) {
        shadowOf(reader).clickMenuItem(R.id.bookmark_list);
        // Peeking leaves the request queued, so returnTo can take it later with
        // getNextStartedActivityForResult.
        Intent intent = shadowOf(reader).peekNextStartedActivityForResult().intent;
        assertEquals(BookmarkActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BookmarkActivity.class, intent).setup().get();
    }

    /** Hands what the bookmark screen returned to the reader that opened it. */
    private static void returnTo(PDFActivity reader, BookmarkActivity screen) throws InterruptedException {
        ShadowActivity.IntentForResult request = shadowOf(reader).getNextStartedActivityForResult();
        // Delivers the screen's result code and data to the reader as its activity result, keyed
        // by the intent the reader started.
        shadowOf(reader).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitFor(() -> true);
    }

    @Test
    public void marksPagesListsThemJumpsToOneAndDeletesOne() throws Exception {
        Pdf edition = edition("101");
        // a bookmark in the other edition shows only under all editions
        Pdf other = edition("102");
        // Page 0 of edition 102, which must show only under all editions.
        new BookmarkStore(other.getPath()).addBookmark(new Bookmark(new Date(1000L), 0, null, null, other));

        PDFActivity reader = Robolectric.buildActivity(PDFActivity.class, reader(edition)).setup().get();
        waitFor(() -> pdfView(reader) != null);
        PDFView view = pdfView(reader);
        BookmarksViewModel marks = ViewModelProviders.of(readerFragment(reader)).get(BookmarksViewModel.class);
        // Two swipes with a mark after each bookmark page indexes 1 and 2 of edition 101.
        swipeLeft(view);
        shadowOf(reader).clickMenuItem(R.id.bookmark);
        swipeLeft(view);
        shadowOf(reader).clickMenuItem(R.id.bookmark);
        assertEquals(List.of(1, 2), pages(new BookmarkStore(edition.getPath()).getBookmarks()));

        // both under this edition and, with the other edition's, under all
        BookmarkActivity screen = openBookmarks(reader);
        RecyclerView thisEdition = tab(screen, 0);
        assertEquals(2, thisEdition.getAdapter().getItemCount());
        RecyclerView all = tab(screen, 1);
        // All editions adds the other edition's bookmark to this one's two.
        assertEquals(3, all.getAdapter().getItemCount());

        // picking page 2 returns to the reader on that page
        thisEdition = tab(screen, 0);
        TextView page = thisEdition.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bookmark_page_number);
        // Row 0 holds page index 1, displayed one higher.
        assertEquals("Seite 2", page.getText().toString());
        swipeLeft(view); // the reader is on page 3 meanwhile
        thisEdition.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        returnTo(reader, screen);
        // The jump lands on index 1, away from index 2 where the reader was, which shows the
        // returned result was applied.
        assertEquals(1, view.getCurrentPage());

        // deleting page 2 takes it off both lists and out of the reader's state
        screen = openBookmarks(reader);
        thisEdition = tab(screen, 0);
        // Deleting row 0, page index 1, leaves one bookmark here and two under all editions.
        // Leaving through the home button still returns a result, after which the reader's view
        // model no longer marks page 1 and the store holds only page 2.
        thisEdition.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remove_bookmark).performClick();
        waitFor(() -> true);
        assertEquals(1, thisEdition.getAdapter().getItemCount());
        assertEquals(2, tab(screen, 1).getAdapter().getItemCount());
        shadowOf(screen).clickMenuItem(android.R.id.home);
        returnTo(reader, screen);
        assertFalse(marks.isBookmarked(1));
        assertEquals(List.of(2), pages(new BookmarkStore(edition.getPath()).getBookmarks()));

        // marking a marked page again takes the mark away
        swipeLeft(view);
        // From index 1 the swipe reaches index 2, still marked, and a second mark there removes it
        // from both the view model and the store.
        assertEquals(2, view.getCurrentPage());
        assertTrue(marks.isBookmarked(2));
        shadowOf(reader).clickMenuItem(R.id.bookmark);
        assertFalse(marks.isBookmarked(2));
        assertTrue(new BookmarkStore(edition.getPath()).getBookmarks().isEmpty());
    }

    @Test
    public void theScreenOutlivesARotationAndARowShowsItsAfternoonTimeAndNoEarlierImage() throws Exception {
        Pdf edition = edition("101");
        // The afternoon hour checks that the row shows 24-hour time, 14 rather than 2, next to the
        // day, German month name and year.
        Date afternoon = new GregorianCalendar(2024, Calendar.MAY, 3, 14, 5).getTime();
        new BookmarkStore(edition.getPath()).addBookmark(new Bookmark(afternoon, 1, null, null, edition));
        ActivityController<BookmarkActivity> controller = Robolectric.buildActivity(BookmarkActivity.class, new Intent().putExtra("pdf", edition)).setup();
        // Recreating the screen before reading it checks that the list survives a configuration
        // change.
        BookmarkActivity screen = controller.recreate().get();
        RecyclerView list = tab(screen, 0);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("03 Mai 2024 14:05", ((TextView) row.itemView.findViewById(R.id.bookmark_added_date)).getText().toString());

        // the row bound again to a bookmark without any image keeps none of the earlier one's
        ImageView image = row.itemView.findViewById(R.id.bookmark_pdf_image);
        // The blue drawable plays an image left from the row's earlier binding; rebinding the same
        // holder to a bookmark with null images and a null edition must clear it.
        image.setImageDrawable(new ColorDrawable(Color.BLUE));
        ((BookmarkAdapter) list.getAdapter()).setBookmarks(List.of(new Bookmark(afternoon, 0, null, null, null)));
        list.getAdapter().onBindViewHolder(row, 0);
        assertNull(image.getDrawable());

        // A click on that row still sets RESULT_OK even though its bookmark names no edition.
        row.itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void theStoreKeepsOneBookmarkPerIdAndEachEditionApart() throws Exception {
        Pdf first = edition("101");
        Pdf second = edition("102");
        BookmarkStore store = new BookmarkStore(first.getPath());
        Bookmark page2 = new Bookmark(new Date(1000L), 1, null, null, first);
        Bookmark page3 = new Bookmark(new Date(2000L), 2, null, null, first);
        store.addBookmark(page2);
        // Adding the same bookmark twice stores it once.
        store.addBookmark(page2);
        store.addBookmark(page3);
        new BookmarkStore(second.getPath()).addBookmark(new Bookmark(new Date(3000L), 0, null, null, second));
        assertEquals(List.of(1, 2), pages(store.getBookmarks()));
        assertEquals(List.of(0), pages(new BookmarkStore(second.getPath()).getBookmarks()));
        // getAllBookmarks spans both editions: two from the first and one from the second.
        assertEquals(3, store.getAllBookmarks().size());

        // removal goes by id: a new bookmark on the same page removes nothing
        store.removeBookmark(new Bookmark(new Date(4000L), 1, null, null, first));
        assertEquals(List.of(1, 2), pages(store.getBookmarks()));
        // Removing the stored instance at index 0 takes page 1 away; the survivor, page 2, still
        // names edition 101.
        store.removeBookmark(store.getBookmarks().get(0));
        assertEquals(List.of(2), pages(store.getBookmarks()));
        assertEquals("101", store.getBookmarks().get(0).getPdf().getId());
    }
}
