package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * The play mode a room in the slide list runs (chat, KTV, a game ...): its id, its name and the
 * icon shown on the join mask.
 */
data class RoomPlayType(
    var type: Int? = null,
    var name: String? = null,
    var iconUrl: String? = null,
) : Serializable
