package cn.syvefen.android.pay.google

import com.android.billingclient.api.Purchase
import io.reactivex.Observable

/**
 * Must be given to PayClient.init before any client is created.
 */
interface GooglePlayConfig {

    /**
     * callback for consume
     */
    fun onConsumeListener(purchase: Purchase): Observable<Purchase>

    /**
     * returns `true` for a premium sku
     */
    fun isPremiumSKU(sku: String): Boolean
}
