package cn.syvefen.cpnt_welnelor.ui.chatroom

/**
 * 加入房间切面参数
 */
data class JoinRoomAspectParams(val intentData: RoomIntentData)
