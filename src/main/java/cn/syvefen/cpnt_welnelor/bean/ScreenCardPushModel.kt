package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * A picture-screen gift the user received (PIC_SCREEN_RECEIVED): the gift's name, how many, its
 * price and image, who it was for, the message text and the rule it belongs to.
 */
class ScreenCardPushModel : Serializable {
    var identityName: String? = null
    var count: Int = 0
    var price: String? = null
    var imageUrl: String? = null
    var targetName: String? = null
    var content: String? = null
    var ruleId: String? = null
}
