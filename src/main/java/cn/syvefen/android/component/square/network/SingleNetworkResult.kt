/*
 * Wraps a Single so callers can chain onSuccess and onError before apply() subscribes using the io
 * and main-thread schedulers. Success values go to the stored success block. Errors pass through
 * NetErrorConsumer and reach the stored error block as a NetError.
 */
package cn.syvefen.android.component.square.network

import io.reactivex.Single
import io.reactivex.disposables.Disposable

class SingleNetworkResult<T> private constructor(private val single: Single<T>) : BaseNetworkResult<T>() {

    companion object Factory {
        @JvmStatic
        fun <T> of(single: Single<T>): SingleNetworkResult<T> {
            return SingleNetworkResult(single)
        }
    }

    override fun apply(): Disposable? {
        return single.applySchedulers().subscribe(
            {
                // The block is read when the value arrives, not at subscription, so a block set
                // after apply() but before delivery is still used.
                getSuccessBlock()?.invoke(it)
            },
            object : NetErrorConsumer() {
                override fun onNetError(e: NetError) {
                    getErrorBlock()?.invoke(e)
                }
            })
    }
}
