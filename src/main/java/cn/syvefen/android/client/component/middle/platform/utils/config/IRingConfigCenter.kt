/*
 * Declares typed, key-based reads of configuration values: scalars with optional defaults, lists
 * and objects built for a given Class, string arrays and maps. Only the Boolean getters have
 * non-null return types.
 */
package cn.syvefen.android.client.component.middle.platform.utils.config

interface IRingConfigCenter {
    fun getInt(key: String): Int?
    fun getInt(key: String, defaultValue: Int?): Int?
    fun getString(key: String): String?
    fun getString(key: String, defaultValue: String?): String?

    fun <T> getList(key: String, cls: Class<T>): List<T>?

    fun getStringArray(key: String): Array<String>?

    fun getBoolean(key: String): Boolean

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun getMapByPer(key: String): Map<*, *>?
    fun <T> getObj(cls: Class<T>, key: String): T?
}
