package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * The room list's power band data: the party notice, the users on the gift board and the star of
 * the rank board.
 */
class RingGiftListModel : Serializable {
    var partyNotice: String? = null
    var soulGiftItemModelSet: List<RingGiftItemModel>? = null
    var model: RingGiftItemModel? = null
}
