package app.abtest.dev

import android.content.Context
import app.abtest.config.ConfigDefaultProvider
import app.context.AppHolder
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/**
 * Experiment values set by hand on a developer's device, kept in the "abtest_dev" preferences.
 */
object DevExpRegistry {
    private val cache = ConcurrentHashMap<String, String>()

    /** Loads the saved values into memory. */
    fun readSp() {
        val prefs = AppHolder.getContext()?.getSharedPreferences("abtest_dev", Context.MODE_PRIVATE) ?: return
        prefs.all.forEach { (k, v) -> if (v is String) cache[k] = v }
    }

    /** The live map, so clearing it clears the registry. */
    fun all(): MutableMap<String, String> = cache

    fun get(key: String): String? = cache[key]

    fun isDev(key: String): Boolean = cache.containsKey(key)

    /** Drops every value, also from the preferences. */
    fun clear() {
        cache.clear()
        prefs()?.edit()?.clear()?.apply()
    }

    fun delete(key: String) {
        cache.remove(key)
        prefs()?.edit()?.remove(key)?.apply()
    }

    /** Sets a value by hand and keeps it in the preferences. */
    fun modify(key: String, value: String) {
        cache[key] = value
        prefs()?.edit()?.putString(key, value)?.apply()
    }

    private fun prefs() = AppHolder.getContext()?.getSharedPreferences("abtest_dev", Context.MODE_PRIVATE)

    fun <T : Any> value(key: String, clazz: KClass<T>): T? = cache[key]?.let { ConfigDefaultProvider.parse(it, clazz) }
}
