/*
 * Declares the private-chat component contract. It covers sending messages, the chat bubble
 * setting, conversation deletion and refresh, extra unread counts, and intelligent status. It also
 * has checks on user IDs, chat states and the current page. Two methods, getIntelligentStatus and
 * getForwardConfirmDialog, deliver their results through a callback rather than a return value.
 * The two send methods return a ResultState.
 */
package cn.syvefen.android.chat.service

import android.content.Context
import app.status.ResultState
import cn.syvefen.android.chat.bean.ChatMsgBean
import cn.syvefen.android.chat.listener.OnClickConfirmListener
import cn.cynevel.android.component.IComponentService

/**
 * Extends IComponentService; several parameters are nullable, so implementations must accept null
 * IDs and texts where declared.
 */
interface IPrivateChatService : IComponentService {

    /**
     * 退出登录
     */
    fun logout()

    /**
     * 发送私聊消息
     */
    fun sendPrivateMsg(toUserId: String?, contentMap: Map<String, Any>?): ResultState

    /**
     * 发送个人私聊消息
     */
    fun sendPersonalPrivateMsg(
        toChatUserId: String, messageType: String, sendData: ChatMsgBean
    ): ResultState

    /**
     * 获得聊天气泡
     * @return
     */
    fun getChatBubble(): String

    /**
     * 设置聊天气泡
     * @param chatBubble
     */
    fun setChatBubble(chatBubble: String)

    /**
     * 删除会话
     * @param remoteId
     * @param isPublish
     */
    fun deleteConversation(remoteId: String, isPublish: Boolean)

    /**
     * 额外的未读消息数
     * @return
     */
    fun getExtraUnReadCount(): Int


    /**
     * 获取智能状态
     * @param fromUserId
     * @param callback
     */
    fun getIntelligentStatus(fromUserId: String, callback: (status: Int) -> Unit)


    /**
     * 设置智能状态
     * @param status
     */
    fun toggleIntelligentStatus(mainUserId: String, status: String)


    /**
     * 刷新私聊会话
     */
    fun refresh(isShowLoadingDialog: Boolean, refreshWithNewData: Boolean)


    /**
     * 更新关注列表
     */
    fun updateConcernList()

    /**
     * 是不是mp用户的id
     */
    fun isMpChatId(userId: String): Boolean

    /**
     * 是不是狗蛋用户的id
     */
    fun isGouDanUserId(userId: String?): Boolean

    /***
     * 是否已在 掩饰状态下聊天
     */
    fun isMaskChat(context: Context): Boolean

    /***
     * 是否正在匹配
     */
    fun isMaskMatching(userID: String): Boolean


    /**
     * 发送文本泡泡消息
     */
    fun sendTextBubbleMessage(chatUserId: String?, sendMessage: String?)

    /**
     * 超新星特殊跳转
     */
    fun goSuperStar(chatUserId: String?)

    /**
     * Takes a nullable prompt string.
     */
    fun setInviteVPrompt(inviteVPrompt: String?)

    /**
     * 是否在AI狗蛋页面中
     */
    fun inAiGoudanPage(shotScreen: Boolean): Boolean

    /**
     * 处理截图
     */
    fun processReceptionistChatCapture(shotPath: String?): Boolean

    /**
     * 转发确认弹窗
     */
    fun getForwardConfirmDialog(context: Context, otherUserID: String?, callback: OnClickConfirmListener)
}
