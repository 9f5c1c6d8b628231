package cn.syvefen.android.pay.google

import com.android.billingclient.api.Purchase
import io.reactivex.e_2

/**
 * Must be given to PayClient.init before any client is created.
 */
interface GooglePlayConfig {

    /**
     * callback for consume
     */
    fun onConsumeListener(purchase: Purchase): e_2<Purchase>

    /**
     * returns `true` for a premium sku
     */
    fun isPremiumSKU(sku: String): Boolean
}
