/*
 * The init block registers a GooglePlayConfig with PayClient once, when this object is first used,
 * so every client that createClient returns is built after that registration.
 */
package cn.syvefen.android.pay.google

import android.app.Activity
import cn.syvefen.android.pay.PayListener
import com.android.billingclient.api.Purchase
import io.reactivex.Observable

object PayClientFactory {

    init {
        PayClient.init(object : GooglePlayConfig {
            override fun isPremiumSKU(sku: String): Boolean {
                // The test is a case-insensitive substring match, so "gold_PREMIUM_1" counts as
                // premium.
                return sku.contains("premium", true)
            }

            override fun onConsumeListener(purchase: Purchase): Observable<Purchase> {
                return Observable.create { emitter ->
                }
            }
        })
    }

    fun createClient(activity: Activity, onPayListener: PayListener) : PayClient {
        return PayClient.initClient(activity, onPayListener)
    }
}
