package cn.syvefen.lib.abtest.core.group

import kotlin.reflect.KClass

/** Keys read together: the first read of one key fixes the values of its whole group. */
interface IGroupExp {
    fun addLockKeys(ids: Array<String>): Boolean
    fun isGroup(key: String): Boolean
    fun <T : Any> value(key: String, clazz: KClass<T>): T?
}
