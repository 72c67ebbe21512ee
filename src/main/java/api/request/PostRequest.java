/*
 * HttpRequest subclass that fixes the method to POST and passes url, apiKey, body and tag to the
 * superclass.
 */
package api.request;

import api.request.HttpRequest.HttpMethod;
import okhttp3.RequestBody;

public class PostRequest extends HttpRequest {
    public PostRequest(String url, String apiKey, RequestBody body, String tag) {
        super(url, apiKey, body, HttpMethod.POST, tag);
    }
}
