package api.request;

import api.request.HttpRequest.HttpMethod;
import okhttp3.RequestBody;

/**
 * PUT variant of HttpRequest; only fixes the method, all other arguments pass through unchanged.
 */
public class PutRequest extends api.request.HttpRequest {
    public PutRequest(String url, String apiKey, RequestBody body, String _tag) {
        super(url, apiKey, body, HttpMethod.PUT, _tag);
    }
}
