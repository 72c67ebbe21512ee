/*
 * Fills an Article in place from the response of its own url and then always runs the completion.
 * A null response or a failure in JSON parsing or populateFrom leaves the article unfilled but
 * still calls completion, so callers cannot take the call as proof of new data.
 */
package app.repository;

import article.Article;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import kotlin.Unit;

final class RemoteArticleCallback extends Lambda<Unit> implements Function1<String, Unit> {
    final Article article;
    final Function0<Unit> completion;

    RemoteArticleCallback(Article article, Function0<Unit> completion) {
        super(1);
        this.article = article;
        this.completion = completion;
    }

    @Override
    public Unit invoke(String str) {
        onResponse(str);
        return Unit.INSTANCE;
    }

    public final void onResponse(String str) {
        Article article = this.article;
        Function0<Unit> completion = this.completion;
        if (str != null) {
            try {
                article.populateFrom(new JSONObject(str));
            } catch (Exception unused) {
            }
        }
        completion.invoke();
    }
}
