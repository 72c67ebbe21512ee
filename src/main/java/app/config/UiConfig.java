/*
 * Read-only view of a JSON object holding the app's font name, colours and the comments switch.
 * Each getter reads its key again on every call and has no default, so a missing or mistyped key
 * throws JSONException unchecked through sneakyThrow.
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps the "ui" section: the app's font and colours, and whether comments are offered.
 */
public final class UiConfig {
    private final JSONObject json;

    public UiConfig(JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        this.json = jsonObject;
    }

    public final String getFontName() {
        return getString("fontName");
    }

    public final String getColor() {
        return getString("color");
    }

    public final String getPrimaryColor() {
        return getString("primaryColor");
    }

    public final String getAccentColor() {
        return getString("accentColor");
    }

    public final boolean areCommentsEnabled() {
        try {
            return this.json.getBoolean("commentsEnabled");
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    private String getString(String key) {
        try {
            return this.json.getString(key);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original JSONException leaves the method as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
