/*
 * Each service class maps to the registrations that provide it, in registration order; the map is
 * filled once, in the constructor. Registrations are resolved against the container itself, so
 * their dependencies come from the same map. The lookup methods are synchronized on the container.
 * A resolve, together with the nested lookups it triggers, runs under one reentrant lock.
 */
package inject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The services built from a list of registrations: each registration answers for every class it
 * provides, and the last one registered for a class is the one getService returns.
 */
public final class ServiceContainer implements ServiceResolver {
    private final Map<Class<?>, List<Registration<?>>> serviceMap = new HashMap<>();

    /**
     * A registration that provides several classes is added to each class's list as the same
     * object. A ClassRegistration's cached instance is therefore shared across those classes.
     */
    public ServiceContainer(List<Registration<?>> registrations) {
        for (Registration<?> registration : registrations) {
            for (Class<?> service : registration.getServices()) {
                serviceMap.computeIfAbsent(service, c -> new ArrayList<>()).add(registration);
            }
        }
    }

    @Override
    public synchronized <T> boolean hasService(Class<T> c) {
        // True only means something is registered; building it can still fail in getService.
        return serviceMap.containsKey(c);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> getAllServices(Class<T> c) throws Exception {
        List<T> list = new ArrayList<>();
        // An unregistered class yields an empty list rather than an error.
        for (Registration<?> registration : serviceMap.getOrDefault(c, new ArrayList<>())) {
            Object service = registration.resolve(this);
            if (service == null) {
                throw new Exception("Could not instantiate service: " + registration);
            }
            list.add((T) service);
        }
        return list;
    }

    @Override
    public <T> T getService(Class<T> c) {
        T service;
        try {
            service = getServiceOrNull(c);
        } catch (Exception e) {
            throw new IllegalStateException("Service " + c + " could not be instantiated", e);
        }
        // A null from resolve (no usable constructor) is reported like a thrown exception.
        if (service == null) {
            throw new IllegalStateException("Service " + c + " could not be instantiated");
        }
        return service;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T getServiceOrNull(Class<T> c) throws Exception {
        List<Registration<?>> registrations = serviceMap.get(c);
        // The last registration wins: with A then B registered for X, getService(X) gives B's
        // object while getAllServices(X) gives both, A first.
        return registrations == null ? null : (T) registrations.get(registrations.size() - 1).resolve(this);
    }
}
