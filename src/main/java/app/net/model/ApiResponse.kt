/*
 * Bundles a request URL, data map and JSON result in private fields.
 */
package app.net.model

import org.json.JSONObject

class ApiResponse(private val url: String, private val data: Map<String, Any>, private val result: JSONObject)
