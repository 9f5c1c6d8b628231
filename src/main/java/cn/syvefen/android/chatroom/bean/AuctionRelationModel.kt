package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * A relation between two room users won at an auction, shown as a card in the user's gift
 * panel: the two users' avatars, the relation's name and level, its art and where "more" leads.
 */
class AuctionRelationModel : Serializable {
    var relationName: String? = null
    var level: Int = 0
    var backgroundImageUrl: String? = null
    var cardNameBackgroundUrlForAndroid: String? = null
    var jumpUrl: String? = null
    var userInfo: List<UserModel>? = null
}
