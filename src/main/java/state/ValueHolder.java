/*
 * A zero-argument Kotlin function returning V that is also a Wrapper; get() gives the value.
 */
package state;

import kotlin.jvm.functions.Function0;

public interface ValueHolder<V> extends Wrapper<V>, Function0<V> {
    V get();
}
