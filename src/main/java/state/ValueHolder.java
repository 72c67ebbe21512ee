package state;

import fe.NoArgFunction;

public interface ValueHolder<V> extends Wrapper<V>, NoArgFunction<V> {
    V get();
}
