/*
 * Contract of the server's experiment source: sync and syncTest return subscribe proxies of
 * ExpElement, and single keys are read through get, isRemote or a typed value.
 */
package cn.syvefen.lib.abtest.core.remote

import app.exp.ExpElement
import com.uber.autodispose.ObservableSubscribeProxy
import kotlin.reflect.KClass

/** Experiments given by the server, kept on disk between runs. */
interface IRemoteExp {
    fun readSp()
    fun sync(): ObservableSubscribeProxy<ExpElement>
    fun syncTest(hashMap: HashMap<String, String>): ObservableSubscribeProxy<ExpElement>
    fun all(): Map<String, ExpElement>
    fun get(key: String): String?
    fun isRemote(key: String): Boolean
    fun <T : Any> value(key: String, clazz: KClass<T>): T?
}
