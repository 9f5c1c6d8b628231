/*
 * Keeps a thread-safe in-memory map from mocked experiment keys to raw string values. value()
 * looks up the raw string and hands it to ConfigDefaultProvider.parse, which converts it to the
 * requested type.
 */
package app.abtest.mock

import cn.syvefen.lib.abtest.core.mock.IMockExp
import app.abtest.config.ConfigDefaultProvider
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

object MockExpStore : IMockExp {
    private val cache = ConcurrentHashMap<String, String>()

    /**
     * Returns the backing map itself rather than a snapshot, so later modify or delete calls show
     * through it.
     */
    override fun all(): Map<String, String> = cache
    override fun clear() = cache.clear()
    override fun delete(key: String) = cache.remove(key)
    override fun get(key: String) = cache[key]
    override fun isMock(key: String) = cache.containsKey(key)
    override fun modify(key: String, value: String) { cache[key] = value }

    override fun <T : Any> value(key: String, clazz: KClass<T>): T? {
        // A key with no mock returns null without calling the parser.
        val raw = get(key) ?: return null
        return ConfigDefaultProvider.parse(raw, clazz)
    }
}
