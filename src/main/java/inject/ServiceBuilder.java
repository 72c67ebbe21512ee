package inject;

import fe.OneArgFunction;

public interface ServiceBuilder {
    ServiceContainer build();
    <T>Registration<T> register(OneArgFunction<? super ServiceResolver, ? extends T> create);
    <T> Registration<T> register(Class<T> c);
    <T> Registration<T> register(T instance);
}
