/*
 * Holds a configuration JSON object, rejecting null, and offers no accessors to read it.
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class RawConfig {
    private final JSONObject json;

    public RawConfig(JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        this.json = jsonObject;
    }
}
