/*
 * Groups experiment keys, each group registered as an array, so that asking for one key's value
 * fetches and caches the values of every key in its group at once. addLockKeys refuses an array
 * that shares a key with an existing group, so a key belongs to at most one group. value() answers
 * from the cache when it can. Otherwise it fetches the uncached group members from AbTestCore and
 * converts the raw string with ConfigDefaultProvider. A key must be registered before value() is
 * called for it.
 */
package app.abtest2

import cn.syvefen.lib.abtest.core.AbTestCore
import cn.syvefen.lib.abtest.core.group.IGroupExp
import app.abtest.config.ConfigDefaultProvider
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

object AbTestGroupRegistry : IGroupExp {
    /**
     * Iteration works on a snapshot, so lookups can run while another thread adds a group.
     */
    private val groups: MutableList<Array<String>> = CopyOnWriteArrayList()

    /**
     * Raw fetched strings by key; nothing here removes entries, so a fetched value stays for the
     * life of the object.
     */
    private val valueCache: MutableMap<String, String> = ConcurrentHashMap()

    /**
     * 收集同一组内的 key
     */
    private fun collectGroupKeys(key: String): Set<String> {
        // Example: groups [a, b] and [c] with key b give {a, b}; an unregistered key gives an
        // empty set.
        return groups.filter { group ->
            group.contains(key)
        }.flatMap { it.toList() }
            .fold(HashSet<String>()) { acc, id ->
                acc.apply { add(id) }
            }
    }

    override fun addLockKeys(ids: Array<String>): Boolean {
        // Example: with [a, b] registered, ids [b, c] throws naming b.
        groups.flatMap { key -> key.iterator().asSequence() }.firstOrNull { ids.contains(it) }?.let {
            throw IllegalArgumentException("$it exists in more than one group.")
        }
        return groups.add(ids)
    }

    override fun isGroup(key: String): Boolean {
        return groups.firstOrNull { it.contains(key) } != null
    }

    override fun <T : Any> value(key: String, clazz: KClass<T>): T? {
        if (valueCache.containsKey(key)) {
            val value = valueCache[key]
            return ConfigDefaultProvider.convert(
                value ?: return null, clazz
            )
        }
        val groupKeys = collectGroupKeys(key)
        if (groupKeys.isEmpty()) {
            throw IllegalArgumentException("Ke:$key didn't be found in the group mode, use it after register it at first.")
        }
        // Fetching the whole group here means later calls for its other keys hit the cache.
        groupKeys.filter { it !in valueCache }.map { valueCache[it] = AbTestCore.fetchValue(it) }
        return (valueCache[key] ?: return null).let {
            ConfigDefaultProvider.convert(it, clazz)
        }
    }
}
