/*
 * Resolves a value by handing the provider a Producer that creates it.
 */
package app.provider;

public interface Provider {
    public <T> T resolve(Producer<T> producer);

    public interface Producer<T> {
        T produce();
    }
}
