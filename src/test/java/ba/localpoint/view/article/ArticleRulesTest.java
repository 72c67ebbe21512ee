package ba.localpoint.view.article;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountViewModel;
import article.Article;
import ba.localpoint.adapter.article.ArticleRecyclerViewAdapter;
import session.Favourites;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static ba.localpoint.view.article.ArticleTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ArticleRulesTest {

    private static Fragment popup(ArticleActivity activity) {
        Fragment article = activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT");
        return article.getChildFragmentManager().findFragmentByTag(ArticleFragment.SUBSCRIPTION_POPUP);
    }

        @Test
    public void headerFollowsTheArticleLayoutCode() throws Exception {
        String[] codes = {"0", "1", "2", "3", "4"};
        Class<?>[] holders = {ArticleRecyclerViewAdapter.HeaderAfterImageViewHolder.class, ArticleRecyclerViewAdapter.HeaderAfterImageViewHolder.class,
                ArticleRecyclerViewAdapter.HeaderBeforeImageViewHolder.class, ArticleRecyclerViewAdapter.HeaderOverImageViewHolder.class,
                ArticleRecyclerViewAdapter.VideoHeaderViewHolder.class};
        for (int i = 0; i < codes.length; i++) {
            Article article = new Article(new JSONObject().put("id", "h" + i).put("ui", codes[i]));
            ArticleRecyclerViewAdapter adapter = new ArticleRecyclerViewAdapter(article, null, null, () -> false, () -> null, () -> null, () -> null);
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()),
                    ArticleRecyclerViewAdapter.ViewType.HEADER.getValue());
            assertEquals(codes[i], holders[i], holder.getClass());
        }
    }
}
