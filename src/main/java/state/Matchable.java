/*
 * A Kotlin classifier with a string key and a test for whether a value matches it.
 */
package state;

import kotlin.reflect.KClassifier;

public interface Matchable<T> extends KClassifier {
    String key();
    boolean matches(Object value);
}
