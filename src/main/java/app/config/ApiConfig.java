/*
 * Turns the API section of the configuration JSON into one EndpointConfig per named endpoint and
 * works out the URL each request should use. The constructor reads every endpoint object up front,
 * except the purchase-verification entry, which is looked up on each call. An endpoint URL is its
 * base URL followed by its endpoint path. The base comes from the endpoint's own JSON when
 * present, otherwise from the ApiConfig held by AppConfig, whose base in turn depends on whether a
 * publisher is enabled. JSON errors are rethrown unchecked through sneakyThrow.
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.NoWhenBranchMatchedException;
import java.util.Locale;

public final class ApiConfig {
    /**
     * Kept after construction because the base URL keys and "verify_purchase" are read from it on
     * demand, not copied into fields.
     */
    private final JSONObject json;
    private final EndpointConfig allTiles;
    private final EndpointConfig articles;
    private final EndpointConfig article;
    private final EndpointConfig articleV2;
    private final EndpointConfig adData;
    private final EndpointConfig adFrames;
    private final EndpointConfig gallery;
    private final EndpointConfig comments;
    private final EndpointConfig postComment;
    private final EndpointConfig editions;
    private final EndpointConfig frames;
    private final EndpointConfig login;
    private final EndpointConfig refreshLogin;
    private final EndpointConfig register;
    private final EndpointConfig registerSubscription;
    private final EndpointConfig registerDigitalAccess;
    private final EndpointConfig supportRequest;
    private final EndpointConfig errorSupportRequest;
    private final EndpointConfig tiles;

    /**
     * Every endpoint key read here is required: getJSONObject throws JSONException when a key is
     * missing or is not an object, so one bad entry fails the whole construction.
     */
    public ApiConfig(JSONObject jsonObject) throws JSONException {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        this.json = jsonObject;
        // The same local is reused for each endpoint; each EndpointConfig keeps its own reference
        // to the nested object it was given.
        JSONObject endpointJson = jsonObject.getJSONObject("get_articles");
        Intrinsics.checkNotNullExpressionValue(endpointJson, "getJSONObject(...)");
        this.articles = new EndpointConfig(endpointJson);
        endpointJson = jsonObject.getJSONObject("get_article");
        Intrinsics.checkNotNullExpressionValue(endpointJson, "getJSONObject(...)");
        this.article = new EndpointConfig(endpointJson);
        endpointJson = jsonObject.getJSONObject("get_article_v2");
        Intrinsics.checkNotNullExpressionValue(endpointJson, "getJSONObject(...)");
        this.articleV2 = new EndpointConfig(endpointJson);
        endpointJson = jsonObject.getJSONObject("login");
        Intrinsics.checkNotNullExpressionValue(endpointJson, "getJSONObject(...)");
        this.login = new EndpointConfig(endpointJson);
        endpointJson = jsonObject.getJSONObject("refresh_login");
        Intrinsics.checkNotNullExpressionValue(endpointJson, "getJSONObject(...)");
        this.refreshLogin = new EndpointConfig(endpointJson);
        endpointJson = jsonObject.getJSONObject("register");
        Intrinsics.checkNotNullExpressionValue(endpointJson, "getJSONObject(...)");
        this.register = new EndpointConfig(endpointJson);
        endpointJson = jsonObject.getJSONObject("get_tiles");
        Intrinsics.checkNotNullExpressionValue(endpointJson, "getJSONObject(...)");
        this.tiles = new EndpointConfig(endpointJson);
        endpointJson = jsonObject.getJSONObject("get_all_tiles");
        Intrinsics.checkNotNullExpressionValue(endpointJson, "getJSONObject(...)");
        this.allTiles = new EndpointConfig(endpointJson);
        endpointJson = jsonObject.getJSONObject("get_editions");
        Intrinsics.checkNotNullExpressionValue(endpointJson, "getJSONObject(...)");
        this.editions = new EndpointConfig(endpointJson);
        endpointJson = jsonObject.getJSONObject("get_frames");
        Intrinsics.checkNotNullExpressionValue(endpointJson, "getJSONObject(...)");
        this.frames = new EndpointConfig(endpointJson);
        endpointJson = jsonObject.getJSONObject("get_comments");
        Intrinsics.checkNotNullExpressionValue(endpointJson, "getJSONObject(...)");
        this.comments = new EndpointConfig(endpointJson);
        endpointJson = jsonObject.getJSONObject("post_comment");
        Intrinsics.checkNotNullExpressionValue(endpointJson, "getJSONObject(...)");
        this.postComment = new EndpointConfig(endpointJson);
        endpointJson = jsonObject.getJSONObject("registerSubscription");
        Intrinsics.checkNotNullExpressionValue(endpointJson, "getJSONObject(...)");
        this.registerSubscription = new EndpointConfig(endpointJson);
        endpointJson = jsonObject.getJSONObject("registerDigitalAccess");
        Intrinsics.checkNotNullExpressionValue(endpointJson, "getJSONObject(...)");
        this.registerDigitalAccess = new EndpointConfig(endpointJson);
        endpointJson = jsonObject.getJSONObject("get_ad_data");
        Intrinsics.checkNotNullExpressionValue(endpointJson, "getJSONObject(...)");
        this.adData = new EndpointConfig(endpointJson);
        endpointJson = jsonObject.getJSONObject("get_ad_frames");
        Intrinsics.checkNotNullExpressionValue(endpointJson, "getJSONObject(...)");
        this.adFrames = new EndpointConfig(endpointJson);
        endpointJson = jsonObject.getJSONObject("get_gallery");
        Intrinsics.checkNotNullExpressionValue(endpointJson, "getJSONObject(...)");
        this.gallery = new EndpointConfig(endpointJson);
        endpointJson = jsonObject.getJSONObject("post_support_request");
        Intrinsics.checkNotNullExpressionValue(endpointJson, "getJSONObject(...)");
        this.supportRequest = new EndpointConfig(endpointJson);
        endpointJson = jsonObject.getJSONObject("post_error_support_request");
        Intrinsics.checkNotNullExpressionValue(endpointJson, "getJSONObject(...)");
        this.errorSupportRequest = new EndpointConfig(endpointJson);
    }

    /**
     * With no publisher enabled, "base_url" is returned exactly as configured. With a publisher,
     * the URL is built from "base_url_no_publisher" plus the lowercased publisher value and a
     * trailing slash. The publisher flag is read from AppConfig on every call, so the result
     * follows the current publisher setting.
     */
    public final String getBaseUrl() {
        try {
            AppConfig appConfig = AppConfig.INSTANCE;
            boolean publisherEnabled = appConfig.getPublisher().isEnabled();
            String baseUrl;
            if (!publisherEnabled) {
                String plainBaseUrl = this.json.getString("base_url");
                Intrinsics.checkNotNullExpressionValue(plainBaseUrl, "getString(...)");
                baseUrl = plainBaseUrl;
            } else {
                if (!publisherEnabled) {
                    throw new NoWhenBranchMatchedException();
                }

                String noPublisherUrl = this.json.getString("base_url_no_publisher");
                // Locale.ROOT keeps the path the same whatever the device language (a Turkish
                // locale would turn "I" into a dotless i).
                String publisher = appConfig.getPublisher().getValue().toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(publisher, "toLowerCase(...)");
                // Example: a no-publisher base of "api/" and a publisher value "Main" give
                // "api/main/". No separator is added before the publisher, so the configured base
                // must already end with one.
                baseUrl = noPublisherUrl + publisher + "/";
            }

            return baseUrl;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final EndpointConfig getArticles() {
        return this.articles;
    }

    public final EndpointConfig getAdData() {
        return this.adData;
    }

    public final EndpointConfig getAdFrames() {
        return this.adFrames;
    }

    public final EndpointConfig getAllTiles() {
        return this.allTiles;
    }

    public final EndpointConfig getArticle() {
        return this.article;
    }

    public final EndpointConfig getArticleV2() {
        return this.articleV2;
    }

    public final EndpointConfig getComments() {
        return this.comments;
    }

    public final EndpointConfig getFrames() {
        return this.frames;
    }

    public final EndpointConfig getGallery() {
        return this.gallery;
    }

    public final EndpointConfig getTiles() {
        return this.tiles;
    }

    public final EndpointConfig getLogin() {
        return this.login;
    }

    public final EndpointConfig getPostComment() {
        return this.postComment;
    }

    public final EndpointConfig getErrorSupportRequest() {
        return this.errorSupportRequest;
    }

    public final EndpointConfig getSupportRequest() {
        return this.supportRequest;
    }

    public final EndpointConfig getRefreshLogin() {
        return this.refreshLogin;
    }

    public final EndpointConfig getRegister() {
        return this.register;
    }

    public final EndpointConfig getRegisterDigitalAccess() {
        return this.registerDigitalAccess;
    }

    public final EndpointConfig getRegisterSubscription() {
        return this.registerSubscription;
    }

    /**
     * Unlike the other endpoints, "verify_purchase" is read on each call. A missing key therefore
     * fails only here, and each call returns a new EndpointConfig.
     */
    public final EndpointConfig getVerifyPurchase() {
        try {
            return new EndpointConfig(this.json.getJSONObject("verify_purchase"));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original exception leaves with its own type.
        // The RuntimeException return type only lets callers write "throw sneakyThrow(...)" so the
        // compiler sees the branch end.
        throw (T) thrown;
    }

    /**
     * One endpoint entry. Its optional "endpoint" path and optional "base_url" override are read
     * from the JSON each time they are asked for.
     */
    public final class EndpointConfig {
        private final JSONObject json;

        public EndpointConfig(JSONObject jsonObject) {
            Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
            this.json = jsonObject;
        }

        public final String getEndpoint() {
            try {
                String endpoint;
                // A missing "endpoint" key yields an empty path, so getUrl returns just the base
                // URL.
                if (this.json.has("endpoint")) {
                    endpoint = this.json.getString("endpoint");
                    Intrinsics.checkNotNullExpressionValue(endpoint, "getString(...)");
                } else {
                    endpoint = "";
                }

                return endpoint;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public final String getBaseUrl() {
            try {
                String baseUrl;
                // A per-endpoint "base_url" wins over the global one.
                if (this.json.has("base_url")) {
                    baseUrl = this.json.getString("base_url");
                    Intrinsics.checkNotNullExpressionValue(baseUrl, "getString(...)");
                } else {
                    // The fallback asks the ApiConfig held by AppConfig, not the enclosing
                    // instance, so it depends on that global configuration being set.
                    baseUrl = AppConfig.INSTANCE.getApiConfig().getBaseUrl();
                }

                return baseUrl;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public final String getUrl() {
            // Plain concatenation with no separator: base "api/" and endpoint "articles" give
            // "api/articles".
            return this.getBaseUrl() + this.getEndpoint();
        }
    }
}
