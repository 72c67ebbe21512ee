/*
 * Opens article a5 and waits for the photo captioned "Reeds" in the inline gallery, moves that
 * gallery to position 1 and taps the photo. It then builds ArticleGalleryActivity from the intent
 * that the tap started and checks that the gallery opens at the same position with the caption
 * shown. A two-finger spread must zoom the image, and paging to 2 must show the "Meadow" caption.
 * The photo() helper finds a page by its caption among a fragment manager's fragments, and pinch()
 * builds the touch events for the spread.
 */
package ba.localpoint.view.article;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.detail.ItemDetailFragment;
import article.Article;
import com.jsibbold.zoomage.ZoomageView;
import ba.localpoint.view.article_gallery.ArticleGalleryActivity;
import ch.wynentalerblatt.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static ba.localpoint.view.article.ArticleTestSupport.*;
import static ba.localpoint.view.article_stream.StreamActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ArticleGalleryTest {

    /**
     * Searches linearly and returns the first ItemDetailFragment whose item description equals the
     * caption, or null if none matches. Calling equals on the caption means an item with a null
     * description simply fails the match.
     */
    private static ItemDetailFragment photo(List<Fragment> fragments, String caption) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof ItemDetailFragment && caption.equals(((ItemDetailFragment) fragment).getItem().getDescription())) {
                return (ItemDetailFragment) fragment;
            }
        }
        return null;
    }

    /** A touch of one or two fingers on a vertical line through the photo's middle, span pixels apart. */
    private static void pinch(View view, int action, int fingers, int span) {
        // Each finger gets one properties entry and one coordinates entry, and pointer ids run
        // from 0 to fingers - 1.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = view.getWidth() / 2f;
            // For example, with span 300 on a view 1000 pixels high, finger 0 sits at y 350 and
            // finger 1 at y 650. A one-finger call places only the upper finger.
            at[i].y = view.getHeight() / 2f + (i == 0 ? -span : span) / 2f;
        }
        // The event uses down time 0, the current uptime, no meta or button state, a precision of
        // 1 and no device, edge flags, source or flags.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, fingers, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void tappedPhotoOpensFullScreenWithItsCaption() throws Exception {
        Article a5 = byId(topNews(), "a5");
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("article", a5)).setup().get();
        Fragment article = activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT");
        // The photo pages are child fragments of the article fragment, so they are searched in its
        // child manager.
        waitFor(() -> photo(article.getChildFragmentManager().getFragments(), "Reeds") != null);

        ViewPager inline = article.requireView().findViewById(R.id.scroll_gallery_view);
        // Passing false switches pages without smooth scrolling, so position 1 is selected at
        // once.
        inline.setCurrentItem(1, false);
        waitFor(() -> true);
        photo(article.getChildFragmentManager().getFragments(), "Reeds").requireView().findViewById(R.id.image_view).performClick();

        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleGalleryActivity.class.getName(), open.getComponent().getClassName());
        ArticleGalleryActivity gallery = Robolectric.buildActivity(ArticleGalleryActivity.class, open).setup().get();
        waitFor(() -> true);
        ViewPager pager = gallery.findViewById(R.id.gallery_view);
        // The gallery opening at 1 shows that the tapped position travels with the intent.
        assertEquals(1, pager.getCurrentItem());
        ItemDetailFragment shown = photo(gallery.getSupportFragmentManager().getFragments(), "Reeds");
        assertNotNull(shown);
        TextView caption = shown.requireView().findViewById(R.id.description_view);
        assertEquals(View.VISIBLE, caption.getVisibility());
        assertEquals("Reeds", caption.getText().toString());

        // two fingers moving apart zoom the photo
        ZoomageView image = shown.requireView().findViewById(R.id.image_view);
        // The first finger goes down alone, 150 pixels above the centre.
        pinch(image, MotionEvent.ACTION_DOWN, 1, 300);
        // Pointer index 1 is shifted into the action's index bits, so this ACTION_POINTER_DOWN
        // reports the second finger landing.
        pinch(image, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, 300);
        // Seven moves widen the gap from 300 to 900 pixels, three times the starting distance,
        // which the image should read as a zoom-in.
        for (int span = 300; span <= 900; span += 100) {
            pinch(image, MotionEvent.ACTION_MOVE, 2, span);
        }
        assertTrue(image.getCurrentScaleFactor() > 1);

        // This call scrolls smoothly, so the following waitFor gives the pager time to settle on
        // page 2.
        pager.setCurrentItem(2);
        waitFor(() -> true);
        assertEquals("Meadow", ((TextView) photo(gallery.getSupportFragmentManager().getFragments(), "Meadow")
                .requireView().findViewById(R.id.description_view)).getText().toString());
    }
}
