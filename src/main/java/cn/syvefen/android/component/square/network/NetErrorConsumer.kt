/*
 * Adapts an RxJava error consumer so subclasses receive each non-null Throwable already converted
 * into a NetError.
 */
package cn.syvefen.android.component.square.network

import io.reactivex.functions.Consumer

abstract class NetErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        // A null throwable is ignored and onNetError is not called.
        t?.let {
            it.toNetError()?.let { netError ->
                onNetError(netError)
            }
        }
    }


    abstract fun onNetError(e: NetError)
}
