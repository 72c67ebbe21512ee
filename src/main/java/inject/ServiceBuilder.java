/*
 * The registration side of the container: register by factory, by class or by instance, then
 * build() to get a ServiceContainer.
 */
package inject;

import kotlin.jvm.functions.Function1;

public interface ServiceBuilder {
    ServiceContainer build();
    <T>Registration<T> register(Function1<? super ServiceResolver, ? extends T> create);
    <T> Registration<T> register(Class<T> c);
    <T> Registration<T> register(T instance);
}
