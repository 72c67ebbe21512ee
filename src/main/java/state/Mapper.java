package state;

import fe.OneArgFunction;

public interface Mapper<T, V> extends Wrapper<V>, OneArgFunction<T, V> {
    Stage<T, V> step();

    V get(T message);

    interface Stage<T, V> extends Publisher, OneArgFunction<T, V> {
    }
}
