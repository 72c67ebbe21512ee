// Stand-in for the OneSignal SDK's NotificationGenerationJob (see OneSignal): a received
// notification's JSON payload on its way to being shown.
package com.onesignal.notifications.internal.common;

import org.json.JSONObject;

public final class NotificationGenerationJob {
    public final JSONObject jsonPayload;

    public NotificationGenerationJob(JSONObject jsonPayload) {
        this.jsonPayload = jsonPayload;
    }
}
