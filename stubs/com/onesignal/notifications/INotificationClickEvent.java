// Stand-in for the OneSignal push SDK: a click on a notification.
package com.onesignal.notifications;

public interface INotificationClickEvent {
    INotification getNotification();
}
