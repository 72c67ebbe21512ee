package app.repository;

import content.Article;

import fe.Function0;
import fe.Function1;

import ge.Lambda;

import org.json.JSONObject;

import sd.Unit;

/**
 * Fills the article from the details response; completion runs even when the response is null or
 * unparsable.
 */
final class CachedArticleCallback extends Lambda<Unit> implements Function1<String, Unit> {
    final Article article;
    final Function0<Unit> completion;

    CachedArticleCallback(Article article, Function0<Unit> aVar) {
        super(1);
        this.article = article;
        this.completion = aVar;
    }

    @Override
    public Unit invoke(String str) {
        onResponse(str);
        return Unit.INSTANCE;
    }

    public final void onResponse(String str) {
        Article article = this.article;
        Function0<Unit> aVar = this.completion;
        if (str != null) {
            try {
                article.populateFrom(new JSONObject(str));
            } catch (Exception unused) {
            }
        }
        aVar.invoke();
    }
}
