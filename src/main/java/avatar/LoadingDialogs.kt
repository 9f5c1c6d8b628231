package avatar

import android.app.Activity
import android.app.Dialog
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.sensetime.view.LoadingDialog2

/**
 * The full-screen loading cover of the avatar pages (sensetime's [LoadingDialog2]), shown while an
 * avatar is built or loaded after a pick. Nothing is shown over an activity that is gone.
 * [progress], [type] and [gender] say what is loading; the cover shows the same animation for all.
 */
object LoadingDialogs {

    @JvmStatic
    @JvmOverloads
    fun show(activity: Activity?, progress: Int = 0, type: Int = 0, gender: Int = -1): Dialog? {
        if (activity == null || activity.isDestroyed) return null
        val dialog = LoadingDialog2(activity)
        dialog.show()
        return dialog
    }

    // The purchase sheet's events (BodyComponentTradeDialog), sent on the page that opened it.

    @JvmStatic
    fun trackGoPayClick(page: IPageParams?) = event(page, "clk", "AvatarTrade_GoPay")

    @JvmStatic
    fun trackCoinListShow(page: IPageParams?) = event(page, "exp", "AvatarTrade_CoinList")

    @JvmStatic
    fun trackStoneListShow(page: IPageParams?) = event(page, "exp", "AvatarTrade_StoneList")

    @JvmStatic
    fun trackPayTypeSwitch(page: IPageParams?) = event(page, "clk", "AvatarTrade_PayType")

    @JvmStatic
    fun trackCoinPayClick(page: IPageParams?) = event(page, "clk", "AvatarTrade_CoinPay")

    @JvmStatic
    fun trackCoinNotEnough(page: IPageParams?) = event(page, "exp", "AvatarTrade_CoinNotEnough")

    @JvmStatic
    fun trackStonePayClick(page: IPageParams?) = event(page, "clk", "AvatarTrade_StonePay")

    @JvmStatic
    fun trackCoinPurchaseSuccess(page: IPageParams?, count: Int, totalCoinPrice: Int, bundleIds: IntArray, firstPurchase: Boolean?) =
        event(page, "pef", "AvatarTrade_CoinPurchase", mapOf(
            "count" to count, "price" to totalCoinPrice, "bundleIds" to bundleIds.joinToString(","),
            "firstPurchase" to (firstPurchase == true)
        ))

    // The avatar picture sheet's events (AvatarSiteDialog): "set as avatar" tapped, and the avatar set (names chosen).

    @JvmStatic
    fun onSiteClick(page: IPageParams?) = event(page, "clk", "Avatar_3D_PFP_Set")

    @JvmStatic
    fun onAvatarSet(page: IPageParams?) = event(page, "pef", "Avatar_3D_PFP_SetSuccess")

    private fun event(page: IPageParams?, type: String, id: String, params: Map<String, Any>? = null) {
        RingAnalyticsV2.getInstance().onEvent(type, id, page?.id(), page?.params(), params)
    }
}
