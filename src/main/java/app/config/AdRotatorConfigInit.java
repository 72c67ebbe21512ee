/*
 * Builds the ad rotator settings as a StreamConfig on demand. AppConfig passes the single INSTANCE
 * to LazyKt.lazy, so invoke runs when that getter is first read and the result is cached from then
 * on. If invoke throws, nothing is cached and the next read tries again.
 */
package app.config;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;
import org.json.JSONObject;

final class AdRotatorConfigInit extends Lambda<StreamConfig> implements Function0<StreamConfig> {
    public static final AdRotatorConfigInit INSTANCE = new AdRotatorConfigInit();

    AdRotatorConfigInit() {
        super(0);
    }

    @Override
    public final StreamConfig invoke() {
        try {
            JSONObject config = AppConfig.getConfig();
            if (config == null) {
                Intrinsics.throwUninitializedPropertyAccessException("jsonObject");
                config = null;
            }

            // A missing "ad_rotator" key, or a value that is not an object, throws JSONException,
            // which reaches the getter's caller unchecked.
            JSONObject section = config.getJSONObject("ad_rotator");
            Intrinsics.checkNotNullExpressionValue(section, "getJSONObject(...)");
            return new StreamConfig(section);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
