package app.config;

import fe.a_2;

import ge.k_2;
import ge.l_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazy loader for the "article_frames" section; no getter for it appears on AppConfig, so nothing
 * shown here triggers it.
 */
final class ArticleFramesConfigInit extends l_2<RawConfig> implements a_2<RawConfig> {
    public static final ArticleFramesConfigInit INSTANCE = new ArticleFramesConfigInit();

    ArticleFramesConfigInit() {
        super(0);
    }

    @Override
    public final RawConfig invoke() {
        try {
            JSONObject config = AppConfig.getConfig();
            if (config == null) {
                k_2.v("jsonObject");
                config = null;
            }

            JSONObject section = config.getJSONObject("article_frames");
            k_2.e(section, "getJSONObject(...)");
            return new RawConfig(section);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
