package cn.syvefen.android.pay.google

import android.app.Activity
import cn.syvefen.android.pay.PayListener
import com.android.billingclient.api.Purchase

abstract class PayClient {

    abstract fun purchaseSku(sku: String, orderId: String)

    companion object {
        // One shared client: initClient reuses it and release clears it.
        var instance: GooglePlayClient? = null
        internal var config: GooglePlayConfig? = null

        // Only the config is checked, so initClient fails until init has been called.
        private fun ensureInitialized() {
            if (config == null) {
                throw IllegalStateException("GooglePlayClient: init first.")
            }
        }

        /**
         * Start to consume one purchase or multi purchases after the callback `onSuccess`.
         */
        fun consumePurchases(purchases: List<Purchase>) {
            GooglePlayClient.assertMainThread()
            // Does nothing when no client exists.
            instance?.handlePurchases(purchases)
        }

        /**
         * Initialize one instance of [PayClient].
         *
         * @param activity The host [Activity].
         * @param payListener The callback [PayListener].
         */
        fun initClient(activity: Activity, payListener: PayListener): PayClient {
            ensureInitialized()
            GooglePlayClient.assertMainThread()
            // An existing instance is reconnected to the new activity and listener instead of
            // building a second client.
            return instance?.apply {
                reconnect(activity, payListener)
            } ?: GooglePlayClient(activity, payListener).also { instance = it }
        }

        /**
         * Set the [GooglePlayConfig], required before [initClient].
         */
        fun init(config: GooglePlayConfig) {
            this.config = config
        }

        /**
         * Release everything.
         */
        fun release() {
            GooglePlayClient.assertMainThread()
            instance?.release()
            // Cleared so the next initClient builds a fresh client.
            instance = null
            System.gc()
        }
    }
}
