/*
 * Shows an article's images full-screen in a swipeable pager. onCreate sets a toolbar titled with
 * the localized gallery text in the configured font. It then reads the article from the "article"
 * extra, fills the pager with its images starting at the "position" extra, and logs a screen view
 * with the article id. The up button finishes the activity, and the article is also kept in saved
 * state under "article".
 */
package ba.localpoint.view.article_gallery;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.MetricAffectingSpan;
import android.text.style.TypefaceSpan;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import app.binding.ActivityArticleGalleryBinding;

import app.analytics.AnalyticsLogger;

import app.config.AppConfig;

import app.strings.LocalizedStrings;

import ba.localpoint.App;

import article.Article;

import article.ArticleImage;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import pager.PageAdapter;

import font.CustomTypefaceSpan;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class ArticleGalleryActivity extends AppCompatActivity {
  private Article article;
  private ActivityArticleGalleryBinding binding;

  @Override
    protected void onCreate(Bundle savedInstanceState) {
    MetricAffectingSpan span;
    super.onCreate(savedInstanceState);
    ActivityArticleGalleryBinding activityArticleGalleryBinding = ActivityArticleGalleryBinding.inflate(getLayoutInflater());
    Intrinsics.checkNotNullExpressionValue(activityArticleGalleryBinding, "inflate(...)");
    binding = activityArticleGalleryBinding;
    Article loadedArticle = null;
    if (activityArticleGalleryBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      activityArticleGalleryBinding = null;
    }
    setContentView(activityArticleGalleryBinding.getRoot());
    ActivityArticleGalleryBinding toolbarBinding = binding;
    if (toolbarBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      toolbarBinding = null;
    }
    setSupportActionBar(toolbarBinding.galleryToolbar);

    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
    }
    if (supportActionBar != null) {
      supportActionBar.setDisplayShowTitleEnabled(true);
    }
    LocalizedStrings localizedStrings = LocalizedStrings.INSTANCE;
    CharSequence gallery = localizedStrings.getGallery();

    SpannableString spannableString = new SpannableString(gallery);
    // TypefaceSpan(Typeface) exists only from API 28, so older devices use CustomTypefaceSpan with
    // the same font asset under "fonts/" plus the configured name.
    if (Build.VERSION.SDK_INT >= 28) {
      Typeface font = Typeface.createFromAsset(
              App.Companion.getContext().getAssets(),
              "fonts/" + AppConfig.INSTANCE.getUi().getFontName()
      );
       span = new TypefaceSpan(font);
    } else {
      Typeface font = Typeface.createFromAsset(
              App.Companion.getContext().getAssets(),
              "fonts/" + AppConfig.INSTANCE.getUi().getFontName()
      );
      span = new CustomTypefaceSpan(font);
    }
    // The span covers the whole title.
    spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // A null action bar leaves the styled title unused.
    if (supportActionBar != null) {
      supportActionBar.setTitle(spannableString);
    }

    Bundle extras = getIntent().getExtras();
    // Without an "article" extra the field stays unset, and the next read throws through
    // throwUninitializedPropertyAccessException.
    if (extras != null) {
      Article parcelable = (Article) extras.getParcelable("article");
      if (parcelable != null) {
        article = parcelable;
      }
    }
    // onRestoreInstanceState runs only after onCreate, so here the article can only come from the
    // intent extras.
    Article imagesArticle = article;
    if (imagesArticle == null) {
      Intrinsics.throwUninitializedPropertyAccessException("article");
      imagesArticle = null;
    }
    ArrayList<ArticleImage> images = imagesArticle.getImages();
    // With a null image list the pager gets no adapter and stays empty, but logging below still
    // runs.
    if (images != null) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
      PagerAdapter pagerAdapter = new PageAdapter(images, fragmentManager, null, true);
      ActivityArticleGalleryBinding pagerBinding = binding;
      if (pagerBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        pagerBinding = null;
      }
      pagerBinding.galleryView.setAdapter(pagerAdapter);
      pagerAdapter.notifyDataSetChanged();
      // Opens on the photo that was tapped in the article.
      pagerBinding.galleryView.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
    Article currentArticle = article;
    if (currentArticle == null) {
      Intrinsics.throwUninitializedPropertyAccessException("article");
    } else {
      loadedArticle = currentArticle;
    }
    String articleId = loadedArticle.getId();
    // A null id skips logging; otherwise the event carries the class's simple name and a one-entry
    // map from "id" to the id.
    if (articleId != null) {
      AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
      String simpleName = ArticleGalleryActivity.class.getSimpleName();
      Intrinsics.checkNotNullExpressionValue(simpleName, "getSimpleName(...)");
      analyticsLogger.logScreenViewed(simpleName, MapsKt.mapOf(new Pair<>("id", articleId)));
    }
  }

  @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled;

    Intrinsics.checkNotNullParameter(item, "item");
    // Matches the up arrow enabled above. finish returns to the previous screen instead of
    // navigating to a declared parent.
    if (item.getItemId() == android.R.id.home) {
      finish();
      handled = true;
    } else {
      handled = super.onOptionsItemSelected(item);
    }
    return handled;

  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(savedInstanceState, "savedInstanceState");
    super.onRestoreInstanceState(savedInstanceState);
    // Overrides the intent value only when the saved bundle holds an article.
    Article parcelable = (Article) savedInstanceState.getParcelable("article");
    if (parcelable != null) {
      article = parcelable;
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    Intrinsics.checkNotNullParameter(outState, "outState");
    Article savedArticle = article;
    if (savedArticle == null) {
      // Reached only if the article is set, because onCreate already throws when it is missing.
      Intrinsics.throwUninitializedPropertyAccessException("article");
      savedArticle = null;
    }
    outState.putParcelable("article", savedArticle);
    super.onSaveInstanceState(outState);
  }
}
