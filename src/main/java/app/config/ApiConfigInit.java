/*
 * Creates the ApiConfig returned by AppConfig.getApiConfig by wrapping the "api" object of the
 * merged configuration; LazyKt.lazy runs it on the getter's first read and keeps a successful
 * result.
 */
package app.config;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;
import org.json.JSONObject;

final class ApiConfigInit extends Lambda<ApiConfig> implements Function0<ApiConfig> {
    public static final ApiConfigInit INSTANCE = new ApiConfigInit();

    ApiConfigInit() {
        super(0);
    }

    @Override
    public final ApiConfig invoke() {
        try {
            JSONObject config = AppConfig.getConfig();
            // Null only before AppConfig's static initializer assigns the config; the check then
            // throws UninitializedPropertyAccessException naming jsonObject.
            if (config == null) {
                Intrinsics.throwUninitializedPropertyAccessException("jsonObject");
                config = null;
            }

            // The section must exist and be an object, or JSONException is rethrown unchecked.
            JSONObject section = config.getJSONObject("api");
            Intrinsics.checkNotNullExpressionValue(section, "getJSONObject(...)");
            return new ApiConfig(section);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
