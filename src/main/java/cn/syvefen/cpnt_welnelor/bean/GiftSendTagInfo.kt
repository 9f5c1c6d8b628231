package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/** A paid ("direct") gift send, shown as a tag message: who sent it, the gift and how many. */
class GiftSendTagInfo : Serializable {
    var userName: String? = null
    var avatarName: String? = null
    var avatarColor: String? = null
    var giftName: String? = null
    var giftUrl: String? = null
    var giftCount: Int = 1
}
