package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * The first top-up gift offer of the room's gift panel: whether the user qualifies, the rule text
 * and the recharge gears (amount -> extra prizes) the dialog shows as tabs.
 */
class GiftPurchaseRechargeModel : Serializable {
    var isQualifiedUser: Boolean = false
    var activityRule: String? = null
    var firstRechargeGearList: List<GiftPurchaseRechargeGearModel>? = null
}

/** One recharge gear: top up at least [rechargeThresholdLower] yuan and get [prizeList], worth [prizeTotalPrice] yuan. */
class GiftPurchaseRechargeGearModel : Serializable {
    var rechargeThresholdLower: Int? = null
    var prizeTotalPrice: String? = null
    var prizeList: MutableList<GiftPurchaseRechargePrizeModel>? = null
}

/**
 * One prize of a gear: picture, name, corner label and how it is given (an amount, or a number of
 * days), with its instruction text and the grid's selection state.
 */
class GiftPurchaseRechargePrizeModel : Serializable {
    var name: String? = null
    var pic: String? = null
    var cornerMark: String? = null
    var sendAmount: Int? = null
    var sendDay: String? = null
    var instruction: String? = null
    var isSelect: Boolean = false
}
