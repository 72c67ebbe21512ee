/*
 * Provides one shared callback that does nothing. It is used as the completion when loading a
 * document needs no follow-up after the first render.
 */
package reader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpCompletion extends Lambda implements Function0 {
    public static final NoOpCompletion INSTANCE = new NoOpCompletion();

    NoOpCompletion() {
        super(0);
    }

    @Override
    public Object invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }

    public final void doInvoke(){

    }
}
