package app.http

/**
 * Reply to an [HttpApi] call: the HTTP status code and the body text, if any.
 */
class HttpResponse(val statusCode: Int, val payload: String?)
