/*
 * Creates the EpaperConfig behind AppConfig.getEpaper from the "epaper" section. As the
 * initializer of a Lazy, it runs on the first read, and the wrapper it returns keeps reading that
 * section live.
 */
package app.config;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;
import org.json.JSONObject;

final class EpaperConfigInit extends Lambda<EpaperConfig> implements Function0<EpaperConfig> {
    public static final EpaperConfigInit INSTANCE = new EpaperConfigInit();

    EpaperConfigInit() {
        super(0);
    }

    @Override
    public final EpaperConfig invoke() {
        try {
            JSONObject config = AppConfig.getConfig();
            if (config == null) {
                Intrinsics.throwUninitializedPropertyAccessException("jsonObject");
                config = null;
            }

            // Only this call checks the section itself; the EpaperConfig constructor just keeps
            // it, so missing inner keys fail later, in its getters.
            JSONObject section = config.getJSONObject("epaper");
            Intrinsics.checkNotNullExpressionValue(section, "getJSONObject(...)");
            return new EpaperConfig(section);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
