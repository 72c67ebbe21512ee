package ba.localpoint.view.article;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import article.Article;
import backend.BackendServer;
import ch.wynentalerblatt.R;
import session.Favourites;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Shared steps of the article screen tests: the stream's articles from the stand-in. */
public final class ArticleTestSupport {
    private ArticleTestSupport() {
    }

    /** The top news list as the stand-in serves it to a logged-out reader. */
    public static ArrayList<Article> topNews() throws Exception {
        // The URLs below and in the tests expect the server on port 18080.
        BackendServer.start(18080);
        String body = new String(new URL("http://127.0.0.1:18080/api/articles?limit=12").openStream().readAllBytes(), StandardCharsets.UTF_8);
        // Articles sit under "data" and keep their order, so list indexes match pager positions.
        JSONArray data = new JSONObject(body).getJSONArray("data");
        ArrayList<Article> list = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            list.add(new Article(data.getJSONObject(i)));
        }
        return list;
    }

    /** Logs out. The favourites keep the preferences of the run's first test, where logout does not
     *  reach: the e-mail a status refresh asks for (when no user id is kept) goes as well. */
    static void loggedOut() {
        Favourites.INSTANCE.logout();
        Favourites.INSTANCE.setUserEmail("noemail");
    }

    public static Article byId(ArrayList<Article> list, String id) {
        for (Article article : list) {
            if (article.getId().equals(id)) {
                return article;
            }
        }
        // Failing here names the missing id, instead of a null breaking the test later.
        throw new AssertionError("no article " + id);
    }

    public static String ids(List<Article> articles) {
        StringBuilder out = new StringBuilder();
        for (Article article : articles) {
            // Ids are joined with single spaces and no leading space, so an empty list gives "".
            out.append(out.length() == 0 ? "" : " ").append(article.getId());
        }
        return out.toString();
    }

    public static Fragment page(FragmentActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.article_pager);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>". The lookup
        // is null until that page is created.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
    }

    public static View row(Fragment fragment, int position) {
        RecyclerView rows = fragment.requireView().findViewById(R.id.article_container_list);
        // This is null while the row at that position is not laid out.
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
