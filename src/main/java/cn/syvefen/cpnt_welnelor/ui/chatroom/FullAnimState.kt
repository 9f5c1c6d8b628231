package cn.syvefen.cpnt_welnelor.ui.chatroom

/**
 * 是否正在播放全屏动画的状态
 *
 */
data class FullAnimState(var isRunning: Boolean)
