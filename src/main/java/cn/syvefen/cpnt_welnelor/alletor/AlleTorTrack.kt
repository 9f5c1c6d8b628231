package cn.syvefen.cpnt_welnelor.alletor

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

// Events of the brand avatar page (its only caller), sent like the room list's track functions.

fun trackPageShow() {
    RingAnalyticsV2.getInstance().onEvent("exp", "BrandAvatar_Exp", "BrandAvatar_Main", null, null)
}

fun trackRechargeClick() {
    RingAnalyticsV2.getInstance().onEvent("clk", "BrandAvatar_Recharge", "BrandAvatar_Main", null, null)
}

fun trackStoneClick() {
    RingAnalyticsV2.getInstance().onEvent("clk", "BrandAvatar_Stone", "BrandAvatar_Main", null, null)
}

/** type: 0 a head edited, 1 a head added; the counts and taps are the page's. */
fun trackSave(
    type: Int, headCount: Int, bodyCount: Int, adPosition: Int, pageIndex: Int,
    typeClickCount: Int, colorClickCount: Int
) {
    val params = hashMapOf<String, Any>(
        "type" to type, "headCount" to headCount, "bodyCount" to bodyCount,
        "adPosition" to adPosition, "pageIndex" to pageIndex,
        "typeClickCount" to typeClickCount, "colorClickCount" to colorClickCount
    )
    RingAnalyticsV2.getInstance().onEvent("clk", "BrandAvatar_Save", "BrandAvatar_Main", null, params)
}
