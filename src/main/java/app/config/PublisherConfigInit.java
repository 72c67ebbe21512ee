package app.config;

import fe.a_2;

import ge.k_2;
import ge.l_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazy loader for the "publisher" section. getResetPasswordUrl depends on it, so a missing section
 * breaks that getter too.
 */
final class PublisherConfigInit extends l_2<PublisherConfig> implements a_2<PublisherConfig> {
    public static final PublisherConfigInit INSTANCE = new PublisherConfigInit();

    PublisherConfigInit() {
        super(0);
    }

    @Override
    public final PublisherConfig invoke() {
        try {
            JSONObject config = AppConfig.getConfig();
            if (config == null) {
                k_2.v("jsonObject");
                config = null;
            }

            JSONObject section = config.getJSONObject("publisher");
            k_2.e(section, "getJSONObject(...)");
            return new PublisherConfig(section);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
