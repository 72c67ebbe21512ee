/*
 * Adapts a typed Page callback to a raw one-argument Kotlin function. invoke casts its argument to
 * Page, hands it to onUpdate through dispatch and returns Unit.
 */
package ba.localpoint.adapter.article;

import app.models.adrotator.Page;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AdRotatorCallback extends Lambda implements Function1 {
    final Function1<Page, Unit> onUpdate;

    AdRotatorCallback(Function1<? super Page, Unit> callback) {
        super(1);
        onUpdate = (Function1<Page, Unit>) callback;
    }

    public final void dispatch(Page it) {
        onUpdate.invoke(it);
    }

    @Override
    public Object invoke(Object o) {
        dispatch((Page) o);
        return Unit.INSTANCE;
    }
}
