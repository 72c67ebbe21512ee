package ba.localpoint.view.article;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.detail.ItemDetailFragment;
import article.Article;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class GalleryTest {

    private static ItemDetailFragment photo(List<Fragment> fragments, String caption) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof ItemDetailFragment && caption.equals(((ItemDetailFragment) fragment).getItem().getDescription())) {
                return (ItemDetailFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void tappedPhotoOpensFullScreenWithItsCaption() throws Exception {
        Article a5 = byId(topNews(), "a5");
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("article", a5)).setup().get();
        Fragment article = activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT");
        waitFor(() -> photo(article.getChildFragmentManager().getFragments(), "Reeds") != null);

        ViewPager inline = article.requireView().findViewById(R.id.scroll_gallery_view);
        inline.setCurrentItem(1, false);
        waitFor(() -> true);
        photo(article.getChildFragmentManager().getFragments(), "Reeds").requireView().findViewById(R.id.image_view).performClick();

        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleGalleryActivity.class.getName(), open.getComponent().getClassName());
        ArticleGalleryActivity gallery = Robolectric.buildActivity(ArticleGalleryActivity.class, open).setup().get();
        waitFor(() -> true);
        ViewPager pager = gallery.findViewById(R.id.gallery_view);
        assertEquals(1, pager.getCurrentItem());
        ItemDetailFragment shown = photo(gallery.getSupportFragmentManager().getFragments(), "Reeds");
        assertNotNull(shown);
        TextView caption = shown.requireView().findViewById(R.id.description_view);
        assertEquals(View.VISIBLE, caption.getVisibility());
        assertEquals("Reeds", caption.getText().toString());

        pager.setCurrentItem(2);
        waitFor(() -> true);
        assertEquals("Meadow", ((TextView) photo(gallery.getSupportFragmentManager().getFragments(), "Meadow")
                .requireView().findViewById(R.id.description_view)).getText().toString());
    }
}
