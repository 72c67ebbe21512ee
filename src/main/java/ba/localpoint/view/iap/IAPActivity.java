/*
 * Runs the subscription and purchase screen. Callers go through Companion, which calls
 * Favourites.requireLogin; when that reports false, it either opens this activity for a result
 * with request code 1 or, if the config lists no products, runs the caller's handler. onCreate
 * reads the source, presentType and pdf extras, wires the product list to launchPurchase,
 * checkLogin and finishIfSubscribed, and hooks the account view model's start, error and success
 * callbacks to one shared loading dialog. A completed purchase or login ends with RESULT_OK and
 * finish.
 */
package ba.localpoint.view.iap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountViewModel;

import app.analytics.AnalyticsLogger;

import ba.localpoint.App;
import ba.localpoint.view.article.ArticleFragment;
import ba.localpoint.view.login.LoginActivity;

import app.billing.BillingManager;
import com.android.billingclient.api.Purchase;

import ch.wynentalerblatt.R;

import app.config.AppConfig;

import app.binding.ActivitySubscriptionBinding;

import app.pdf.Pdf;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import dialog.LoadingDialog;

import app.net.ApiClient;

import iap.DailyPassItem;
import iap.EpaperItem;
import iap.Product;
import iap.SubscriptionRecord;

import font.CustomTypefaceSpan;

import app.strings.LocalizedStrings;

import iap.view.IapListBinder;

import support.SupportViewModel;

import session.Favourites;

public final class IAPActivity extends AppCompatActivity {
    public static final Companion companion = new Companion(null);
    private ActivitySubscriptionBinding binding;
    /**
     * Created only by the account view model's start callback. The error and success callbacks
     * hide it and throw an uninitialized-property exception if start has not run first.
     */
    private LoadingDialog loadingView;
    /**
     * Filled from the "pdf" extra and read after an e-paper purchase to record its id; when the
     * extra is absent it stays null and no id is recorded.
     */
    private Pdf pdf;
    public AccountViewModel loginViewModel;
    private SupportViewModel supportRequestViewModel;
    public IapListBinder viewModel;
    /**
     * Kept when the intent has no "source" extra, and logged to analytics in onCreate either way.
     */
    private Source source = Source.IN_SIGN_UP_FLOW;

    private PresentType presentType = PresentType.NORMAL;

    /**
     * These static accessors let the local listener classes and the nested handlers reach private
     * members of the activity.
     */
    public static final Pdf getPdf(IAPActivity iAPActivity) {
        return iAPActivity.pdf;
    }

    public static final LoadingDialog getLoadingView(IAPActivity iAPActivity) {
        return iAPActivity.loadingView;
    }

    public static final SupportViewModel getSupportRequestViewModel(IAPActivity iAPActivity) {
        return iAPActivity.supportRequestViewModel;
    }

    public static final void runLoginCheck(IAPActivity iAPActivity) {
        iAPActivity.checkLogin();
    }

    public static final void onPurchaseSelected(IAPActivity iAPActivity, Product product) {
        iAPActivity.launchPurchase(product);
    }

    public static final void checkSubscriptionAndFinish(IAPActivity iAPActivity) {
        iAPActivity.finishIfSubscribed();
    }

    public static final void setLoadingView(IAPActivity iAPActivity, LoadingDialog loadingDialog) {
        iAPActivity.loadingView = loadingDialog;
    }

    // The article paywall's entry: opens this screen unless subscribed, runs onLoggedIn when no product is configured.
    public static final void start(Fragment fragment, Function0<Unit> onLoggedIn) {
        companion.launchFromFragment(fragment, PresentType.NORMAL, onLoggedIn);
    }

    /**
     * Acts on the current login state. A logged-out user is sent to LoginActivity with request
     * code 0, so a successful login closes this screen through onActivityResult; a logged-in user
     * is logged out through the account view model.
     */
    private final void checkLogin() {
        boolean isLoggedIn = Favourites.INSTANCE.isLoggedIn();
        if (!isLoggedIn) {
            startActivityForResult(new Intent(this, LoginActivity.class), 0);
        } else if (isLoggedIn) {
            getLoginViewModel().logout();
        }
    }

    /**
     * The handler runs once the billing flow reports back and decides, per product type, whether
     * to verify, record and close.
     */
    private final void launchPurchase(Product product) {
        BillingManager.instance.launchPurchaseFlow(this, product, new PurchaseResultHandler(product, this));
    }

    /**
     * Asks billing to restore purchases. The screen closes only if Favourites reports a
     * subscription when the restore callback runs; otherwise it stays open.
     */
    private final void finishIfSubscribed() {
        final class SubscriptionRestoreListener extends Lambda implements Function0 {
            SubscriptionRestoreListener() {
                super(0);
            }

            @Override
            public Object invoke() {
                onRestored();
                return Unit.INSTANCE;
            }

            public final void onRestored() {
                if (Favourites.INSTANCE.isSubscribed()) {
                    IAPActivity.this.finish();
                }
            }
        }
        BillingManager.instance.restorePurchases(new SubscriptionRestoreListener());
    }

    /**
     * Throws an uninitialized-property exception if read before onCreate assigns it from
     * ViewModelProviders.
     */
    public final AccountViewModel getLoginViewModel() {
        AccountViewModel loginViewModel = this.loginViewModel;
        if (loginViewModel != null) {
            return loginViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loginViewModel");
        return null;
    }

    public final IapListBinder getViewModel() {
        IapListBinder iapViewModel = this.viewModel;
        if (iapViewModel != null) {
            return iapViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    public final void setLoginViewModel(AccountViewModel loginViewModel) {
        Intrinsics.checkNotNullParameter(loginViewModel, "<set-?>");
        this.loginViewModel = loginViewModel;
    }

    public final void setViewModel(IapListBinder iapViewModel) {
        Intrinsics.checkNotNullParameter(iapViewModel, "<set-?>");
        this.viewModel = iapViewModel;
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Close once the login screen (request code 0) returns successfully
        if (i2 == -1 && i == 0) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivitySubscriptionBinding inflate = ActivitySubscriptionBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        ActivitySubscriptionBinding activitySubscriptionBinding = null;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        setContentView(inflate.getRoot());
        ActivitySubscriptionBinding activitySubscriptionBinding2 = this.binding;
        if (activitySubscriptionBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySubscriptionBinding2 = null;
        }
        setSupportActionBar(activitySubscriptionBinding2.subscriptionToolbar);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String string = extras.getString("source");
            if (string != null) {
                // An unrecognised name makes fromName throw, so only the three Source names are
                // accepted here.
                this.source = Source.companion.fromName(string);
            }
        }
        Bundle extras2 = getIntent().getExtras();
        if (extras2 != null) {
            // Bundle.getInt returns 0 when the key is missing, which fromValue maps to NORMAL; any
            // value other than 0 or 1 makes it throw.
            int i = extras2.getInt("presentType");
            this.presentType = PresentType.companion.fromValue(i);
        }
        Bundle extras3 = getIntent().getExtras();
        if (extras3 != null) {
            Pdf pdf = (Pdf) extras3.getParcelable("pdf");
            if (pdf != null) {
                this.pdf = pdf;
            }
        }
        AnalyticsLogger.INSTANCE.logShowSubscriptionScreen(this.source);
        // Each view model is scoped to this activity through ViewModelProviders, so the same
        // instances survive configuration changes.
        ViewModel a = ViewModelProviders.of(this).get(IapListBinder.class);
        Intrinsics.checkNotNullExpressionValue(a, "get(...)");
        setViewModel((IapListBinder) a);
        ViewModel a2 = ViewModelProviders.of(this).get(SupportViewModel.class);
        Intrinsics.checkNotNullExpressionValue(a2, "get(...)");
        this.supportRequestViewModel = (SupportViewModel) a2;
        IapListBinder viewModel = getViewModel();
        ActivitySubscriptionBinding activitySubscriptionBinding3 = this.binding;
        if (activitySubscriptionBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySubscriptionBinding3 = null;
        }
        RecyclerView recyclerView = activitySubscriptionBinding3.subscriptionList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "subscriptionList");
        final class PurchaseSelectedListener extends Lambda implements Function1 {
            PurchaseSelectedListener() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                handleSelection((Product) obj);
                return Unit.INSTANCE;
            }

            public final void handleSelection(Product product) {
                Intrinsics.checkNotNullParameter(product, "it");
                IAPActivity.onPurchaseSelected(IAPActivity.this, product);
            }
        }
        final class LoginRequestListener extends Lambda implements Function0 {
            LoginRequestListener() {
                super(0);
            }

            @Override
            public Object invoke() {
                requestLogin();
                return Unit.INSTANCE;
            }

            public final void requestLogin() {
                IAPActivity.runLoginCheck(IAPActivity.this);
            }
        }
        final class SubscriptionCheckListener extends Lambda implements Function0 {
            SubscriptionCheckListener() {
                super(0);
            }

            @Override
            public Object invoke() {
                checkSubscription();
                return Unit.INSTANCE;
            }

            public final void checkSubscription() {
                IAPActivity.checkSubscriptionAndFinish(IAPActivity.this);
            }
        }
        // Tapping a product starts launchPurchase, the login action runs checkLogin, and the
        // subscription check runs finishIfSubscribed; presentType from the extras is passed
        // through unchanged.
        viewModel.setupRecycler(recyclerView, this, this, new PurchaseSelectedListener(), new LoginRequestListener(), new SubscriptionCheckListener(), this.presentType);
        ViewModel a3 = ViewModelProviders.of(this).get(AccountViewModel.class);
        Intrinsics.checkNotNullExpressionValue(a3, "get(...)");
        setLoginViewModel((AccountViewModel) a3);
        final class LoadingStartListener extends Lambda implements Function0 {
            LoadingStartListener() {
                super(0);
            }

            @Override
            public Object invoke() {
                showLoading();
                return Unit.INSTANCE;
            }

            /**
             * Each start builds a new dialog that replaces the previous one, so later hide calls
             * reach only the newest dialog.
             */
            public final void showLoading() {
                IAPActivity activity = IAPActivity.this;
                IAPActivity.setLoadingView(activity, new LoadingDialog(activity));
                LoadingDialog loadingView = IAPActivity.getLoadingView(IAPActivity.this);
                if (loadingView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                    loadingView = null;
                }
                loadingView.show();
            }
        }
        getLoginViewModel().setStartListener(new LoadingStartListener());
        final class ErrorListener extends Lambda implements Function2 {
            ErrorListener() {
                super(2);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                handleError((String) obj, (String) obj2);
                return Unit.INSTANCE;
            }

            /**
             * Only the message is null-checked, so the second argument may be null. It is
             * forwarded with the message to the support view model's error report after the dialog
             * is hidden and a long toast is shown.
             */
            public final void handleError(String str, String str2) {
                Intrinsics.checkNotNullParameter(str, "errorMessage");
                LoadingDialog loadingView = IAPActivity.getLoadingView(IAPActivity.this);
                SupportViewModel supportViewModel = null;
                if (loadingView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                    loadingView = null;
                }
                loadingView.hide();
                Toast.makeText(IAPActivity.this, str, 1).show();
                SupportViewModel supportRequestViewModel = IAPActivity.getSupportRequestViewModel(IAPActivity.this);
                if (supportRequestViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("supportRequestViewModel");
                } else {
                    supportViewModel = supportRequestViewModel;
                }
                supportViewModel.reportError(str, str2);
            }
        }
        getLoginViewModel().setErrorCallback(new ErrorListener());
        final class LoginStateListener extends Lambda implements Function1 {
            LoginStateListener() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                handleLoginState(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            }

            /**
             * The success flag is stored in LoginResultHandler and combined later with the
             * requireLogin result to choose between closing and reopening login.
             */
            public final void handleLoginState(boolean z) {
                LoadingDialog loadingView = IAPActivity.getLoadingView(IAPActivity.this);
                if (loadingView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                    loadingView = null;
                }
                loadingView.hide();
                Favourites.INSTANCE.requireLogin(new LoginResultHandler(z, IAPActivity.this));
            }
        }
        getLoginViewModel().setSuccessCallback(new LoginStateListener());
        SpannableString spannableString = new SpannableString(AppConfig.INSTANCE.getIap().getStyle().getTitle());
        // The toolbar title uses the configured font from assets. API 28 added
        // TypefaceSpan(Typeface), and older versions use CustomTypefaceSpan; the span covers the
        // whole string.
        spannableString.setSpan(Build.VERSION.SDK_INT >= 28 ? new TypefaceSpan(Typeface.createFromAsset(App.Companion.getContext().getAssets(), "fonts/" + AppConfig.INSTANCE.getUi().getFontName())) : new CustomTypefaceSpan(Typeface.createFromAsset(App.Companion.getContext().getAssets(), "fonts/" + AppConfig.INSTANCE.getUi().getFontName())), 0, spannableString.length(), 33);
        setTitle(spannableString);
        ActivitySubscriptionBinding activitySubscriptionBinding4 = this.binding;
        if (activitySubscriptionBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activitySubscriptionBinding4 = null;
        }
        activitySubscriptionBinding4.subscriptionToolbar.dismissPopupMenus();
        ActivitySubscriptionBinding activitySubscriptionBinding5 = this.binding;
        if (activitySubscriptionBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            activitySubscriptionBinding = activitySubscriptionBinding5;
        }
        // Color.parseColor throws IllegalArgumentException on a malformed configured color, which
        // would abort onCreate.
        activitySubscriptionBinding.subscriptionList.setBackgroundColor(Color.parseColor(AppConfig.INSTANCE.getIap().getStyle().getBackgroundColor()));
        AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
        String simpleName = IAPActivity.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "getSimpleName(...)");
        analyticsLogger.logScreenViewed(simpleName, new HashMap<>());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.subscription_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Every selected item returns true and so counts as handled, but only the skip item closes
        // the screen, and it sets no result.
        if (menuItem.getItemId() == R.id.action_skip) {
            finish();
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        SpannableString spannableString = new SpannableString(LocalizedStrings.INSTANCE.getSkip());
        // The skip label gets the same font treatment as the title.
        spannableString.setSpan(Build.VERSION.SDK_INT >= 28 ? new TypefaceSpan(Typeface.createFromAsset(App.Companion.getContext().getAssets(), "fonts/" + AppConfig.INSTANCE.getUi().getFontName())) : new CustomTypefaceSpan(Typeface.createFromAsset(App.Companion.getContext().getAssets(), "fonts/" + AppConfig.INSTANCE.getUi().getFontName())), 0, spannableString.length(), 33);
        // The menu may be null here; the title changes only when the skip item exists.
        MenuItem findItem = menu != null ? menu.findItem(R.id.action_skip) : null;
        if (findItem != null) {
            findItem.setTitle(spannableString);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Runs after the billing flow for one product and holds that product together with the
     * activity it must close.
     */
    static final class PurchaseResultHandler extends Lambda implements Function0 {
        final Product product;
        final IAPActivity activity;

        static final class NoOpStringCallback extends Lambda implements Function1 {

            public static final NoOpStringCallback INSTANCE = new NoOpStringCallback();

            NoOpStringCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                handleString((String) obj);
                return Unit.INSTANCE;
            }

            public final void handleString(String str) {
                // Intentionally empty: the response is ignored
            }
        }

        PurchaseResultHandler(Product product, IAPActivity iAPActivity) {
            super(0);
            this.product = product;
            this.activity = iAPActivity;
        }

        @Override
        public Object invoke() {
            handlePurchase();
            return Unit.INSTANCE;
        }

        /**
         * For example, an EpaperItem bought with the pdf extra set adds that pdf id to
         * purchasedEpapers, persists it, logs the purchase, then sets RESULT_OK and finishes. A
         * SubscriptionRecord or DailyPassItem reaches the same ending only once Favourites reports
         * a subscription. Any other product type returns and leaves the screen open.
         */
        public final void handlePurchase() {
            Pdf pdf;
            Product product = this.product;
            if (product instanceof SubscriptionRecord) {
                if (!Favourites.INSTANCE.isSubscribed()) {
                    return;
                }
                Purchase purchase = BillingManager.instance.getLastPurchase();
                // Sends the latest billing purchase's token, order id, signature and original JSON
                // to the server; NoOpStringCallback discards the reply.
                ApiClient.Companion.getInstance().verifyPurchase(purchase.getPurchaseToken(), purchase.getOrderId(), purchase.getSignature(), purchase.getOriginalJson(), NoOpStringCallback.INSTANCE);
                AnalyticsLogger.INSTANCE.logSubscribe(this.product.getSku());
            } else if (product instanceof EpaperItem) {
                pdf = IAPActivity.getPdf(this.activity);
                if (pdf != null) {
                    Favourites favourites = Favourites.INSTANCE;
                    favourites.getPurchasedEpapers().add(pdf.getId());
                    favourites.persist();
                }
                AnalyticsLogger.INSTANCE.logEpaperPurchase(this.product.getSku());
            } else if (!(product instanceof DailyPassItem) || !Favourites.INSTANCE.isSubscribed()) {
                return;
            } else {
                AnalyticsLogger.INSTANCE.logDailyPassPurchase();
            }
            Activity activity = this.activity;
            // -1 is Activity.RESULT_OK. The caller receives this screen's own launching intent
            // back as the result data.
            activity.setResult(-1, activity.getIntent());
            this.activity.finish();
        }
    }

    /**
     * Joins the account success flag with the requireLogin result. Only when both are true does
     * the screen close; otherwise login is shown again.
     */
    private static final class LoginResultHandler extends Lambda implements Function1 {
        final boolean loggedIn;
        final IAPActivity activity;

        LoginResultHandler(boolean z, IAPActivity iAPActivity) {
            super(1);
            this.loggedIn = z;
            this.activity = iAPActivity;
        }

        @Override
        public Object invoke(Object obj) {
            handleResult(((Boolean) obj).booleanValue());
            return Unit.INSTANCE;
        }

        public final void handleResult(boolean z) {
            if (this.loggedIn && z) {
                this.activity.setResult(-1, this.activity.getIntent());
                this.activity.finish();
                return;
            }
            Intent intent = new Intent(this.activity, LoginActivity.class);
            IAPActivity iAPActivity = this.activity;
            // Request code 0 makes onActivityResult close this screen once login returns
            // RESULT_OK.
            iAPActivity.startActivityForResult(intent, 0);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Kotlin default-argument bridge: bit 2 of the mask marks presentType as omitted, and
         * NORMAL is substituted before the real call.
         */
        public static void launchFromFragment$default(Companion companion, Fragment fragment, PresentType presentType, Function0 noSubscriptionsHandler, int i, Object obj) {
            if ((i & 2) != 0) {
                presentType = PresentType.NORMAL;
            }
            companion.launchFromFragment(fragment, presentType, noSubscriptionsHandler);
        }

        static final class IapLaunchCallback extends Lambda implements Function1 {
            final Activity activity;
            final Intent intent;
            final Function0<Unit> noSubscriptionsHandler;

            IapLaunchCallback(Activity activity, Intent intent, Function0<Unit> noSubscriptionsHandler) {
                super(1);
                this.activity = activity;
                this.intent = intent;
                this.noSubscriptionsHandler = noSubscriptionsHandler;
            }

            @Override
            public Object invoke(Object obj) {
                handleResult(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            }

            /**
             * For example, a false flag with two configured products opens the screen with request
             * code 1, a false flag with no products runs the handler, and a true flag does
             * nothing.
             */
            public final void handleResult(boolean z) {
                if (!z && !AppConfig.INSTANCE.getIap().getProducts().isEmpty()) {
                    this.activity.startActivityForResult(this.intent, 1);
                } else if (!z && AppConfig.INSTANCE.getIap().getProducts().isEmpty()) {
                    this.noSubscriptionsHandler.invoke();
                }
            }
        }

        public final void launch(Activity activity, Intent intent, PresentType presentType, Function0<Unit> noSubscriptionsHandler) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(intent, "intent");
            Intrinsics.checkNotNullParameter(presentType, "presentType");
            Intrinsics.checkNotNullParameter(noSubscriptionsHandler, "noSubscriptionsHandler");
            // The activity is opened from inside the requireLogin callback, so nothing starts
            // until that callback fires.
            Favourites.INSTANCE.requireLogin(new IapLaunchCallback(activity, intent, noSubscriptionsHandler));
        }

        static final class IapFragmentLaunchCallback extends Lambda implements Function1 {
            final Fragment fragment;
            final Function0<Unit> noSubscriptionsHandler;

            IapFragmentLaunchCallback(Fragment fragment, Function0<Unit> noSubscriptionsHandler) {
                super(1);
                this.fragment = fragment;
                this.noSubscriptionsHandler = noSubscriptionsHandler;
            }

            @Override
            public Object invoke(Object obj) {
                handleResult(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            }

            public final void handleResult(boolean z) {
                if (!z && !AppConfig.INSTANCE.getIap().getProducts().isEmpty()) {
                    // Only an ArticleFragment caller tags the intent with the fromArticle source;
                    // for any other fragment onCreate keeps IN_SIGN_UP_FLOW. Starting from the
                    // fragment routes the result to that fragment's onActivityResult.
                    Intent intent = new Intent(this.fragment.getContext(), IAPActivity.class);
                    Fragment fragment = this.fragment;
                    if (fragment instanceof ArticleFragment) {
                        intent.putExtra("source", Source.FROM_ARTICLE.getSourceName());
                    }
                    fragment.startActivityForResult(intent, 1);
                } else if (!z && AppConfig.INSTANCE.getIap().getProducts().isEmpty()) {
                    this.noSubscriptionsHandler.invoke();
                }
            }
        }

        /**
         * presentType is only null-checked here, and the intent built in the callback carries no
         * presentType extra, so the screen opens as NORMAL.
         */
        public final void launchFromFragment(Fragment fragment, PresentType presentType, Function0<Unit> noSubscriptionsHandler) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            Intrinsics.checkNotNullParameter(presentType, "presentType");
            Intrinsics.checkNotNullParameter(noSubscriptionsHandler, "noSubscriptionsHandler");
            Favourites.INSTANCE.requireLogin(new IapFragmentLaunchCallback(fragment, noSubscriptionsHandler));
        }
    }

    /**
     * Each constant's sourceName is the string carried in the "source" extra and passed on to
     * analytics.
     */
    public enum Source {
        FROM_ARTICLE("fromArticle"),
        IN_SIGN_UP_FLOW("inSignUpFlow"),
        FROM_EPAPER("fromEPaper");

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

        public static final SourceCompanion companion = new SourceCompanion(null);
        private final String sourceName;

        Source(String str) {
            this.sourceName = str;
        }

        public final String getSourceName() {
            return this.sourceName;
        }

        public static final class SourceCompanion {
            private SourceCompanion() {
            }

            public SourceCompanion(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Linear scan comparing each sourceName with the argument: "fromEPaper" yields
             * FROM_EPAPER. A name that matches nothing leaves source null, and checkNotNull then
             * throws a NullPointerException.
             */
            public final Source fromName(String str) {
                Intrinsics.checkNotNullParameter(str, "s");
                Source[] sources = Source.values();
                int length = sources.length;
                int index = 0;
                Source source;
                while (true) {
                    if (index >= length) {
                        source = null;
                        break;
                    }
                    source = sources[index];
                    if (Intrinsics.areEqual(source.getSourceName(), str)) {
                        break;
                    }
                    index++;
                }
                Intrinsics.checkNotNull(source);
                return source;
            }
        }
    }

}
