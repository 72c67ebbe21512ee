package app.config;

import fe.a_2;

import ge.k_2;
import ge.l_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazy loader for the "articleUI" section. The key is case sensitive, and a missing section throws
 * on first access.
 */
final class ArticleUiConfigInit extends l_2<CardConfig> implements a_2<CardConfig> {
    public static final ArticleUiConfigInit INSTANCE = new ArticleUiConfigInit();

    ArticleUiConfigInit() {
        super(0);
    }

    @Override
    public final CardConfig invoke() {
        try {
            JSONObject config = AppConfig.getConfig();
            if (config == null) {
                k_2.v("jsonObject");
                config = null;
            }

            JSONObject section = config.getJSONObject("articleUI");
            k_2.e(section, "getJSONObject(...)");
            return new CardConfig(section);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
