/*
 * Turns the "iap" section into in-app product objects and screen settings. The constructor wraps
 * "screen" at once and registers four lazy values: the epaper and daily pass items, each read from
 * its own section, and two lists that begin with one SubscriptionRecord per "subscriptions" entry.
 * getProducts appends the epaper and then the daily pass item to that list;
 * getSubscriptionProducts appends only the daily pass. Both lists reuse the cached item lazies, so
 * each item section is parsed at most once per IapConfig.
 */
package app.config;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import iap.DailyPassItem;
import iap.EpaperItem;
import iap.Product;
import iap.SubscriptionRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class IapConfig {
    private final JSONObject json;
    private final IapConfig.ScreenConfig screen;
    /**
     * Each lazy builds its value once per IapConfig, on the first read.
     */
    private final Lazy subscriptionsWithDailyPass$delegate;
    private final Lazy epaper$delegate;
    private final Lazy dailyPass$delegate;
    private final Lazy allItems$delegate;

    public IapConfig(JSONObject jsonObject) throws JSONException {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        this.json = jsonObject;
        // Read eagerly: without a "screen" object the constructor throws and no IapConfig is
        // built, while problems in product sections only show up later, when a product getter
        // runs.
        JSONObject screenJson = jsonObject.getJSONObject("screen");
        Intrinsics.checkNotNullExpressionValue(screenJson, "getJSONObject(...)");
        this.screen = new IapConfig.ScreenConfig(screenJson);

        // Subscriptions followed by the epaper and daily pass products, when configured.
        final class AllItemsLoader extends Lambda<ArrayList<Product>> implements Function0<ArrayList<Product>> {
            AllItemsLoader() {
                super(0);
            }

            @Override
            public final ArrayList<Product> invoke() {
                ArrayList<Product> items = new ArrayList<>();
                // Requires "subscriptions" to be an array: optJSONArray gives null otherwise, and
                // length() then throws.
                JSONArray subscriptions = IapConfig.jsonOf(IapConfig.this).optJSONArray("subscriptions");
                int count = subscriptions.length();

                for (int i = 0; i < count; ++i) {
                    // A non-object entry gives null here and fails the check, so one bad entry
                    // fails the whole list.
                    JSONObject item = subscriptions.optJSONObject(i);
                    Intrinsics.checkNotNullExpressionValue(item, "optJSONObject(...)");
                    items.add(new SubscriptionRecord(item));
                }

                // Example: two subscriptions with both sections configured give [sub1, sub2,
                // epaper, daily pass]; an empty "epaper" object gives [sub1, sub2, daily pass].
                EpaperItem epaper = IapConfig.this.getEpaper();
                if (epaper != null) {
                    items.add(epaper);
                }

                DailyPassItem dailyPass = IapConfig.this.getDailyPass();
                if (dailyPass != null) {
                    items.add(dailyPass);
                }

                return items;
            }
        }

        this.allItems$delegate = LazyKt.lazy(new AllItemsLoader());

        // Subscriptions followed by the daily pass product, when configured.
        final class SubscriptionsLoader extends Lambda<ArrayList<Product>> implements Function0<ArrayList<Product>> {
            SubscriptionsLoader() {
                super(0);
            }

            @Override
            public final ArrayList<Product> invoke() {
                ArrayList<Product> items = new ArrayList<>();
                // Parsed again rather than shared, so these SubscriptionRecord objects are
                // distinct from those in getProducts, while the daily pass item is the same cached
                // object.
                JSONArray subscriptions = IapConfig.jsonOf(IapConfig.this).optJSONArray("subscriptions");
                int count = subscriptions.length();

                for (int i = 0; i < count; ++i) {
                    JSONObject item = subscriptions.optJSONObject(i);
                    Intrinsics.checkNotNullExpressionValue(item, "optJSONObject(...)");
                    items.add(new SubscriptionRecord(item));
                }

                DailyPassItem dailyPass = IapConfig.this.getDailyPass();
                if (dailyPass != null) {
                    items.add(dailyPass);
                }

                return items;
            }
        }

        this.subscriptionsWithDailyPass$delegate = LazyKt.lazy(new SubscriptionsLoader());

        // Gives null when "epaper" is missing, empty, or rejected by the EpaperItem constructor.
        final class EpaperLoader extends Lambda<EpaperItem> implements Function0<EpaperItem> {
            EpaperLoader() {
                super(0);
            }

            @Override
            public final EpaperItem invoke() {
                EpaperItem epaper = null;
                try {
                    // A missing or non-object key makes optJSONObject return null; toString then
                    // throws and the catch leaves the result null.
                    JSONObject section = IapConfig.jsonOf(IapConfig.this).optJSONObject("epaper");
                    // An empty object prints as "{}" and counts as not configured.
                    if (!Intrinsics.areEqual(section.toString(), "{}")) {
                        Intrinsics.checkNotNull(section);
                        epaper = new EpaperItem(section);
                    }
                } catch (Exception ignored) {
                    // A missing or invalid section means there is no epaper product.
                }
                return epaper;
            }
        }

        this.epaper$delegate = LazyKt.lazy(new EpaperLoader());

        // Same rules as EpaperLoader, but for the lowercase "dailypass" key.
        final class DailyPassLoader extends Lambda<DailyPassItem> implements Function0<DailyPassItem> {
            DailyPassLoader() {
                super(0);
            }

            @Override
            public final DailyPassItem invoke() {
                DailyPassItem dailyPass = null;
                try {
                    JSONObject section = IapConfig.jsonOf(IapConfig.this).optJSONObject("dailypass");
                    if (!Intrinsics.areEqual(section.toString(), "{}")) {
                        Intrinsics.checkNotNull(section);
                        dailyPass = new DailyPassItem(section);
                    }
                } catch (Exception ignored) {
                    // A missing or invalid section means there is no daily pass product.
                }
                return dailyPass;
            }
        }

        this.dailyPass$delegate = LazyKt.lazy(new DailyPassLoader());
    }

    /**
     * Returns the ScreenConfig built in the constructor, which never changes afterwards.
     */
    public final IapConfig.ScreenConfig getStyle() {
        return this.screen;
    }

    /**
     * Returns the same list object on every call, so changes to it stay visible to later callers.
     */
    public final ArrayList<Product> getProducts() {
        Lazy delegate = this.allItems$delegate;
        return (ArrayList<Product>) delegate.getValue();
    }

    public final ArrayList<Product> getSubscriptionProducts() {
        Lazy delegate = this.subscriptionsWithDailyPass$delegate;
        return (ArrayList<Product>) delegate.getValue();
    }

    public final EpaperItem getEpaper() {
        Lazy delegate = this.epaper$delegate;
        return (EpaperItem) delegate.getValue();
    }

    public final DailyPassItem getDailyPass() {
        Lazy delegate = this.dailyPass$delegate;
        return (DailyPassItem) delegate.getValue();
    }

    // Feed of the issues offered for sale (the e-paper editions).
    public final String getIssuesUrl() {
        return this.json.optString("issuesUrl");
    }

    /**
     * Static accessor through which the local loader classes read the private json.
     */
    public static final JSONObject jsonOf(IapConfig iapConfig) {
        return iapConfig.json;
    }

    // The products of the screen for one e-paper edition.
    public final ArrayList<Product> getEpaperProducts() {
        // Builds a new list on each call, holding the epaper item when configured and empty
        // otherwise.
        ArrayList<Product> items = new ArrayList<>();
        if (getEpaper() != null) {
            // getEpaper returns the cached item, so both calls yield the same object.
            items.add(getEpaper());
        }
        return items;
    }

    // The in-app product that is consumed on restore without granting time.
    public final Product getInappProduct() {
        return getEpaper();
    }

    // The in-app product whose consumption grants a day of access.
    public final Product getSubscriptionProduct() {
        return getDailyPass();
    }

    public final IapConfig.FooterConfig getFooter() {
        // Creates a new footer per call; it reads from screen, so its values always match
        // getStyle().
        return new IapConfig.FooterConfig();
    }

    /**
     * Uses optString throughout, so a missing key never throws and yields a default string
     * instead.
     */
    public final class ScreenConfig {
        private final JSONObject json;

        public ScreenConfig(JSONObject jsonObject) {
            Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
            this.json = jsonObject;
        }

        public final String getTitle() {
            String value = this.json.optString("title");
            Intrinsics.checkNotNullExpressionValue(value, "optString(...)");
            return value;
        }

        public final String getDisclaimer() {
            String value = this.json.optString("disclaimer");
            Intrinsics.checkNotNullExpressionValue(value, "optString(...)");
            return value;
        }

        public final String getUrlPrivacy() {
            // Keys are case-sensitive: privacy uses "URLPrivacy" and terms uses "URLToS".
            String value = this.json.optString("URLPrivacy");
            Intrinsics.checkNotNullExpressionValue(value, "optString(...)");
            return value;
        }

        public final String getUrlTerms() {
            String value = this.json.optString("URLToS");
            Intrinsics.checkNotNullExpressionValue(value, "optString(...)");
            return value;
        }

        public final String getBackgroundColor() {
            // The colour is returned as stored; nothing here parses or checks it.
            String value = this.json.optString("bgColor");
            Intrinsics.checkNotNullExpressionValue(value, "optString(...)");
            return value;
        }
    }

    // The screen's footer: the disclaimer above the terms and privacy links.
    public final class FooterConfig {
        public final String getTitle() {
            return screen.getDisclaimer();
        }

        public final String getTermsUrl() {
            return screen.getUrlTerms();
        }

        public final String getPrivacyUrl() {
            return screen.getUrlPrivacy();
        }
    }
}
