package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * A user's hall-of-fame id card: signature, charm value, when they entered the hall, avatar, the
 * rank mode label, an optional background image and the group medals shown on it. cardType ("1" =
 * normal, else long-life) is set by the caller from the card it asked for.
 */
class HallFameIdCardInfoBean : Serializable {
    var signature: String? = null
    var charmValue: String? = null
    var settledTime: String? = null
    var avatarName: String? = null
    var avatarColor: String? = null
    var cardType: String? = null
    var rankMode: String? = null
    var backgroundImg: String? = null
    var groupMedalModels: List<MedalModel>? = null
}
