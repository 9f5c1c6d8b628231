package cn.syvefen.cpnt_welnelor.ui.chatroom

/**
 * 插入消息通知
 */
data class InsertMsg(var msg: Any?, var position: Int)
