/*
 * Wraps one Google Play BillingClient, shared through static fields, to restore and consume
 * purchases, record subscriptions, look up product details and launch purchase screens.
 * initialize, restorePurchases and launchPurchaseFlow each set the shared pendingCompletion, then
 * connect the client if it is not ready. Once connected, the first two run RestoreAllPurchases; a
 * purchase flow instead ends in onPurchasesUpdated, which runs the same restore. The restore
 * queries in-app and subscription purchases in parallel. It consumes those matching configured
 * products, records subscriptions through PurchaseRecorder and merges any expiry into Favourites,
 * then invokes pendingCompletion once both queries are handled.
 */
package app.billing;

import android.app.Activity;

import ba.localpoint.App;

import billing.BillingStateListener;
import billing.ProductParams;
import billing.PurchaseParams;
import billing.PurchasesUpdateListener;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import app.config.AppConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import iap.DailyPassItem;
import iap.EpaperItem;
import iap.Product;
import iap.SubscriptionRecord;

import session.Favourites;

import support.DispatchGroup;
import support.PurchaseRecorder;

public final class BillingManager implements PurchasesUpdateListener {

    /**
     * Declared before the static block, and static initializers run in textual order, so it is
     * already set when the block registers it as the purchases listener.
     */
    public static final BillingManager instance = new BillingManager();
    /**
     * Built once in the static block below and shared by every method and nested lambda class;
     * reconnection goes through startConnection on this same client.
     */
    private static final BillingClient billingClient;
    /**
     * Single shared slot read by notifyRestoreDone when a restore finishes; initialize merges into
     * it through StartWaiters, while launchPurchaseFlow and restorePurchases overwrite it.
     */
    private static Function0<Unit> pendingCompletion;
    /**
     * Set in onPurchasesUpdated just before each restore starts; with several updated purchases it
     * ends up holding the last one in the list.
     */
    private static Purchase lastPurchase;

    /**
     * Singleton restore action run after a successful setup, from restorePurchases and for each
     * updated purchase.
     */
    private static final Function0<Unit> onPurchaseDone = RestoreAllPurchases.INSTANCE;
    /**
     * Launch actions picked by product type in launchPurchaseFlow; the two in-app ones run the
     * same steps and differ only in which product type selects them.
     */
    private static final Function2<Product, Activity, Unit> launchSubsFlow = LaunchSubsFlow.INSTANCE;
    private static final Function2<Product, Activity, Unit> launchInappFlow = LaunchInappFlow.INSTANCE;
    private static final Function2<Product, Activity, Unit> launchInappFlowAlt = LaunchInappFlowAlt.INSTANCE;

    static {
        // Uses the application-wide context from App, so no activity is held by the client;
        // purchase updates for this client go to instance.onPurchasesUpdated.
        final BillingClient client = BillingClient.newBuilder(App.Companion.getContext())
                .enablePendingPurchases()
                .setListener(instance)
                .build();
        Intrinsics.checkNotNullExpressionValue(client, "build(...)");
        billingClient = client;
    }

    private BillingManager() {}

    /**
     * Returns the Google Play Billing client instance.
     *
     * @return the Google Play Billing client instance
     */
    public static BillingClient getBillingClient() {
        return billingClient;
    }

    /**
     * Static bridge that lets RestoreAllPurchases reach the private acknowledgeIfNeeded; the
     * restore's per-purchase group finishes only when completion runs.
     */
    public static void restoreAcknowledge(final BillingManager instance,
                                          final Purchase purchase,
                                          final Function0<Unit> completion) {
        instance.acknowledgeIfNeeded(purchase, completion);
    }

    /**
     * Static bridge to the private recordPurchase, used for the subscription half of the restore.
     */
    public static void restoreRecord(final BillingManager instance,
                                     final Purchase purchase,
                                     final Function0<Unit> completion) {
        instance.recordPurchase(purchase, completion);
    }

    // Consumes the purchase if it holds the configured in-app or subscription product.
    private void acknowledgeIfNeeded(final Purchase purchase, final Function0<Unit> completion) {
        {
            Product inappProduct = AppConfig.INSTANCE.getIap().getInappProduct();
            // The instanceof test also filters out a null configured product, which skips this
            // whole block.
            if (inappProduct instanceof Product) {
                final ArrayList<String> skus = purchase.getSkus();
                Intrinsics.checkNotNullExpressionValue(skus, "getSkus(...)");
                String sku = null;
                // Linear search over the purchase's SKUs; only whether one equals the configured
                // SKU matters, since any match starts the consume.
                for (String record : skus) {
                    if (Intrinsics.areEqual(record, inappProduct.getSku())) {
                        sku = record;
                        break;
                    }
                }
                if (sku != null) {
                    final PurchaseParams consumeParams = PurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
                    Intrinsics.checkNotNullExpressionValue(consumeParams, "build(...)");
                    // invokeCompletion does not read the result, so completion runs even when the
                    // consume fails.
                    billingClient.consumeAsync(consumeParams, (billingResult, token) -> {
                        invokeCompletion(completion, billingResult, token);
                    });

                }
            }
        };
        {
            final Product subsProduct = AppConfig.INSTANCE.getIap().getSubscriptionProduct();
            // Second, independent check: a purchase holding both configured SKUs starts two
            // consumes, and each of them invokes completion.
            if (subsProduct instanceof Product) {
                final ArrayList<String> skus = purchase.getSkus();
                Intrinsics.checkNotNullExpressionValue(skus, "getSkus(...)");
                String sku = null;
                for (String record : skus) {
                    if (Intrinsics.areEqual(record, subsProduct.getSku())) {
                        sku = record;
                        break;
                    }
                }
                if (sku != null) {
                    final PurchaseParams ackPurchaseParams = PurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
                    Intrinsics.checkNotNullExpressionValue(ackPurchaseParams, "build(...)");
                    // Unlike the in-app branch, the result is read here: onAcknowledgeResult
                    // extends the stored expiry only when the consume returns OK.
                    billingClient.consumeAsync(ackPurchaseParams, (billingResult, token) -> {
                        onAcknowledgeResult(completion, billingResult, token);
                    });

                }
            }
        };
    }

    /**
     * Adapter for the in-app consume callback; billingResult and token are not read.
     */
    private static void invokeCompletion(final Function0<Unit> completion,
                                         final BillingResult billingResult, final String token) {
        Intrinsics.checkNotNullParameter(completion, "$completion");
        completion.invoke();
    }

    // On success, moves the stored expiry to at least one day from now.
    private static void onAcknowledgeResult(Function0<Unit> completion,
                                            BillingResult billingResult, String token) {
        Intrinsics.checkNotNullParameter(completion, "$completion");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(token, "p1");
        // Response code 0 is BillingResponseCode.OK; any other code skips the expiry update but
        // still reaches completion below.
        if (billingResult.getResponseCode() == 0) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // Field 5 is Calendar.DATE, so this adds one day to the current time: a purchase
            // handled at 10:00 gets an expiry of 10:00 on the next day.
            calendar.add(5, 1);
            final Date expiry = calendar.getTime();
            Favourites fav = Favourites.INSTANCE;
            final Date current = fav.getIapExpirationDate();
            Unit let = null;
            // A stored expiry later than the new one is kept, e.g. one already five days ahead
            // stays; an equal or earlier one is replaced. let stays null only when nothing is
            // stored, and the check below turns that into a plain set.
            if (current instanceof Date) {
                if (expiry.compareTo(current) >= 0) {
                    fav.setIapExpirationDate(expiry);
                }
                let = Unit.INSTANCE;
            }
            if (let == null)
                fav.setIapExpirationDate(expiry);

            // Persisted in both branches, even when the stored value did not change.
            fav.persist();
        }
        completion.invoke();
    }

    /**
     * Sends the purchase token and its first SKU to PurchaseRecorder and merges the expiry it
     * reports into Favourites; completion runs once per recorder callback, whether or not an
     * expiry comes back.
     */
    private void recordPurchase(final Purchase purchase, final Function0<Unit> completion) {
        final PurchaseRecorder recorder = PurchaseRecorder.instance;
        final String token = purchase.getPurchaseToken();
        Intrinsics.checkNotNullExpressionValue(token, "getPurchaseToken(...)");
        final ArrayList<String> skus = purchase.getSkus();
        Intrinsics.checkNotNullExpressionValue(skus, "getSkus(...)");
        // Kotlin's first throws NoSuchElementException on an empty SKU list; for a multi-SKU
        // purchase only the first SKU is recorded.
        final Object sku = CollectionsKt.first(skus);
        Intrinsics.checkNotNullExpressionValue(sku, "first(...)");
        recorder.recordPurchase(token, (String) sku, (Function1<Date, Unit>) expiry -> {
            Unit let = null;
            // A null expiry falls through to the let == null branch, which only invokes
            // completion.
            if (expiry instanceof Date) {
                final Favourites fav = Favourites.INSTANCE;
                final Date current = fav.getIapExpirationDate();
                Unit let1 = null;
                if (current instanceof Date) {
                    // Same keep-the-later merge as onAcknowledgeResult: an earlier incoming expiry
                    // leaves the stored one in place.
                    if (expiry.compareTo(current) >= 0) {
                        fav.setIapExpirationDate(expiry);
                    }
                    let1 = Unit.INSTANCE;
                }
                if (let1 == null)
                    fav.setIapExpirationDate(expiry);

                fav.persist();
                // Invoked only after persist, so the caller runs after the expiry has been saved.
                completion.invoke();
                let = Unit.INSTANCE;
            }
            if (let == null) {
                completion.invoke();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Function0 singleton holding the whole restore; its static helpers are the callbacks of the
     * two purchase queries.
     */
    private static final class RestoreAllPurchases extends Lambda implements Function0 {
        public static final RestoreAllPurchases INSTANCE = new RestoreAllPurchases();

        RestoreAllPurchases() {
            super(0);
        }

        @Override
        public Object invoke() {
            invokeRestore();
            return Unit.INSTANCE;
        }

        /**
         * Reads pendingCompletion when the restore ends, not when it started, so a completion set
         * meanwhile by another call is the one invoked; a null slot is skipped by the instanceof
         * test.
         */
        private static void notifyRestoreDone() {
            final Function0<Unit> completion = instance.getPendingCompletion();
            if (completion instanceof Function0) {
                completion.invoke();
            }
        }

        /**
         * Handles the in-app query. An empty list releases its share of the outer group at once.
         * Otherwise each purchase goes to acknowledgeIfNeeded, and the outer group is released
         * only after every one reports back through an inner group. The result code is not
         * checked.
         */
        private static void onInappPurchasesQueried(DispatchGroup dispatchGroup,
                                                    BillingResult result, List<Purchase> purchasesList) {
            Intrinsics.checkNotNullParameter(dispatchGroup, "$dispatchGroup");
            Intrinsics.checkNotNullParameter(result, "result");
            Intrinsics.checkNotNullParameter(purchasesList, "purchasesList");
            if (purchasesList.isEmpty()) {
                dispatchGroup.done();
            } else {
                // Inner group counts this query's purchases, e.g. three purchases mean three add
                // calls and three done calls before onInappConsumeDone runs.
                final DispatchGroup group = new DispatchGroup();
                for (Purchase purchase : (List<Purchase>)purchasesList) {
                    // add is called before the purchase is handed on, so its done can never come
                    // before its add.
                    group.add();
                    BillingManager engine = instance;
                    Purchase recordPurchase = purchase;
                    Intrinsics.checkNotNull(recordPurchase);
                    restoreAcknowledge(engine, recordPurchase,
                            new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    invokeLeave();
                                    return Unit.INSTANCE;
                                }

                                public final void invokeLeave() {
                                    group.done();
                                }
                            });
                }
                // Registered after the loop, once every purchase has been added.
                group.onAllDone(() -> onInappConsumeDone(dispatchGroup));
            }
        }

        private static void onInappConsumeDone(DispatchGroup dispatchGroup) {
            Intrinsics.checkNotNullParameter(dispatchGroup, "$dispatchGroup");
            dispatchGroup.done();
        }

        /**
         * Subscription counterpart of onInappPurchasesQueried; each purchase goes to
         * recordPurchase instead of acknowledgeIfNeeded.
         */
        private static void onSubsPurchasesQueried(DispatchGroup dispatchGroup,
                                                   BillingResult result, List<Purchase> purchasesList) {
            Intrinsics.checkNotNullParameter(dispatchGroup, "$dispatchGroup");
            Intrinsics.checkNotNullParameter(result, "result");
            Intrinsics.checkNotNullParameter(purchasesList, "purchasesList");
            if (purchasesList.isEmpty()) {
                dispatchGroup.done();
            } else {
                final DispatchGroup group = new DispatchGroup();
                for (Purchase purchase : purchasesList) {
                    group.add();
                    BillingManager engine = instance;
                    Purchase recordPurchase = purchase;
                    Intrinsics.checkNotNull(recordPurchase);
                    restoreRecord(engine, recordPurchase, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            invokeLeave();
                            return Unit.INSTANCE;
                        }

                        public final void invokeLeave() {
                            group.done();
                        }
                    });
                }
                // Releases the outer group's subscription share once every recordPurchase callback
                // has fired.
                group.onAllDone(() -> onSubsConsumeDone(dispatchGroup));
            }
        }

        private static void onSubsConsumeDone(DispatchGroup dispatchGroup) {
            Intrinsics.checkNotNullParameter(dispatchGroup, "$dispatchGroup");
            dispatchGroup.done();
        }

        // Queries in-app and subscription purchases, handles each, then notifies the pending completion.
        public final void invokeRestore() {
            // Outer group of two shares, one per purchase type, each released by its query
            // handler.
            final DispatchGroup dispatchGroup = new DispatchGroup();
            dispatchGroup.add();
            // The two queries run concurrently, and their handlers may finish in either order.
            billingClient.queryPurchasesAsync(
                ProductParams.newBuilder().setProductType("inapp").build(),
                (res1, purchaseList) -> {
                    onInappPurchasesQueried(dispatchGroup, res1, purchaseList);
                });
            dispatchGroup.add();
            billingClient.queryPurchasesAsync(
                ProductParams.newBuilder().setProductType("subs").build(),
                (result, purchasesList) -> {
                    onSubsPurchasesQueried(dispatchGroup, result, purchasesList);
                });
            // Runs notifyRestoreDone after both handlers have called done; this is what finally
            // delivers pendingCompletion.
            dispatchGroup.onAllDone(() -> notifyRestoreDone());
        }
    }

    /**
     * Exposes the restore action so the connection callbacks below can start it.
     */
    public final Function0<Unit> getOnPurchaseDone() {
        return onPurchaseDone;
    }

    /**
     * Holds null, a single completion or a StartWaiters list.
     */
    public final Function0<Unit> getPendingCompletion() {
        return pendingCompletion;
    }

    // The purchase of the last update, whose values IAPActivity sends for verification.
    public final Purchase getLastPurchase() {
        return lastPurchase;
    }

    /**
     * Launch action used for EpaperItem: queries the product as type "inapp" and opens the
     * purchase screen for the first match.
     */
    private static final class LaunchInappFlowAlt extends Lambda implements Function2 {
        public static final LaunchInappFlowAlt INSTANCE = new LaunchInappFlowAlt();

        LaunchInappFlowAlt() {
            super(2);
        }

        @Override
        public Object invoke(final Object iap, final Object activity) {
            launchFlow((Product) iap, (Activity) activity);
            return Unit.INSTANCE;
        }

        public final void launchFlow(final Product iap, final Activity activity) {
            Intrinsics.checkNotNullParameter(iap, "iap");
            Intrinsics.checkNotNullParameter(activity, "activity");
            // One-element list, so only this product's SKU is queried.
            final ArrayList<String> skuList = new ArrayList<>();
            skuList.add(iap.getSku());
            final SkuDetailsParams skuParams = SkuDetailsParams.newBuilder()
                    .setSkusList(skuList)
                    .setType("inapp")
                    .build();
            Intrinsics.checkNotNullExpressionValue(skuParams, "build(...)");
            billingClient.querySkuDetailsAsync(skuParams, (result, data) -> {
                launchIfDetailsFound(activity, result, data);
            });
        }

        /**
         * The result code is not checked; a null or empty details list launches nothing and
         * triggers no callback, so pendingCompletion stays set.
         */
        private static void launchIfDetailsFound(final Activity activity,
                                                 BillingResult result, List<SkuDetails> data) {
            Intrinsics.checkNotNullParameter(activity, "$activity");
            Intrinsics.checkNotNullParameter(result, "result");
            if (data == null) return;

            final SkuDetails skuDetails = (SkuDetails) CollectionsKt.firstOrNull(data);
            if (skuDetails instanceof SkuDetails) {
                final BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .build();
                Intrinsics.checkNotNullExpressionValue(flowParams, "build(...)");
                billingClient.launchBillingFlow(activity, flowParams);
            }
        }
    }

    /**
     * Launch action used for DailyPassItem; same steps as LaunchInappFlowAlt.
     */
    private static final class LaunchInappFlow extends Lambda implements Function2 {
        public static final LaunchInappFlow INSTANCE = new LaunchInappFlow();

        LaunchInappFlow() {
            super(2);
        }

        @Override
        public Object invoke(final Object iap, final Object activity) {
            launchFlow((Product) iap, (Activity) activity);
            return Unit.INSTANCE;
        }

        public final void launchFlow(final Product iap, final Activity activity) {
            Intrinsics.checkNotNullParameter(iap, "iap");
            Intrinsics.checkNotNullParameter(activity, "activity");
            final ArrayList<String> skuList = new ArrayList<>();
            skuList.add(iap.getSku());
            final SkuDetailsParams skuParams = SkuDetailsParams.newBuilder()
                    .setSkusList(skuList)
                    .setType("inapp")
                    .build();
            Intrinsics.checkNotNullExpressionValue(skuParams, "build(...)");
            billingClient.querySkuDetailsAsync(skuParams, (result, data) -> {
                launchIfDetailsFound(activity, result, data);
            });
        }

        private static void launchIfDetailsFound(final Activity activity,
                                                 BillingResult result, List<SkuDetails> data) {
            Intrinsics.checkNotNullParameter(activity, "$activity");
            Intrinsics.checkNotNullParameter(result, "result");
            if (data == null) return;

            final SkuDetails skuDetails = (SkuDetails) CollectionsKt.firstOrNull(data);
            if (skuDetails instanceof SkuDetails) {
                final BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
                Intrinsics.checkNotNullExpressionValue(flowParams, "build(...)");
                billingClient.launchBillingFlow(activity, flowParams);
            }
        }
    }

    /**
     * Getters through which launchPurchaseFlow picks a launch action.
     */
    public final Function2<Product, Activity, Unit> getLaunchInappFlowAlt() {
        return launchInappFlowAlt;
    }

        public final Function2<Product, Activity, Unit> getLaunchInappFlow() {
            return launchInappFlow;
    }

    /**
     * Launch action used for SubscriptionRecord; it matches the in-app ones except for the query
     * type "subs".
     */
    private static final class LaunchSubsFlow extends Lambda implements Function2 {
        public static final LaunchSubsFlow INSTANCE = new LaunchSubsFlow();

        LaunchSubsFlow() {
            super(2);
        }

        @Override
        public Object invoke(final Object iap, final Object activity) {
            launchFlow((Product) iap, (Activity) activity);
            return Unit.INSTANCE;
        }

        /**
         * activity is not null-checked here because launchFlow checks it before the query starts.
         */
        private static void launchIfDetailsFound(final Activity activity,
                                                 final BillingResult result,
                                                 final List<SkuDetails> data) {
            Intrinsics.checkNotNullParameter(result, "result");
            if (data != null) {
                final SkuDetails skuDetails = (SkuDetails) CollectionsKt.firstOrNull(data);
                if (skuDetails instanceof SkuDetails) {
                    final BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .build();
                    Intrinsics.checkNotNullExpressionValue(flowParams, "build(...)");
                    billingClient.launchBillingFlow(activity, flowParams);
                }
            }
        }

        public final void launchFlow(final Product iap, final Activity activity) {
            Intrinsics.checkNotNullParameter(iap, "iap");
            Intrinsics.checkNotNullParameter(activity, "activity");
            final ArrayList<String> skuList = new ArrayList<>();
            skuList.add(iap.getSku());
            final SkuDetailsParams skuParams = SkuDetailsParams.newBuilder()
                    .setSkusList(skuList)
                    .setType("subs")
                    .build();
            Intrinsics.checkNotNullExpressionValue(skuParams, "build(...)");
            billingClient.querySkuDetailsAsync(skuParams,
                    (result, data) -> {
                        launchIfDetailsFound(activity, result, data);
                    });
        }
    }

    public final Function2<Product, Activity, Unit> getLaunchSubsFlow() {
        return launchSubsFlow;
    }

    // Looks the product up as a subscription first, then as an in-app product.
    public final void querySubsDetails(final Product iap, final Function1<? super SkuDetails, Unit> handler) {
        Intrinsics.checkNotNullParameter(iap, "iap");
        Intrinsics.checkNotNullParameter(handler, "handler");
        final ArrayList<String> skuList = new ArrayList<>();
        skuList.add(iap.getSku());
        final Ref.ObjectRef<SkuDetailsParams> params = new Ref.ObjectRef<>();
        final SkuDetailsParams skuParams = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType("subs")
                .build();
        Intrinsics.checkNotNullExpressionValue(skuParams, "build(...)");
        params.element = skuParams;
        // The result code is not checked; a null or empty answer, including one from an error,
        // falls back to the in-app query.
        billingClient.querySkuDetailsAsync(skuParams, (result, data) -> {
            onSkuDetailsResult(handler, params, skuList, result, data);
        });
    }

    /**
     * Passes the first subscription details to handler if there are any; otherwise reruns the same
     * SKU list as type "inapp". Together with onInappDetailsResult, handler runs once per lookup,
     * with details or with null.
     */
    private static void onSkuDetailsResult(final Function1<? super SkuDetails, Unit> handler,
                                final Ref.ObjectRef<SkuDetailsParams> params, final ArrayList<String> skuList,
                                final BillingResult result, final List<SkuDetails> data) {
        Intrinsics.checkNotNullParameter(handler, "$handler");
        Intrinsics.checkNotNullParameter(params, "$params");
        Intrinsics.checkNotNullParameter(skuList, "$skuList");
        Intrinsics.checkNotNullParameter(result, "result");
        Unit handled = null;
        if (data != null) {
            final SkuDetails skuDetails = (SkuDetails) CollectionsKt.firstOrNull(data);
            if (skuDetails instanceof SkuDetails) {
                handler.invoke(skuDetails);
                handled = Unit.INSTANCE;
            }
        }
        if (handled == null) {
            final BillingManager manager = instance;
            final SkuDetailsParams skuParams = SkuDetailsParams.newBuilder()
                    .setSkusList(skuList)
                    .setType("inapp")
                    .build();
            Intrinsics.checkNotNullExpressionValue(skuParams, "build(...)");
            params.element = skuParams;
            billingClient.querySkuDetailsAsync(skuParams,
                    (inappResult, inappData) -> {
                        onInappDetailsResult(manager, handler, inappResult, inappData);
                    });
        }
    }

    private static void onInappDetailsResult(final BillingManager manager,
                                final Function1<? super SkuDetails, Unit> handler, final BillingResult result,
                                final List<SkuDetails> data) {
        Intrinsics.checkNotNullParameter(handler, "$handler");
        Intrinsics.checkNotNullParameter(result, "result");
        if (data != null) {
            final SkuDetails skuDetails = (SkuDetails) CollectionsKt.firstOrNull(data);
            if (skuDetails instanceof SkuDetails) {
                handler.invoke(skuDetails);
                return;
            }
        }
        // Reached when neither type yields details, e.g. for an unknown SKU, so the handler gets
        // null.
        handler.invoke(null);
    }

    // Runs the full restore once for every updated purchase.
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        Intrinsics.checkNotNullParameter(billingResult, "p0");
        // 0 is BillingResponseCode.OK. Cancelled or failed purchases and a null list are ignored:
        // no restore runs and pendingCompletion stays set.
        if (billingResult.getResponseCode() == 0 && list != null) {
            for (Purchase purchase : list) {
                // Set before each restore; with two purchases in one update both restores run at
                // once, and lastPurchase is left as the second.
                lastPurchase = purchase;
                onPurchaseDone.invoke();
            }
        }
    }

    /**
     * The completions of initialize calls that wait for the same restore: a later caller (e.g. the
     * next article page) must not drop an earlier one. Each runs once, when the restore ends.
     */
    private static final class StartWaiters extends ArrayList<Function0<Unit>> implements Function0<Unit> {
        /**
         * Appends to the current list when pending already is one; any other pending value, a
         * single completion or null, is dropped and a new list started. E.g. initialize(a) then
         * initialize(b) before the restore ends gives [a, b].
         */
        static Function0<Unit> add(Function0<Unit> pending, Function0<Unit> completion) {
            StartWaiters waiters = pending instanceof StartWaiters ? (StartWaiters) pending : new StartWaiters();
            waiters.add(completion);
            return waiters;
        }

        @Override
        public Unit invoke() {
            // Clears the slot first, and only if it still holds this list. An initialize made by
            // one of the completions below then starts a new list instead of adding to the list
            // being iterated, which ArrayList's iterator would reject.
            if (pendingCompletion == this) {
                pendingCompletion = null;
            }
            // Completions run in the order they were added.
            for (Function0<Unit> completion : this) {
                completion.invoke();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Queues onCompletion with other waiting callers, then runs a restore, connecting first if the
     * client is not ready.
     */
    public final void initialize(final Function0<Unit> onCompletion) {
        Intrinsics.checkNotNullParameter(onCompletion, "onCompletion");
        pendingCompletion = StartWaiters.add(pendingCompletion, onCompletion);
        // When ready, the restore starts at once, and its end delivers the whole waiter list
        // through notifyRestoreDone.
        if (billingClient.isReady()) {
            getOnPurchaseDone().invoke();
        } else {
            billingClient.startConnection(new BillingStateListener() {

                @Override
                public void onSetupFinished(BillingResult billingResult) {
                    Function0<Unit> next;
                    Intrinsics.checkNotNullParameter(billingResult, "p0");
                    // On a failed setup only this call's onCompletion runs, with no restore; the
                    // same goes for a later disconnect.
                    if (billingResult.getResponseCode() == 0) {
                        next = instance.getOnPurchaseDone();
                    } else {
                        next = onCompletion;
                    }
                    next.invoke();
                }

                @Override
                public void onServiceDisconnected() {
                    onCompletion.invoke();
                }
            });
        }
    }

    /**
     * Opens the purchase screen for iap. completion replaces anything pending and is delivered by
     * the restore that onPurchasesUpdated starts after a successful purchase.
     */
    public final void launchPurchaseFlow(final Activity activity,
                                         final Product iap,
                                         final Function0<Unit> completion) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(iap, "iap");
        Intrinsics.checkNotNullParameter(completion, "completion");
        pendingCompletion = completion;
        if (billingClient.isReady()) {
            Function2<Product, Activity, Unit> flowHandler;
            // Checked in this order, and the first match wins; a product of none of the three
            // types returns without launching or invoking completion.
            if (iap instanceof EpaperItem) {
                flowHandler = getLaunchInappFlowAlt();
            } else if (iap instanceof SubscriptionRecord) {
                flowHandler = getLaunchSubsFlow();
            } else {
                if (!(iap instanceof DailyPassItem)) return;
                flowHandler = getLaunchInappFlow();
            }
            flowHandler.invoke(iap, activity);
        } else {
            billingClient.startConnection(new BillingStateListener() {

                @Override
                public void onSetupFinished(BillingResult billingResult) {
                    Intrinsics.checkNotNullParameter(billingResult, "p0");
                    // On a failed setup or a disconnect nothing launches and completion is not
                    // invoked.
                    if (billingResult.getResponseCode() == 0) {
                        Function2<Product, Activity, Unit> flowHandler;
                        if (iap instanceof EpaperItem) {
                            flowHandler = getLaunchInappFlowAlt();
                        } else if (iap instanceof SubscriptionRecord) {
                            flowHandler = getLaunchSubsFlow();
                        } else {
                            if (!(iap instanceof DailyPassItem)) return;
                            flowHandler = getLaunchInappFlow();
                        }
                        flowHandler.invoke(iap, activity);
                    }
                }

                @Override
                public void onServiceDisconnected() {
                }
            });
        }
    }

    /**
     * Runs a full restore and delivers completion when it ends; the stored completion replaces
     * anything pending.
     */
    public final void restorePurchases(final Function0<Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        pendingCompletion = completion;
        if (billingClient.isReady()) {
            getOnPurchaseDone().invoke();
        } else {
            billingClient.startConnection(new BillingStateListener() {

                @Override
                public void onSetupFinished(BillingResult billingResult) {
                    Intrinsics.checkNotNullParameter(billingResult, "p0");
                    // A failed setup starts no restore, so completion is not invoked.
                    if (billingResult.getResponseCode() == 0) {
                        instance.getOnPurchaseDone().invoke();
                    }
                }

                @Override
                public void onServiceDisconnected() {
                }
            });
        }
    }
}
