package app.http

/**
 * Reply to an [HttpApi] call.
 */
class HttpResponse
