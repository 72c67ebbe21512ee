/*
 * Produces the UiConfig for AppConfig.getUi from the "ui" section of the merged configuration;
 * LazyKt.lazy runs it on the first read and caches a successful result.
 */
package app.config;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;
import org.json.JSONObject;

final class UiConfigInit extends Lambda<UiConfig> implements Function0<UiConfig> {
    public static final UiConfigInit INSTANCE = new UiConfigInit();

    UiConfigInit() {
        // Arity 0: invoke takes no arguments, as Function0 requires.
        super(0);
    }

    @Override
    public final UiConfig invoke() {
        try {
            JSONObject config = AppConfig.getConfig();
            if (config == null) {
                Intrinsics.throwUninitializedPropertyAccessException("jsonObject");
                config = null;
            }

            // JSONException from a missing or non-object "ui" is rethrown through sneakyThrow
            // without being declared.
            JSONObject section = config.getJSONObject("ui");
            Intrinsics.checkNotNullExpressionValue(section, "getJSONObject(...)");
            return new UiConfig(section);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
