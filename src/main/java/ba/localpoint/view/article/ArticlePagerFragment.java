/*
 * Shows a swipeable pager of articles and reports each selected article to a listener.
 * Factory.newInstance stores the listener, the current article and the list. onCreate and
 * onActivityCreated replace the article and list with saved values from keys "article" and
 * "articles", which onSaveInstanceState writes. After onCreateView has inflated the binding,
 * onActivityCreated fetches the view model and calls setupPager. setupPager passes the article and
 * list to the view model, registers this fragment for page changes, attaches the pager and reports
 * page 0. Scroll callbacks find the current page's fragment by tag and call cleanupOnPause on it.
 */
package ba.localpoint.view.article;

import app.binding.ArticlePagerFragmentBinding;

import app.detail.ItemListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import article.Article;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import viewmodel.ArticlePagerViewModel;

public final class ArticlePagerFragment extends Fragment implements ViewPager.OnPageChangeListener {
  /**
   * Created with a null DefaultConstructorMarker, which the Factory constructor ignores.
   */
  public static final Factory factory = new Factory(null);

  private Article currentArticle;
  private ArrayList<Article> articles;
  private ArticlePagerFragmentBinding binding;
  private ArticlePagerViewModel viewModel;
  /**
   * May stay null; onPageSelected then reports nothing.
   */
  private ItemListener listener;

  /**
   * Static so Factory.newInstance can write the private field. No null check is done here.
   */
  public static final void setArticles(ArticlePagerFragment articlePagerFragment, ArrayList articles) {
    articlePagerFragment.articles = articles;
  }

  /**
   * Static writer for the private field, used by Factory.newInstance.
   */
  public static final void setCurrentArticle(ArticlePagerFragment articlePagerFragment, Article article) {
    articlePagerFragment.currentArticle = article;
  }

  /**
   * Valid only between onCreateView and onDestroyView, which clears binding. Calling it outside that window
   * throws.
   */
  private final ArticlePagerFragmentBinding getBinding() {
    ArticlePagerFragmentBinding articlePagerFragmentBinding = binding;
    Intrinsics.checkNotNull(articlePagerFragmentBinding);
    return articlePagerFragmentBinding;
  }

  /**
   * Must run after onCreateView, because getBinding needs the binding. It must also run after
   * onActivityCreated has assigned viewModel, or the checks below throw.
   */
  private final void setupPager() {
    ArticlePagerViewModel articleViewModel = viewModel;
    ArticlePagerViewModel pagerViewModel = null;
    if (articleViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      articleViewModel = null;
    }
    Article article = currentArticle;
    if (article == null) {
      Intrinsics.throwUninitializedPropertyAccessException("currentArticle");
      article = null;
    }
    articleViewModel.setCurrentArticle(article);

    ArticlePagerViewModel listViewModel = viewModel;
    if (listViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      listViewModel = null;
    }
    ArrayList<Article> articleList = articles;
    if (articleList == null) {
      Intrinsics.throwUninitializedPropertyAccessException("articles");
      articleList = null;
    }
    listViewModel.setArticles(articleList);

    // Registers this fragment as the page-change listener, so onPageSelected and onPageScrolled receive the
    // pager's callbacks.
    getBinding().articlePager.addOnPageChangeListener(this);

    ArticlePagerViewModel currentViewModel = viewModel;
    if (currentViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
    } else {
      pagerViewModel = currentViewModel;
    }
    ViewPager articlePager = getBinding().articlePager;
    Intrinsics.checkNotNullExpressionValue(articlePager, "articlePager");
    // The same manager is later searched by tag in onPageScrolled, so page fragments are looked up
    // where attachPager was given them.
    FragmentManager fragmentManager = getParentFragmentManager();
    Intrinsics.checkNotNull(fragmentManager);
    pagerViewModel.attachPager(articlePager, fragmentManager);
    // Reports the list's first entry as the initial selection. This index is fixed and does not
    // depend on currentArticle.
    onPageSelected(0);
  }

  @Override
    public void onSaveInstanceState(Bundle outState) {
    Intrinsics.checkNotNullParameter(outState, "outState");
    Article article = currentArticle;
    ArrayList<Article> savedArticles = null;
    if (article == null) {
      Intrinsics.throwUninitializedPropertyAccessException("currentArticle");
      article = null;
    }
    // Both values are saved so that onCreate and onActivityCreated can restore them after
    // recreation. Either one being unset throws here.
    outState.putParcelable("article", article);
    ArrayList<Article> list = this.articles;
    if (list == null) {
      Intrinsics.throwUninitializedPropertyAccessException("articles");
    } else {
      savedArticles = list;
    }
    outState.putParcelableArrayList("articles", savedArticles);
    // Called after the puts, and the keys match the ones the restore code reads.
    super.onSaveInstanceState(outState);
  }

  public final void setListener(ItemListener itemListener) {
    listener = itemListener;
  }

  /**
   * The pager calls this repeatedly while a swipe is in progress, so cleanupOnPause can run
   * several times per swipe.
   */
  @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    Fragment fragment = null;
    FragmentManager fragmentManager = getParentFragmentManager();
    if (fragmentManager != null) {
      // the pager adapter tags its pages as android:switcher:<pagerId>:<position>
      fragment = fragmentManager.findFragmentByTag("android:switcher:" + getBinding().articlePager.getId() + ":" + getBinding().articlePager.getCurrentItem());
    }
    if (fragment != null) {
      ((ArticleFragment) fragment).cleanupOnPause();
    }
  }

  @Override
    public void onActivityCreated(Bundle bundle) {
    super.onActivityCreated(bundle);
    // Scoped to this fragment through ViewModelProviders.of(this).
    ViewModel model = ViewModelProviders.of(this).get(ArticlePagerViewModel.class);
    Intrinsics.checkNotNullExpressionValue(model, "get(...)");
    viewModel = (ArticlePagerViewModel) model;
    // Saved values override the factory values only when present; with a null bundle the factory
    // values stay.
    Article savedArticle = bundle != null ? (Article) bundle.getParcelable("article") : null;
    if (savedArticle != null) {
      currentArticle = savedArticle;
    }
    ArrayList<Article> savedArticles = bundle != null ? bundle.getParcelableArrayList("articles") : null;
    if (savedArticles != null) {
      articles = savedArticles;
    }
    setupPager();
  }

  @Override
    public void onPageScrollStateChanged(int state) {
  }

  @Override
    public void onPageSelected(int position) {
    ArrayList<Article> articleList = articles;
    if (articleList == null) {
      Intrinsics.throwUninitializedPropertyAccessException("articles");
      articleList = null;
    }
    // position must be below articles.size(); ArrayList.get throws otherwise.
    Object item = articleList.get(position);
    Intrinsics.checkNotNullExpressionValue(item, "get(...)");
    Article article = (Article) item;
    ItemListener itemListener = listener;
    if (itemListener != null) {
      itemListener.onItemSelected(article);
    }
  }

  @Override
    public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Same restore as in onActivityCreated, under the same keys. A missing bundle or key leaves
    // the factory-set fields unchanged.
    Article savedArticle = savedInstanceState != null ? (Article) savedInstanceState.getParcelable("article") : null;
    if (savedArticle != null) {
      currentArticle = savedArticle;
    }
    ArrayList<Article> savedArticles = savedInstanceState != null ? savedInstanceState.getParcelableArrayList("articles") : null;
    if (savedArticles != null) {
      articles = savedArticles;
    }
    setHasOptionsMenu(true);
  }

  @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    binding = ArticlePagerFragmentBinding.inflate(inflater, container, false);
    ConstraintLayout root = getBinding().getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
    return root;
  }

  @Override
    public void onDestroyView() {
    super.onDestroyView();
    // After this, getBinding throws until onCreateView inflates a new binding.
    binding = null;
  }

  public static final class Factory {
    private Factory() {
    }

      public Factory(DefaultConstructorMarker marker) {
      this();
    }

      /**
       * Sets fields directly instead of using fragment arguments. Only saved state carries the
       * article and list across recreation.
       */
      public final ArticlePagerFragment newInstance(ItemListener listener, Article currentArticle, ArrayList<Article> articles) {
      // The listener may be null, in which case onPageSelected reports nothing. The article and list must be
      // non-null.
      Intrinsics.checkNotNullParameter(currentArticle, "currentArticle");
      Intrinsics.checkNotNullParameter(articles, "articles");
      ArticlePagerFragment articlePagerFragment = new ArticlePagerFragment();
      articlePagerFragment.setListener(listener);
      ArticlePagerFragment.setCurrentArticle(articlePagerFragment, currentArticle);
      ArticlePagerFragment.setArticles(articlePagerFragment, articles);
      return articlePagerFragment;
    }
  }
}
