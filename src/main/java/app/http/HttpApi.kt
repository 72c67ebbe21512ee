package app.http

import org.json.JSONObject

/**
 * Every call suspends, so it must be made from a coroutine.
 */
interface HttpApi {
    /**
     * qry is optional and defaults to null.
     */
    suspend fun get(url: String, qry: String? = null): HttpResponse
    suspend fun delete(url: String): HttpResponse
    suspend fun post(url: String, bdy: JSONObject): HttpResponse
    suspend fun put(url: String, bdy: JSONObject): HttpResponse
    suspend fun patch(url: String, bdy: JSONObject): HttpResponse
} //  interface HttpApi
