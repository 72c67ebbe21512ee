/*
 * Creates the CardConfig returned by AppConfig.getArticleUi from the "articleUI" section. It runs
 * as the initializer of a Lazy, so the section is read only on the getter's first successful call.
 */
package app.config;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;
import org.json.JSONObject;

final class ArticleUiConfigInit extends Lambda<CardConfig> implements Function0<CardConfig> {
    public static final ArticleUiConfigInit INSTANCE = new ArticleUiConfigInit();

    ArticleUiConfigInit() {
        super(0);
    }

    @Override
    public final CardConfig invoke() {
        try {
            JSONObject config = AppConfig.getConfig();
            // Null only before AppConfig's static initializer assigns the config; the check then
            // throws UninitializedPropertyAccessException naming jsonObject.
            if (config == null) {
                Intrinsics.throwUninitializedPropertyAccessException("jsonObject");
                config = null;
            }

            JSONObject section = config.getJSONObject("articleUI");
            Intrinsics.checkNotNullExpressionValue(section, "getJSONObject(...)");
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
