/*
 * Loads a Page through ApiClient: a loader holding a page with a url fetches that url and lets
 * FeedParser fill the held page, while any other loader fetches the issues feed, which
 * ArticleLoaderCallback parses into a new Page.
 */
package app.repository;

import app.models.adrotator.Page;
import app.net.ApiClient;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import parsing.FeedParser;

import kotlin.Unit;

/**
 * Loads one ad rotator page from its url, or the issues feed when there is no page or url.
 */
public final class ArticleLoader {
    private final Page page;

    public ArticleLoader() {
        this(null);
    }

    public ArticleLoader(Page page) {
        this.page = page;
    }

    public final void loadPage(final Function1<? super Page, Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        Page page = this.page;
        if (page != null) {
            Unit result;
            String url = page.getUrl();
            if (url != null) {
                final class ArticleResponse extends Lambda<Unit> implements Function1<String, Unit> {
                    ArticleResponse() {
                        super(1);
                    }

                    @Override
                    public Unit invoke(String str) {
                        // A null response ends the load without calling completion.
                        if (str != null) {
                            // Parsing goes into the loader's own page, not a fresh one, so that
                            // page's existing data is passed to the parser.
                            Page parse = FeedParser.Companion.parseFeed(str, ArticleLoader.this.getPage());
                            completion.invoke(parse);
                        }
                        return Unit.INSTANCE;
                    }
                }
                ApiClient.Companion.getInstance().fetchUrl(url, new ArticleResponse());
                result = Unit.INSTANCE;
            } else {
                result = null;
            }
            // result is still null only for a page without url, which makes the code fall through
            // to the issues feed below.
            if (result != null) {
                return;
            }
        }
        ApiClient.Companion.getInstance().fetchIssues(new ArticleLoaderCallback(completion));
    }

    public final Page getPage() {
        return this.page;
    }
}
