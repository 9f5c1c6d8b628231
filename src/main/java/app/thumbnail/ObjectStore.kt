/*
 * A process-wide singleton map from string keys to values of any type, reachable through shared or
 * getInstance. putValue stores, getValue returns the value cast unchecked to T or null for an
 * absent key, and clear removes everything.
 */
package app.thumbnail

class ObjectStore private constructor() {

    private var cache: MutableMap<String, Any?> = mutableMapOf()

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
        return (result) as T?
    }

    /** 缓存数据
     * @param key 键名
     * @param value 缓存值
     */
    fun putValue(key: String, value: Any?) {
        // An existing key is overwritten. A stored null reads back the same as an absent key.
        cache[key] = value
    }

    /** 删除缓存数据*/
    fun clear() {
        cache.clear()
    }


    companion object {
        @JvmStatic
        val shared = InstanceHolder.instance

        @JvmStatic
        fun getInstance(): ObjectStore = shared

    }

    private object InstanceHolder {
        val instance = ObjectStore()
    }
}
