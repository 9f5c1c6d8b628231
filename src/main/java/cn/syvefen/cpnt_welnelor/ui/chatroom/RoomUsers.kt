package cn.syvefen.cpnt_welnelor.ui.chatroom

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser

/**
 * 房间用户列表
 */
data class RoomUsers(var users: List<RoomUser>)
