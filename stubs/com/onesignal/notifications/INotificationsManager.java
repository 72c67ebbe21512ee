// Stand-in for the OneSignal SDK's INotificationsManager (see OneSignal).
package com.onesignal.notifications;

public interface INotificationsManager {
    boolean getPermission();

    boolean requestPermission(boolean fallbackToSettings);

    void addClickListener(INotificationClickListener listener);
}
