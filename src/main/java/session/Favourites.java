/*
 * Holds the user's session and subscription state in static fields, loaded from the "shared"
 * SharedPreferences when the class initializes. Setters for the user id, login flag, dates and
 * subscriptions change only memory until persist() writes them back. Email, names, saved articles
 * and e-papers, and the first-install time are read from and written to preferences directly.
 * isSubscribed() combines the pro flag, a one-time bonus year, stored expiry dates and
 * per-publisher subscriptions. requireLogin() and checkExpiryReminder() refresh that state from
 * the server's user status. All methods run on the one INSTANCE and share the static state.
 */
package session;

import com.google.gson.GsonBuilder;

import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.AnalyticsLogger;
import app.config.AppConfig;
import app.net.ApiClient;
import app.billing.BillingManager;
import app.publisher.PublisherInfo;

import article.Article;

import ba.localpoint.App;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.pdf.Pdf;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import support.DispatchGroup;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class Favourites {
    /**
     * Opened once in the static block with mode 0 (MODE_PRIVATE); isSubscribed(), logout() and
     * persist() reopen the same "shared" file by name.
     */
    private static final SharedPreferences prefs;
    private static String userId;
    private static String firstName;
    private static String lastName;
    private static boolean loggedIn;
    /**
     * Null means no account expiry is known. parseExpirationDate() sets it, and the bonus year in
     * isSubscribed() can extend it.
     */
    private static Date expirationDate;
    private static Date iapExpirationDate;
    /**
     * Null until a stored list or a status refresh supplies one; isSubscribed() treats null as
     * having no publisher subscriptions.
     */
    private static ArrayList<PublisherInfo> epaperSubscriptions;
    /**
     * Never null: it starts empty and is only replaced by a parsed list, which persist() relies on
     * when it loops over it.
     */
    private static ArrayList<String> purchasedEpapers;

    private Favourites() {
    }

    static {
        try {
            purchasedEpapers = new ArrayList<String>();
            // App must already be able to supply a context, because the first use of Favourites
            // runs this block.
            Context context = App.Companion.getContext();
            prefs = context.getSharedPreferences("shared", 0);
            firstName = "";
            lastName = "";
            loggedIn = prefs.getBoolean("isLoggedIn", false);
            String iapExpiration = prefs.getString("iapExpirationDate", null);
            // Expiry dates are stored as epoch-millisecond strings. A non-numeric value throws
            // NumberFormatException, which this catch block does not handle.
            if (iapExpiration != null) {
                iapExpirationDate = new Date(Long.parseLong(iapExpiration));
            }
            String expiration = prefs.getString("expirationDate", null);
            if (expiration != null) {
                expirationDate = new Date(Long.parseLong(expiration));
            }
            userId = prefs.getString("userID", null);
            String subscriptions = prefs.getString("epaperSubscriptions", null);
            if (subscriptions != null) {
                JSONArray jsonArray = new JSONArray(subscriptions);
                ArrayList<PublisherInfo> subs = new ArrayList<PublisherInfo>();
                int len = jsonArray.length();
                for (int i = 0; i < len; ++i) {
                    JSONObject o = jsonArray.optJSONObject(i);
                    // Array entries that are not JSON objects are skipped rather than failing the
                    // load.
                    if (o != null) {
                        subs.add(new PublisherInfo(o));
                    }
                }
                epaperSubscriptions = subs;
            }
            String purchased = prefs.getString("purchasedEpapers", null);
            if (purchased != null) {
                JSONArray jsonArray = new JSONArray(purchased);
                ArrayList<String> ids = new ArrayList<String>();
                int len = jsonArray.length();
                for (int i = 0; i < len; ++i) {
                    ids.add(jsonArray.getString(i));
                }
                purchasedEpapers = ids;
            }
        } catch (JSONException e) {
            // Rethrown unchecked; thrown from a static initializer, it surfaces as
            // ExceptionInInitializerError.
            throw sneakyThrow(e);
        }
    }

    public String getUserEmail() {
        // Returns "noemail" when no address is stored.
        String email = Favourites.prefs.getString("user_email", "noemail");
        Intrinsics.checkNotNull(email);
        return email;
    }

    public void setUserEmail(String value) {
        // Besides the current address, each call stores a copy under a key suffixed with the
        // current millisecond time; for example, a call at time 1000 writes "user_email_1000".
        // Each call with a new time therefore adds another entry.
        long currentDateTime = System.currentTimeMillis();
        Date currentDate = new Date(currentDateTime);
        Favourites.prefs.edit().putString("user_email", value).apply();
        String key = "user_email_" + currentDate.getTime();
        Favourites.prefs.edit().putString(key, value).apply();
    }

    public ArrayList<PublisherInfo> getSubscriptions() {
        // Returns the live list, so changes the caller makes to it change the session state.
        return epaperSubscriptions;
    }

    public void setSubscriptions(ArrayList<PublisherInfo> abos) {
        epaperSubscriptions = abos;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public String getFirstName() {
        // Read from preferences, not from the firstName field.
        return Favourites.prefs.getString("first_name", null);
    }

    public void setFirstName(String name) {
        Favourites.prefs.edit().putString("first_name", name).apply();
    }

    public Date getIapExpirationDate() {
        return iapExpirationDate;
    }

    public void setIapExpirationDate(Date date) {
        iapExpirationDate = date;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        Favourites.userId = userId;
    }

    public String getLastName() {
        return Favourites.prefs.getString("last_name", null);
    }

    public void setLastName(String name) {
        Favourites.prefs.edit().putString("last_name", name).apply();
    }

    public ArrayList<String> getPurchasedEpapers() {
        return purchasedEpapers;
    }

    public ArrayList<Article> getSavedArticles() {
        // The "[]" default means a missing key parses to an empty list. Each call builds a new
        // list, so editing it does not change what is stored.
        String savedArticles = Favourites.prefs.getString("savedArticles", "[]");
        if (savedArticles != null) {
            try {
                JSONArray jsonArray = new JSONArray(savedArticles);
                ArrayList<Article> articles = new ArrayList<Article>();
                int len = jsonArray.length();
                for (int i = 0; i < len; ++i) {
                    JSONObject o = jsonArray.optJSONObject(i);
                    // An entry that is not a JSON object makes checkNotNull throw
                    // NullPointerException.
                    Intrinsics.checkNotNull(o);
                    Article article = new Article(o);
                    articles.add(article);
                }
                // Sorted by Article's own ordering, which requires Article to be Comparable.
                CollectionsKt.sort(articles);
                return articles;
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        }
        return new ArrayList<Article>();
    }

    public ArrayList<Pdf> getSavedEpapers() {
        String savedEpapers = Favourites.prefs.getString("savedEpapers", "[]");
        if (savedEpapers != null) {
            try {
                JSONArray jsonArray = new JSONArray(savedEpapers);
                ArrayList<Pdf> pdfs = new ArrayList<Pdf>();
                int len = jsonArray.length();
                for (int i = 0; i < len; ++i) {
                    JSONObject o = jsonArray.optJSONObject(i);
                    Intrinsics.checkNotNull(o);
                    Pdf pdf = new Pdf(o);
                    pdfs.add(pdf);
                }
                // Sorted by Pdf's natural ordering, the same as for saved articles.
                CollectionsKt.sort(pdfs);
                return pdfs;
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        }
        return new ArrayList<Pdf>();
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        Favourites.loggedIn = loggedIn;
    }

    public void savePassword(String password) {
        // The password is not kept on the device (nothing reads it back; a status refresh uses
        // the stored user id), and plaintext copies stored by earlier versions are removed.
        SharedPreferences.Editor editor = Favourites.prefs.edit();
        // Removals are staged on one editor and applied together after the loop, so the key set is
        // not modified while it is being iterated.
        for (String key : Favourites.prefs.getAll().keySet()) {
            if (key.startsWith("user_password")) editor.remove(key);
        }
        editor.apply();
    }

    public void saveLoginJson(String json) {
        // One entry, replaced on every login, so no copies pile up.
        Favourites.prefs.edit().putString("login_json", json).apply();
    }

    public void requireLogin(Function1<? super Boolean, Unit> completion) {
        // A subscriber gets completion(true) at once, on the calling thread, with no network or
        // billing work.
        if (this.isSubscribed()) {
            completion.invoke(true);
        } else {
            // The group counts two tasks, the status fetch and the billing setup; onAllDone runs
            // after both have called done().
            DispatchGroup waitForAll = new DispatchGroup();

            waitForAll.add();
            ApiClient.Companion.getInstance().fetchUserStatus(response -> {
                if (response != null) {
                    try {
                        JSONObject root = new JSONObject(response);
                        try {
                            JSONObject result = root.optJSONObject("result");
                            if (result != null) {
                                JSONArray abosArray = result.optJSONArray("abos");
                                if (abosArray != null) {
                                    ArrayList<PublisherInfo> newAbos = new ArrayList<PublisherInfo>();
                                    int len = abosArray.length();
                                    for (int i = 0; i < len; ++i) {
                                        JSONObject o = abosArray.optJSONObject(i);
                                        Intrinsics.checkNotNull(o);
                                        PublisherInfo pi = new PublisherInfo(o);
                                        newAbos.add(pi);
                                    }
                                    this.setSubscriptions(newAbos);
                                }
                            }
                        } catch (Exception e3) {
                        }
                        // This runs even if parsing the "abos" array failed, because that inner
                        // catch swallows the error. A missing "expiration" gives "", which matches
                        // no format and leaves the stored expiry unchanged.
                        String expiryStr = root.optString("expiration");
                        this.parseExpirationDate(expiryStr);
                        AnalyticsLogger.INSTANCE.logRefresh();
                    } catch (Exception e2) {
                    }
                }
                // done() is called whether the response is null or fails to parse, so the group
                // always completes.
                waitForAll.done();
                return Unit.INSTANCE;
            });

            waitForAll.add();
            // Checked again because the fetch callback may already have updated the state. If the
            // user is already subscribed, done() is called directly so the count still balances.
            if (!this.isSubscribed()) {
                BillingManager.instance.initialize(() -> {
                    waitForAll.done();
                    return Unit.INSTANCE;
                });
            } else {
                waitForAll.done();
            }

            // The result is re-evaluated after both tasks finish, so it reflects any refreshed
            // subscriptions or billing state.
            waitForAll.onAllDone(() -> completion.invoke(isSubscribed()));
        }
    }

    /**
     * Returns true when the first test passes, checked in this order: pro build, the one-time
     * bonus year, account expiry, in-app purchase expiry, then any publisher subscription that has
     * not yet expired.
     */
    public boolean isSubscribed() {
        if (AppConfig.INSTANCE.isPro())
            return true;
        SharedPreferences sharedPreferences = App.Companion.getContext().getSharedPreferences("shared", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        long dateFirstInstallTime = sharedPreferences.getLong("dateFirstInstall", 0L);
        // A missing install time (0) counts as now, which is never before the cutoff, so no bonus
        // is given.
        Date firstInstallDate = (dateFirstInstallTime != 0L) ? new Date(dateFirstInstallTime) : new Date();
        // The deprecated Date(year minus 1900, zero-based month, day) constructor gives a fixed
        // cutoff in local time. Only logged-in users who installed before it get the bonus, and
        // only while the flag is unset.
        if (firstInstallDate.compareTo(new Date(119, 6, 15)) < 0 && loggedIn && !sharedPreferences.getBoolean("added1YearToSubscription", false)) {
            // The flag is written before any other step, so the bonus is used up even when there
            // is no expiry date to extend.
            editor.putBoolean("added1YearToSubscription", true);
            editor.apply();
            Date expiryDate = this.getExpirationDate();
            if (expiryDate != null) {
                Calendar c = Calendar.getInstance();
                c.setTime(expiryDate);
                // Adds one calendar year to the stored expiry.
                c.add(Calendar.YEAR, +1);
                expirationDate = c.getTime();
            }
            this.persist();
            // Returns true even if the extended expiry is still in the past.
            return true;
        }
        Date expiryDate2 = this.getExpirationDate();
        // An expiry equal to the current time still counts as subscribed.
        if (expiryDate2 != null && expiryDate2.compareTo(new Date()) >= 0) return true;
        Date iapExpiryDate = this.getIapExpirationDate();
        if (iapExpiryDate != null && iapExpiryDate.compareTo(new Date()) >= 0) return true;
        ArrayList<PublisherInfo> subs = this.getSubscriptions();
        if (subs != null) {
            ArrayList<PublisherInfo> currentSubs = new ArrayList<PublisherInfo>();
            for (PublisherInfo pi : subs) {
                Date date = pi.getExpirationDate();
                // Subscriptions without a date are ignored. The filtered list is only checked for
                // emptiness.
                if (date != null && date.getTime() >= new Date().getTime()) {
                    currentSubs.add(pi);
                }
            }
            return !currentSubs.isEmpty();
        }
        return false;
    }

    public void logout() {
        this.setLoggedIn(false);
        this.setIapExpirationDate(null);
        this.setUserId(null);
        this.setFirstName("");
        this.setLastName("");
        // The in-memory state is reset first, so persist() below writes logged-out values.
        this.setSubscriptions(null);
        expirationDate = null;
        SharedPreferences.Editor editor = App.Companion.getContext().getSharedPreferences("shared", 0).edit();
        // This clears the entire "shared" file, including saved articles, saved e-papers, email,
        // names and the first-install time, not only the session keys.
        editor.clear();
        // commit() writes synchronously, so the clear completes before persist() stores the reset
        // values. Because purchasedEpapers is not reset, persist() writes it back.
        editor.commit();
        this.persist();
    }

    public void checkExpiryReminder() {
        if (expirationDate == null) return;
        Date before = expirationDate;
        Date now = new Date();
        long diff = before.getTime() - now.getTime();
        // Integer division truncates toward zero. For example, 907,200,000 ms (10.5 days) gives 10
        // and triggers a refresh, while 950,400,000 ms (11 days) gives 11 and does not. An expiry
        // already past gives a negative value and also triggers a refresh.
        long diffDays = diff / 1000L / 60L / 60L / 24L;
        if (diffDays <= 10L) {
            // Same response handling as in requireLogin(), but nothing waits for it and no
            // completion runs.
            ApiClient.Companion.getInstance().fetchUserStatus(response -> {
                if (response != null) {
                    try {
                        JSONObject root = new JSONObject(response);
                        try {
                            JSONObject result = root.optJSONObject("result");
                            if (result != null) {
                                JSONArray abosArray = result.optJSONArray("abos");
                                if (abosArray != null) {
                                    ArrayList<PublisherInfo> newAbos = new ArrayList<PublisherInfo>();
                                    int len = abosArray.length();
                                    for (int i = 0; i < len; ++i) {
                                        JSONObject o = abosArray.optJSONObject(i);
                                        Intrinsics.checkNotNull(o);
                                        PublisherInfo pi = new PublisherInfo(o);
                                        newAbos.add(pi);
                                    }
                                    this.setSubscriptions(newAbos);
                                }
                            }
                        } catch (Exception e3) {
                        }
                        String expiryStr = root.optString("expiration");
                        this.parseExpirationDate(expiryStr);
                        AnalyticsLogger.INSTANCE.logRefresh();
                    } catch (Exception e2) {
                    }
                }
                return Unit.INSTANCE;
            });
        }
    }

    public void removeSavedArticle(Article article) {
        ArrayList<Article> articles = this.getSavedArticles();
        // Removes every saved copy whose id matches; areEqual is null-safe, so two null ids also
        // match.
        CollectionsKt.removeAll(articles, a -> Intrinsics.areEqual(a.getId(), article.getId()));
        String str = savedJson(articles);
        Favourites.prefs.edit().putString("savedArticles", str).apply();
    }

    public void removeSavedEpaper(Pdf pdf) {
        ArrayList<Pdf> epapers = this.getSavedEpapers();
        CollectionsKt.removeAll(epapers, e -> Intrinsics.areEqual(e.getId(), pdf.getId()));
        // E-papers are written with plain Gson output, unlike articles, which go through
        // savedJson().
        String str = new GsonBuilder().create().toJson(epapers);
        Favourites.prefs.edit().putString("savedEpapers", str).apply();
    }

    public void persist() {
        Context context = App.Companion.getContext();
        // This local editor shares its name with the static prefs field.
        SharedPreferences.Editor prefs = context.getSharedPreferences("shared", 0).edit();
        // A null userId removes the "userID" key, since putString with null acts as remove.
        prefs.putString("userID", userId);
        // Null dates and a null subscription list are skipped, so values stored earlier for those
        // keys stay on disk.
        if (expirationDate != null) {
            prefs.putString("expirationDate", String.valueOf(expirationDate.getTime()));
        }
        if (iapExpirationDate != null) {
            prefs.putString("iapExpirationDate", String.valueOf(iapExpirationDate.getTime()));
        }
        prefs.putBoolean("isLoggedIn", loggedIn);
        if (epaperSubscriptions != null) {
            JSONArray array = new JSONArray();
            for (PublisherInfo i : epaperSubscriptions) {
                array.put(i.toJson());
            }
            prefs.putString("epaperSubscriptions", array.toString());
        }
        JSONArray array = new JSONArray();
        for (String id : purchasedEpapers) {
            array.put(id);
        }
        prefs.putString("purchasedEpapers", array.toString());
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        prefs.apply();
    }

    public void addSavedArticle(Article article) {
        ArrayList<Article> articles = this.getSavedArticles();
        // Appended with no duplicate check; removeSavedArticle() later drops all copies with the
        // same id.
        articles.add(article);
        String str = savedJson(articles);
        Favourites.prefs.edit().putString("savedArticles", str).apply();
        String id = article.getId();
        // The save is logged to analytics only when the article has both an id and a title.
        if (id != null) {
            String title = article.getTitle();
            if (title != null) {
                AnalyticsLogger.INSTANCE.logArticleSaved(id, title);
            }
        }
    }

    /**
     * Gson writes the article fields under their own names; the image, share URL, layout and
     * comments mode are added under the keys Article(JSONObject) reads them back from.
     */
    private static String savedJson(ArrayList<Article> articles) {
        try {
            // The Gson output is parsed back into a JSONArray so extra keys can be added to each
            // object. Index i matches articles.get(i) because Gson writes the list in order.
            JSONArray array = new JSONArray(new GsonBuilder().create().toJson(articles));
            for (int i = 0; i < articles.size(); ++i) {
                Article article = articles.get(i);
                // getLayout() and getCommentsMode() must return non-null, or this chain throws
                // NullPointerException.
                array.getJSONObject(i).put("img", article.getImage()).put("share_url", article.getShareUrl())
                        .put("ui", article.getLayout().getCode()).put("has_comments", String.valueOf(article.getCommentsMode().getValue()));
            }
            return array.toString();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public void addSavedEpaper(Pdf pdf) {
        ArrayList<Pdf> epapers = this.getSavedEpapers();
        epapers.add(pdf);
        String str = new GsonBuilder().create().toJson(epapers);
        Favourites.prefs.edit().putString("savedEpapers", str).apply();
        AnalyticsLogger.INSTANCE.logEpaperSaved(pdf.getId());
    }

    public void parseExpirationDate(String str) {
        // The quoted 'Z' is a literal, so this first pattern reads the time in the device's
        // default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        try {
            expirationDate = sdf.parse(str);
        } catch (ParseException e2) {
            try {
                // Reached when the first pattern fails; for example, a value with a numeric offset
                // and no fraction fails at ".SSS" and can be read here.
                sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
                expirationDate = sdf.parse(str);
            } catch (ParseException e5) {
                try {
                    sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
                    expirationDate = sdf.parse(str);
                } catch (ParseException e6) {
                    try {
                        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        expirationDate = sdf.parse(str);
                    } catch (ParseException e7) {
                    }
                }
            }
        }
        // persist() runs whether or not parsing succeeded.
        this.persist();
    }

    public void setFirstInstallDate(long installDateTime) {
        // Only the first call stores a value; logout() clears the key, so the next call after a
        // logout stores one again.
        if (!Favourites.prefs.contains("dateFirstInstall"))
            Favourites.prefs.edit().putLong("dateFirstInstall", installDateTime).apply();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The method never returns normally. Its RuntimeException return type lets callers write
        // "throw sneakyThrow(e)", so the compiler treats that line as always throwing.
        throw (T) thrown;
    }

    /**
     * The one instance. It is created after the static block, because Java runs static
     * initializers in source order.
     */
    public static final Favourites INSTANCE = new Favourites();
}
