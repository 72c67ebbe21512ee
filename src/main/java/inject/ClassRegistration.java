/*
 * Resolving builds the object at most once and caches it, so later calls return the same instance.
 * Constructors are tried in the order getConstructors returns them. Each parameter is checked with
 * hasService before getService is asked for it. A List parameter is filled from getAllServices and
 * never makes a constructor unusable.
 */
package inject;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.List;

/**
 * Registration of a class that is built on first use, through the first public constructor whose
 * parameters are all services: a List<? extends S> parameter gets every S service.
 */
public final class ClassRegistration<T> extends Registration<T> {
    private final Class<T> clazz;
    /**
     * Cached result. It is set only after a successful newInstance, so a registration that
     * returned null tries again on its next resolve.
     */
    private T obj;

    public ClassRegistration(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object resolve(ServiceResolver provider) throws Exception {
        if (obj != null) {
            return obj;
        }
        for (Constructor<?> constructor : clazz.getConstructors()) {
            Type[] types = constructor.getGenericParameterTypes();
            Object[] args = new Object[types.length];
            boolean all = true;
            // The loop stops at the first parameter with no service. The partly filled args are
            // then dropped and the next constructor is tried.
            for (int i = 0; i < types.length && all; i++) {
                if (types[i] instanceof ParameterizedType && ((ParameterizedType) types[i]).getRawType() == List.class) {
                    Type arg = ((ParameterizedType) types[i]).getActualTypeArguments()[0];
                    // The element type is read as a Class: List<? extends Foo> takes the
                    // wildcard's upper bound Foo, and List<Foo> takes Foo itself.
                    args[i] = provider.getAllServices((Class<?>) (arg instanceof WildcardType ? ((WildcardType) arg).getUpperBounds()[0] : arg));
                } else {
                    // Uses the erased parameter class here, not the generic type.
                    Class<?> type = constructor.getParameterTypes()[i];
                    all = provider.hasService(type);
                    args[i] = all ? provider.getService(type) : null;
                }
            }
            if (all) {
                obj = (T) constructor.newInstance(args);
                return obj;
            }
        }
        // Reached when no constructor has all its parameters available; getService turns this null
        // into an IllegalStateException.
        return null;
    }
}
