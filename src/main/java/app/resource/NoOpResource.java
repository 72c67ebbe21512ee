/*
 * Closeable that holds no state: create ignores its arguments and close does nothing, so closing
 * it repeatedly is harmless.
 */
package app.resource;

import android.os.Handler;
import android.os.Handler.Callback;

import java.io.Closeable;

public final class NoOpResource implements Closeable {
    // shared instance; every call to create() returns it
    private static final NoOpResource EMPTY = new NoOpResource(false, null);
    private NoOpResource(boolean verbose, Handler handler) {
    }

    @Override
    public final void close() {
    }

    public static NoOpResource create(boolean verbose, Callback callback) {
        return EMPTY;
    }
}
