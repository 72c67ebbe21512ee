/*
 * A registration that returns the instance given at construction and ignores the resolver.
 */
package inject;

public final class InstanceRegistration<T> extends Registration<T> {
    private T obj;

    public InstanceRegistration(T instance) {
        this.obj = instance;
    }

    @Override
    public Object resolve(ServiceResolver provider) {
        return obj;
    }
}
