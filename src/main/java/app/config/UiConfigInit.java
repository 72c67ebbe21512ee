package app.config;

import fe.a_2;

import ge.k_2;
import ge.l_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazy loader for the "ui" section. A missing section, or one that is not an object, throws on
 * first call to AppConfig.getUi().
 */
final class UiConfigInit extends l_2<UiConfig> implements a_2<UiConfig> {
    public static final UiConfigInit INSTANCE = new UiConfigInit();

    UiConfigInit() {
        super(0);
    }

    @Override
    public final UiConfig invoke() {
        try {
            JSONObject config = AppConfig.getConfig();
            if (config == null) {
                k_2.v("jsonObject");
                config = null;
            }

            JSONObject section = config.getJSONObject("ui");
            k_2.e(section, "getJSONObject(...)");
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
