package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** A picture-screen card the user has just put together (PIC_SCREEN_SUCCESS): which card, its image, name, expiry text and rule. */
class ScreenPicCompletedModel : Serializable {
    var cardId: String? = null
    var cardUrl: String? = null
    var cardName: String? = null
    var expireTimeDesc: String? = null
    var ruleId: String? = null
}
