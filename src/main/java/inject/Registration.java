/*
 * The base for every registration kind. It records the service classes an entry is offered under,
 * and each subclass supplies resolve() to produce the object.
 */
package inject;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class Registration<T> {
    /**
     * A LinkedHashSet keeps classes in the order provides() was called and ignores a class that is
     * added twice.
     */
    private final Set<Class<?>> services = new LinkedHashSet();


    // The type parameter is erased here, so Object.class is added.
    public final <TService> Registration<T> provides() {
        return provides(Object.class);
    }

    public final <TService> Registration<T> provides(Class<TService> c) {
        services.add(c);
        return this;
    }
    public final Set<Class<?>> getServices() {
        return services;
    }
    public abstract Object resolve(ServiceResolver provider) throws Exception;
}
