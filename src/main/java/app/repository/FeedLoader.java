package app.repository;

import app.config.AppConfig;
import app.net.ApiClient;

import content.Article;
import content.ArticleItem;

import fe.Function1;
import fe.Function2;

import ge.Intrinsics;
import ge.Lambda;

import app.menu.MenuItem2;

import java.util.ArrayList;

import oe.StringsKt;

import parsing.AdsParser;
import parsing.DataParser;

import sd.NoWhenBranchMatchedException;
import sd.Unit;

/**
 * Pages a tile's feed into one growing list; loading blocks overlapping requests until a response
 * arrives.
 */
public final class FeedLoader {
    private final ArrayList<ArticleItem> articles = new ArrayList<>();
    private boolean loading;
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

    public final void loadTile(MenuItem2 tile, final Function1<? super ArrayList<ArticleItem>, Unit> completion) {
        Intrinsics.f(tile, "tile");
        Intrinsics.f(completion, "completion");
        // Puts an ad item before every adInterval-th article (cycling through the ads),
        // then appends the items whose url is not in the loaded list yet.
        final class MergeArticles extends Lambda<ArrayList<ArticleItem>>
                implements Function2<ArrayList<Article>, ArrayList<ArticleItem>, ArrayList<ArticleItem>> {
            MergeArticles() {
                super(2);
            }

            @Override
            public final ArrayList<ArticleItem> invoke(ArrayList<Article> articles, ArrayList<ArticleItem> adArticles) {
                Intrinsics.f(articles, "articles");
                Intrinsics.f(adArticles, "adArticles");
                ArrayList<ArticleItem> list = new ArrayList<>();
                int adInterval = AppConfig.INSTANCE.getAdsConfig().getInterval();
                int count = 0;
                int adIndex = 0;
                for (Article article : articles) {
                    if (adInterval != 0 && !adArticles.isEmpty()) {
                        if (count == adInterval) {
                            if (adIndex >= adArticles.size()) {
                                adIndex = 0;
                            }
                            ArticleItem ad = adArticles.get(adIndex);
                            Intrinsics.e(ad, "get(...)");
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
                // Dedup compares urls; non-Article items have a null url, so once one such item is
                // stored every later one matches it and is dropped.
                for (ArticleItem item : list) {
                    ArticleItem existing = null;
                    for (ArticleItem candidate : FeedLoader.this.getArticles()) {
                        String candidateUrl = candidate instanceof Article ? ((Article) candidate).getUrl() : null;
                        String itemUrl = item instanceof Article ? ((Article) item).getUrl() : null;
                        if (Intrinsics.a(candidateUrl, itemUrl)) {
                            existing = candidate;
                            break;
                        }
                    }
                    if (existing == null) {
                        FeedLoader.this.getArticles().add(item);
                    }
                }
                // page counts parsed articles, ads excluded, and serves as the offset for the next
                // top-news request.
                FeedLoader.this.setPage(FeedLoader.this.getPage() + articles.size());
                return FeedLoader.this.getArticles();
            }
        }
        final Function2<ArrayList<Article>, ArrayList<ArticleItem>, ArrayList<ArticleItem>> merge = new MergeArticles();
        // A call made while a request is running is dropped with no completion.
        if (!this.loading) {
            String type = tile.getType();
            if (Intrinsics.a(type, String.valueOf(MenuItem2.MenuItemType.CATEGORY.getValue()))) {
                this.loading = true;
                String url = tile.getUrl();
                // A category tile with no url leaves loading true, so later calls for this loader
                // are ignored.
                if (url != null) {
                    // Urls not starting with "http" are treated as relative and prefixed with the
                    // base url.
                    boolean absolute = StringsKt.y(url, "http", false, 2, null);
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
                            // The flag is cleared before parsing, so a null response also allows a
                            // retry.
                            FeedLoader.this.setLoading(false);
                            if (str != null) {
                                ArrayList<Article> list = DataParser.instance.parse(str);
                                ArrayList<ArticleItem> list1 = AdsParser.instance.parse(str);
                                completion.invoke(merge.invoke(list, list1));
                            }
                            return Unit.INSTANCE;
                        }
                    }
                    ApiClient.Companion.getInstance().fetchUrl(url, new CategoryResponse());
                }
            } else if (Intrinsics.a(type, String.valueOf(MenuItem2.MenuItemType.TOP_NEWS.getValue()))) {
                this.loading = true;
                final class TopNewsResponse extends Lambda<Unit> implements Function1<String, Unit> {
                    TopNewsResponse() {
                        super(1);
                    }

                    @Override
                    public Unit invoke(String str) {
                        FeedLoader.this.setLoading(false);
                        if (str != null) {
                            ArrayList<Article> list = DataParser.instance.parse(str);
                            ArrayList<ArticleItem> list1 = AdsParser.instance.parse(str);
                            completion.invoke(merge.invoke(list, list1));
                        }
                        return Unit.INSTANCE;
                    }
                }
                ApiClient.Companion.getInstance().fetchTopNews(this.page, new TopNewsResponse());
            }
        }
    }
}
