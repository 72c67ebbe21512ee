package notify;

import android.app.Activity;

import org.json.JSONObject;

import kotlin.coroutines.Continuation;

/**
 * Gates receiving and opening of push notifications.
 */
public interface NotificationFilter {

    /**
     * Called before a push notification is delivered to the user.
     */
    Object canReceiveNotification(JSONObject payload, Continuation<? super Boolean> continuation);

    /**
     * Called before the user is navigated to the destination defined in a notification's additionalData.
     */
    Object canOpenNotification(Activity activity, JSONObject additionalData, Continuation<? super Boolean> continuation);

}
