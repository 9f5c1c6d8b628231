package cn.syvefen.cpnt_welnelor.ui.chatroom

/**
 * 默认背景配置
 */
data class DefaultBgConfig(var bgId: Long, var bgUrl: String?)
