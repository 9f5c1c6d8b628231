package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * One product of the room's supply station: what the list shows, whether the owner has it on
 * display in the room, whether it is sold outside the station (then [jumpUrl] or the config's
 * app link opens it), and [displayConfig] with the buttons' route URLs.
 */
class SupplyProduct : Serializable {
    var id: String? = null
    var name: String? = null
    var title: String? = null
    var pictureUrl: String? = null
    var price: String? = null
    var jumpUrl: String? = null
    var displaying: Boolean? = null
    var isOutSideStationProduct: Boolean = false
    var displayConfig: DisplayConfig? = null

    /**
     * The route URL of a button, by the config field's name ("goBuyingBtnUrl", "sendMeBtnUrl",
     * "sendOtherBtnUrl"); null when there is no config, the key is unknown or the URL is empty.
     */
    fun getProductBtnUrl(key: String): String? {
        val config = displayConfig ?: return null
        val url = when (key) {
            "goBuyingBtnUrl" -> config.goBuyingBtnUrl
            "sendMeBtnUrl" -> config.sendMeBtnUrl
            "sendOtherBtnUrl" -> config.sendOtherBtnUrl
            else -> null
        }
        return url?.takeIf { it.isNotEmpty() }
    }

    /** The buy-for-myself button shows only when the product has a route for it. */
    fun showBuyToMe(): Boolean = getProductBtnUrl("sendMeBtnUrl") != null
}
