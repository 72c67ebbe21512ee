/*
 * Client-side binder proxy for ObjectWrapper, which ObjectWrapperStub.asInterface builds when the
 * binder has no local interface.
 */
package app.dynamic;

import android.os.IBinder;

import binder.BaseProxy;

/**
 * Proxy for a remote {@link ObjectWrapper}.
 *
 */
public final class ObjectWrapperProxy extends BaseProxy implements ObjectWrapper {
    ObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
