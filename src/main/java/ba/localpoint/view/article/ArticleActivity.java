/*
 * Hosts one article screen. onCreate reads the intent extras article, openedFromFrame, category,
 * url and json, logs the read (or a blocked read) and the screen view, and shows the banner
 * through BannerHost. showArticleFragment picks the content by priority: a parcelled Article
 * first, then a web URL, then raw JSON. The chosen fragment replaces the container under the tag
 * FRAGMENT. The toolbar serves as the action bar, and its home arrow closes the activity.
 */
package ba.localpoint.view.article;

import app.binding.ArticleActivityBinding;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsLogger;
import app.config.AppConfig;

import ba.localpoint.view.custom.BannerView;

import article.Article;

import ch.wynentalerblatt.R;

import ads.BannerHost;

import kotlin.jvm.internal.Intrinsics;

import session.Favourites;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import app.webview.WebViewFragment;

public final class ArticleActivity extends AppCompatActivity implements BannerHost {
    /**
     * Defaults to "" so article-read analytics receive an empty category when the intent has no
     * category extra.
     */
    private String category = "";
    private ArticleActivityBinding binding;
    private Article article;
    private boolean openedFromFrame;
    /**
     * Parsed from the json extra; it is used only when neither an article nor a url is present.
     */
    private JSONObject json;
    private String url;

    /**
     * With no article, url or json, the method returns before any transaction, and the container
     * stays empty.
     */
    private final void showArticleFragment() {
        Fragment newInstance;
        Article article = this.article;
        if (article != null) {
            newInstance = ArticleFragment.Companion.newInstance(article);
        } else {
            String str = this.url;
            if (str != null) {
                newInstance = WebViewFragment.Factory.newInstance(str);
            } else {
                JSONObject json = this.json;
                if (json == null) {
                    return;
                }
                newInstance = ArticleFragment.Companion.newInstanceFromJson(json);
            }
        }
        // commit schedules the transaction asynchronously, so the fragment is not yet attached
        // when onCreate continues.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, newInstance, "FRAGMENT").commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArticleActivityBinding inflate = ArticleActivityBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        setContentView(inflate.getRoot());
        ArticleActivityBinding articleActivityBinding = this.binding;
        if (articleActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        setSupportActionBar(articleActivityBinding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
        if (supportActionBar != null) {
            // The title is hidden, so the toolbar shows only the up arrow.
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        this.article = (Article) getIntent().getParcelableExtra("article");
        // A frame of the e-paper marks its article inside the article itself.
        this.openedFromFrame = getIntent().getBooleanExtra("openedFromFrame", false) || (this.article != null && this.article.isOpenedFromFrame());
        String stringExtra = getIntent().getStringExtra("category");
        if (stringExtra != null) {
            this.category = stringExtra;
        }
        Article article = this.article;
        if (article != null) {
            final String id = article.getId();
            String title = article.getTitle();
            // Nothing is logged unless the article has both an id and a title.
            if (id != null && title != null) {
                // Access level "1" without a subscription is logged as a blocked read; any other
                // level, or a subscriber, is logged as a read. For example, level "1" and not
                // subscribed leads to logReadBlocked, while level "0" leads to logArticleRead.
                if (!Intrinsics.areEqual(article.getAccessLevel(), "1") || Favourites.INSTANCE.isSubscribed()) {
                    AnalyticsLogger.INSTANCE.logArticleRead(id, title, this.openedFromFrame, this.category);
                } else {
                    AnalyticsLogger.INSTANCE.logReadBlocked(id, title);
                }
            }
        }
        Article article2 = this.article;
        // Runs before showArticleFragment, so a subscription-only article reaches ArticleFragment
        // already carrying the type derived from the e-paper config.
        if (article2 != null && article2.isSubscriptionRequired()) {
            Article article3 = this.article;
            if (article3 != null) {
                article3.setArticleType(Article.ArticleType.Companion.fromValue(AppConfig.INSTANCE.getEpaper().getType()));
            }
        }
        this.url = getIntent().getStringExtra("url");
        String stringExtra2 = getIntent().getStringExtra("json");
        if (stringExtra2 != null) {
            // Malformed JSON makes onCreate fail with the original JSONException instead of
            // skipping the content.
            try {
                this.json = new JSONObject(stringExtra2);
            } catch (JSONException e) {
                throw rethrow(e);
            }
        }
        // On recreation the fragment manager has already restored the fragment tagged FRAGMENT, so
        // the fragment is built only on a first creation.
        if (savedInstanceState == null) {
            showArticleFragment();
        }
        ArticleActivityBinding articleActivityBinding2 = this.binding;
        if (articleActivityBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        BannerView bannerView = articleActivityBinding2.bannerView;
        Intrinsics.checkNotNullExpressionValue(bannerView, "articleBannerView");
        ArticleActivityBinding articleActivityBinding3 = this.binding;
        if (articleActivityBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        FrameLayout frameLayout = articleActivityBinding3.bannerViewContainer;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "articleBannerViewContainer");
        showBanner(this, bannerView, frameLayout);
        Article article4 = this.article;
        if (article4 != null) {
            final String id2 = article4.getId();
            // The screen view is logged only for an article with an id; screens built from a url
            // or json alone log none.
            if (id2 != null) {
                AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
                String simpleName = ArticleActivity.class.getSimpleName();
                Intrinsics.checkNotNullExpressionValue(simpleName, "getSimpleName(...)");
                analyticsLogger.logScreenViewed(simpleName, MapsKt.mapOf(new Pair<>("id", id2)));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Home finishes the activity, and the item is still passed on to super, whose result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showBanner(Activity activity, BannerView bannerView, FrameLayout frameLayout) {
        // Relies on BannerHost's default implementation, which receives this activity both as host
        // and as the activity argument.
        BannerHost.DefaultImpls.showBanner(this, activity, bannerView, frameLayout);
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original exception propagates as-is; the
        // RuntimeException return type only lets callers write "throw rethrow(e)".
        throw (T) thrown;
    }
}
