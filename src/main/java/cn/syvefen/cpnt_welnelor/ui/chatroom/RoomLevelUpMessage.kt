package cn.syvefen.cpnt_welnelor.ui.chatroom

import cn.syvefen.android.chatroom.bean.RoomLevelUp

/**
 * The room reached a new level: sent to the room's blocks (MSG_LEVEL_UP) so the level-up banner
 * can show [levelUp].
 */
data class RoomLevelUpMessage(val levelUp: RoomLevelUp?)
