/*
 * Adapts a Single to NetworkResult: apply subscribes and routes each outcome to the stored blocks,
 * with errors mapped to NetError by ErrorConsumer.
 */
package cn.quarolor.android.lib.publish.net

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import kotlin.jvm.JvmStatic

class SingleNetworkResult<T> private constructor(private val single: Single<T>) : BaseNetworkResult<T>() {

    companion object {

        @JvmStatic
        fun <T> create(single: Single<T>): SingleNetworkResult<T> {
            return SingleNetworkResult(single)
        }

    }

    override fun apply(): Disposable? {
        // The blocks are read at delivery time, so a missing block drops that outcome. Each apply
        // call subscribes again.
        return single.subscribe(
            { t -> getSuccessBlock()?.invoke(t) },
            object : ErrorConsumer() {
                override fun onError(netError: NetError) {
                    getFailBlock()?.invoke(netError)
                }
            }
        )
    }

}
