package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * Body of "chatroom/updateRoomConfig": the room and the settings the owner changes (null = left
 * as it is).
 */
data class UpdateRoomConfigInfo(
    var roomId: String? = null,
    var roomName: String? = null,
    var topic: String? = null,
    var classifyCode: Int? = null,
    var joinLimit: Int? = null,
    var backgroundUrl: String? = null,
) : Serializable
