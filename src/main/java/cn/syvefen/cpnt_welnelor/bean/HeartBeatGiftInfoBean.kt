package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** The gift to send for taking a heart-beat seat: image, name, price and the description text. */
data class HeartBeatGiftInfoBean(
    var commodityUrl: String? = null,
    var commodityName: String? = null,
    var giftAmount: Int = 0,
    var content: String? = null,
) : Serializable
