package cn.syvefen.cpnt_welnelor.bean

import com.syvefen.ringgift.bean.GiftInfo
import java.io.Serializable

/** The gift to send for taking a heart-beat seat: image, name, price and the description text. */
data class HeartBeatGiftInfoBean(
    var commodityUrl: String? = null,
    var commodityName: String? = null,
    var giftAmount: Int = 0,
    var content: String? = null,
    /** the gift's id in the shop, sent with the seat gift */
    var itemIdentity: String? = null,
    /** the gift as the gift panel knows it, played once it has been sent */
    var coinCommodity: GiftInfo? = null,
) : Serializable
