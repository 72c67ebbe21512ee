/*
 * Turns app events such as article reads, purchases, logins and reading times into analytics
 * records and sends each one to both Firebase Analytics and Amplitude. A single instance is
 * created during class initialization, which also fetches the Firebase handle that every method
 * then shares. Amplitude.getInstance() is called again at each send. Each method builds a Bundle
 * for Firebase and a separate map for Amplitude, and only the Amplitude send sits inside a try
 * block, so an exception from Firebase reaches the caller. The three time-spent methods convert a
 * millisecond duration to seconds, pick a bracket from a fixed ladder, and send both the raw
 * seconds and the bracket label. Account and subscription fields are read from the Favourites
 * singleton at the moment of the call rather than passed in.
 */
package app.analytics;

import android.os.Bundle;

import ba.localpoint.App;
import ba.localpoint.view.iap.IAPActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import com.amplitude.api.Amplitude;

import session.Favourites;

import org.json.JSONObject;

import kotlin.Pair;

import kotlin.collections.MapsKt;

/**
 * Singleton that sends every event to two sinks: Firebase Analytics through a Bundle, and
 * Amplitude through a JSONObject built from a flat map. Each method logs to both unless noted
 * otherwise. Key names differ between the two sinks, so a rename in one does not carry over to the
 * other.
 */
public final class AnalyticsLogger {
    /**
     * The one shared instance, assigned in the static block. The constructor is private, so
     * callers reach every logging method through this field.
     */
    public static final AnalyticsLogger INSTANCE;
    /**
     * Fetched once during class initialization and not reassigned anywhere in this class, so every
     * event goes through the same Firebase handle.
     */
    private static FirebaseAnalytics firebaseAnalytics;

    private AnalyticsLogger() {
    }

    static {
        // Runs once, the first time AnalyticsLogger is used. The instance is stored before the
        // Firebase handle is fetched, and both are in place before any method can run.
        AnalyticsLogger analyticsLogger = new AnalyticsLogger();
        INSTANCE = analyticsLogger;
        // Reads the application context from App while the class is loading, so the first touch of
        // INSTANCE must come after App can supply that context.
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(App.Companion.getContext());
        // Throws if getInstance returned null. An exception here fails class initialization, and
        // later uses of the class then fail with NoClassDefFoundError instead of retrying.
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
        firebaseAnalytics = instance;
    }

    /**
     * Firebase receives the action under "value" and Amplitude under "adAction". Downstream
     * reports read different keys for the same fact.
     */
    public final void logAdAction(LinkType adAction, String id) {
        // A null argument throws here, before anything is logged to either sink.
        Intrinsics.checkNotNullParameter(adAction, "adAction");
        Intrinsics.checkNotNullParameter(id, "id");

        // Holds one entry whose key is the id itself, so Amplitude gets the action a second time
        // under the id. For id "42" the Amplitude payload has the keys "id", "adAction" and "42".
        Map<String, String> analyticsEvent = new HashMap();
        // The Firebase call below is not inside a try block, so if it throws, the Amplitude send
        // never runs for this event.
        analyticsEvent.put(id, adAction.getValue());

        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("value", adAction.getValue());
        firebaseAnalytics.logEvent("adAction", bundle);

        Map<String, String> analyticsEvent2 = new HashMap();
        analyticsEvent2.put("id", id);
        analyticsEvent2.put("adAction", adAction.getValue());
        // Merged last, so it wins on key clashes. An id of "id" replaces the id entry with the
        // action value, and an id of "adAction" rewrites that entry with the same value it already
        // held.
        analyticsEvent2.putAll(analyticsEvent);
        // Any exception from normalizing the map, building the JSONObject or sending is swallowed.
        // The caller never learns that the Amplitude copy was lost.
        try {
            Amplitude.getInstance().logEvent("adAction", new JSONObject(MapsKt.toMap(analyticsEvent2)));
        } catch (Exception ignored) {
        }
    }

    /**
     * Despite the event name, the only payload is the article id: Firebase gets it under "value"
     * and Amplitude under "articleId". No font size is recorded by either sink.
     */
    public final void logChangeFontSize(String articleId) {
        Intrinsics.checkNotNullParameter(articleId, "articleId");

        Bundle bundle = new Bundle();
        bundle.putString("value", articleId);
        firebaseAnalytics.logEvent("changeFontSize", bundle);

        Map<String, String> analyticsEvent = new HashMap();
        analyticsEvent.put("articleId", articleId);
        try {
            Amplitude.getInstance().logEvent("changeFontSize", new JSONObject(MapsKt.toMap(analyticsEvent)));
        } catch (Exception ignored) {
        }
    }

    /**
     * Firebase only gets the id. Amplitude gets "Title [id]" under one or two extra keys that
     * say where the read came from.
     */
    public final void logArticleRead(String articleId, String articleTitle, boolean fromEpaper, String category) {
        Intrinsics.checkNotNullParameter(articleId, "articleId");
        Intrinsics.checkNotNullParameter(articleTitle, "articleTitle");
        Intrinsics.checkNotNullParameter(category, "category");

        Bundle bundle = new Bundle();
        bundle.putString("value", articleId);
        firebaseAnalytics.logEvent("read", bundle);

        Map<String, String> analyticsEvent = new HashMap();
        // Every Amplitude entry carries the same "Title [id]" label, and only the keys vary. For
        // title "T", id "9", category "Sport" and fromEpaper false, the keys are "Article",
        // "Article (from news list)" and "Article (from category [Sport])", each mapped to "T
        // [9]".
        analyticsEvent.put("Article", articleTitle + " [" + articleId + "]");
        // When fromEpaper is true, category is null-checked but not used, and the payload has two
        // keys instead of three.
        if (fromEpaper) {
            analyticsEvent.put("Article (from Epaper)", articleTitle + " [" + articleId + "]");
        } else {
            analyticsEvent.put("Article (from news list)", articleTitle + " [" + articleId + "]");
            // The category text becomes part of the key itself, so each category yields a distinct
            // property name in Amplitude rather than one property with varying values.
            analyticsEvent.put("Article (from category [" + category + "])", articleTitle + " [" + articleId + "]");
        }
        try {
            Amplitude.getInstance().logEvent("read", new JSONObject(MapsKt.toMap(analyticsEvent)));
        } catch (Exception ignored) {
        }
    }

    /**
     * Uses the same "Title [id]" label as the "Article" entry of logArticleRead but without the
     * source keys. Firebase again sees only the id.
     */
    public final void logReadBlocked(String articleId, String articleTitle) {
        Intrinsics.checkNotNullParameter(articleId, "articleId");
        Intrinsics.checkNotNullParameter(articleTitle, "articleTitle");

        Bundle bundle = new Bundle();
        bundle.putString("value", articleId);
        firebaseAnalytics.logEvent("read_blocked", bundle);

        Map<String, String> analyticsEvent = new HashMap();
        analyticsEvent.put("Article", articleTitle + " [" + articleId + "]");
        try {
            Amplitude.getInstance().logEvent("read_blocked", new JSONObject(MapsKt.toMap(analyticsEvent)));
        } catch (Exception ignored) {
        }
    }

    public final void logArticleSaved(String articleId, String articleTitle) {
        Intrinsics.checkNotNullParameter(articleId, "articleId");
        Intrinsics.checkNotNullParameter(articleTitle, "articleTitle");

        Map<String, String> analyticsEvent = new HashMap();
        analyticsEvent.put("articleId", articleId);
        analyticsEvent.put("articleTitle", articleTitle);

        // Firebase gets the title and the id as named parameters, and also the id under "value".
        // Amplitude gets only the two named fields.
        Bundle bundle = new Bundle();
        bundle.putString("articleTitle", articleTitle);
        bundle.putString("articleId", articleId);
        bundle.putString("value", articleId);
        firebaseAnalytics.logEvent("article_saved", bundle);

        Map<String, String> analyticsEvent2 = new HashMap();
        analyticsEvent2.put("articleId", articleId);
        analyticsEvent2.put("articleTitle", articleTitle);
        try {
            Amplitude.getInstance().logEvent("article_saved", new JSONObject(MapsKt.toMap(analyticsEvent2)));
        } catch (Exception ignored) {
        }
    }

    public final void logShare(String articleId) {
        Intrinsics.checkNotNullParameter(articleId, "articleId");

        Bundle bundle = new Bundle();
        bundle.putString("value", articleId);
        firebaseAnalytics.logEvent("share", bundle);

        Map<String, String> analyticsEvent = new HashMap();
        analyticsEvent.put("articleId", articleId);
        try {
            Amplitude.getInstance().logEvent("share", new JSONObject(MapsKt.toMap(analyticsEvent)));
        } catch (Exception ignored) {
        }
    }

    /**
     * Firebase "value" and Amplitude "email" both hold the stored email from Favourites, read
     * separately at each use.
     */
    public final void logDailyPassPurchase() {
        Bundle bundle = new Bundle();
        bundle.putString("value", Favourites.INSTANCE.getUserEmail());
        firebaseAnalytics.logEvent("daily_pass_purchase", bundle);

        Map<String, String> analyticsEvent = new HashMap();
        analyticsEvent.put("email", Favourites.INSTANCE.getUserEmail());
        try {
            Amplitude.getInstance().logEvent("daily_pass_purchase", new JSONObject(MapsKt.toMap(analyticsEvent)));
        } catch (Exception ignored) {
        }
    }

    public final void logEpaperPurchase(String epaperId) {
        Intrinsics.checkNotNullParameter(epaperId, "epaperId");

        Bundle bundle = new Bundle();
        bundle.putString("value", epaperId);
        firebaseAnalytics.logEvent("epaper_purchase", bundle);

        Map<String, String> analyticsEvent = new HashMap();
        analyticsEvent.put("epaperId", epaperId);
        try {
            Amplitude.getInstance().logEvent("epaper_purchase", new JSONObject(MapsKt.toMap(analyticsEvent)));
        } catch (Exception ignored) {
        }
    }

    /**
     * Firebase carries the id twice, under "epaperId" and "value". Amplitude carries it only under
     * "epaperId".
     */
    public final void logEpaperSaved(String epaperId) {
        Intrinsics.checkNotNullParameter(epaperId, "epaperId");

        Map<String, String> analyticsEvent = new HashMap();
        analyticsEvent.put("epaperId", epaperId);

        Bundle bundle = new Bundle();
        bundle.putString("epaperId", epaperId);
        bundle.putString("value", epaperId);
        firebaseAnalytics.logEvent("epaper_saved", bundle);

        Map<String, String> analyticsEvent2 = new HashMap();
        analyticsEvent2.put("epaperId", epaperId);
        try {
            Amplitude.getInstance().logEvent("epaper_saved", new JSONObject(MapsKt.toMap(analyticsEvent2)));
        } catch (Exception ignored) {
        }
    }

    public final void logErrorSupportRequest(String email, String errorMessage) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");

        Map<String, String> analyticsEvent = new HashMap();
        analyticsEvent.put("email", email);
        analyticsEvent.put("errorMessage", errorMessage);

        Bundle bundle = new Bundle();
        // The email goes to both sinks as supplied. The error message appears twice in Firebase,
        // under "errorMessage" and "value", and once in Amplitude.
        bundle.putString("email", email);
        bundle.putString("errorMessage", errorMessage);
        bundle.putString("value", errorMessage);
        firebaseAnalytics.logEvent("error_support_request", bundle);

        Map<String, String> analyticsEvent2 = new HashMap();
        analyticsEvent2.put("email", email);
        analyticsEvent2.put("errorMessage", errorMessage);
        try {
            Amplitude.getInstance().logEvent("error_support_request", new JSONObject(MapsKt.toMap(analyticsEvent2)));
        } catch (Exception ignored) {
        }
    }

    /**
     * Maps the boolean to the strings "success" / "failed" for both sinks. Firebase uses key
     * "value" and Amplitude uses "success".
     */
    public final void logLogin(boolean success) {
        Bundle bundle = new Bundle();
        bundle.putString("value", success ? "success" : "failed");
        firebaseAnalytics.logEvent("login", bundle);

        Map<String, String> analyticsEvent = new HashMap();
        analyticsEvent.put("success", success ? "success" : "failed");
        try {
            Amplitude.getInstance().logEvent("login", new JSONObject(MapsKt.toMap(analyticsEvent)));
        } catch (Exception ignored) {
        }
    }

    /**
     * Unlike the other methods, this one sends to Amplitude first and to Firebase second. Each
     * sink formats its own timestamp from a fresh new Date(), so the two "logoutDate" values can
     * differ across a second boundary.
     */
    public final void logLogout() {
        Map<String, String> analyticsEvent = new HashMap();
        // One formatter serves both sinks and all three date fields. Its pattern gives a 24-hour
        // year-month-day hour:minute:second string in the device's default locale and time zone,
        // with no zone marker in the text.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDateTime = formatter.format(new Date());
        Intrinsics.checkNotNullExpressionValue(currentDateTime, "format(...)");
        analyticsEvent.put("logoutDate", currentDateTime);
        // The email and both expiration dates are read again for the Firebase bundle below. The
        // two sinks therefore read Favourites separately and can disagree if it changes between
        // the reads.
        analyticsEvent.put("email", Favourites.INSTANCE.getUserEmail());
        Date proExpiration = Favourites.INSTANCE.getExpirationDate();
        // A missing expiration date leaves its key out entirely rather than sending an empty
        // value, and the Firebase bundle below follows the same rule.
        if (proExpiration != null) {
            String format = formatter.format(proExpiration);
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            analyticsEvent.put("proExpiration", format);
        }
        Date iapExpiration = Favourites.INSTANCE.getIapExpirationDate();
        if (iapExpiration != null) {
            String format2 = formatter.format(iapExpiration);
            Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
            analyticsEvent.put("iapExpiration", format2);
        }
        try {
            Amplitude.getInstance().logEvent("logout", new JSONObject(MapsKt.toMap(analyticsEvent)));
        } catch (Exception ignored) {
        }

        Bundle bundle = new Bundle();
        bundle.putString("email", Favourites.INSTANCE.getUserEmail());
        bundle.putString("logoutDate", formatter.format(new Date()));
        // Firebase carries the email twice, under "email" and as the generic "value".
        bundle.putString("value", Favourites.INSTANCE.getUserEmail());
        Date bundleProExpiration = Favourites.INSTANCE.getExpirationDate();
        if (bundleProExpiration != null) {
            bundle.putString("proExpiration", formatter.format(bundleProExpiration));
        }
        Date bundleIapExpiration = Favourites.INSTANCE.getIapExpirationDate();
        if (bundleIapExpiration != null) {
            bundle.putString("iapExpiration", formatter.format(bundleIapExpiration));
        }
        firebaseAnalytics.logEvent("logout", bundle);
    }

    /**
     * Firebase keeps only the title, under "value". The type reaches Amplitude alone.
     */
    public final void logMenuClick(String type, String title) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");

        Bundle bundle = new Bundle();
        bundle.putString("value", title);
        firebaseAnalytics.logEvent("menu_click", bundle);

        Map<String, String> analyticsEvent = new HashMap();
        analyticsEvent.put("type", type);
        analyticsEvent.put("title", title);
        try {
            Amplitude.getInstance().logEvent("menu_click", new JSONObject(MapsKt.toMap(analyticsEvent)));
        } catch (Exception ignored) {
        }
    }

    public final void logEpaperReadEdition(String editionName) {
        Intrinsics.checkNotNullParameter(editionName, "editionName");

        Bundle bundle = new Bundle();
        bundle.putString("value", editionName);
        firebaseAnalytics.logEvent("epaper_read_edition", bundle);

        Map<String, String> analyticsEvent = new HashMap();
        analyticsEvent.put("editionName", editionName);
        try {
            Amplitude.getInstance().logEvent("epaper_read_edition", new JSONObject(MapsKt.toMap(analyticsEvent)));
        } catch (Exception ignored) {
        }
    }

    public final void logEpaperPageRead(String editionName, int pageIndex) {
        Intrinsics.checkNotNullParameter(editionName, "editionName");
        // Converts the zero-based index to the one-based page number that both payloads carry, so
        // index 0 is sent as "1". An index of Integer.MAX_VALUE wraps to a negative number.
        int pageNumber = pageIndex + 1;

        Bundle bundleOf = new Bundle();
        bundleOf.putString("editionName", editionName);
        bundleOf.putString("pageNumber", String.valueOf(pageNumber));
        // This event's name is camel case, and its Firebase bundle has no "value" entry. The page
        // number travels as a string in both sinks.
        firebaseAnalytics.logEvent("EpaperPageRead", bundleOf);

        Map<String, String> analyticsEvent = new HashMap();
        analyticsEvent.put("editionName", editionName);
        analyticsEvent.put("pageNumber", String.valueOf(pageNumber));
        try {
            Amplitude.getInstance().logEvent("EpaperPageRead", new JSONObject(MapsKt.toMap(analyticsEvent)));
        } catch (Exception ignored) {
        }
    }

    public final void logRefresh() {
        Bundle bundleOf = new Bundle();
        // isSubscribed and getExpirationDate are each read once per sink, so the two payloads
        // reflect Favourites at slightly different moments.
        bundleOf.putString("value", Favourites.INSTANCE.isSubscribed() ? "true" : "false");
        Date proExpiration = Favourites.INSTANCE.getExpirationDate();
        if (proExpiration != null) {
            // The key "subscriptionDate" holds the expiration date from getExpirationDate,
            // formatted with the same pattern as logLogout. The key is omitted when there is no
            // expiration date.
            bundleOf.putString("subscriptionDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(proExpiration));
        }
        firebaseAnalytics.logEvent("refresh", bundleOf);

        Map<String, String> analyticsEvent = new HashMap();
        // Amplitude gets the flag under "subscribed", while Firebase gets it under "value".
        analyticsEvent.put("subscribed", (!Favourites.INSTANCE.isSubscribed() ? "false" : "true"));
        Date proExpiration2 = Favourites.INSTANCE.getExpirationDate();
        if (proExpiration2 != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String format2 = format.format(proExpiration2);
            Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
            analyticsEvent.put("subscriptionDate", format2);
        }
        try {
            Amplitude.getInstance().logEvent("refresh", new JSONObject(MapsKt.toMap(analyticsEvent)));
        } catch (Exception ignored) {
        }
    }

    /**
     * Same success/failed mapping and key layout as logLogin, under the event name "register".
     */
    public final void logRegister(boolean success) {
        Bundle bundle = new Bundle();
        bundle.putString("value", success ? "success" : "failed");
        firebaseAnalytics.logEvent("register", bundle);

        Map<String, String> analyticsEvent = new HashMap();
        analyticsEvent.put("success", success ? "success" : "failed");
        try {
            Amplitude.getInstance().logEvent("register", new JSONObject(MapsKt.toMap(analyticsEvent)));
        } catch (Exception ignored) {
        }
    }

    /**
     * Firebase gets the screen name. Amplitude gets it too, and the screen content map under the
     * screen name.
     */
    public final void logScreenViewed(String screenName, Map<String, String> content) {
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        Intrinsics.checkNotNullParameter(content, "content");

        Map<String, Map<String, String>> analyticsEvent = new HashMap();
        analyticsEvent.put(screenName, content);

        Bundle bundle = new Bundle();
        bundle.putString("value", screenName);
        firebaseAnalytics.logEvent("screenViewed", bundle);

        Map<String, String> analyticsEvent2 = new HashMap();
        analyticsEvent2.put("screenName", screenName);
        // The raw cast lets a map value go into a map declared String to String. Afterwards
        // "screenName" maps to a string and the key named by screenName maps to the content map,
        // so code reading every value as a String would hit ClassCastException. A screenName of
        // "screenName" makes putAll replace the string with the content map.
        analyticsEvent2.putAll((Map) analyticsEvent);
        try {
            Amplitude.getInstance().logEvent("screenViewed", new JSONObject(MapsKt.toMap(analyticsEvent2)));
        } catch (Exception ignored) {
        }
    }

    /**
     * Takes no arguments and sends the subscription flag currently stored in Favourites, converted
     * to "true" or "false", under "value" in Firebase and "subscribed" in Amplitude.
     */
    public final void logSubscribed() {
        Bundle bundleOf = new Bundle();
        bundleOf.putString("value", Favourites.INSTANCE.isSubscribed() ? "true" : "false");
        firebaseAnalytics.logEvent("subscribed", bundleOf);

        Map<String, String> analyticsEvent = new HashMap();
        analyticsEvent.put("subscribed", (!Favourites.INSTANCE.isSubscribed() ? "false" : "true"));
        try {
            Amplitude.getInstance().logEvent("subscribed", new JSONObject(MapsKt.toMap(analyticsEvent)));
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends the caller's subscription id. logSubscribed instead sends the stored subscription
     * flag.
     */
    public final void logSubscribe(String subscriptionId) {
        Intrinsics.checkNotNullParameter(subscriptionId, "subscriptionId");

        Bundle bundleOf = new Bundle();
        bundleOf.putString("value", subscriptionId);
        firebaseAnalytics.logEvent("subscribe", bundleOf);

        Map<String, String> analyticsEvent = new HashMap();
        analyticsEvent.put("subscriptionId", subscriptionId);
        try {
            Amplitude.getInstance().logEvent("subscribe", new JSONObject(MapsKt.toMap(analyticsEvent)));
        } catch (Exception ignored) {
        }
    }

    /**
     * The source is reduced to its getSourceName() string, which goes to Firebase under "value"
     * and to Amplitude under "source".
     */
    public final void logShowSubscriptionScreen(IAPActivity.Source source) {
        Intrinsics.checkNotNullParameter(source, "source");

        Bundle bundle = new Bundle();
        bundle.putString("value", source.getSourceName());
        firebaseAnalytics.logEvent("show_subscription_screen", bundle);

        Map<String, String> analyticsEvent = new HashMap();
        analyticsEvent.put("source", source.getSourceName());
        try {
            Amplitude.getInstance().logEvent("show_subscription_screen", new JSONObject(MapsKt.toMap(analyticsEvent)));
        } catch (Exception ignored) {
        }
    }

    /**
     * Firebase gets the type under both "type" and "value". Amplitude gets it only under "type".
     */
    public final void logSupportRequest(String type) {
        Intrinsics.checkNotNullParameter(type, "type");

        Map<String, String> analyticsEvent = new HashMap();
        analyticsEvent.put("type", type);

        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("value", type);
        firebaseAnalytics.logEvent("support_request", bundle);

        Map<String, String> analyticsEvent2 = new HashMap();
        analyticsEvent2.put("type", type);
        try {
            Amplitude.getInstance().logEvent("support_request", new JSONObject(MapsKt.toMap(analyticsEvent2)));
        } catch (Exception ignored) {
        }
    }

    public final void logMenuSectionTimeSpent(String sectionTitle, long timeMillis) {
        Number number;
        Intrinsics.checkNotNullParameter(sectionTitle, "sectionTitle");

        // Floating-point division keeps the fraction, so 12345 ms becomes 12.345 s. Because the
        // input is a long, the result is never NaN.
        double seconds = timeMillis / 1000.0;
        // Bucket the duration in seconds into a time bracket
        Pair<Double, Double> pair;
        // Brackets are tested in order with inclusive ends, so a shared boundary goes to the lower
        // bracket. Exactly 1.0 s gives 0.0-1.0, exactly 3.0 s gives 1.0-3.0, and 12.345 s lands in
        // 10.0-15.0.
        if (0.0d <= seconds && seconds <= 1.0d) {
            pair = new Pair<>(Double.valueOf(0.0d), Double.valueOf(1.0d));
        } else if (1.0d <= seconds && seconds <= 3.0d) {
            pair = new Pair<>(Double.valueOf(1.0d), Double.valueOf(3.0d));
        } else if (3.0d <= seconds && seconds <= 4.0d) {
            pair = new Pair<>(Double.valueOf(3.0d), Double.valueOf(4.0d));
        } else if (4.0d <= seconds && seconds <= 6.0d) {
            pair = new Pair<>(Double.valueOf(4.0d), Double.valueOf(6.0d));
        } else if (6.0d <= seconds && seconds <= 10.0d) {
            pair = new Pair<>(Double.valueOf(6.0d), Double.valueOf(10.0d));
        } else if (10.0d <= seconds && seconds <= 15.0d) {
            pair = new Pair<>(Double.valueOf(10.0d), Double.valueOf(15.0d));
        } else if (15.0d <= seconds && seconds <= 20.0d) {
            pair = new Pair<>(Double.valueOf(15.0d), Double.valueOf(20.0d));
        } else if (20.0d <= seconds && seconds <= 25.0d) {
            pair = new Pair<>(Double.valueOf(20.0d), Double.valueOf(25.0d));
        } else if (25.0d <= seconds && seconds <= 30.0d) {
            pair = new Pair<>(Double.valueOf(25.0d), Double.valueOf(30.0d));
        } else if (30.0d <= seconds && seconds <= 40.0d) {
            pair = new Pair<>(Double.valueOf(30.0d), Double.valueOf(40.0d));
        } else if (40.0d <= seconds && seconds <= 50.0d) {
            pair = new Pair<>(Double.valueOf(40.0d), Double.valueOf(50.0d));
        } else if (50.0d <= seconds && seconds <= 60.0d) {
            pair = new Pair<>(Double.valueOf(50.0d), Double.valueOf(60.0d));
        } else if (60.0d <= seconds && seconds <= 80.0d) {
            pair = new Pair<>(Double.valueOf(60.0d), Double.valueOf(80.0d));
        } else if (80.0d <= seconds && seconds <= 100.0d) {
            pair = new Pair<>(Double.valueOf(80.0d), Double.valueOf(100.0d));
        } else if (100.0d <= seconds && seconds <= 120.0d) {
            pair = new Pair<>(Double.valueOf(100.0d), Double.valueOf(120.0d));
        } else if (120.0d <= seconds && seconds <= 150.0d) {
            pair = new Pair<>(Double.valueOf(120.0d), Double.valueOf(150.0d));
        } else if (150.0d <= seconds && seconds <= 180.0d) {
            pair = new Pair<>(Double.valueOf(150.0d), Double.valueOf(180.0d));
        } else if (180.0d <= seconds && seconds <= 210.0d) {
            pair = new Pair<>(Double.valueOf(180.0d), Double.valueOf(210.0d));
        } else if (210.0d <= seconds && seconds <= 240.0d) {
            pair = new Pair<>(Double.valueOf(210.0d), Double.valueOf(240.0d));
        } else if (240.0d <= seconds && seconds <= 300.0d) {
            pair = new Pair<>(Double.valueOf(240.0d), Double.valueOf(300.0d));
        } else if (300.0d <= seconds && seconds <= 360.0d) {
            pair = new Pair<>(Double.valueOf(300.0d), Double.valueOf(360.0d));
        } else if (360.0d <= seconds && seconds <= 420.0d) {
            pair = new Pair<>(Double.valueOf(360.0d), Double.valueOf(420.0d));
        } else if (420.0d <= seconds && seconds <= 480.0d) {
            pair = new Pair<>(Double.valueOf(420.0d), Double.valueOf(480.0d));
        } else if (480.0d <= seconds && seconds <= 540.0d) {
            pair = new Pair<>(Double.valueOf(480.0d), Double.valueOf(540.0d));
        } else if (540.0d <= seconds && seconds <= 600.0d) {
            pair = new Pair<>(Double.valueOf(540.0d), Double.valueOf(600.0d));
        } else {
            // Beyond 600 s the bracket collapses to 600.0-600.0, because exactly 600.0 s was
            // already caught as 540.0-600.0. Anything else reaching this point is negative and
            // gets 0.0-0.0.
            pair = 600.0d <= seconds ? new Pair<>(Double.valueOf(600.0d), Double.valueOf(600.0d)) : new Pair<>(Double.valueOf(0.0d), Double.valueOf(0.0d));
        }
        // Durations over 5 s are truncated to a whole Integer, so 12.345 becomes 12. Durations of
        // 5.0 s and below stay as a Double, so the nested value's JSON type depends on the
        // duration. For huge inputs the int cast saturates at Integer.MAX_VALUE.
        if (seconds > 5.0d) {
            number = Integer.valueOf((int) seconds);
        } else {
            number = Double.valueOf(seconds);
        }

        Map map = new HashMap();
        // Double.toString builds the label, so a bracket reads "10.0-15.0", not "10-15". The same
        // text is rebuilt for each use below and must stay identical across them.
        Pair<String, Number> pair2 = new Pair<>(pair.getFirst() + "-" + pair.getSecond(), number);
        // The section title becomes a key whose value is a one-entry map from bracket label to the
        // truncated number. For 12345 ms the entry is {"10.0-15.0": 12}.
        map.put(sectionTitle, MapsKt.mapOf(pair2));

        Bundle bundle = new Bundle();
        bundle.putString("sectionTitle", sectionTitle);
        bundle.putString("timebracket", pair.getFirst() + "-" + pair.getSecond());
        bundle.putDouble("value", seconds);
        firebaseAnalytics.logEvent("menu_section_time_spent", bundle);

        Map<String, Object> analyticsEvent3 = new HashMap();
        analyticsEvent3.put("sectionTitle", sectionTitle);
        // Amplitude gets a numeric "time" and uses the hyphenated key "time-bracket".
        // logEpaperDownloadTime uses a string "time" and the key "timebracket".
        analyticsEvent3.put("time", Double.valueOf(seconds));
        analyticsEvent3.put("time-bracket", pair.getFirst() + "-" + pair.getSecond());
        // Added last, so a section titled "time", "sectionTitle" or "time-bracket" replaces that
        // fixed entry with the nested map.
        analyticsEvent3.putAll(map);
        try {
            JSONObject json = new JSONObject(MapsKt.toMap(analyticsEvent3));
            Amplitude.getInstance().logEvent("menu_section_time_spent", json);
        } catch (Exception ignored) {
        }
    }

    public final void logEpaperDownloadTime(String editionName, long timeMillis) {
        Intrinsics.checkNotNullParameter(editionName, "editionName");
        Number number;

        double seconds = timeMillis / 1000.0;
        // Bucket the duration in seconds into a time bracket
        Pair<Double, Double> pair;
        // Uses half-second steps below 2 s, finer than the menu and page ladders. 1500 ms gives
        // 1.5 s, which matches 1.0-1.5 first, and 2.4 s gives 2.0-3.0.
        if (0.0d <= seconds && seconds <= 0.5d) {
            pair = new Pair<>(Double.valueOf(0.0d), Double.valueOf(0.5d));
        } else if (0.5d <= seconds && seconds <= 1.0d) {
            pair = new Pair<>(Double.valueOf(0.5d), Double.valueOf(1.0d));
        } else if (1.0d <= seconds && seconds <= 1.5d) {
            pair = new Pair<>(Double.valueOf(1.0d), Double.valueOf(1.5d));
        } else if (1.5d <= seconds && seconds <= 2.0d) {
            pair = new Pair<>(Double.valueOf(1.5d), Double.valueOf(2.0d));
        } else if (2.0d <= seconds && seconds <= 3.0d) {
            pair = new Pair<>(Double.valueOf(2.0d), Double.valueOf(3.0d));
        } else if (3.0d <= seconds && seconds <= 5.0d) {
            pair = new Pair<>(Double.valueOf(3.0d), Double.valueOf(5.0d));
        } else if (5.0d <= seconds && seconds <= 10.0d) {
            pair = new Pair<>(Double.valueOf(5.0d), Double.valueOf(10.0d));
        } else if (10.0d <= seconds && seconds <= 15.0d) {
            pair = new Pair<>(Double.valueOf(10.0d), Double.valueOf(15.0d));
        } else if (15.0d <= seconds && seconds <= 20.0d) {
            pair = new Pair<>(Double.valueOf(15.0d), Double.valueOf(20.0d));
        } else if (20.0d <= seconds && seconds <= 25.0d) {
            pair = new Pair<>(Double.valueOf(20.0d), Double.valueOf(25.0d));
        } else if (25.0d <= seconds && seconds <= 30.0d) {
            pair = new Pair<>(Double.valueOf(25.0d), Double.valueOf(30.0d));
        } else if (30.0d <= seconds && seconds <= 40.0d) {
            pair = new Pair<>(Double.valueOf(30.0d), Double.valueOf(40.0d));
        } else if (40.0d <= seconds && seconds <= 50.0d) {
            pair = new Pair<>(Double.valueOf(40.0d), Double.valueOf(50.0d));
        } else if (50.0d <= seconds && seconds <= 60.0d) {
            pair = new Pair<>(Double.valueOf(50.0d), Double.valueOf(60.0d));
        } else if (60.0d <= seconds && seconds <= 80.0d) {
            pair = new Pair<>(Double.valueOf(60.0d), Double.valueOf(80.0d));
        } else if (80.0d <= seconds && seconds <= 100.0d) {
            pair = new Pair<>(Double.valueOf(80.0d), Double.valueOf(100.0d));
        } else if (100.0d <= seconds && seconds <= 120.0d) {
            pair = new Pair<>(Double.valueOf(100.0d), Double.valueOf(120.0d));
        } else {
            // Above 120 s the ladder has two wide steps: 120.0-180.0 up to and including 180 s,
            // then 180.0-180.0 beyond that. Exactly 120.0 s was already taken by 100.0-120.0, and
            // negative durations get 0.0-0.0.
            pair = 180.0d < seconds ? new Pair<>(Double.valueOf(180.0d), Double.valueOf(180.0d)) : 120.0d < seconds ? new Pair<>(Double.valueOf(120.0d), Double.valueOf(180.0d)) : new Pair<>(Double.valueOf(0.0d), Double.valueOf(0.0d));
        }
        // Uses the same split as logMenuSectionTimeSpent: 7.9 s becomes Integer 7, while 4.2 s
        // stays Double 4.2.
        number = seconds > 5.0d ? (Number) Integer.valueOf((int) seconds) : Double.valueOf(seconds);

        Map map = new HashMap();
        Pair<String, Number> pair2 = new Pair<>(pair.getFirst() + "-" + pair.getSecond(), number);
        // The edition entry and the "all" entry hold equal one-entry maps. If the edition is named
        // "all", both puts share one key, which changes nothing because the values match.
        map.put(editionName, MapsKt.mapOf(pair2));
        Pair<String, Number> pair3 = new Pair<>(pair.getFirst() + "-" + pair.getSecond(), number);
        map.put("all", MapsKt.mapOf(pair3));

        Bundle bundle = new Bundle();
        bundle.putString("timebracket", pair.getFirst() + "-" + pair.getSecond());
        bundle.putString("editionName", editionName);
        // Firebase gets the seconds as a string here, whereas logMenuSectionTimeSpent and
        // logEpaperPageTimeSpent use putDouble.
        bundle.putString("value", String.valueOf(seconds));
        firebaseAnalytics.logEvent("epaper_download_time", bundle);

        Map<String, String> analyticsEvent = new HashMap();
        analyticsEvent.put("editionName", editionName);
        analyticsEvent.put("time", String.valueOf(seconds));
        analyticsEvent.put("timebracket", pair.getFirst() + "-" + pair.getSecond());
        // The raw map's nested maps enter a map declared String to String. An edition named
        // "time", "timebracket" or "editionName" overwrites that fixed entry with a nested map.
        analyticsEvent.putAll(map);
        try {
            JSONObject json = new JSONObject(MapsKt.toMap(analyticsEvent));
            Amplitude.getInstance().logEvent("epaper_download_time", json);
        } catch (Exception ignored) {
        }
    }

    public final void logEpaperPageTimeSpent(String pdfTitle, int pageIndex, long timeMillis) {
        Intrinsics.checkNotNullParameter(pdfTitle, "pdfTitle");
        Number number;

        double seconds = timeMillis / 1000.0;
        // Bucket the duration in seconds into a time bracket
        Pair<Double, Double> pair;
        // Uses the same ladder and boundary rules as logMenuSectionTimeSpent, including
        // 600.0-600.0 beyond 600 s and 0.0-0.0 for negative durations.
        if (0.0d <= seconds && seconds <= 1.0d) {
            pair = new Pair<>(Double.valueOf(0.0d), Double.valueOf(1.0d));
        } else if (1.0d <= seconds && seconds <= 3.0d) {
            pair = new Pair<>(Double.valueOf(1.0d), Double.valueOf(3.0d));
        } else if (3.0d <= seconds && seconds <= 4.0d) {
            pair = new Pair<>(Double.valueOf(3.0d), Double.valueOf(4.0d));
        } else if (4.0d <= seconds && seconds <= 6.0d) {
            pair = new Pair<>(Double.valueOf(4.0d), Double.valueOf(6.0d));
        } else if (6.0d <= seconds && seconds <= 10.0d) {
            pair = new Pair<>(Double.valueOf(6.0d), Double.valueOf(10.0d));
        } else if (10.0d <= seconds && seconds <= 15.0d) {
            pair = new Pair<>(Double.valueOf(10.0d), Double.valueOf(15.0d));
        } else if (15.0d <= seconds && seconds <= 20.0d) {
            pair = new Pair<>(Double.valueOf(15.0d), Double.valueOf(20.0d));
        } else if (20.0d <= seconds && seconds <= 25.0d) {
            pair = new Pair<>(Double.valueOf(20.0d), Double.valueOf(25.0d));
        } else if (25.0d <= seconds && seconds <= 30.0d) {
            pair = new Pair<>(Double.valueOf(25.0d), Double.valueOf(30.0d));
        } else if (30.0d <= seconds && seconds <= 40.0d) {
            pair = new Pair<>(Double.valueOf(30.0d), Double.valueOf(40.0d));
        } else if (40.0d <= seconds && seconds <= 50.0d) {
            pair = new Pair<>(Double.valueOf(40.0d), Double.valueOf(50.0d));
        } else if (50.0d <= seconds && seconds <= 60.0d) {
            pair = new Pair<>(Double.valueOf(50.0d), Double.valueOf(60.0d));
        } else if (60.0d <= seconds && seconds <= 80.0d) {
            pair = new Pair<>(Double.valueOf(60.0d), Double.valueOf(80.0d));
        } else if (80.0d <= seconds && seconds <= 100.0d) {
            pair = new Pair<>(Double.valueOf(80.0d), Double.valueOf(100.0d));
        } else if (100.0d <= seconds && seconds <= 120.0d) {
            pair = new Pair<>(Double.valueOf(100.0d), Double.valueOf(120.0d));
        } else if (120.0d <= seconds && seconds <= 150.0d) {
            pair = new Pair<>(Double.valueOf(120.0d), Double.valueOf(150.0d));
        } else if (150.0d <= seconds && seconds <= 180.0d) {
            pair = new Pair<>(Double.valueOf(150.0d), Double.valueOf(180.0d));
        } else if (180.0d <= seconds && seconds <= 210.0d) {
            pair = new Pair<>(Double.valueOf(180.0d), Double.valueOf(210.0d));
        } else if (210.0d <= seconds && seconds <= 240.0d) {
            pair = new Pair<>(Double.valueOf(210.0d), Double.valueOf(240.0d));
        } else if (240.0d <= seconds && seconds <= 300.0d) {
            pair = new Pair<>(Double.valueOf(240.0d), Double.valueOf(300.0d));
        } else if (300.0d <= seconds && seconds <= 360.0d) {
            pair = new Pair<>(Double.valueOf(300.0d), Double.valueOf(360.0d));
        } else if (360.0d <= seconds && seconds <= 420.0d) {
            pair = new Pair<>(Double.valueOf(360.0d), Double.valueOf(420.0d));
        } else if (420.0d <= seconds && seconds <= 480.0d) {
            pair = new Pair<>(Double.valueOf(420.0d), Double.valueOf(480.0d));
        } else if (480.0d <= seconds && seconds <= 540.0d) {
            pair = new Pair<>(Double.valueOf(480.0d), Double.valueOf(540.0d));
        } else if (540.0d <= seconds && seconds <= 600.0d) {
            pair = new Pair<>(Double.valueOf(540.0d), Double.valueOf(600.0d));
        } else {
            pair = 600.0d <= seconds ? new Pair<>(Double.valueOf(600.0d), Double.valueOf(600.0d)) : new Pair<>(Double.valueOf(0.0d), Double.valueOf(0.0d));
        }
        // One-based page number, as in logEpaperPageRead, so index 2 is page 3.
        int pageNumber = pageIndex + 1;
        number = seconds > 5.0d ? (Number) Integer.valueOf((int) seconds) : Double.valueOf(seconds);

        // Builds three views of one reading. "all" holds just the bracket label, "by_edition"
        // nests title, bracket and number, and "by_edition_by_page" adds the page between title
        // and bracket. For title "E", index 2 and 7500 ms, these are "6.0-10.0",
        // {"E":{"6.0-10.0":7}} and {"E":{"3":{"6.0-10.0":7}}}.
        Map map = new HashMap();
        map.put("all", pair.getFirst() + "-" + pair.getSecond());
        Pair<String, Map<String, Number>> pair2 = new Pair<>(pdfTitle, MapsKt.mapOf(new Pair<>(pair.getFirst() + "-" + pair.getSecond(), number)));
        map.put("by_edition", MapsKt.mapOf(pair2));
        Pair<String, Map<String, Map<String, Number>>> pair3 = new Pair<>(pdfTitle, MapsKt.mapOf(new Pair<>(String.valueOf(pageNumber), MapsKt.mapOf(new Pair<>(pair.getFirst() + "-" + pair.getSecond(), number)))));
        map.put("by_edition_by_page", MapsKt.mapOf(pair3));

        Bundle firebaseBundle = new Bundle();
        firebaseBundle.putString("edition", pdfTitle);
        // Firebase gets the page and the time as strings and the value as a double. Amplitude
        // gets the page as an int and the time as a double.
        firebaseBundle.putString("page", String.valueOf(pageNumber));
        firebaseBundle.putString("time", String.valueOf(seconds));
        firebaseBundle.putString("timebracket", pair.getFirst() + "-" + pair.getSecond());
        firebaseBundle.putDouble("value", seconds);
        firebaseAnalytics.logEvent("epaper_page_time_spent", firebaseBundle);

        Map<String, Object> analyticsEvent3 = new HashMap();
        analyticsEvent3.put("edition", pdfTitle);
        analyticsEvent3.put("page", Integer.valueOf(pageNumber));
        analyticsEvent3.put("time", Double.valueOf(seconds));
        analyticsEvent3.put("time-bracket", pair.getFirst() + "-" + pair.getSecond());
        // Only fixed keys are merged, so unlike the other two time methods the title cannot
        // collide with an entry. The page is an Integer under "page" but a string as a nested key.
        analyticsEvent3.putAll(map);
        try {
            JSONObject json = new JSONObject(MapsKt.toMap(analyticsEvent3));
            Amplitude.getInstance().logEvent("epaper_page_time_spent", json);
        } catch (Exception ignored) {
        }
    }
}
