package app.config;

import ba.localpoint.App;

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
            // getBoolean throws when "enable" is missing or not a boolean, and sneakyThrow passes
            // that JSONException on unchecked.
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

    // Whether the look settings may change the card radius; the config key "editable" defaults to
    // publisher mode itself.
    public final boolean isEditable() {
        // isEnabled runs first to supply the default, so a section without "enable" throws even
        // when "editable" is present.
        return this.json.optBoolean("editable", isEnabled());
    }

    // The publisher picked in the look settings (prefs "publisher"), else the configured one.
    public final String getValue() {
        // Mode 0 is private. getPublisherId runs before the lookup, so a missing "value" throws
        // even when a publisher is already stored.
        return App.Companion.getContext().getSharedPreferences("publisher", 0).getString("CurrentPublisher", getPublisherId());
    }

    public final void setCurrent(String value) {
        // apply writes in the background, and getValue reads the new value right away.
        App.Companion.getContext().getSharedPreferences("publisher", 0).edit().putString("CurrentPublisher", value).apply();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
