/*
 * Supplies AppConfig.getBanner with a ToggleLinkConfig wrapping the "banner" section. As a
 * Function0 given to LazyKt.lazy, invoke runs on the getter's first call and its result is reused
 * after that.
 */
package app.config;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;
import org.json.JSONObject;

final class BannerConfigInit extends Lambda<ToggleLinkConfig> implements Function0<ToggleLinkConfig> {
    public static final BannerConfigInit INSTANCE = new BannerConfigInit();

    BannerConfigInit() {
        // Arity 0 matches Function0: invoke takes no arguments.
        super(0);
    }

    @Override
    public final ToggleLinkConfig invoke() {
        try {
            JSONObject config = AppConfig.getConfig();
            if (config == null) {
                Intrinsics.throwUninitializedPropertyAccessException("jsonObject");
                config = null;
            }

            // The key must exist and hold an object; otherwise JSONException is rethrown unchecked
            // to the caller of getBanner.
            JSONObject section = config.getJSONObject("banner");
            Intrinsics.checkNotNullExpressionValue(section, "getJSONObject(...)");
            return new ToggleLinkConfig(section);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
