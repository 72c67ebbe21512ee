/*
 * Builds the IapConfig behind AppConfig.getIap from the "iap" section, as the initializer of a
 * Lazy that runs on the getter's first read.
 */
package app.config;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;
import org.json.JSONObject;

final class IapConfigInit extends Lambda<IapConfig> implements Function0<IapConfig> {
    public static final IapConfigInit INSTANCE = new IapConfigInit();

    IapConfigInit() {
        super(0);
    }

    @Override
    public final IapConfig invoke() {
        try {
            JSONObject config = AppConfig.getConfig();
            if (config == null) {
                Intrinsics.throwUninitializedPropertyAccessException("jsonObject");
                config = null;
            }

            JSONObject section = config.getJSONObject("iap");
            Intrinsics.checkNotNullExpressionValue(section, "getJSONObject(...)");
            // The IapConfig constructor also requires a "screen" object inside the section and
            // declares JSONException, which the catch below rethrows unchecked, like a missing
            // "iap".
            return new IapConfig(section);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
