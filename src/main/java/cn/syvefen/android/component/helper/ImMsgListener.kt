/*
 * A callback contract for chat UI reacting to messages. Single-chat, group-chat and command
 * messages arrive through separate hooks, alongside plain refresh and status-update hooks.
 */
package cn.syvefen.android.component.helper

import cn.syvefen.imlib.msg.ImMessage

interface ImMsgListener {
    /**
     * 刷新界面
     */
    fun onRefreshUi()

    /**
     * 单独聊天消息更新监听
     */
    fun onSingleChatMsgListener(message: ImMessage): Boolean

    /**
     * 群聊天消息更新监听
     */
    fun onGroupChatMsgListener(imMessage: ImMessage)

    /**
     * 接收命令消息
     */
    fun onReceiveCmdMessage(imMessage: ImMessage, content: Any): Boolean

    /**
     * 更新聊天状态
     */
    fun onUpdateChatStatus()
}
