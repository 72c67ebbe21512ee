/*
 * HttpRequest subclass that fixes the method to PUT and passes url, apiKey, body and tag to the
 * superclass.
 */
package api.request;

import api.request.HttpRequest.HttpMethod;
import okhttp3.RequestBody;

public class PutRequest extends HttpRequest {
    public PutRequest(String url, String apiKey, RequestBody body, String tag) {
        super(url, apiKey, body, HttpMethod.PUT, tag);
    }
}
