/*
 * Collects registrations in call order in one list. Each register overload wraps its argument in
 * the matching Registration subclass, appends it and returns it, so the caller can chain
 * provides(). build() hands that list to a new ServiceContainer.
 */
package inject;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class ServiceRegistry implements ServiceBuilder {
    public ServiceRegistry() {
        registrations = new ArrayList<>();
    }
    private final List<Registration<?>> registrations;



    // The type parameter is erased here, so Object.class is registered.
    @SuppressWarnings("unchecked")
    public final <T>Registration<T> register() {
        // Passing Object.class selects the Class overload rather than the instance overload,
        // because Class<T> is the more specific match; the double cast only re-types the result.
        return (Registration<T>) (Registration<?>) register(Object.class);
    }

    @Override
    public <T>Registration<T> register(Function1<? super ServiceResolver, ? extends T> create) {
        LazyRegistration<T> r = new LazyRegistration<T>(create);
        registrations.add(r);
        return r;
    }

    @Override
    public <T> Registration<T> register(Class<T> c) {
        ClassRegistration<T> r = new ClassRegistration<T>(c);
        registrations.add(r);
        return r;
    }

    @Override
    public <T> Registration<T> register(T instance) {
        InstanceRegistration<T> r = new InstanceRegistration<T>(instance);
        registrations.add(r);
        return r;
    }

    @Override
    public ServiceContainer build() {
        // The container receives the list as it stands when build() is called.
        return new ServiceContainer(registrations);
    }
}
