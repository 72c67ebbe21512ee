/*
 * Hosts a pager of articles in one screen. onCreate inflates the layout through the generated
 * binding and installs its toolbar as the action bar, with an up arrow and no title. It then reads
 * the "article" and "articles" intent extras into the public fields. On a first launch it adds an
 * ArticlePagerFragment to the container, and that fragment gets this activity as its ItemListener.
 * Last, a banner is shown in the binding's banner container through the BannerHost default
 * implementation.
 */
package ba.localpoint.view.article;

import app.binding.ArticleActivityBinding;

import app.detail.ItemListener;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import ba.localpoint.view.custom.BannerView;

import article.Article;

import ads.BannerHost;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ArticlePagerActivity extends AppCompatActivity implements ItemListener, BannerHost {
  /**
   * Assigned in onCreate from the "article" extra, or an empty-JSON Article when that extra is
   * absent. Read it through getArticle, which throws while it is unset.
   */
  public Article article;
  /**
   * Assigned in onCreate from the "articles" extra, or an empty list; getArticles throws while
   * unset.
   */
  public ArrayList<Article> articles;
  /**
   * Assigned once in onCreate. Every later use re-checks it and throws the uninitialized-property
   * exception if it is null.
   */
  private ArticleActivityBinding binding;

  private final void addArticleFragment() {
    // Needs article and articles already assigned, so it is only called after setArticle and
    // setArticles in onCreate. This activity is passed as the listener.
    ArticlePagerFragment fragment = ArticlePagerFragment.factory.newInstance(this, getArticle(), getArticles());
    // replace swaps out whatever fragment is in the container; the tag "FRAGMENT" names the new
    // one.
    getSupportFragmentManager().beginTransaction()
            .replace(ch.wynentalerblatt.R.id.container, fragment, "FRAGMENT")
            .commit();
    // Stores the same listener newInstance already set. commit only schedules the transaction, so
    // this runs before the fragment's lifecycle callbacks.
    fragment.setListener(this);
  }

  /**
   * Throws when read before onCreate has assigned the field. The null return
   * after it is never reached.
   */
  public final Article getArticle() {
    Article current = article;
    if (current != null) {
      return current;
    }
    Intrinsics.throwUninitializedPropertyAccessException("article");
    return null;
  }

  /**
   * Same contract as getArticle: it throws before onCreate has assigned the list.
   */
  public final ArrayList<Article> getArticles() {
    ArrayList<Article> list = articles;
    if (list != null) {
      return list;
    }
    Intrinsics.throwUninitializedPropertyAccessException("articles");
    return null;
  }

  @Override
  public void showBanner(Activity activity, BannerView view, FrameLayout layout) {
    // Delegates to the interface's default implementation, passing this activity as the host.
    BannerHost.DefaultImpls.showBanner(this, activity, view, layout);
  }

  public final void setArticle(Article article) {
    // Rejects null, so the fields can only move from unset to a real value.
    Intrinsics.checkNotNullParameter(article, "<set-?>");
    this.article = article;
  }

  public final void setArticles(ArrayList<Article> list) {
    Intrinsics.checkNotNullParameter(list, "<set-?>");
    articles = list;
  }

  @Override
  public void onItemSelected(Article article) {
    Intrinsics.checkNotNullParameter(article, "article");
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    ArticleActivityBinding activityBinding = ArticleActivityBinding.inflate(getLayoutInflater());
    Intrinsics.checkNotNullExpressionValue(activityBinding, "inflate(...)");
    // The inflate result was already checked as non-null, so the binding checks after this can't
    // throw.
    binding = activityBinding;
    ArticleActivityBinding containerBinding = null;
    if (activityBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      activityBinding = null;
    }
    setContentView(activityBinding.getRoot());
    ArticleActivityBinding toolbarBinding = binding;
    if (toolbarBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      toolbarBinding = null;
    }
    // The toolbar must be set as the support action bar before getSupportActionBar returns it
    // below.
    setSupportActionBar(toolbarBinding.toolbar);

    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
    }
    if (supportActionBar != null) {
      supportActionBar.setDisplayShowHomeEnabled(true);
    }
    if (supportActionBar != null) {
      supportActionBar.setDisplayShowTitleEnabled(false);
    }

    // The fallback Article built from an empty JSONObject keeps getArticle from throwing when no
    // extra was sent.
    Article extraArticle = (Article) getIntent().getParcelableExtra("article");
    if (extraArticle == null) {
      extraArticle = new Article(new JSONObject());
    }
    setArticle(extraArticle);

    // A missing list becomes an empty one. The fragment's onPageSelected(0) then calls get(0) on it and throws
    // IndexOutOfBoundsException.
    ArrayList<Article> parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("articles");
    if (parcelableArrayListExtra == null) {
      parcelableArrayListExtra = new ArrayList<>();
    }
    setArticles(parcelableArrayListExtra);
    // bundle is null only on a fresh start. On recreation the fragment manager restores the
    // existing fragment, and adding another would stack a duplicate.
    if (bundle == null) {
      addArticleFragment();
    }

    ArticleActivityBinding bannerBinding = binding;
    if (bannerBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      bannerBinding = null;
    }
    BannerView bannerView = bannerBinding.bannerView;
    Intrinsics.checkNotNullExpressionValue(bannerView, "articleBannerView");
    ArticleActivityBinding currentBinding = binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    } else {
      containerBinding = currentBinding;
    }
    FrameLayout bannerContainer = containerBinding.bannerViewContainer;
    Intrinsics.checkNotNullExpressionValue(bannerContainer, "articleBannerViewContainer");
    // Runs on every onCreate, including recreation, unlike the fragment step above.
    showBanner(this, bannerView, bannerContainer);
  }
}
