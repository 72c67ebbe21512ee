/*
 * Wraps a one-argument function over a Page as a Kotlin lambda object. invoke rejects a null page,
 * passes the page to the wrapped updater and returns Unit.
 */
package app.articles;

import app.models.adrotator.Page;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Forwards the loaded ad rotator to the wrapped function
final class AdRotatorCallback extends Lambda<Unit> implements Function1<Page, Unit> {
    final Function1<Page, Unit> updater;

    AdRotatorCallback(Function1<? super Page, Unit> updater) {
        super(1);
        // The cast narrows the wildcard type so the stored updater can be invoked with a Page.
        this.updater = (Function1<Page, Unit>) updater;
    }

    public final void accept(Page it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.updater.invoke(it);
    }

    @Override
    public Unit invoke(Page page) {
        accept(page);
        return Unit.INSTANCE;
    }
}
