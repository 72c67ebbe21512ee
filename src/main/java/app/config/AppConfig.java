/*
 * Holds the app's configuration, built when the class is first loaded. The static initializer
 * reads config.json and super_config.json from the assets, merges them so that config.json values
 * take precedence, stores the result as an org.json object and starts ApiClient's remote config
 * fetch. Plain settings are read from that object on every call. Each section (publisher, api,
 * iap, ui and others) is wrapped in a typed object by its own initializer class the first time its
 * getter runs, then cached in a Lazy. Missing keys or wrong types throw JSONException, rethrown
 * unchecked by most getters; getAppId declares it instead.
 */
package app.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ba.localpoint.App;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.Map;

import app.net.ApiClient;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppConfig {
    /**
     * The merged configuration, assigned near the end of the static initializer and read by every
     * getter here and, through getConfig, by the section initializers.
     */
    private static JSONObject jsonObject;
    public static final AppConfig INSTANCE;
    /**
     * Each delegate caches one typed section; the matching initializer object builds it on the
     * first read of its getter.
     */
    private static final Lazy adRotator$delegate;
    private static final Lazy articleUi$delegate;
    private static final Lazy api$delegate;
    private static final Lazy iap$delegate;
    private static final Lazy publisher$delegate;
    private static final Lazy ui$delegate;
    private static final Lazy epaper$delegate;
    private static final Lazy articleFrames$delegate;
    private static final Lazy banner$delegate;

    private AppConfig() {
    }

    // Reads super_config.json and config.json from the assets and merges them into one JSON object.
    static {
        INSTANCE = new AppConfig();
        // Creating a delegate does not run its initializer, so sections are only built when a
        // getter is read, after jsonObject has been assigned below.
        adRotator$delegate = LazyKt.lazy(AdRotatorConfigInit.INSTANCE);
        articleUi$delegate = LazyKt.lazy(ArticleUiConfigInit.INSTANCE);
        api$delegate = LazyKt.lazy(ApiConfigInit.INSTANCE);
        iap$delegate = LazyKt.lazy(IapConfigInit.INSTANCE);
        publisher$delegate = LazyKt.lazy(PublisherConfigInit.INSTANCE);
        ui$delegate = LazyKt.lazy(UiConfigInit.INSTANCE);
        epaper$delegate = LazyKt.lazy(EpaperConfigInit.INSTANCE);
        articleFrames$delegate = LazyKt.lazy(ArticleFramesConfigInit.INSTANCE);
        banner$delegate = LazyKt.lazy(BannerConfigInit.INSTANCE);

        try {
            // The assets come from App.Companion's context, which has to be available whenever
            // this class is first loaded.
            InputStream superStream = App.Companion.getContext().getAssets().open("super_config.json");
            Intrinsics.checkNotNullExpressionValue(superStream, "open(...)");
            Charset charset = Charsets.UTF_8;
            InputStreamReader superStreamReader = new InputStreamReader(superStream, charset);
            // 8192 is the buffer size in characters; the whole file is still read into one string.
            BufferedReader superReader = new BufferedReader(superStreamReader, 8192);
            Throwable superError = null;
            String superText;

            try {
                superText = TextStreamsKt.readText(superReader);
            } catch (Throwable e) {
                superError = e;
                throw e;
            } finally {
                // closeFinally always closes the reader; if reading failed, an error during close
                // is attached to the original error instead of replacing it.
                CloseableKt.closeFinally(superReader, superError);
            }

            // config.json is read the same way, and a missing file makes open throw and stops
            // class loading.
            InputStream configStream = App.Companion.getContext().getAssets().open("config.json");
            Intrinsics.checkNotNullExpressionValue(configStream, "open(...)");
            InputStreamReader configStreamReader = new InputStreamReader(configStream, charset);
            BufferedReader configReader = new BufferedReader(configStreamReader, 8192);
            Throwable configError = null;
            String configText;

            try {
                configText = TextStreamsKt.readText(configReader);
            } catch (Throwable e) {
                configError = e;
                throw e;
            } finally {
                CloseableKt.closeFinally(configReader, configError);
            }

            JsonParser parser = new JsonParser();
            // Each root must be a JSON object, or getAsJsonObject throws.
            JsonObject superConfig = parser.parse(superText).getAsJsonObject();
            JsonObject config = parser.parse(configText).getAsJsonObject();
            Intrinsics.checkNotNull(config);
            Intrinsics.checkNotNull(superConfig);
            // config.json is the target, so its values win over super_config.json, which only
            // fills in keys that config.json lacks, at any depth of nested objects.
            JsonElement merged = INSTANCE.mergeJson(config, superConfig);
            // The merged Gson tree is written back to text and parsed again as an org.json object,
            // the type that the getters and section classes read.
            jsonObject = new JSONObject(merged.toString());
            // Runs only after jsonObject is assigned; its result goes to EmptyStringAction, which
            // discards it.
            INSTANCE.fetchRemoteConfig();
        } catch (Throwable e) {
            // Any failure here leaves the static initializer with an exception, so the class fails
            // to initialize and later uses of AppConfig fail as well.
            throw sneakyThrow(e);
        }
    }

    // Values already in target win; nested objects are merged and keys missing in target are taken from fallback.
    private final JsonObject mergeJson(JsonObject target, JsonObject fallback) {
        // Example: target {"a":1,"ui":{"x":1}} with fallback {"a":2,"b":3,"ui":{"x":9,"y":2}}
        // gives {"a":1,"ui":{"x":1,"y":2},"b":3}. Here "a" keeps 1, "ui" is merged recursively,
        // and "b" is appended by the second loop.
        for (Map.Entry<String, JsonElement> entry : target.entrySet()) {
            String key = entry.getKey();
            if (fallback.get(key) != null) {
                JsonElement fallbackValue = fallback.get(key);
                JsonElement value = entry.getValue();
                // If either side is not an object, target's value is kept unchanged; arrays in
                // particular are kept whole, never combined with fallback's.
                if (fallbackValue.isJsonObject() && value.isJsonObject()) {
                    JsonObject nested = value.getAsJsonObject();
                    Intrinsics.checkNotNullExpressionValue(nested, "getAsJsonObject(...)");
                    JsonObject nestedFallback = fallbackValue.getAsJsonObject();
                    Intrinsics.checkNotNullExpressionValue(nestedFallback, "getAsJsonObject(...)");
                    // The recursive call fills in nested itself and returns it, so setValue writes
                    // the same object back.
                    entry.setValue(mergeJson(nested, nestedFallback));
                }
            }
        }
        // This second pass appends keys present only in fallback, after target's own keys, and
        // keeps fallback's values as they are.
        for (Map.Entry<String, JsonElement> entry : fallback.entrySet()) {
            Intrinsics.checkNotNull(entry);
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            if (target.get(key) == null) {
                target.add(key, value);
            }
        }
        return target;
    }

    private final void fetchRemoteConfig() {
        ApiClient.Companion.getInstance().fetchAppConfig(EmptyStringAction.INSTANCE);
    }

    public final PublisherConfig getPublisher() {
        // The first call builds PublisherConfig from the "publisher" section; later calls return
        // that same object.
        return (PublisherConfig) publisher$delegate.getValue();
    }

    public final String getConfigUrl() {
        try {
            JSONObject json = jsonObject;
            // jsonObject is null only while the static initializer has not yet assigned it; the
            // check then throws UninitializedPropertyAccessException.
            if (json == null) {
                Intrinsics.throwUninitializedPropertyAccessException("jsonObject");
                json = null;
            }

            // Read on every call rather than cached; a missing "config_url" throws JSONException,
            // rethrown unchecked through sneakyThrow.
            String value = json.getString("config_url");
            Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
            return value;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Unlike the other getters, this one declares JSONException instead of hiding it, so callers
     * must handle a missing "app_id".
     */
    public final String getAppId() throws JSONException {
        JSONObject json = jsonObject;
        if (json == null) {
            Intrinsics.throwUninitializedPropertyAccessException("jsonObject");
            json = null;
        }

        String value = json.getString("app_id");
        Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
        return value;
    }

    /**
     * Static so that the section initializer classes can reach the merged object without INSTANCE;
     * unlike the getters, it returns null instead of throwing before assignment.
     */
    public static final JSONObject getConfig() {
        return jsonObject;
    }

    public final ApiConfig getApiConfig() {
        return (ApiConfig) api$delegate.getValue();
    }

    public final StreamConfig getAdRotatorConfig() {
        // Returns a StreamConfig built from "ad_rotator" on the first read.
        return (StreamConfig) adRotator$delegate.getValue();
    }

    public final CardConfig getArticleUi() {
        // The "articleUI" key is matched with exactly this capitalization.
        return (CardConfig) articleUi$delegate.getValue();
    }

    public final IapConfig getIap() {
        // Building IapConfig also reads the "screen" object inside "iap", so a missing screen
        // object makes this getter fail.
        return (IapConfig) iap$delegate.getValue();
    }

    public final String getContactInfo() {
        try {
            JSONObject json = jsonObject;
            if (json == null) {
                Intrinsics.throwUninitializedPropertyAccessException("jsonObject");
                json = null;
            }

            String value = json.getString("contact_info");
            Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
            return value;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final String getContactWebsite() {
        try {
            JSONObject json = jsonObject;
            if (json == null) {
                Intrinsics.throwUninitializedPropertyAccessException("jsonObject");
                json = null;
            }

            String value = json.getString("contact_website");
            Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
            return value;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final String getLanguage() {
        try {
            JSONObject json = jsonObject;
            if (json == null) {
                Intrinsics.throwUninitializedPropertyAccessException("jsonObject");
                json = null;
            }

            String value = json.getString("language");
            Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
            return value;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final boolean isDisableDefaultTile() {
        try {
            JSONObject json = jsonObject;
            if (json == null) {
                Intrinsics.throwUninitializedPropertyAccessException("jsonObject");
                json = null;
            }

            // getBoolean accepts a JSON boolean or the string "true" or "false" in any case;
            // anything else, or a missing key, throws.
            boolean value = json.getBoolean("disableDefaultTile");
            return value;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final String getAmplitudeApiKey() {
        try {
            JSONObject json = jsonObject;
            if (json == null) {
                Intrinsics.throwUninitializedPropertyAccessException("jsonObject");
                json = null;
            }

            // This key is written in camel case, like "enableLogin", while others such as "app_id"
            // use underscores, so each lookup must match its own spelling.
            String value = json.getString("amplitudeAPIKey");
            Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
            return value;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final String getOneSignalAppId() {
        try {
            JSONObject json = jsonObject;
            if (json == null) {
                Intrinsics.throwUninitializedPropertyAccessException("jsonObject");
                json = null;
            }

            String value = json.getString("one_signal_app_id");
            Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
            return value;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final String getResetPasswordUrl() {
        try {
            JSONObject json = jsonObject;
            if (json == null) {
                Intrinsics.throwUninitializedPropertyAccessException("jsonObject");
                json = null;
            }

            String value = json.getString("reset_password_url");
            Intrinsics.checkNotNull(value);
            // Every "{publisher}" is replaced, case-sensitively, by the publisher id lowered with
            // Locale.ROOT, so the result does not depend on the device language. For example,
            // "/{publisher}/reset" with id "ABC" gives "/abc/reset". This call also forces the
            // publisher section to load.
            value = StringsKt.replace(value, "{publisher}", INSTANCE.getPublisher().getPublisherId().toLowerCase(Locale.ROOT), false);
            Intrinsics.checkNotNull(value);
            return value;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final boolean isEnableRegistration() {
        try {
            JSONObject json = jsonObject;
            if (json == null) {
                Intrinsics.throwUninitializedPropertyAccessException("jsonObject");
                json = null;
            }

            boolean value = json.getBoolean("enableRegistration");
            return value;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final boolean isEnableLogin() {
        try {
            JSONObject json = jsonObject;
            if (json == null) {
                Intrinsics.throwUninitializedPropertyAccessException("jsonObject");
                json = null;
            }

            boolean value = json.getBoolean("enableLogin");
            return value;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final boolean isAppOnlySubscription() {
        try {
            JSONObject json = jsonObject;
            if (json == null) {
                Intrinsics.throwUninitializedPropertyAccessException("jsonObject");
                json = null;
            }

            boolean value = json.getBoolean("appOnlySubscription");
            return value;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final boolean isDigitalAccessEnabled() {
        try {
            JSONObject json = jsonObject;
            if (json == null) {
                Intrinsics.throwUninitializedPropertyAccessException("jsonObject");
                json = null;
            }

            boolean value = json.getBoolean("digitalAccessEnabled");
            return value;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final boolean isPro() {
        try {
            JSONObject json = jsonObject;
            if (json == null) {
                Intrinsics.throwUninitializedPropertyAccessException("jsonObject");
                json = null;
            }

            boolean value = json.getBoolean("isPro");
            return value;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final ToggleLinkConfig getBanner() {
        // Builds a ToggleLinkConfig from "banner" on the first read and returns the cached one
        // afterwards.
        Lazy delegate = banner$delegate;
        return (ToggleLinkConfig) delegate.getValue();
    }

    public final UiConfig getUi() {
        return (UiConfig) ui$delegate.getValue();
    }

    public final EpaperConfig getEpaper() {
        // The same EpaperConfig object is returned on every call, and its getters read the
        // "epaper" section live.
        return (EpaperConfig) epaper$delegate.getValue();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast makes the compiler treat T as unchecked, so the original exception is
        // rethrown unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
