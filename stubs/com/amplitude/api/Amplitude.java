// Stand-in for the Amplitude analytics client (an analytics service that can't be had here): it
// keeps the events it is given, where a test can read them.
package com.amplitude.api;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Amplitude {
    private static final Amplitude instance = new Amplitude();

    public final List<String> eventTypes = new ArrayList<>();
    public final List<JSONObject> eventProperties = new ArrayList<>();

    public static Amplitude getInstance() {
        return instance;
    }

    public Amplitude initialize(Context context, String key) {
        return this;
    }

    public Amplitude enableForegroundTracking(Application application) {
        return this;
    }

    /**
     * Ignored in this stub, whereas the real Amplitude client tags later events with this user id.
     */
    public void setUserId(String id) {
    }

    public void identify(Identify identify) {
    }

    public void logEvent(String eventType, JSONObject properties) {
        eventTypes.add(eventType);
        eventProperties.add(properties);
    }
}
