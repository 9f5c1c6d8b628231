package cn.syvefen.android.square.ralrito.model.bean

import java.io.Serializable

/**
 * A Giftmoji good (ralrito): shown in the gift wall and the backpack, sent in chat as a mall
 * message and opened in the detail dialog. itemIdentity names the good, orderNo the order it was
 * sent with, backpackId the backpack entry it is given from.
 */
class Commodity : Serializable {
    var itemIdentity: String? = null
    var commodityName: String? = null
    var commodityUrl: String? = null
    var priceIconUrl: String? = null
    var price: Double = 0.0
    var originalPrice: Double = 0.0
    var backpackId: String? = null
    var backpackBalance: Int = 0
    var orderNo: String? = null
    var existGreetingCard: Boolean = false
    var gifExtUrl: String? = null
    var operationTitleTagTexts: List<String>? = null
    var displayImages: List<String>? = null
    var realPicUrlList: List<String>? = null

    /** Posted by the H5 event module for an order made in a web page. */
    var ifFromEvent: Boolean = false

    /** Set when the good was given from the backpack. */
    var isFromPackageGiving: Boolean = false

    companion object {
        private const val serialVersionUID = 1L
    }
}
