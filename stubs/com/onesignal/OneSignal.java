// Stand-in for the OneSignal push SDK (a push service that can't be had here): keeps the click
// listeners the app gives it and lets a test deliver a notification click.
package com.onesignal;

import android.content.Context;

import com.onesignal.debug.IDebugManager;
import com.onesignal.debug.LogLevel;
import com.onesignal.notifications.INotificationClickEvent;
import com.onesignal.notifications.INotificationClickListener;
import com.onesignal.notifications.INotificationsManager;
import com.onesignal.user.IUserManager;

import java.util.ArrayList;
import java.util.List;

public final class OneSignal {
    public static final DebugManager Debug = new DebugManager();
    public static final NotificationsManager Notifications = new NotificationsManager();
    public static final UserManager User = new UserManager();

    private OneSignal() {
    }

    /**
     * Does nothing in this stub, unlike the SDK, which starts up with the given app id.
     */
    public static void initWithContext(Context context, String id) {
    }

    public static final class DebugManager implements IDebugManager {
        private LogLevel logLevel = LogLevel.WARN;

        public LogLevel getLogLevel() {
            return logLevel;
        }

        public void setLogLevel(LogLevel level) {
            logLevel = level;
        }
    }

    public static final class NotificationsManager implements INotificationsManager {
        public final List<INotificationClickListener> clickListeners = new ArrayList<>();
        private boolean permission;

        public boolean getPermission() {
            return permission;
        }

        /**
         * Grants at once and returns true without asking the user, unlike the SDK, which shows the
         * system permission prompt.
         */
        public boolean requestPermission(boolean fallbackToSettings) {
            permission = true;
            return true;
        }

        public void addClickListener(INotificationClickListener listener) {
            clickListeners.add(listener);
        }

        /** Delivers a click on a notification to every registered listener. */
        public void click(INotificationClickEvent event) {
            for (INotificationClickListener listener : new ArrayList<>(clickListeners)) {
                listener.onClick(event);
            }
        }
    }

    public static final class UserManager implements IUserManager {
        private final PushSubscription pushSubscription = new PushSubscription();

        public PushSubscription getPushSubscription() {
            return pushSubscription;
        }

        public void addTag(String key, String value) {
        }

        public void addEmail(String email) {
        }
    }

    public static final class PushSubscription {
        public void optIn() {
        }
    }
}
