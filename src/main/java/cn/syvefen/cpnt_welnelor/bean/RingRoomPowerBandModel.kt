package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * The header of the room list that shows the room's power band: its title and the party notice.
 * (The gift list and star rank the list fragment also puts here come from `RingGiftListModel`,
 * which is not written yet; their fields follow with it.)
 */
class RingRoomPowerBandModel : Serializable {
    var bandName: String? = null
    var partyNotice: String? = null
}
