package app.config;

import fe.a_2;

import ge.k_2;
import ge.l_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazy loader for the "banner" section. A missing section, or one that is not an object, throws on
 * first call to AppConfig.getBanner().
 */
final class BannerConfigInit extends l_2<ToggleLinkConfig> implements a_2<ToggleLinkConfig> {
    public static final BannerConfigInit INSTANCE = new BannerConfigInit();

    BannerConfigInit() {
        super(0);
    }

    @Override
    public final ToggleLinkConfig invoke() {
        try {
            JSONObject config = AppConfig.getConfig();
            if (config == null) {
                k_2.v("jsonObject");
                config = null;
            }

            JSONObject section = config.getJSONObject("banner");
            k_2.e(section, "getJSONObject(...)");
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
