package cn.syvefen.android.component.chat.callback

/**
 * 判断是否发送狗蛋消息
 */
interface SendAiGouDanMsgCallBack {
    /**
     * 是否可以发送消息
     * @param sendable true 可以发送，false 不可以发送
     */
    fun canSend(sendable: Boolean)
}
