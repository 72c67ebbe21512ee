/*
 * Keeps the list an article was opened from and the article picked in it, then gives a ViewPager
 * one ArticleFragment per list entry and turns it to the picked article. Both setters are to run
 * before attachPager, because the start page is looked up only once, at the end of that call.
 */
package viewmodel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModel;
import androidx.viewpager.widget.ViewPager;

import article.Article;

import ba.localpoint.view.article.ArticleFragment;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Holds the list an article was opened from and pages through it, one ArticleFragment per article.
 */
public final class ArticlePagerViewModel extends ViewModel {
    private Article currentArticle;
    private ArrayList<Article> articles = new ArrayList<>();

    public final void setCurrentArticle(Article article) {
        this.currentArticle = article;
    }

    public final void setArticles(ArrayList<Article> articles) {
        this.articles = articles;
    }

    /**
     * The adapter tags its pages android:switcher:&lt;pager id&gt;:&lt;position&gt;; the pager opens on
     * the current article.
     */
    public final void attachPager(ViewPager pager, FragmentManager fragmentManager) {
        pager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public int getCount() {
                return articles.size();
            }

            @Override
            public Fragment getItem(int position) {
                return ArticleFragment.Companion.newInstance(articles.get(position));
            }
        });
        for (int i = 0; i < articles.size(); i++) {
            // Articles are matched by id rather than by reference, so a copy of the picked article
            // still finds its page; Objects.equals also copes with null ids. With no current
            // article or no match, the pager stays on page 0.
            if (currentArticle != null && Objects.equals(articles.get(i).getId(), currentArticle.getId())) {
                // false turns the page change into a jump without the scroll animation.
                pager.setCurrentItem(i, false);
                break;
            }
        }
    }
}
