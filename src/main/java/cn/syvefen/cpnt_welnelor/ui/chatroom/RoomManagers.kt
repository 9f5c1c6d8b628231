/*
 * Holds a mutable list of room users; the reference is fixed, but the list contents may change.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser

data class RoomManagers(val managers: MutableList<RoomUser>)
