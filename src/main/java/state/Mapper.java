/*
 * Mapper is a one-argument Kotlin function from T to V, and step() gives a Stage of the same
 * shape.
 */
package state;

import kotlin.jvm.functions.Function1;

public interface Mapper<T, V> extends Wrapper<V>, Function1<T, V> {
    Stage<T, V> step();

    V get(T message);

    interface Stage<T, V> extends Publisher<V>, Function1<T, V> {
    }
}
