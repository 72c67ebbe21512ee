package inject;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class Registration<T> {
    private final Set<Class<?>> services = new LinkedHashSet();


    // Called as reg.<TService>provides(): the empty varargs array is made with TService as its
    // component type, which is the class added.
    @SuppressWarnings("unchecked")
    public final <TService> Registration<T> provides(TService... reified) {
        return provides((Class<TService>) reified.getClass().getComponentType());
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
