package binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Remote end of a binder interface: calls go to the binder it wraps.
 */
public abstract class BaseProxy implements IInterface {
    /**
     * Only the wrapped binder is kept; asBinder hands it back unchanged.
     */
    private final IBinder remote;

    protected BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
