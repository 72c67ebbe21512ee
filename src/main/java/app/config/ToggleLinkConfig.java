/*
 * Reads a link toggle's flag under "enable" and its URL from wrapped JSON on each call. Missing
 * keys fail only when the getter runs.
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class ToggleLinkConfig {
    private final JSONObject json;

    public ToggleLinkConfig(JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        this.json = jsonObject;
    }

    public final boolean isEnabled() {
        try {
            return this.json.getBoolean("enable");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String getUrl() {
        try {
            // The string from getString is returned as is, without the not-null check the other
            // string getters do.
            return this.json.getString("url");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
