/*
 * Tests the binder glue behind two interfaces. ObjectWrapperStub.asInterface returns the local
 * object when the binder belongs to one, and otherwise wraps the binder in an ObjectWrapperProxy.
 * The notification side-channel proxy writes each call into a Parcel, which a hand-written Binder
 * reads back. The fake onTransact reads fields in the order the proxy must write them, so any
 * change to the proxy's write order breaks the string comparison.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.dynamic.ObjectWrapper;
import app.dynamic.ObjectWrapperProxy;
import sidechannel.NotificationSideChannel;

/** app.dynamic object wrapper and sidechannel: binder interfaces found locally or proxied. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BinderGlueTest {
    @Test
    public void wrapperIsFoundLocallyOrProxied() {
        // An empty anonymous subclass is enough to get a stub whose asBinder is itself, so
        // asInterface must return this very instance and not a proxy.
        ObjectWrapper local = new ObjectWrapper.ObjectWrapperStub() { };
        assertSame(local, ObjectWrapper.ObjectWrapperStub.asInterface(local.asBinder()));
        Binder remote = new Binder();
        ObjectWrapper proxy = ObjectWrapper.ObjectWrapperStub.asInterface(remote);
        assertTrue(proxy instanceof ObjectWrapperProxy);
        assertSame(remote, proxy.asBinder());
        // A null binder yields null, not a proxy around nothing.
        assertNull(ObjectWrapper.ObjectWrapperStub.asInterface(null));
    }

    @Test
    public void notificationIsPostedAcrossTheSideChannel() throws RemoteException {
        List<String> received = new ArrayList<>();
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Throws unless the proxy wrote this interface token first, so the token is part
                // of what is tested.
                data.enforceInterface("android.support.v4.app.INotificationSideChannel");
                String call = code + " " + data.readString() + " " + data.readInt() + " " + data.readString();
                // An int flag comes before the notification. When the flag reads 1, a Notification
                // follows and its title is appended. Otherwise the entry ends after the tag, as in
                // the second call, where the null tag concatenates as "null".
                received.add(call + (data.readInt() == 1 ? " " + Notification.CREATOR.createFromParcel(data).extras.getCharSequence(Notification.EXTRA_TITLE) : ""));
                return true;
            }
        };
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "news").setContentTitle("Breaking").build();
        NotificationSideChannel channel = NotificationSideChannel.Stub.asInterface(remote);
        channel.postNotification("ch.example", 7, "tag", notification);
        channel.postNotification("ch.example", 8, null, null);
        // Both calls arrive with transaction code 1, in the order they were posted.
        assertEquals(List.of("1 ch.example 7 tag Breaking", "1 ch.example 8 null"), received);
    }
}
