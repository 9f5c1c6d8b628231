package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * Answer of live/ktvRecord/getCardRecRoom: the room a KTV share card recommends. success false
 * means there is no room to go to.
 */
class CardRecRoomBean : Serializable {
    var success: Boolean = false
    var roomId: String? = null
}
