package cn.syvefen.cpnt_welnelor.bean

import cn.syvefen.android.chatroom.bean.RingGiftItemModel
import java.io.Serializable

/**
 * The header of the room list that shows the room's power band: its title, the party notice, the
 * users on the gift board and the star of the rank board (the last three from RingGiftListModel).
 */
class RingRoomPowerBandModel : Serializable {
    var bandName: String? = null
    var partyNotice: String? = null
    var bandList: List<RingGiftItemModel>? = null
    var soulStarRankModel: RingGiftItemModel? = null
}
