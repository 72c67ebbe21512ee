/*
 * Builds a RawConfig from the "article_frames" section of the merged configuration. AppConfig
 * hands the single INSTANCE to LazyKt.lazy, so invoke runs on the first read of that lazy value. A
 * result is cached, while a thrown exception leaves the value unset so the next read tries again.
 */
package app.config;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;
import org.json.JSONObject;

final class ArticleFramesConfigInit extends Lambda<RawConfig> implements Function0<RawConfig> {
    public static final ArticleFramesConfigInit INSTANCE = new ArticleFramesConfigInit();

    ArticleFramesConfigInit() {
        super(0);
    }

    @Override
    public final RawConfig invoke() {
        try {
            JSONObject config = AppConfig.getConfig();
            if (config == null) {
                Intrinsics.throwUninitializedPropertyAccessException("jsonObject");
                config = null;
            }

            // Throws JSONException when the key is missing or does not hold an object.
            JSONObject section = config.getJSONObject("article_frames");
            Intrinsics.checkNotNullExpressionValue(section, "getJSONObject(...)");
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
