package app.config;

import fe.a_2;

import ge.k_2;
import ge.l_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazy loader for the "ad_rotator" section. A missing section, or one that is not an object,
 * throws on first access to the ad rotator config.
 */
final class AdRotatorConfigInit extends l_2<StreamConfig> implements a_2<StreamConfig> {
    public static final AdRotatorConfigInit INSTANCE = new AdRotatorConfigInit();

    AdRotatorConfigInit() {
        super(0);
    }

    @Override
    public final StreamConfig invoke() {
        try {
            JSONObject config = AppConfig.getConfig();
            if (config == null) {
                k_2.v("jsonObject");
                config = null;
            }

            JSONObject section = config.getJSONObject("ad_rotator");
            k_2.e(section, "getJSONObject(...)");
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
