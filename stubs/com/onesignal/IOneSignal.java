// Stand-in for the OneSignal SDK's IOneSignal (see OneSignal): what the SDK object offers.
package com.onesignal;

import android.content.Context;

import com.onesignal.debug.IDebugManager;
import com.onesignal.notifications.INotificationsManager;
import com.onesignal.user.IUserManager;

public interface IOneSignal {
    boolean initWithContext(Context context, String appId);

    IUserManager getUser();

    INotificationsManager getNotifications();

    IDebugManager getDebug();
}
