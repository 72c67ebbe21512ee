/*
 * Serves the app's user-facing texts from one JSON object that is loaded from the assets folder
 * when the class is initialized. The static initializer chooses the file from the configured
 * language, reads it fully as UTF-8 and parses it. Each getter then returns the string stored
 * under one fixed key. A missing key, a missing file or malformed JSON surfaces as an exception
 * rather than as a fallback text, and because loading runs during class initialization, a load
 * failure breaks every later use of the class.
 */
package app.strings;

import android.content.res.AssetManager;

import ba.localpoint.App;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

import kotlin.text.Charsets;

import app.config.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocalizedStrings {
    /**
     * The only instance, created in the static initializer, since the private constructor allows
     * no other. Its getters read the static json field, so all their state belongs to the class
     * and none to the instance.
     */
    public static final LocalizedStrings INSTANCE;
    /**
     * Assigned once, at the end of the static initializer after parsing succeeds, and never
     * written by the getters. Class initialization makes that assignment visible to every thread
     * that later uses the class.
     */
    private static JSONObject json;

    /**
     * Every wrapped getter follows one pattern: look the key up in json and return its string.
     * getString throws JSONException when the key is absent, and sneakyThrow rethrows it unchanged
     * and undeclared, so callers need no try block.
     */
    public final String getActionSignIn() {
        try {
            String value = json.getString("action_sign_in");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getActionSignInShort() {
        try {
            String value = json.getString("action_sign_in_short");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getAddress() {
        try {
            String value = json.getString("address");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getAlertNoSubscription() {
        try {
            String value = json.getString("alert_no_subscription");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getBookmarkAllEdition() {
        try {
            String value = json.getString("bookmark_all_edition");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getBookmarkThisEdition() {
        try {
            String value = json.getString("bookmark_this_edition");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getBookmarks() {
        try {
            String value = json.getString("bookmarks");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getCancel() {
        try {
            String value = json.getString("cancel");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getCity() {
        try {
            String value = json.getString("city");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getComments() {
        try {
            String value = json.getString("comments");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Label of spinner position 0 in the support form built by SettingsAdapter.
     */
    public final String getContactRedaction() {
        try {
            String value = json.getString("contact_redaction");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Unlike most getters, this one declares JSONException instead of passing it through
     * sneakyThrow, so Java callers must catch or declare it. A missing key throws the same
     * exception either way.
     */
    public final String getDecreaseText() throws JSONException {
        String value = json.getString("decrease_text");
        return value;
    }

    public final String getDigitalAccessInfo() {
        try {
            String value = json.getString("digital_access_info");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getDone() {
        try {
            String value = json.getString("done");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getDownload() {
        try {
            String value = json.getString("download");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getDownloadMostRecentEpaper() {
        try {
            String value = json.getString("download_most_recent_epaper");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getEPaper() {
        try {
            String value = json.getString("e_paper");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Also used as the hint of the support form's email field.
     */
    public final String getEmail() {
        try {
            String value = json.getString("email");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getEmptyFields() {
        try {
            String value = json.getString("empty_fields");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getFirstName() {
        try {
            String value = json.getString("first_name");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getGallery() {
        try {
            String value = json.getString("gallery");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Declares JSONException like getDecreaseText, so it needs a catch or throws clause at Java
     * call sites.
     */
    public final String getIncreaseText() throws JSONException {
        String value = json.getString("increase_text");
        return value;
    }

    public final String getLastName() {
        try {
            String value = json.getString("last_name");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getLoadingSpeech() {
        try {
            String value = json.getString("loading_speech");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getLogin() {
        try {
            String value = json.getString("login");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getLogout() {
        try {
            String value = json.getString("logout");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getMenu() {
        try {
            String value = json.getString("menu");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Also used as the hint of the support form's message field.
     */
    public final String getMessage() {
        try {
            String value = json.getString("message");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getMonth() {
        try {
            String value = json.getString("month");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getNoBookmarks() {
        try {
            String value = json.getString("no_bookmarks");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getNoComments() {
        try {
            String value = json.getString("no_comments");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getOk() {
        try {
            String value = json.getString("ok");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Declares JSONException rather than rethrowing it undeclared.
     */
    public final String getOpen() throws JSONException {
        String value = json.getString("open");
        return value;
    }

    /**
     * Label of spinner position 2 in the support form.
     */
    public final String getOther() {
        try {
            String value = json.getString("other");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getPage() {
        try {
            String value = json.getString("page");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getPassword() {
        try {
            String value = json.getString("password");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getPdfSettingsTitle() {
        try {
            String value = json.getString("pdf_settings_title");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getPhone() {
        try {
            String value = json.getString("phone");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getPolicy() {
        try {
            String value = json.getString("policy");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getRefreshLogin() {
        try {
            String value = json.getString("refresh_login");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getRefreshPurchase() {
        try {
            String value = json.getString("refresh_purchase");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getRegister() {
        try {
            String value = json.getString("register");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getRegisterDescription() {
        try {
            String value = json.getString("register_description");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getResetPassword() {
        try {
            String value = json.getString("reset_password");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getSend() {
        try {
            String value = json.getString("send");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getSettings() {
        try {
            String value = json.getString("settings");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Declares JSONException rather than rethrowing it undeclared.
     */
    public final String getShare() throws JSONException {
        String value = json.getString("share");
        return value;
    }

    public final String getSignIn() {
        try {
            String value = json.getString("sign_in");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getSignInDescription() {
        try {
            String value = json.getString("sign_in_description");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getSkip() {
        try {
            String value = json.getString("skip");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getSubscribe() {
        try {
            String value = json.getString("subscribe");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getSubscribeWarning() {
        try {
            String value = json.getString("subscribe_warning");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Label of spinner position 1 in the support form.
     */
    public final String getSupport() {
        try {
            String value = json.getString("support");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getSupportRequest() {
        try {
            String value = json.getString("support_request");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getSupportRequestResult() {
        try {
            String value = json.getString("support_request_result");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getTopNews() {
        try {
            String value = json.getString("top_news");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getTos() {
        try {
            String value = json.getString("tos");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getUiSettings() {
        try {
            String value = json.getString("ui_settings");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getWelcomeTo() {
        try {
            String value = json.getString("welcome_to");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final String getYear() {
        try {
            String value = json.getString("year");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Like every getter, this needs its key to exist in the language file that was loaded, or the
     * call throws.
     */
    public final String getZip() {
        try {
            String value = json.getString("zip");
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Private, so INSTANCE stays the only object of this class.
     */
    private LocalizedStrings() {
    }

    // Loads the strings of the configured language from assets/strings/<language>.json.
    static {
        // INSTANCE is assigned before the file is read, but if reading fails the whole class
        // initialization fails, so in that case no caller can reach INSTANCE.
        LocalizedStrings localizedStrings = new LocalizedStrings();
        INSTANCE = localizedStrings;
        try {
            AssetManager assets = App.INSTANCE.getContext().getAssets();
            // The language code is lowercased to build the asset path; a configured "DE", for
            // example, opens strings/de.json. assets.open throws an IOException when no such file
            // exists.
            InputStream open = assets.open("strings/" + AppConfig.INSTANCE.getLanguage().toLowerCase() + ".json");
            Charset charset = Charsets.UTF_8;
            // Decodes the file as UTF-8 explicitly, whatever the platform's default charset is.
            InputStreamReader inputStreamReader = new InputStreamReader(open, charset);
            // 8192-character buffer; readText below reads the whole stream into one String.
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
            String readText;
            // closeFinally closes the reader on both paths: with the read failure attached when
            // reading throws, and plainly after success. Closing the BufferedReader also closes
            // the wrapped reader and the asset stream.
            try {
                readText = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable th) {
                CloseableKt.closeFinally(bufferedReader, th);
                throw th;
            }
            CloseableKt.closeFinally(bufferedReader, null);
            // Parsing happens after the reader is closed; a JSONException here means the file's
            // text is not a valid JSON object.
            json = new JSONObject(readText);
        } catch (Throwable e) {
            // Any failure above leaves json null and escapes the initializer. The JVM wraps it in
            // an ExceptionInInitializerError on first use of the class, and later uses fail with
            // NoClassDefFoundError.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at runtime and the original
        // throwable is thrown as is. At call sites T is inferred as RuntimeException, which lets
        // checked exceptions through without a throws clause. The RuntimeException return type
        // exists only so callers can write throw sneakyThrow(e), a statement that never completes
        // normally.
        throw (T) thrown;
    }
}
