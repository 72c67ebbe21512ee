/*
 * Joins Kotlin's KCallable and Function for result type R, and declares no members of its own.
 */
package state;

import kotlin.Function;
import kotlin.reflect.KCallable;

public interface Publisher<R> extends KCallable<R>, Function<R> {
}
