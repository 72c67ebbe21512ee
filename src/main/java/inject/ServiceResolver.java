/*
 * The lookup side of the container: one service, all services, an optional service, or a presence
 * test, each by class.
 */
package inject;

import java.util.List;

public interface ServiceResolver {
    <T> T getService(Class<T> c);
    <T> List<T> getAllServices(Class<T> c) throws Exception;
    <T> T getServiceOrNull(Class<T> c) throws Exception;
    <T> boolean hasService(Class<T> c);
}
