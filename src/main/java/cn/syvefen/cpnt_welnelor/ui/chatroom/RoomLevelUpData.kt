/*
 * Wraps a single RoomLevelUp value as an immutable data object.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom

import cn.syvefen.android.chatroom.bean.RoomLevelUp

data class RoomLevelUpData(val levelUpData: RoomLevelUp)
