package app.config;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps the "publisher" section: whether publisher mode is on and the publisher's id.
 */
public final class PublisherConfig {
    private final JSONObject json;

    public PublisherConfig(JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        this.json = jsonObject;
    }

    public final boolean isEnabled() {
        try {
            return this.json.getBoolean("enable");
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final String getPublisherId() {
        try {
            return this.json.getString("value");
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
