package cn.syvefen.cpnt_welnelor.ui.chatroom

/**
 * 房间提醒通知
 */
data class RoomRemindStatus(val reminded: Boolean?)
