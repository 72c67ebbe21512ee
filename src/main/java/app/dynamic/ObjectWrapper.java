package app.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import binder.BaseStub;

/**
 * Binder interface for a wrapped object.
 */
public interface ObjectWrapper extends IInterface {

    /** Binder stub for {@link ObjectWrapper}. */
    public static abstract class ObjectWrapperStub extends BaseStub implements ObjectWrapper {

        public ObjectWrapperStub() {
            // This descriptor must equal the one in ObjectWrapperProxy, or the local lookup will
            // not match.
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        /**
         * Interprets an IBinder (that might be a proxy for an in-process component) as an
         * ObjectWrapper.
         */
        public static ObjectWrapper asInterface(IBinder binder) {
            // A null binder yields null.
            if (binder == null) {
                return null;
            }
            // A binder in the same process returns its local object directly; otherwise calls go
            // through a proxy.
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (iInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) iInterface;
            }
            return new ObjectWrapperProxy(binder);
        }
    }
}
