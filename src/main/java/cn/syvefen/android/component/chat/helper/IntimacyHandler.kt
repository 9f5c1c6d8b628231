/*
 * Fetches the target user's card info and turns it into a local card message. Nothing happens if
 * the fetch yields null. The conversation's stored count is read on the IO dispatcher. Below 20,
 * the card is inserted at the top of the loaded conversation on the main thread and the list is
 * redrawn. Otherwise it is only saved through ChatManager.
 */
package cn.syvefen.android.component.chat.helper

import cn.syvefen.android.component.chat.api.WestWorldRequests
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.imlib.ChatManager
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.database.ChatDbManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadUserCard(
    targetUserId: String,
    userId: String,
    conversation: Conversation,
    conversationFragment: BaseConversationFragment
) {
    WestWorldRequests.fetchChatCardInfo(targetUserId)?.let { cardInfo ->
        val cardStr = GsonTool.entityToJson(cardInfo)
        val cardInfoMsg = IntimacyCardFactory.buildCardMessage(cardStr, userId)
        withContext(Dispatchers.IO) {
            // The value from getTimestamp is treated as a message count for the threshold below.
            val count = ChatDbManager.getInstance().getTimestamp(conversation.sessionId)
            "消息数： $count"
            if (count < 20) {
                // 消息数较少时，插入到会话最前面并刷新列表
                withContext(Dispatchers.Main) {
                    conversation?.addLocalMessageAt(0, cardInfoMsg, false)
                    conversation.updateMessage(cardInfoMsg)
                    conversationFragment.updateEmMessageListView()
                }
            } else {
                ChatManager.getInstance().saveLocalMessage(cardInfoMsg, true)
            }
        }
    }
}
