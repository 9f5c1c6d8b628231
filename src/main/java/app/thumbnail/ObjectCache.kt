/*
 * A singleton that maps string keys to values of any type. getValue returns null for an absent key
 * and otherwise the stored value cast to T, and clear empties the whole map.
 */
package app.thumbnail

class ObjectCache private constructor() {

    private var cache = mutableMapOf<String, Any?>()

    companion object {
        @JvmStatic
        val shared = InstanceHolder.instance

    }

    /** 获取缓存数据
     * @param key 键名
     */
    fun <T> getValue(key: String, classOfT: Class<T>?): T? {
        var result: Any? = null
        try {
            result = cache[key]
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The cast to T is unchecked, so a mismatched type fails later, where the caller uses the
        // value.
        return (result) as T?
    }
    fun clear() {
        cache.clear()
    }

    private object InstanceHolder {
        val instance = ObjectCache()
    }

}
