package api.request;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import api.ApiContext;
import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A request to a JSON API: its body is sent with its method to the url, the api key in a header,
 * and the reply is parsed as a JSON object (null when it can't be had).
 */
public class HttpRequest implements JsonRequestHandler {
    public enum HttpMethod {
        POST,
        PUT
    }

    private final String url;
    private final String apiKey;
    private final RequestBody body;
    private final HttpMethod method;
    private final String tag;

    public HttpRequest(String url, String apiKey, RequestBody body, HttpMethod method, String tag) {
        this.url = url;
        this.apiKey = apiKey;
        this.body = body;
        this.method = method;
        this.tag = tag;
    }

    @Override
    public JSONObject execute(ApiContext context, boolean useCache) {
        // OkHttp rejects POST and PUT without a body, so the body must be non-null.
        Request.Builder builder = new Request.Builder().url(url).method(method.name(), body).tag(tag);
        if (apiKey != null) {
            builder.header("X-Api-Key", apiKey);
        }
        if (!useCache) {
            // Without this, the client's cache may answer the call instead of the network.
            builder.cacheControl(CacheControl.FORCE_NETWORK);
        }
        // Closing the response frees the connection. The status code is not checked: any reply
        // whose body is a JSON object is returned.
        try (Response response = context.getClient().newCall(builder.build()).execute()) {
            return new JSONObject(response.body().string());
        } catch (IOException | JSONException e) {
            Log.w("HttpRequest", method + " " + url + " failed", e);
            return null;
        }
    }
}
