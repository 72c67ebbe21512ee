/*
 * Marker Provider type that adds no methods to javax.inject.Provider.
 */
package app.inject;

import javax.inject.Provider;

public interface ScopedFactory<T> extends Provider<T> {
}
