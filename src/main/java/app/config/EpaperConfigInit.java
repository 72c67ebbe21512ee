package app.config;

import fe.a_2;

import ge.k_2;
import ge.l_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazy loader for the "epaper" section. A missing section, or one that is not an object, throws on
 * first call to AppConfig.getEpaper().
 */
final class EpaperConfigInit extends l_2<EpaperConfig> implements a_2<EpaperConfig> {
    public static final EpaperConfigInit INSTANCE = new EpaperConfigInit();

    EpaperConfigInit() {
        super(0);
    }

    @Override
    public final EpaperConfig invoke() {
        try {
            JSONObject config = AppConfig.getConfig();
            if (config == null) {
                k_2.v("jsonObject");
                config = null;
            }

            JSONObject section = config.getJSONObject("epaper");
            k_2.e(section, "getJSONObject(...)");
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
