/*
 * Wraps a replaceable list of RoomUser entries as one value.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser

data class OnSeatUsers(
    var users: List<RoomUser>
)
