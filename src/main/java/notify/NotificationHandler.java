package notify;

import android.app.Activity;

import org.json.JSONArray;

import com.onesignal.notifications.internal.common.NotificationGenerationJob;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Handles push notification lifecycle events.
 */
public interface NotificationHandler {

    /**
     * Called when a push notification has been received on the device.
     */
    Object onNotificationReceived(NotificationGenerationJob notification, Continuation<? super Unit> continuation);

    /**
     * Called after the user has opened a push notification.
     */
    Object onNotificationOpened(Activity activity, JSONArray additionalData, String actionId, Continuation<? super Unit> continuation);

}
