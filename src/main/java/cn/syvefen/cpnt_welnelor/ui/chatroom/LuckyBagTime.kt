package cn.syvefen.cpnt_welnelor.ui.chatroom

/**
 * The room's flow-card lucky bag countdown: seconds left until the bag can be opened (0 when none
 * is counting down).
 */
data class LuckyBagTime(var remainTime: Long = 0L)
