package app.config;

import fe.a_2;

import ge.k_2;
import ge.l_2;

import iap.DailyPassItem;
import iap.EpaperItem;
import iap.Product;
import iap.SubscriptionRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sd.h_2;
import sd.i_2;

/**
 * The "screen" object is required and read right away; the product lists are built lazily and
 * cached after first use.
 */
public final class IapConfig {
    private final JSONObject json;
    private final IapConfig.ScreenConfig screen;
    private final h_2 subscriptionsWithDailyPass$delegate;
    private final h_2 epaper$delegate;
    private final h_2 dailyPass$delegate;
    private final h_2 allItems$delegate;

    public IapConfig(JSONObject jsonObject) throws JSONException {
        k_2.f(jsonObject, "jsonObject");
        this.json = jsonObject;
        JSONObject screenJson = jsonObject.getJSONObject("screen");
        k_2.e(screenJson, "getJSONObject(...)");
        this.screen = new IapConfig.ScreenConfig(screenJson);

        // Subscriptions followed by the epaper and daily pass products, when configured.
        final class AllItemsLoader extends l_2<ArrayList<Product>> implements a_2<ArrayList<Product>> {
            AllItemsLoader() {
                super(0);
            }

            @Override
            public final ArrayList<Product> invoke() {
                ArrayList<Product> items = new ArrayList<>();
                // optJSONArray returns null when "subscriptions" is missing or not an array, and
                // the length call then throws, so this key must be present.
                JSONArray subscriptions = IapConfig.jsonOf(IapConfig.this).optJSONArray("subscriptions");
                int count = subscriptions.length();

                for (int i = 0; i < count; ++i) {
                    // A non-object element yields null and fails the null check, so every array
                    // element must be an object.
                    JSONObject item = subscriptions.optJSONObject(i);
                    k_2.e(item, "optJSONObject(...)");
                    items.add(new SubscriptionRecord(item));
                }

                // Order is fixed: subscriptions in array order, then epaper, then daily pass.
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

        this.allItems$delegate = i_2.a(new AllItemsLoader());

        // Subscriptions followed by the daily pass product, when configured.
        final class SubscriptionsLoader extends l_2<ArrayList<Product>> implements a_2<ArrayList<Product>> {
            SubscriptionsLoader() {
                super(0);
            }

            @Override
            public final ArrayList<Product> invoke() {
                ArrayList<Product> items = new ArrayList<>();
                // Repeats the same parsing as the all-items list and builds separate
                // SubscriptionRecord instances rather than sharing them.
                JSONArray subscriptions = IapConfig.jsonOf(IapConfig.this).optJSONArray("subscriptions");
                int count = subscriptions.length();

                for (int i = 0; i < count; ++i) {
                    JSONObject item = subscriptions.optJSONObject(i);
                    k_2.e(item, "optJSONObject(...)");
                    items.add(new SubscriptionRecord(item));
                }

                DailyPassItem dailyPass = IapConfig.this.getDailyPass();
                if (dailyPass != null) {
                    items.add(dailyPass);
                }

                return items;
            }
        }

        this.subscriptionsWithDailyPass$delegate = i_2.a(new SubscriptionsLoader());

        final class EpaperLoader extends l_2<EpaperItem> implements a_2<EpaperItem> {
            EpaperLoader() {
                super(0);
            }

            @Override
            public final EpaperItem invoke() {
                EpaperItem epaper = null;
                try {
                    JSONObject section = IapConfig.jsonOf(IapConfig.this).optJSONObject("epaper");
                    // An empty object means no product. A missing key gives a null section, whose
                    // toString throws a NullPointerException; that is caught below and also yields
                    // null.
                    if (!k_2.a(section.toString(), "{}")) {
                        k_2.c(section);
                        epaper = new EpaperItem(section);
                    }
                } catch (Exception ignored) {
                    // A missing or invalid section means there is no epaper product.
                }
                return epaper;
            }
        }

        this.epaper$delegate = i_2.a(new EpaperLoader());

        final class DailyPassLoader extends l_2<DailyPassItem> implements a_2<DailyPassItem> {
            DailyPassLoader() {
                super(0);
            }

            @Override
            public final DailyPassItem invoke() {
                DailyPassItem dailyPass = null;
                try {
                    JSONObject section = IapConfig.jsonOf(IapConfig.this).optJSONObject("dailypass");
                    // An empty object or a missing "dailypass" key both yield null. A constructor
                    // failure is swallowed the same way.
                    if (!k_2.a(section.toString(), "{}")) {
                        k_2.c(section);
                        dailyPass = new DailyPassItem(section);
                    }
                } catch (Exception ignored) {
                    // A missing or invalid section means there is no daily pass product.
                }
                return dailyPass;
            }
        }

        this.dailyPass$delegate = i_2.a(new DailyPassLoader());
    }

    public final IapConfig.ScreenConfig getScreen() {
        return this.screen;
    }

    public final ArrayList<Product> getAllItems() {
        h_2 delegate = this.allItems$delegate;
        return (ArrayList<Product>) delegate.getValue();
    }

    public final ArrayList<Product> getSubscriptionsWithDailyPass() {
        h_2 delegate = this.subscriptionsWithDailyPass$delegate;
        return (ArrayList<Product>) delegate.getValue();
    }

    public final EpaperItem getEpaper() {
        h_2 delegate = this.epaper$delegate;
        return (EpaperItem) delegate.getValue();
    }

    public final DailyPassItem getDailyPass() {
        h_2 delegate = this.dailyPass$delegate;
        return (DailyPassItem) delegate.getValue();
    }

    public static final JSONObject jsonOf(IapConfig iapConfig) {
        return iapConfig.json;
    }

    public final class ScreenConfig {
        private final JSONObject json;

        public ScreenConfig(JSONObject jsonObject) {
            k_2.f(jsonObject, "jsonObject");
            this.json = jsonObject;
        }

        public final String getTitle() {
            // optString returns "" when the key is missing, so these screen getters never throw.
            String value = this.json.optString("title");
            k_2.e(value, "optString(...)");
            return value;
        }

        public final String getDisclaimer() {
            String value = this.json.optString("disclaimer");
            k_2.e(value, "optString(...)");
            return value;
        }

        public final String getUrlPrivacy() {
            String value = this.json.optString("URLPrivacy");
            k_2.e(value, "optString(...)");
            return value;
        }

        public final String getUrlTerms() {
            String value = this.json.optString("URLToS");
            k_2.e(value, "optString(...)");
            return value;
        }

        public final String getBgColor() {
            String value = this.json.optString("bgColor");
            k_2.e(value, "optString(...)");
            return value;
        }
    }
}
