/*
 * Contract for producing a JSONObject from an ApiContext, optionally served from cache.
 */
package api.request;

import api.ApiContext;

import org.json.JSONObject;

public interface JsonRequestHandler {

    JSONObject execute(ApiContext context, boolean useCache);
}
