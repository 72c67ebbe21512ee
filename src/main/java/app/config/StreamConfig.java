/*
 * Reads stream settings from a wrapped JSON object: an on/off flag, a frequency and a URL. Each
 * getter reads its key on every call, so a missing key surfaces as JSONException at call time
 * rather than at construction.
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class StreamConfig {
    private final JSONObject json;

    public StreamConfig(JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        this.json = jsonObject;
    }

    public final boolean isEnabled() {
        try {
            // The key is "enable", not "enabled".
            return this.json.getBoolean("enable");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final int getStreamFrequency() {
        try {
            return this.json.getInt("streamFrequency");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String getUrl() {
        try {
            String url = this.json.getString("url");
            Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
            return url;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked, erased cast rethrows the original exception with its own type.
        throw (T) thrown;
    }
}
