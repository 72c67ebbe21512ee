/*
 * Builds the paged article list for a menu tile: it fetches a batch of articles and ads, places
 * ads among the new articles, and appends the result to the list it keeps across calls. The
 * loading flag makes loadTile do nothing while a request is in flight; it is set before each
 * request and cleared in the response callback, even when the response is null. page counts the
 * articles received so far; it is sent as the offset for top news, and when it is 0 the next merge
 * clears the kept list. Only category and top news tiles start a request; for other types, or
 * while loading, completion is never called.
 */
package app.repository;

import app.config.AppConfig;
import app.net.ApiClient;

import article.Article;
import article.ArticleItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.menu.MenuItem;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import parsing.AdsParser;
import parsing.DataParser;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

public final class FeedLoader {
    /**
     * Kept across calls and passed to the completion itself rather than a copy, so the caller's
     * reference also sees later appends.
     */
    private final ArrayList<ArticleItem> articles = new ArrayList<>();
    private boolean loading;
    /**
     * Sum of the sizes of all parsed article lists, including articles later dropped as already
     * loaded; with batches of 20 it goes 0, 20, 40, and setPage(0) restarts the feed.
     */
    private int page;

    public final ArrayList<ArticleItem> getArticles() {
        return this.articles;
    }

    public final int getPage() {
        return this.page;
    }

    public final void setLoading(boolean z) {
        this.loading = z;
    }

    public final void setPage(int i) {
        this.page = i;
    }

    // Whether an article with this article's url is in the loaded list already.
    private boolean isLoaded(Article article) {
        for (ArticleItem item : this.articles) {
            // areEqual treats two null urls as equal, so an article without url is skipped once
            // any loaded article also lacks one.
            if (item instanceof Article && Intrinsics.areEqual(((Article) item).getUrl(), article.getUrl())) return true;
        }
        return false;
    }

    public final void loadTile(MenuItem tile, final Function1<? super ArrayList<ArticleItem>, Unit> completion) {
        Intrinsics.checkNotNullParameter(tile, "tile");
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Puts an ad item before every adInterval-th article (cycling through the ads),
        // then appends the items whose url is not in the loaded list yet; a first page (page 0) starts the list anew.
        final class MergeArticles extends Lambda<ArrayList<ArticleItem>>
                implements Function2<ArrayList<Article>, ArrayList<ArticleItem>, ArrayList<ArticleItem>> {
            MergeArticles() {
                super(2);
            }

            @Override
            public final ArrayList<ArticleItem> invoke(ArrayList<Article> articles, ArrayList<ArticleItem> adArticles) {
                Intrinsics.checkNotNullParameter(articles, "articles");
                Intrinsics.checkNotNullParameter(adArticles, "adArticles");
                ArrayList<ArticleItem> list = new ArrayList<>();
                // Cleared before the loaded checks, so a first page is compared only with itself.
                if (FeedLoader.this.getPage() == 0) FeedLoader.this.getArticles().clear();
                // With interval 3, articles A1 to A7 and ads X and Y, the list becomes A1 A2 A3 X
                // A4 A5 A6 Y A7; an interval of 0 or no ads adds the articles alone.
                int adInterval = AppConfig.INSTANCE.getAdRotatorConfig().getStreamFrequency();
                int count = 0;
                int adIndex = 0;
                for (Article article : articles) {
                    // Already loaded articles are skipped without advancing count, so they do not
                    // shift where ads go.
                    if (FeedLoader.this.isLoaded(article)) continue;
                    if (adInterval != 0 && !adArticles.isEmpty()) {
                        // An ad is only inserted just before the next article, so the list never
                        // ends with an ad.
                        if (count == adInterval) {
                            // Wraps around so the ads repeat once each has been used.
                            if (adIndex >= adArticles.size()) {
                                adIndex = 0;
                            }
                            ArticleItem ad = adArticles.get(adIndex);
                            Intrinsics.checkNotNullExpressionValue(ad, "get(...)");
                            list.add(ad);
                            adIndex++;
                            count = 0;
                        }
                        list.add(article);
                        count++;
                        continue;
                    }
                    list.add(article);
                }
                // Dedup compares urls; ads have no url and are always added.
                for (ArticleItem item : list) {
                    ArticleItem existing = null;
                    for (ArticleItem candidate : FeedLoader.this.getArticles()) {
                        String candidateUrl = candidate instanceof Article ? ((Article) candidate).getUrl() : null;
                        String itemUrl = item instanceof Article ? ((Article) item).getUrl() : null;
                        if (itemUrl != null && Intrinsics.areEqual(candidateUrl, itemUrl)) {
                            existing = candidate;
                            break;
                        }
                    }
                    if (existing == null) {
                        FeedLoader.this.getArticles().add(item);
                    }
                }
                // Advances by the parsed article count, not by how many items were added.
                FeedLoader.this.setPage(FeedLoader.this.getPage() + articles.size());
                return FeedLoader.this.getArticles();
            }
        }
        final Function2<ArrayList<Article>, ArrayList<ArticleItem>, ArrayList<ArticleItem>> merge = new MergeArticles();
        if (!this.loading) {
            String type = tile.getType();
            if (Intrinsics.areEqual(type, String.valueOf(MenuItem.MenuItemType.CATEGORY.getValue()))) {
                String url = tile.getUrl();
                // A category tile with no url loads nothing and leaves the loader free.
                if (url != null) {
                    this.loading = true;
                    // A url not starting with http is taken as relative and prefixed with the api
                    // base url.
                    boolean absolute = StringsKt.startsWith(url, "http", false);
                    if (!absolute) {
                        if (absolute) {
                            throw new NoWhenBranchMatchedException();
                        }
                        url = AppConfig.INSTANCE.getApiConfig().getBaseUrl() + url;
                    }
                    final class CategoryResponse extends Lambda<Unit> implements Function1<String, Unit> {
                        CategoryResponse() {
                            super(1);
                        }

                        @Override
                        public Unit invoke(String str) {
                            // Cleared before the response is checked, so after a null response the
                            // loader accepts a new call, although completion is not called.
                            FeedLoader.this.setLoading(false);
                            if (str != null) {
                                ArrayList<Article> list = DataParser.Companion.parseData(str);
                                ArrayList<ArticleItem> list1 = AdsParser.Companion.parseAds(str);
                                completion.invoke(merge.invoke(list, list1));
                            }
                            return Unit.INSTANCE;
                        }
                    }
                    ApiClient.Companion.getInstance().fetchUrl(url, new CategoryResponse());
                }
            } else if (Intrinsics.areEqual(type, String.valueOf(MenuItem.MenuItemType.TOP_NEWS.getValue()))) {
                this.loading = true;
                final class TopNewsResponse extends Lambda<Unit> implements Function1<String, Unit> {
                    TopNewsResponse() {
                        super(1);
                    }

                    @Override
                    public Unit invoke(String str) {
                        FeedLoader.this.setLoading(false);
                        if (str != null) {
                            ArrayList<Article> list = DataParser.Companion.parseData(str);
                            ArrayList<ArticleItem> list1 = AdsParser.Companion.parseAds(str);
                            completion.invoke(merge.invoke(list, list1));
                        }
                        return Unit.INSTANCE;
                    }
                }
                // page is sent as the offset of the next batch to fetch.
                ApiClient.Companion.getInstance().fetchArticlePage(this.page, new TopNewsResponse());
            }
        }
    }
}
