/*
 * Wraps a GooglePlayAPI built from an Activity and a PayListener, and forwards purchase and
 * consume calls to it. Both construction and reconnect install the connect fragment on the
 * activity before they build the API. After release drops the API, purchaseSku and handlePurchases
 * do nothing until reconnect builds a new one.
 */
package cn.syvefen.android.pay.google

import android.app.Activity
import android.os.Looper
import cn.syvefen.android.pay.PayListener
import com.android.billingclient.api.Purchase

class GooglePlayClient(activity: Activity, onPayListener: PayListener): PayClient() {

    companion object ThreadGuard {
        fun assertMainThread() {
            // Compares the current thread with the main looper's thread and throws
            // IllegalStateException if they differ.
            if (Thread.currentThread() != Looper.getMainLooper().thread) {
                throw IllegalStateException(
                    "GooglePlayClient: not invoke in ui thread."
                )
            }
        }
    }

    private var api: GooglePlayAPI? = null

    init {
        initApi(activity, onPayListener)
    }

    private fun initApi(activity: Activity, onPayListener: PayListener) {
        ConnectFragmentHelper.installFragment(activity)
        api = GooglePlayAPI(activity, onPayListener)
    }

    override fun purchaseSku(sku: String, orderId: String) {
        ThreadGuard.assertMainThread()
        api?.querySkuDetailsWhenReady(sku, orderId)
    }

    fun handlePurchases(list: List<Purchase>) {
        api?.consumePurchases(list)
    }

    fun reconnect(activity: Activity, onPayListener: PayListener) {
        release()
        initApi(activity, onPayListener)
    }

    fun release() {
        api?.release()
        api = null
    }
}
