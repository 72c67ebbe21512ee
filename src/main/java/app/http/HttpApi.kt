package app.http

import org.json.JSONObject

/**
 * Every call suspends, so it must be made from a coroutine.
 */
interface HttpApi {
    /**
     * query is optional and defaults to null.
     */
    suspend fun get(url: String, query: String? = null): HttpResponse
    suspend fun delete(url: String): HttpResponse
    suspend fun post(url: String, body: JSONObject): HttpResponse
    suspend fun put(url: String, body: JSONObject): HttpResponse
    suspend fun patch(url: String, body: JSONObject): HttpResponse
} //  interface HttpApi
