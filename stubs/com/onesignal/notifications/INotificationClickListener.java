// Stand-in for the OneSignal push SDK: the app's listener for notification clicks.
package com.onesignal.notifications;

public interface INotificationClickListener {
    void onClick(INotificationClickEvent event);
}
