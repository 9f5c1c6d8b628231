package cn.syvefen.cpnt_welnelor.ui.chatroom

/**
 * 用户音量映射
 */
data class UserVolumeMap(var map: Map<String, Boolean>)
