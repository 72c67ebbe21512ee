package app.repository;

import app.net.ApiClient;

import content.Article;

import fe.Function0;
import fe.Function1;

import ge.Intrinsics;

import org.json.JSONObject;

import sd.Unit;

public final class ArticleRepository {
    public static final ArticleRepository instance = new ArticleRepository();

    private ArticleRepository() {
    }

    /**
     * Cached articles use the details endpoint, others the remote endpoint; a null url means
     * completion is never called.
     */
    public final void loadArticleDetails(Article article, final Function0<Unit> completion) {
        Intrinsics.f(article, "article");
        Intrinsics.f(completion, "completion");
        boolean cached = article.isCached();
        if (cached) {
            String url = article.getUrl();
            if (url != null) {
                ApiClient.Companion.getInstance().fetchArticleDetails(url, new CachedArticleCallback(article, completion));
            }
        } else if (!cached) {
            String url2 = article.getUrl();
            if (url2 != null) {
                ApiClient.Companion.getInstance().fetchRemoteArticle(url2, new RemoteArticleCallback(article, completion));
            }
        }
    }

    public final void parseArticleJson(JSONObject json, Function1<? super Article, Unit> completion) {
        Intrinsics.f(json, "json");
        Intrinsics.f(completion, "completion");
        // optString returns "" rather than null for a missing key, so this check only passes on
        // present values.
        String optString = json.optString("a");
        String optString2 = json.optString("article_json");
        if (optString2 == null || optString == null) {
            return;
        }
        ApiClient.Companion.getInstance().fetchArticleFromUrl(optString2, optString, new ArticleJsonCallback(completion));
    }
}
