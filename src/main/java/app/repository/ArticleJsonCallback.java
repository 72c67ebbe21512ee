/*
 * Turns a fetched JSON string into an Article and hands it to the completion. A null response is
 * ignored, and any exception from JSON parsing, the Article constructor or the completion itself
 * is swallowed, so in those cases the caller gets no call at all.
 */
package app.repository;

import article.Article;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import kotlin.Unit;

final class ArticleJsonCallback extends Lambda<Unit> implements Function1<String, Unit> {
    final Function1<Article, Unit> completion;

    @SuppressWarnings("unchecked")
    ArticleJsonCallback(Function1<? super Article, Unit> completion) {
        super(1);
        this.completion = (Function1<Article, Unit>) completion;
    }

    @Override
    public Unit invoke(String str) {
        onResponse(str);
        return Unit.INSTANCE;
    }

    public final void onResponse(String str) {
        if (str == null) {
            return;
        }
        Function1<Article, Unit> completion = this.completion;
        try {
            completion.invoke(new Article(new JSONObject(str)));
        } catch (Exception unused) {
        }
    }
}
