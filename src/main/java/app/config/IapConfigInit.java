package app.config;

import fe.a_2;

import ge.k_2;
import ge.l_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazy loader for the "iap" section. IapConfig requires a "screen" object, so that key missing
 * also throws here.
 */
final class IapConfigInit extends l_2<IapConfig> implements a_2<IapConfig> {
    public static final IapConfigInit INSTANCE = new IapConfigInit();

    IapConfigInit() {
        super(0);
    }

    @Override
    public final IapConfig invoke() {
        try {
            JSONObject config = AppConfig.getConfig();
            if (config == null) {
                k_2.v("jsonObject");
                config = null;
            }

            JSONObject section = config.getJSONObject("iap");
            k_2.e(section, "getJSONObject(...)");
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
