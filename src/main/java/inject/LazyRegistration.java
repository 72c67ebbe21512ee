/*
 * A registration built from a factory that receives the resolver. The first resolve calls the
 * factory and stores its result in obj, and later calls return that stored value.
 */
package inject;

import kotlin.jvm.functions.Function1;

public final class LazyRegistration<T> extends Registration<T> {
    private final Function1<ServiceResolver, T> create;
    private T obj;

    @SuppressWarnings("unchecked")
    public LazyRegistration(Function1<? super ServiceResolver, ? extends T> create) {
        this.create = (Function1<ServiceResolver, T>) create;
    }

    // Creates the instance on first use and caches it.
    @Override
    public Object resolve(ServiceResolver provider) {
        T cached = this.obj;
        // A null result is not cached, so a factory that returns null runs again on the next
        // resolve.
        return cached != null ? cached : (this.obj = this.create.invoke(provider));
    }
}
