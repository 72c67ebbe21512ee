package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Local end of a binder interface: registers itself under its descriptor, so that a lookup in the
 * same process finds this object.
 */
public abstract class BaseStub extends Binder implements IInterface {
    protected BaseStub(String descriptor) {
        // Binder.queryLocalInterface with this descriptor now returns this object instead of null,
        // so same-process callers skip the proxy.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
