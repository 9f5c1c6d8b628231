package cn.syvefen.lib.abtest.core.observer

import app.exp.ExpKey
import io.reactivex.Observable

/** Watches experiment values and tells subscribers when a key's value changes. */
interface IObserverExp {
    fun isWatch(expKey: ExpKey<Any>): Boolean
    fun <T : Any> postCreate(expKey: ExpKey<T>, valueInvoke: () -> T): Observable<T>
    fun notifyItem(key: String, value: String)
    fun notifyItem(key: String, valueInvoke: () -> String)
}
