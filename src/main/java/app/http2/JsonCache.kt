package app.http2

import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * Exposes a single process-wide concurrent map, returned directly so callers read and write it.
 */
object JsonCache {
	private val cache: ConcurrentHashMap<String, JSONObject> =
		ConcurrentHashMap<String, JSONObject>()

	@JvmStatic
	fun getCache(): ConcurrentHashMap<String, JSONObject> {
		return cache
	}
}
