/*
 * Generic callback for one result; it is not a fun interface, so Kotlin needs an object.
 */
package cn.syvefen.android.component.interfaces

interface ResultCallBack<T> {
    fun onReceiveResult(result: T)
}
