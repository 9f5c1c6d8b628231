package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * A couple's (CP) house card among a room user card's gift relations: the house picture
 * ([iconUrl]), the two partners ([leftUser], [rightUser]), the text in the upper right corner (the
 * house level) and the card's title.
 */
class CpHouseInfo : Serializable {
    var iconUrl: String? = null
    var leftUser: CpUser? = null
    var rightUser: CpUser? = null
    var upperRightText: String? = null
    var title: String? = null
}
