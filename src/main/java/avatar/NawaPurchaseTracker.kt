package avatar

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

/** The avatar shop's purchase event, sent when the purchase sheet of the avatar (nawa) pages buys with coins. */
object NawaPurchaseTracker {

    @JvmStatic
    fun trackPurchaseSuccess(count: Int, totalCoinPrice: Int, bundleIds: IntArray, firstPurchase: Boolean?) {
        RingAnalyticsV2.getInstance().onEvent(
            "pef", "Nawa_Purchase_Success", mapOf(
                "count" to count, "price" to totalCoinPrice, "bundleIds" to bundleIds.joinToString(","),
                "firstPurchase" to (firstPurchase == true)
            )
        )
    }
}
