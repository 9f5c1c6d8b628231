package cn.syvefen.lib.abtest.core.mock

import kotlin.reflect.KClass

/** Experiment values set by hand for testing; they win over every other source. */
interface IMockExp {
    fun all(): Map<String, String>
    fun clear()
    fun delete(key: String): String?
    fun get(key: String): String?
    fun isMock(key: String): Boolean
    fun modify(key: String, value: String)
    fun <T : Any> value(key: String, clazz: KClass<T>): T?
}
