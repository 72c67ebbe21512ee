/*
 * Single-method conversion from an input of one type into another.
 */
package app.transport;

public interface Transformer<T, U> {
    U apply(T input);
}
