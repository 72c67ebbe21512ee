/*
 * Wraps a Provider so that its value is computed once and then reused. get uses double-checked
 * locking on volatile fields and drops the delegate after the first successful call. Passing an
 * existing ScopedProvider to of returns it unchanged.
 */
package app.inject;

import javax.inject.Provider;

import app.common.Checks;

public final class ScopedProvider<T> implements Provider<T> {
    /**
     * Private sentinel that no provider can return, so a null result is still cached after the
     * first call.
     */
    private static final Object UNINITIALIZED = new Object();

    private volatile Provider<T> delegate;
    private volatile Object instance = UNINITIALIZED;

    private ScopedProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
        Checks.checkNotNull(delegate);

        // Skips double wrapping, which would only add a second lock around a value that is already
        // cached.
        if (delegate instanceof ScopedProvider) {
            return delegate;
        }
        return new ScopedProvider<>(delegate);
    }

    @Override
    public T get() {
        Object result = instance;

        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    // re-read the field after the call to detect a recursive initialization
                    instance = checkReentrance(instance, result);
                    // Frees the delegate for garbage collection; later calls see instance set and
                    // never reach it. If delegate.get() throws, nothing changes and the next call
                    // retries.
                    delegate = null;
                }
            }
        }

        return (T) result;
    }

    public static Object checkReentrance(Object instance, Object provided) {
        // A recursive get() inside delegate.get() may already have stored a value; the same object
        // is accepted, a different one signals a cycle.
        if (instance != UNINITIALIZED && instance != provided) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + instance
                            + " & "
                            + provided
                            + ". "
                            + "This is likely due to a circular dependency.");
        }
        return provided;
    }
}
