package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * One limited-time gift bag entrance of the gift panel and its state after a top-up
 * ("activity/limitGift/giftBagEntrance"): which bag, and whether the user has topped up for it and
 * has clicked the entrance since (see "activity/limitGift/updateUserClickStatus").
 */
class GiftBagEntranceModel : Serializable {
    var giftBagId: String? = null
    var recharged: Boolean = false
    var clicked: Boolean = false
}
