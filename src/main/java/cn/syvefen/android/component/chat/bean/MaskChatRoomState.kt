package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * State of the user's masked-chat room: whether it is open, the match result it came from (handed
 * to the chat as EXTRA_ANON_CHAT) and the user's serial number in it.
 */
data class MaskChatRoomState(
    var hasOpen: Boolean = false,
    var successModel: Serializable? = null,
    var userInfo: UserInfo? = null
) : Serializable {

    data class UserInfo(var serialNo: String? = null) : Serializable
}
