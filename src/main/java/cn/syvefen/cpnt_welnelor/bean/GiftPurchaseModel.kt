package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * How the limited-time gift purchase page opens ("activity/limitGift/giftPurchasePopup"): full
 * screen or as a half-screen panel, and the page to load.
 */
class GiftPurchaseModel : Serializable {
    var fullScreen: Boolean = false
    var url: String? = null
}
