/*
 * Mutable, serializable record of a chat room's paging position plus carousel users and RTC switch
 * details.
 */
package cn.talvafen.android.chatroom.data

import cn.syvefen.android.chatroom.bean.SwitchRTCRoomInfo
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser

import java.io.Serializable

/**
 * Serializing needs RoomUser, SwitchRTCRoomInfo and the list to be serializable when set.
 */
data class RoomExtension(
    var offset: Long = 0L,
    var sortOffset: String? = "",
    var index: Int = 0,
    var totalNum: Int = 0,
    var hasNext: Boolean = false,
    var carousel: MutableList<RoomUser>? = null,
    var roomInfo:SwitchRTCRoomInfo?=null
) : Serializable
