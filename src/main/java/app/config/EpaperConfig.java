/*
 * Read-only view over the "epaper" section of the merged configuration. AppConfig.getEpaper
 * creates it once, and every getter reads its key from the wrapped object on each call.
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class EpaperConfig {
    private final JSONObject json;

    public EpaperConfig(JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        this.json = jsonObject;
    }

    public final boolean isEnabled() {
        try {
            // Accepts a JSON boolean or a "true"/"false" string; anything else, or a missing
            // "enable", throws JSONException unchecked.
            return this.json.getBoolean("enable");
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final String getUrl() {
        try {
            String value = this.json.getString("url");
            Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
            return value;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Declares JSONException, unlike the other getters; getType reads the same "ui" key and
     * rethrows unchecked.
     */
    public final String getUi() throws JSONException {
        String value = this.json.getString("ui");
        Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
        return value;
    }

    public final String getType() {
        try {
            return getUi();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
