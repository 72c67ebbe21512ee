package app.config;

import fe.a_2;

import ge.k_2;
import ge.l_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazy loader for the "api" section; a missing or non-object section throws on first access to
 * AppConfig.getApiConfig().
 */
final class ApiConfigInit extends l_2<ApiConfig> implements a_2<ApiConfig> {
    public static final ApiConfigInit INSTANCE = new ApiConfigInit();

    ApiConfigInit() {
        super(0);
    }

    @Override
    public final ApiConfig invoke() {
        try {
            JSONObject config = AppConfig.getConfig();
            if (config == null) {
                k_2.v("jsonObject");
                config = null;
            }

            JSONObject section = config.getJSONObject("api");
            k_2.e(section, "getJSONObject(...)");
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
