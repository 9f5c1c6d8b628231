package app.snap

import java.util.concurrent.ConcurrentHashMap

/**
 * The first value read for each snapshot experiment key, kept for the rest of the process.
 */
object SnapExpStore {
    private val cache = ConcurrentHashMap<String, Any>()

    fun get(key: String): Any? = cache[key]

    fun put(key: String, value: Any) {
        cache.putIfAbsent(key, value)
    }

    fun isSnap(key: String): Boolean = cache.containsKey(key)
}
