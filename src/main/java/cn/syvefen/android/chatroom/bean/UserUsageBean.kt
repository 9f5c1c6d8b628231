package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 *  用户状态
 *  stillInRoom true--在房间
 */
data class UserUsageBean(
    var stillInRoom: Boolean = false,
    var roomId: Long? = null,
    var ownerInfo: OwnerInfo? = null,
    var chatRoomModel: ChatRoomModel? = null,
) : Serializable
