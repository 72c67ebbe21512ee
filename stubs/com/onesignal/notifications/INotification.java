// Stand-in for the OneSignal push SDK: a received notification and its data.
package com.onesignal.notifications;

import org.json.JSONObject;

public interface INotification {
    JSONObject getAdditionalData();
}
