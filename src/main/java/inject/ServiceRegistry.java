package inject;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class ServiceRegistry implements ServiceBuilder {
    public ServiceRegistry() {
        registrations = new ArrayList<>();
    }
    private final List<Registration<?>> registrations;



    // Called as registry.<T>register(): the empty varargs array is made with T as its component
    // type, which is the class registered.
    @SuppressWarnings("unchecked")
    public final <T>Registration<T> register(T... reified) {
        return (Registration<T>) (Registration<?>) register(reified.getClass().getComponentType());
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
        return new ServiceContainer(registrations);
    }
}
