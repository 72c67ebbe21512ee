/*
 * Wraps the "publisher" section in a PublisherConfig for AppConfig.getPublisher, running as a Lazy
 * initializer on the first read. getResetPasswordUrl calls that getter too, so it can be the first
 * caller to trigger this.
 */
package app.config;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;
import org.json.JSONObject;

final class PublisherConfigInit extends Lambda<PublisherConfig> implements Function0<PublisherConfig> {
    public static final PublisherConfigInit INSTANCE = new PublisherConfigInit();

    PublisherConfigInit() {
        super(0);
    }

    @Override
    public final PublisherConfig invoke() {
        try {
            JSONObject config = AppConfig.getConfig();
            if (config == null) {
                Intrinsics.throwUninitializedPropertyAccessException("jsonObject");
                config = null;
            }

            // A missing or non-object "publisher" throws JSONException, rethrown unchecked by
            // sneakyThrow.
            JSONObject section = config.getJSONObject("publisher");
            Intrinsics.checkNotNullExpressionValue(section, "getJSONObject(...)");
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
