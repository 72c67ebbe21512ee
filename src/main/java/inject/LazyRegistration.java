package inject;

import fe.OneArgFunction;

public final class LazyRegistration<T> extends Registration<T> {
    private final OneArgFunction<ServiceResolver, T> create;
    private T obj;

    @SuppressWarnings("unchecked")
    public LazyRegistration(OneArgFunction<? super ServiceResolver, ? extends T> create) {
        this.create = (OneArgFunction<ServiceResolver, T>) create;
    }

    // Creates the instance on first use and caches it.
    @Override
    public Object resolve(ServiceResolver provider) {
        T cached = this.obj;
        return cached != null ? cached : (this.obj = this.create.invoke(provider));
    }
}
