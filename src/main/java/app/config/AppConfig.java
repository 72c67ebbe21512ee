package app.config;

import aa.l_2;
import aa.o_2;
import aa.q_2;

import ba.localpoint.App;

import de.a_2;
import de.g_2;

import ge.k_2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Map;

import app.net.ApiClient;

import oe.c_2;
import oe.f_2;

import org.json.JSONException;
import org.json.JSONObject;

import sd.h_2;
import sd.i_2;

/**
 * Holds the merged app configuration. Section objects are built lazily from the merged JSON on
 * first access, so a section missing from both files fails only when its getter is first called.
 */
public final class AppConfig {
    private static JSONObject jsonObject;
    public static final AppConfig INSTANCE;
    private static final h_2 adRotator$delegate;
    private static final h_2 articleUi$delegate;
    private static final h_2 api$delegate;
    private static final h_2 iap$delegate;
    private static final h_2 publisher$delegate;
    private static final h_2 ui$delegate;
    private static final h_2 epaper$delegate;
    private static final h_2 articleFrames$delegate;
    private static final h_2 banner$delegate;

    private AppConfig() {
    }

    // Reads super_config.json and config.json from the assets and merges them into one JSON object.
    static {
        INSTANCE = new AppConfig();
        // Each delegate only stores a loader here; the loader reads jsonObject when the getter is
        // first used, which happens after the static block has assigned it.
        adRotator$delegate = i_2.a(AdRotatorConfigInit.INSTANCE);
        articleUi$delegate = i_2.a(ArticleUiConfigInit.INSTANCE);
        api$delegate = i_2.a(ApiConfigInit.INSTANCE);
        iap$delegate = i_2.a(IapConfigInit.INSTANCE);
        publisher$delegate = i_2.a(PublisherConfigInit.INSTANCE);
        ui$delegate = i_2.a(UiConfigInit.INSTANCE);
        epaper$delegate = i_2.a(EpaperConfigInit.INSTANCE);
        articleFrames$delegate = i_2.a(ArticleFramesConfigInit.INSTANCE);
        banner$delegate = i_2.a(BannerConfigInit.INSTANCE);

        try {
            InputStream superStream = App.Companion.getContext().getAssets().open("super_config.json");
            k_2.e(superStream, "open(...)");
            Charset charset = c_2.b;
            InputStreamReader superStreamReader = new InputStreamReader(superStream, charset);
            BufferedReader superReader = new BufferedReader(superStreamReader, 8192);
            Throwable superError = null;
            String superText;

            try {
                superText = g_2.c(superReader);
            } catch (Throwable e) {
                superError = e;
                throw e;
            } finally {
                a_2.a(superReader, superError);
            }

            InputStream configStream = App.Companion.getContext().getAssets().open("config.json");
            k_2.e(configStream, "open(...)");
            InputStreamReader configStreamReader = new InputStreamReader(configStream, charset);
            BufferedReader configReader = new BufferedReader(configStreamReader, 8192);
            Throwable configError = null;
            String configText;

            try {
                configText = g_2.c(configReader);
            } catch (Throwable e) {
                configError = e;
                throw e;
            } finally {
                a_2.a(configReader, configError);
            }

            q_2 jp = new q_2();
            o_2 superConfig = jp.c(superText).g();
            o_2 jsonNot = jp.c(configText).g();
            k_2.c(jsonNot);
            k_2.c(superConfig);
            // config.json is the target and super_config.json the fallback, so any key set in
            // config.json overrides the same key in super_config.json.
            l_2 merged = INSTANCE.mergeJson(jsonNot, superConfig);
            // The merged tree is reparsed as an org.json object because every getter and section
            // loader reads from jsonObject.
            jsonObject = new JSONObject(merged.toString());
            // Runs only after jsonObject is set, so the fetch it starts can already read
            // configuration values.
            INSTANCE.registerCallbacks();
        } catch (Throwable e) {
            // Any read or parse failure is rethrown unchecked out of the static initializer, so
            // the class fails to initialize and later uses of AppConfig fail too.
            throw sneakyThrow(e);
        }
    }

    // Values already in target win; nested objects are merged and keys missing in target are taken from fallback.
    private final o_2 mergeJson(o_2 target, o_2 fallback) {
        for (Map.Entry<String, l_2> entry : target.t()) {
            String key = entry.getKey();
            if (fallback.u(key) != null) {
                l_2 fallbackValue = fallback.u(key);
                l_2 value = entry.getValue();
                if (fallbackValue.n() && value.n()) {
                    o_2 nested = value.g();
                    k_2.e(nested, "getAsJsonObject(...)");
                    o_2 nestedFallback = fallbackValue.g();
                    k_2.e(nestedFallback, "getAsJsonObject(...)");
                    entry.setValue(mergeJson(nested, nestedFallback));
                }
            }
        }
        // Runs after the first loop, so keys copied over from fallback are never merged again.
        for (Map.Entry<String, l_2> entry : fallback.t()) {
            k_2.c(entry);
            String key = entry.getKey();
            l_2 value = entry.getValue();
            if (target.u(key) == null) {
                target.r(key, value);
            }
        }
        return target;
    }

    private final void registerCallbacks() {
        ApiClient.Companion.getInstance().fetch(EmptyStringAction.INSTANCE);
    }

    public final PublisherConfig getPublisher() {
        return (PublisherConfig) publisher$delegate.getValue();
    }

    /**
     * Like the other top-level getters, this throws the unchecked JSONException when the key is
     * missing or has the wrong type.
     */
    public final String getConfigUrl() {
        try {
            JSONObject json = jsonObject;
            if (json == null) {
                k_2.v("jsonObject");
                json = null;
            }

            String value = json.getString("config_url");
            k_2.e(value, "getString(...)");
            return value;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Unlike its siblings, this declares JSONException and leaves handling to the caller.
     */
    public final String getAppId() throws JSONException {
        JSONObject json = jsonObject;
        if (json == null) {
            k_2.v("jsonObject");
            json = null;
        }

        String value = json.getString("app_id");
        k_2.e(value, "getString(...)");
        return value;
    }

    public static final JSONObject getConfig() {
        return jsonObject;
    }

    public final ApiConfig getApiConfig() {
        return (ApiConfig) api$delegate.getValue();
    }

    public final StreamConfig getAdRotatorConfig() {
        return (StreamConfig) adRotator$delegate.getValue();
    }

    public final CardConfig getArticleUi() {
        return (CardConfig) articleUi$delegate.getValue();
    }

    public final IapConfig getIap() {
        return (IapConfig) iap$delegate.getValue();
    }

    public final String getContactInfo() {
        try {
            JSONObject json = jsonObject;
            if (json == null) {
                k_2.v("jsonObject");
                json = null;
            }

            String value = json.getString("contact_info");
            k_2.e(value, "getString(...)");
            return value;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final String getContactWebsite() {
        try {
            JSONObject json = jsonObject;
            if (json == null) {
                k_2.v("jsonObject");
                json = null;
            }

            String value = json.getString("contact_website");
            k_2.e(value, "getString(...)");
            return value;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final String getLanguage() {
        try {
            JSONObject json = jsonObject;
            if (json == null) {
                k_2.v("jsonObject");
                json = null;
            }

            String value = json.getString("language");
            k_2.e(value, "getString(...)");
            return value;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * getBoolean also accepts the strings "true" and "false", in any case.
     */
    public final boolean isDisableDefaultTile() {
        try {
            JSONObject json = jsonObject;
            if (json == null) {
                k_2.v("jsonObject");
                json = null;
            }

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
                k_2.v("jsonObject");
                json = null;
            }

            String value = json.getString("amplitudeAPIKey");
            k_2.e(value, "getString(...)");
            return value;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final String getOneSignalAppId() {
        try {
            JSONObject json = jsonObject;
            if (json == null) {
                k_2.v("jsonObject");
                json = null;
            }

            String value = json.getString("one_signal_app_id");
            k_2.e(value, "getString(...)");
            return value;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Every occurrence of "{publisher}" is replaced with the lowercase publisher id. Example:
     * ".../{publisher}/reset" with id "ABC" gives ".../abc/reset". This also triggers loading of
     * the publisher section.
     */
    public final String getResetPasswordUrl() {
        try {
            JSONObject json = jsonObject;
            if (json == null) {
                k_2.v("jsonObject");
                json = null;
            }

            String value = json.getString("reset_password_url");
            k_2.c(value);
            value = f_2.r(value, "{publisher}", INSTANCE.getPublisher().getPublisherId().toLowerCase(), false, 4, null);
            k_2.c(value);
            return value;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final boolean isEnableRegistration() {
        try {
            JSONObject json = jsonObject;
            if (json == null) {
                k_2.v("jsonObject");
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
                k_2.v("jsonObject");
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
                k_2.v("jsonObject");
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
                k_2.v("jsonObject");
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
                k_2.v("jsonObject");
                json = null;
            }

            boolean value = json.getBoolean("isPro");
            return value;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final ToggleLinkConfig getBanner() {
        h_2 delegate = banner$delegate;
        return (ToggleLinkConfig) delegate.getValue();
    }

    public final UiConfig getUi() {
        return (UiConfig) ui$delegate.getValue();
    }

    public final EpaperConfig getEpaper() {
        return (EpaperConfig) epaper$delegate.getValue();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
