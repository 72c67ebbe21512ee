/*
 * Two tests of the photo gallery. The first hosts GalleryFragment in a bare visible
 * FragmentActivity, pointed at the local backend's gallery URL, and walks from the album grid to
 * an album's photo grid and on to the full-screen pager. Each screen is built from the intent that
 * the click on the one before it recorded. The second test feeds JSON strings to GalleryParser and
 * collects what it passes to its callbacks.
 */
package ba.localpoint.view.gallery;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.gallery.model.GalleryAlbum;
import app.gallery.model.GalleryItem;
import app.gallery.ui.GalleryFragment;
import backend.BackendServer;
import ch.wynentalerblatt.R;
import kotlin.Unit;
import parsing.GalleryParser;

import static ba.localpoint.view.article_stream.StreamActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Test
    public void albumGridOpensAnAlbumAndAPhotoFullScreen() throws Exception {
        BackendServer.start(18080);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        // The fragment is given the album list URL on the local backend.
        GalleryFragment albums = GalleryFragment.factory.newInstance(BackendServer.baseUrl() + "/api/gallery/");
        // commitNow attaches the fragment at once, so requireView works on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, albums).commitNow();
        RecyclerView grid = albums.requireView().findViewById(R.id.galleries_grid);
        // Polls through StreamActivityTest.waitFor until the albums from the backend are bound.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 2);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Lake in spring", ((TextView) grid.getChildAt(0).findViewById(R.id.gallery_title)).getText().toString());

        // The host was made visible, so the grid has laid-out children, and child 0 is the first
        // album.
        grid.getChildAt(0).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        GalleryActivity album = Robolectric.buildActivity(GalleryActivity.class, open).setup().visible().get();
        RecyclerView photos = album.findViewById(R.id.gallery_grid);
        waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() >= 3);
        assertEquals(3, photos.getAdapter().getItemCount());

        // Taps the second photo; the pager is expected to open on item 1.
        photos.getChildAt(1).performClick();
        Intent full = shadowOf(album).getNextStartedActivity();
        assertEquals(GalleryImagesActivity.class.getName(), full.getComponent().getClassName());
        GalleryImagesActivity pager = Robolectric.buildActivity(GalleryImagesActivity.class, full).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager view = pager.findViewById(R.id.gallery_view);
        assertEquals(1, view.getCurrentItem());
        assertEquals("Reeds by the shore", captionOfCurrentPage(view));
        ImageView photo = currentPage(view).findViewById(R.id.gallery_image);
        // Polls for up to 500 rounds of 20 ms, about ten seconds, until the image loader has set a
        // drawable.
        for (int i = 0; i < 500 && photo.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(photo.getDrawable());
    }

    private static android.view.View currentPage(ViewPager pager) {
        // ViewPager keeps neighbouring pages as children too; the page on screen is the one whose
        // left edge equals the pager's scroll offset. An AssertionError is thrown if none matches.
        for (int i = 0; i < pager.getChildCount(); i++) {
            android.view.View page = pager.getChildAt(i);
            if (page.getLeft() - pager.getScrollX() == 0) {
                return page;
            }
        }
        throw new AssertionError("no page in view");
    }

    private static String captionOfCurrentPage(ViewPager pager) {
        return ((TextView) currentPage(pager).findViewById(R.id.caption_view)).getText().toString();
    }

    @Test
    public void albumsAndPhotosAreParsed() {
        List<GalleryAlbum> albums = new ArrayList<>();
        // The second album has neither title nor image.
        GalleryParser.Companion.parseItems("{\"data\":[{\"id\":\"g1\",\"title\":\"Lake\",\"image_uri\":\"http://h/a.png\"},{\"id\":\"g2\"}]}", list -> {
            albums.addAll(list);
            return Unit.INSTANCE;
        });
        assertEquals(2, albums.size());
        assertEquals("Lake", albums.get(0).getTitle());
        assertEquals("http://h/a.png", albums.get(0).getImageUri());
        // A missing title is read as the empty string.
        assertEquals("", albums.get(1).getTitle());

        List<GalleryItem> photos = new ArrayList<>();
        GalleryParser.Companion.parseImages("{\"images\":[{\"img\":\"http://h/b.png\",\"thumbnail\":\"http://h/t.png\",\"caption\":\"Reeds\"}]}", list -> {
            photos.addAll(list);
            return Unit.INSTANCE;
        });
        assertEquals(1, photos.size());
        assertEquals("http://h/b.png", photos.get(0).getImageUrl());
        assertEquals("http://h/t.png", photos.get(0).getThumbnailUrl());
        assertEquals("Reeds", photos.get(0).getCaption());

        // Input that is not JSON gives the callback an empty list.
        GalleryParser.Companion.parseImages("not json", list -> {
            assertEquals(0, list.size());
            return Unit.INSTANCE;
        });
    }
}
