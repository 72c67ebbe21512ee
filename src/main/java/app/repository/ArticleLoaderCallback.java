/*
 * Parses the issues feed response into a Page with FeedParser and passes the result to the
 * completion; a null response is dropped and the completion is not called.
 */
package app.repository;

import app.models.adrotator.Page;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import parsing.FeedParser;

import kotlin.Unit;

final class ArticleLoaderCallback extends Lambda<Unit> implements Function1<String, Unit> {
    final Function1<Page, Unit> completion;

    @SuppressWarnings("unchecked")
    ArticleLoaderCallback(Function1<? super Page, Unit> completion) {
        super(1);
        this.completion = (Function1<Page, Unit>) completion;
    }

    @Override
    public Unit invoke(String str) {
        onResponse(str);
        return Unit.INSTANCE;
    }

    public final void onResponse(String str) {
        if (str != null) {
            // A new Page is created for each response, so no object is shared between loads.
            Page parse = FeedParser.Companion.parseFeed(str, new Page());
            this.completion.invoke(parse);
        }
    }
}
