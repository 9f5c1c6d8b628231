/*
 * Bundles a request URL, data map, error code and message in private fields.
 */
package app.net.model

class ApiError(private val url: String, private val data: Map<String, Any>, private val code: Int, private val msg: String)
