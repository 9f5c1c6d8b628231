/*
 * Wraps one room user as an immutable data value.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser

data class RoomOwner(val owner: RoomUser)
