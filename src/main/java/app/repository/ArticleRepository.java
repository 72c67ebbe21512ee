/*
 * Singleton that starts article loads through ApiClient and routes the responses to small callback
 * classes. loadArticleDetails fills an existing Article in place and signals with a no-argument
 * completion, while parseArticleJson fetches a new Article from a JSON reference and passes it to
 * its completion.
 */
package app.repository;

import app.net.ApiClient;

import article.Article;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import kotlin.Unit;

public final class ArticleRepository {
    /**
     * The only instance, since the constructor is private.
     */
    public static final ArticleRepository instance = new ArticleRepository();

    private ArticleRepository() {
    }

    /**
     * Cached articles (known only by id) use the details endpoint, others their own url.
     */
    public final void loadArticleDetails(Article article, final Function0<Unit> completion) {
        Intrinsics.checkNotNullParameter(article, "article");
        Intrinsics.checkNotNullParameter(completion, "completion");
        boolean cached = article.isCached();
        if (cached) {
            String id = article.getId();
            // With no id here, or no url in the branch below, no request is made and completion is
            // never called.
            if (id != null) {
                ApiClient.Companion.getInstance().fetchArticleDetails(id, new CachedArticleCallback(article, completion));
            }
        } else if (!cached) {
            String url = article.getUrl();
            if (url != null) {
                ApiClient.Companion.getInstance().fetchUrl(url, new RemoteArticleCallback(article, completion));
            }
        }
    }

    /**
     * Both keys must be present: "a" is used as the article id and "article_json" as the url to
     * fetch.
     */
    public final void parseArticleJson(JSONObject json, Function1<? super Article, Unit> completion) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(completion, "completion");
        // A missing key gives the null fallback, so the fetch is skipped unless both are present.
        String articleId = json.optString("a", null);
        String url = json.optString("article_json", null);
        if (url == null || articleId == null) {
            return;
        }
        ApiClient.Companion.getInstance().fetchArticleFromUrl(url, articleId, new ArticleJsonCallback(completion));
    }
}
