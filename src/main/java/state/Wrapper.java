/*
 * A KCallable yielding V that adds no members; Mapper and ValueHolder build on it.
 */
package state;

import kotlin.reflect.KCallable;

public interface Wrapper<V> extends KCallable<V> {
}
