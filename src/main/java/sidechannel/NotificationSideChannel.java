/*
 * Binder interface for posting a notification to a side-channel service in another process.
 * asInterface returns the local object when the binder lives in this process and otherwise wraps
 * it in Proxy. Proxy marshals each postNotification call into a one-way transaction.
 */
package sidechannel;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface NotificationSideChannel extends IInterface {

    public static abstract class Stub extends Binder implements NotificationSideChannel {
        private static class Proxy implements NotificationSideChannel {
               public static NotificationSideChannel defaultImpl;
               private IBinder remote;

               Proxy(IBinder remote) {
                  this.remote = remote;
               }

               @Override
               public IBinder asBinder() {
                  return this.remote;
               }

               @Override
               public void postNotification(String packageName, int id, String tag, Notification notification) throws RemoteException {
                  Parcel data = Parcel.obtain();

                  try {
                     // The token must equal the descriptor the receiving side checks. The fields
                     // follow in the order package, id, tag, then a 1/0 presence flag before the
                     // notification, so a null notification is sent as a lone 0.
                     data.writeInterfaceToken("android.support.v4.app.INotificationSideChannel");
                     data.writeString(packageName);
                     data.writeInt(id);
                     data.writeString(tag);
                     if(notification != null) {
                        data.writeInt(1);
                        notification.writeToParcel(data, 0);
                     } else {
                        data.writeInt(0);
                     }

                     // Transaction code 1 with flag 1 (IBinder.FLAG_ONEWAY) does not wait for the
                     // remote, so no reply Parcel is passed. The call goes to the default
                     // implementation only when transact returns false and one is set.
                     if(!this.remote.transact(1, data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().postNotification(packageName, id, tag, notification);
                        return;
                     }
                  } finally {
                     // Runs on every path, including the early return, so the obtained Parcel is
                     // always handed back.
                     data.recycle();
                  }

               }
        }
            public static NotificationSideChannel getDefaultImpl() {
                return Proxy.defaultImpl;
            }

        public static NotificationSideChannel asInterface(IBinder binder) {
           if(binder == null) {
              return null;
           } else {
              // queryLocalInterface is non-null only for a binder in this process, which skips
              // marshalling; a null binder yields null.
              IInterface local = binder.queryLocalInterface("android.support.v4.app.INotificationSideChannel");
              return (NotificationSideChannel)(local != null && local instanceof NotificationSideChannel?(NotificationSideChannel)local:new Proxy(binder));
           }
        }


    }

    void postNotification(String packageName, int id, String tag, Notification notification) throws RemoteException;
}
