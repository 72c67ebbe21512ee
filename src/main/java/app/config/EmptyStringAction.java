/*
 * Callback that AppConfig passes to ApiClient.fetchAppConfig; invoke casts its argument to String,
 * does nothing with it and returns Unit.
 */
package app.config;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

// Callback that ignores the value it receives.
final class EmptyStringAction extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final EmptyStringAction INSTANCE = new EmptyStringAction();

    EmptyStringAction() {
        super(1);
    }

    public final void accept(String it) {
    }

    @Override
    public Object invoke(Object value) {
        // A non-String argument fails this cast with ClassCastException.
        accept((String) value);
        return Unit.INSTANCE;
    }
}
