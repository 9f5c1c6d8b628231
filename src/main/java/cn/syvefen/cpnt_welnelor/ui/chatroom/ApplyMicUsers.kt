package cn.syvefen.cpnt_welnelor.ui.chatroom

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser

/**
 * The users asking for a seat (mic) in the room, in the order they asked.
 */
data class ApplyMicUsers(var users: List<RoomUser> = emptyList())
