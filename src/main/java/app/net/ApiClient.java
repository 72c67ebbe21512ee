/*
 * Sends the app's backend requests through one Retrofit interface and hands each reply back
 * through a callback. The constructor first builds an OkHttp client with 60-second timeouts and a
 * header interceptor. It then builds a Retrofit instance on top of that client, which returns
 * bodies as plain strings and runs callbacks on the main thread. Each public method builds its URL
 * from AppConfig, adds the stored user id from Favourites where the request carries one, enqueues
 * the call, and wraps the completion in a string or boolean callback. Companion.getInstance()
 * hands out one shared client, built lazily on first use.
 */
package app.net;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import ba.localpoint.App;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.config.AppConfig;

import session.Favourites;

import kotlin.Unit;
import kotlin.text.StringsKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Main API client
 */
public final class ApiClient
{
    /**
     * The OkHttp client that createRetrofit hands to Retrofit, so every call shares its timeouts,
     * connection pool and header interceptor.
     */
    private final OkHttpClient httpClient;

    /**
     * Retrofit's generated implementation of ApiService; every public request method builds a Call
     * on it and enqueues it.
     */
    private final ApiService apiService;

    /**
     * The only Companion object, since its constructor is private; getInstance synchronizes on it.
     */
    public static final Companion Companion = new Companion();

    public ApiClient() {
        // Connecting, reading and writing each get their own 60-second timeout, and addHeaders
        // runs once for every request this client sends.
        this.httpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(ApiClient::addHeaders)
                .build();

        // createRetrofit reads httpClient, so the client must be assigned before this line; the
        // proxy it returns turns each ApiService method call into an HTTP request.
        Object object = this.createRetrofit().create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(object, "create(...)");
        this.apiService = (ApiService)object;
    }

    /**
     * Wraps completion so that it is called exactly once with the body text or with null. A body
     * of "ok" gives "ok"; an empty body gives null; a null body, which Retrofit returns for error
     * status codes, gives null; a null response gives null; a transport failure gives null in
     * onFailure.
     */
    private final Callback<String> createStringCallback(final Function1<? super String, Unit> completion) {
        return new Callback<String>(){

            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                // result stays null until a branch has called completion, and the two checks below
                // use it to call completion with null only when no branch did.
                Object result = null;
                if(response != null) {
                    String s = response.body();
                    if(s != null) {
                        if(s.length() > 0) {
                            completion.invoke(s);
                        }
                        else {
                            completion.invoke(null);
                        }
                        result = Unit.INSTANCE;
                    }
                    if(result == null) {
                        completion.invoke(null);
                    }
                    result = Unit.INSTANCE;
                }
                if(result == null) {
                    completion.invoke(null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                completion.invoke(null);
            }
        };
    }

    /**
     * A successful HTTP response reports true; an error status code or a transport failure
     * reports false.
     */
    private final Callback<String> createBooleanCallback(final Function1<? super Boolean, Unit> completion) {
        return new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                // Only the status is read: isSuccessful is true for codes 200 to 299, and the body
                // is ignored.
                completion.invoke(response.isSuccessful());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                completion.invoke(false);
            }
        };
    }

    private final Retrofit createRetrofit() {
        Object object = new Retrofit.Builder()
                .client(this.httpClient)
                .baseUrl(AppConfig.INSTANCE.getApiConfig().getBaseUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                // Replies reach the callers on the main thread, as Retrofit does by itself on a device.
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
        Intrinsics.checkNotNullExpressionValue(object, "build(...)");
        return (Retrofit)object;
    }

    // Adds app, device and subscription headers to every request
    private static final Response addHeaders(Interceptor.Chain chain) {
        // getPackageInfo throws a checked exception that Interceptor.intercept does not declare,
        // so any Throwable is caught and passed on unchanged.
        try {
            App.Companion companion = App.Companion;
            // Package info is read again for every request, so the version and build headers
            // always match the installed package.
            PackageInfo packageInfo = companion.getInstance().getPackageManager().getPackageInfo(companion.getInstance().getPackageName(), 0);
            int versionCode = packageInfo.versionCode;
            String versionName = packageInfo.versionName;
            // Header values come from the installed version name and build number, the device
            // model and the Android secure setting android_id.
            Request.Builder builder = chain.request().newBuilder().addHeader("Lp-App", AppConfig.INSTANCE.getAppId()).addHeader("os", "android").addHeader("version", versionName)
                    .addHeader("build", String.valueOf(versionCode)).addHeader("device", Build.MODEL)
                    .addHeader("device-id", Settings.Secure.getString(companion.getInstance().getContentResolver(), "android_id"));
            Favourites favourites = Favourites.INSTANCE;
            // The subscription flag is sent as "1" when Favourites reports a subscription and "0"
            // otherwise.
            Request.Builder headers = builder.addHeader("subscriptionActive", favourites.isSubscribed() ? "1" : "0");
            String userID = favourites.getUserId();
            // user-id is added only when a user id is stored; without one the header is left out
            // rather than sent empty.
            if(userID != null) {
                headers.addHeader("user-id", userID);
            }
            Date expirationDate = favourites.getExpirationDate();
            if(expirationDate != null) {
                // A new SimpleDateFormat is made for each header because that class is not
                // thread-safe and interceptors can run on several OkHttp threads at once. The
                // pattern gives 24-hour time to the second in the device's default time zone.
                headers.addHeader("expiration-date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(expirationDate));
            }
            Date iapExpirationDate = favourites.getIapExpirationDate();
            if(iapExpirationDate != null) {
                headers.addHeader("iap-expiration-date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(iapExpirationDate));
            }
            // The request continues with all headers added, and its response goes back to OkHttp
            // unchanged.
            return chain.proceed(headers.build());
        } catch (Throwable e) {
            // rethrowUnchecked never returns; the throw keyword only tells Java the branch ends
            // here. OkHttp receives the original exception itself, not a wrapper.
            throw rethrowUnchecked(e);
        }
    }

    public final void registerAccount(String email, String password, String aboNr, String name, Function1<? super String, Unit> completion) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(aboNr, "aboNr");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(completion, "completion");
        // aboNr goes out as the form field abo_nr, posted to the endpoint from the
        // registerSubscription section of the API config.
        this.apiService.registerSubscription(AppConfig.INSTANCE.getApiConfig().getRegisterSubscription().getEndpoint(), email, password, aboNr, name).enqueue(this.createStringCallback(completion));
    }

    public final void verifyPurchase(String purchaseToken, String orderId, String signature, String originalJson, Function1<? super String, Unit> completion) {
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(signature, "signature");
        Intrinsics.checkNotNullParameter(originalJson, "originalJson");
        Intrinsics.checkNotNullParameter(completion, "completion");
        // A missing user id becomes an empty string so that the user field is still sent; Retrofit
        // leaves out any @Field whose value is null. The other methods that send a user field make
        // the same substitution.
        String userID = Favourites.INSTANCE.getUserId();
        if(userID == null) {
            userID = "";
        }

        ApiService uApi = this.apiService;
        AppConfig appConfig = AppConfig.INSTANCE;
        // The appOnly field comes from the app-wide isAppOnlySubscription setting, not from the
        // purchase itself.
        uApi.verifyPurchase(appConfig.getApiConfig().getVerifyPurchase().getEndpoint(), purchaseToken, orderId, signature, originalJson, appConfig.isAppOnlySubscription(), userID).enqueue(this.createStringCallback(completion));
    }

    public final void fetchUrl(String url, Function1<? super String, Unit> completion) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(completion, "completion");

        Favourites.INSTANCE.getUserId();

        // A plain GET of the caller's URL; the body reaches completion through
        // createStringCallback.
        this.apiService.get(url).enqueue(this.createStringCallback(completion));
    }

    public final void fetchAd(String adId, Function1<? super String, Unit> completion) {
        Intrinsics.checkNotNullParameter(adId, "adId");
        Intrinsics.checkNotNullParameter(completion, "completion");
        // The ad id is appended as is, so the configured adData URL must end where the id belongs;
        // an id of 42 requests that URL followed directly by 42.
        String string = AppConfig.INSTANCE.getApiConfig().getAdData().getUrl() + adId;
        this.apiService.fetchAd(string).enqueue(this.createStringCallback(completion));
    }

    public final void fetchAdFrames(String edition, Function1<? super String, Unit> completion) {
        Intrinsics.checkNotNullParameter(edition, "edition");
        Intrinsics.checkNotNullParameter(completion, "completion");
        // The query is built by hand: an edition of 7 requests the adFrames URL followed by
        // ?edition=7. The edition is not encoded here, and the configured URL is expected to carry
        // no query of its own.
        String string = AppConfig.INSTANCE.getApiConfig().getAdFrames().getUrl() + "?edition=" + edition;
        this.apiService.fetchRaw(string).enqueue(this.createStringCallback(completion));
    }

    public final void fetchIssues(Function1<? super String, Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // The issues URL comes from the in-app purchase section of the config, not from the API
        // config like the other requests.
        this.apiService.fetchIssues(AppConfig.INSTANCE.getIap().getIssuesUrl()).enqueue(this.createStringCallback(completion));
    }

    public final void fetchAllTiles(Function1<? super String, Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        String  userID = Favourites.INSTANCE.getUserId();
        if(userID == null) {
            userID = "";
        }

        // The user id, or an empty string, goes out as the form field user, posted to the allTiles
        // endpoint.
        this.apiService.fetchTiles(AppConfig.INSTANCE.getApiConfig().getAllTiles().getEndpoint(), userID).enqueue(this.createStringCallback(completion));
    }

    public final void fetchArticle(String articleId, Function1<? super String, Unit> completion) {
        Intrinsics.checkNotNullParameter(articleId, "articleId");
        Intrinsics.checkNotNullParameter(completion, "completion");
       String userID = Favourites.INSTANCE.getUserId();
        if(userID == null) {
            userID = "";
        }

        // The article id goes out as the form field a and the user id as user, posted to the
        // configured article endpoint.
        this.apiService.fetchArticle(AppConfig.INSTANCE.getApiConfig().getArticle().getEndpoint(), articleId, userID).enqueue(this.createStringCallback(completion));
    }

    public final void fetchArticleFromUrl(String url, String articleId, Function1<? super String, Unit> completion) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(articleId, "articleId");
        Intrinsics.checkNotNullParameter(completion, "completion");
        String userID = Favourites.INSTANCE.getUserId();
        if(userID == null) {
            userID = "";
        }

        // Same request as fetchArticle, except that the caller chooses the URL instead of the
        // configured article endpoint.
        this.apiService.fetchArticle(url, articleId, userID).enqueue(this.createStringCallback(completion));
    }

    public final void fetchArticleDetails(String articleId, Function1<? super String, Unit> completion) {
        Intrinsics.checkNotNullParameter(articleId, "articleId");
        Intrinsics.checkNotNullParameter(completion, "completion");

        String userID = Favourites.INSTANCE.getUserId();
        if(userID == null) {
            userID = "";
        }

        // Here the article id is part of the URL, appended to the articleV2 URL, and only the user
        // id goes in the form body.
        String string = AppConfig.INSTANCE.getApiConfig().getArticleV2().getUrl() + articleId;
        this.apiService.fetchArticleDetails(string, userID).enqueue(this.createStringCallback(completion));
    }

    public final void fetchArticlePage(int index, Function1<? super String, Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        String userID = Favourites.INSTANCE.getUserId();
        if(userID == null) {
            userID = "";
        }

        // index is sent as the form field from, written as decimal text, with no range check here.
        this.apiService.fetchArticlePage(AppConfig.INSTANCE.getApiConfig().getArticles().getEndpoint(), index, userID).enqueue(this.createStringCallback(completion));
    }

    public final void fetchComments(String articleId, Function1<? super String, Unit> completion) {
        Intrinsics.checkNotNullParameter(articleId, "articleId");
        Intrinsics.checkNotNullParameter(completion, "completion");

        String userID = Favourites.INSTANCE.getUserId();
        if(userID == null) {
            userID = "";
        }
        this.apiService.fetchComments(AppConfig.INSTANCE.getApiConfig().getComments().getEndpoint(), articleId, userID).enqueue(this.createStringCallback(completion));
    }

    public final void fetchAppConfig(Function1<? super String, Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // The config file is named after the app's package: a package x.y requests the config URL
        // followed by x.y.json. The configured URL must therefore already end with the separator
        // that comes before the file name.
        String configString = AppConfig.INSTANCE.getConfigUrl() + App.Companion.getInstance().getPackageName() + ".json";

        this.apiService.fetchConfig(configString).enqueue(this.createStringCallback(completion));
    }

    public final void fetchFrames(String edition, Function1<? super String, Unit> completion) {
        Intrinsics.checkNotNullParameter(edition, "edition");
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Same hand-built ?edition= query as fetchAdFrames, sent as a GET to the frames URL.
        String urlString = AppConfig.INSTANCE.getApiConfig().getFrames().getUrl() + "?edition=" + edition;
        this.apiService.fetchEditionBook(urlString).enqueue(this.createStringCallback(completion));
    }

    public final void fetchPage(String url, Function1<? super String, Unit> completion) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(completion, "completion");
        this.apiService.fetchPage(url).enqueue(this.createStringCallback(completion));
    }

    public final void fetchGalleryItems(String id, Function1<? super String, Unit> completion) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(completion, "completion");

        // The gallery id is appended straight to the gallery endpoint, with no separator added
        // here.
        String urlString = AppConfig.INSTANCE.getApiConfig().getGallery().getEndpoint() + id;
        this.apiService.fetchItem(urlString).enqueue(this.createStringCallback(completion));
    }

    public final void fetchTiles(Function1<? super String, Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        String userID = Favourites.INSTANCE.getUserId();
        if(userID == null) {
            userID = "";
        }

        // Uses the same request as fetchAllTiles against a different endpoint.
        this.apiService.fetchTiles(AppConfig.INSTANCE.getApiConfig().getTiles().getEndpoint(), userID).enqueue(this.createStringCallback(completion));
    }

    public final void login(String email, String password, Function1<? super String, Unit> completion) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Email and password go out as form fields of a POST, and the reply body is handed to
        // completion unparsed.
        this.apiService.login(AppConfig.INSTANCE.getApiConfig().getLogin().getEndpoint(), email, password).enqueue(this.createStringCallback(completion));

    }

    public final void postComment(String articleId, String text, String firstName, String lastName, String email, Function1<? super String, Unit> completion) {
        Intrinsics.checkNotNullParameter(articleId, "articleId");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(completion, "completion");
         String userID = Favourites.INSTANCE.getUserId();
        if(userID == null) {
            userID = "";
        }
        // Arguments match ApiService.postComment by position, so the user id sits between text and
        // firstName; the form field names come from that interface.
        this.apiService.postComment(AppConfig.INSTANCE.getApiConfig().getPostComment().getEndpoint(), articleId, text, userID, firstName, lastName, email).enqueue(this.createStringCallback(completion));
    }

    public final void sendSupportRequest(String reqMessage, HashMap<String, Object> sysInfo, String reqType, String email, Function1<? super Boolean, Unit> completion) {
        Intrinsics.checkNotNullParameter(reqMessage, "reqMessage");
        Intrinsics.checkNotNullParameter(sysInfo, "sysInfo");
        Intrinsics.checkNotNullParameter(reqType, "reqType");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(completion, "completion");
        String userID = Favourites.INSTANCE.getUserId();

        // Reports whether the server accepted the request.
        this.apiService.sendSupportRequest(AppConfig.INSTANCE.getApiConfig().getSupportRequest().getUrl(), reqMessage, sysInfo, reqType, email).enqueue(this.createBooleanCallback(completion));
    }

    public final void sendFeedback(String reqMessage, HashMap<String, Object> sysInfo, String reqType, String email, Function1<? super Boolean, Unit> completion) {
          Intrinsics.checkNotNullParameter(reqMessage, "reqMessage");
          Intrinsics.checkNotNullParameter(sysInfo, "sysInfo");
          Intrinsics.checkNotNullParameter(reqType, "reqType");
          Intrinsics.checkNotNullParameter(email, "email");
          Intrinsics.checkNotNullParameter(completion, "completion");

          // Same fields as sendSupportRequest, posted to the errorSupportRequest URL instead.
          this.apiService.sendFeedback(AppConfig.INSTANCE.getApiConfig().getErrorSupportRequest().getUrl(), reqMessage, sysInfo, reqType, email).enqueue(this.createBooleanCallback(completion));
    }

    public final void fetchUserStatus(Function1<? super String, Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Chooses the lookup. A stored, non-blank user id asks by id, while a stored but blank id
        // gives null at once. With no id at all, the stored email is used, unless it is the
        // placeholder noemail, which also gives null at once.
        String userID = Favourites.INSTANCE.getUserId();
        // handled marks that the user-id branch ran, so the email fallback runs only when no id is
        // stored.
        Unit handled = null;
        if(userID != null) {

            if(StringsKt.isBlank(userID)) {
                // This early answer runs right away on the caller's thread, while network replies
                // arrive later on the main thread.
                completion.invoke(null);
            } else {
                this.apiService.fetchUserStatusById(AppConfig.INSTANCE.getApiConfig().getRefreshLogin().getEndpoint(), userID).enqueue(this.createStringCallback(completion));
            }
            handled = Unit.INSTANCE;
        }
        if(handled == null) {
            String string = Favourites.INSTANCE.getUserEmail();
            if(!Intrinsics.areEqual(string, "noemail")) {
                this.apiService.fetchUserStatus(AppConfig.INSTANCE.getApiConfig().getRefreshLogin().getEndpoint(), string).enqueue(this.createStringCallback(completion));
            } else {
                completion.invoke(null);
            }
        }
    }

    public final void submitRegistration(String email, String password, String firstName, String lastName, String address, String zip, String city, String phone, Function1<? super String, Unit> completion) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(zip, "zip");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(completion, "completion");

        // The arguments are reordered to the interface's parameter order; the form field names,
        // not this order, decide what the server receives.
        this.apiService.register(AppConfig.INSTANCE.getApiConfig().getRegister().getEndpoint(), email, firstName, lastName, phone, city, address, zip, password).enqueue(this.createStringCallback(completion));
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing, so the original throwable is thrown
        // unchanged. T is inferred as RuntimeException at the call site, so callers need not
        // declare a checked exception. The return type exists only so callers can write throw
        // before the call.
        throw (T) thrown;
    }

    /**
     * Factory for ApiClient instances
     */
    public static final class Companion
    {

    private Companion() {}

    /**
     * Each call builds a separate client with its own OkHttp client, independent of the shared one
     * from getInstance.
     */
    public final ApiClient create() { return new ApiClient();}

    /**
     * The shared client, written only inside the synchronized getInstance.
     */
    private static ApiClient instance;

    /**
     * The one client shared by all callers, made on first use.
     */
    public final synchronized ApiClient getInstance() {
        // Because getInstance synchronizes on the single Companion object, two threads arriving
        // together on first use still build only one client.
        if (instance == null) {
            instance = create();
        }
        return instance;
    }
    }

}
