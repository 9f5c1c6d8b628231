package cn.syvefen.lib.abtest.core.local

import app.exp.ExpBucket
import kotlin.reflect.KClass

/** Experiments decided on the device: a key is put in one of its buckets by hashing the device id. */
interface ILocalExp {
    fun <T : Any> setValue(
        key: String,
        bucket: List<ExpBucket<T>>,
        total: Int,
        deviceId: String,
        clazz: KClass<T>,
        default: T,
    ): Boolean

    fun isLocal(key: String): Boolean
    fun modify(key: String, value: String)
    fun all(): MutableMap<String, String>
    fun clear()
    fun delete(key: String)
    fun readSp()
    fun <T : Any> value(key: String, clazz: KClass<T>): T?
}
