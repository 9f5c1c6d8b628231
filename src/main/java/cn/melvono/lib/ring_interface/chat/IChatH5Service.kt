package cn.melvono.lib.ring_interface.chat

import android.content.Context
import android.content.Intent
import cn.cynevel.android.component.IComponentService

/**
 * What the H5 pages and pushes need of the private chat: its page, mask chat state and messages
 * sent on behalf of a web page.
 */
interface IChatH5Service : IComponentService {
    fun getConversationActivityClassName(): String
    fun getConversationActivityIntent(context: Context, userEcptId: String): Intent
    fun getConversationActivityIntent(context: Context): Intent
    fun isInMaskChat(userEcptId: String?): Boolean
    fun isInMaskChatFloatShow(): Boolean
    fun isMaskChat(context: Context): Boolean
    fun sendGiftHeartfeltMessageByWeb(toUserId: String?, content: String?)
    fun sendGiveKneadFaceImageMsg(senderId: String?, toUserId: String?, imageUrl: String?, extra: String?)
    fun sendLinkShareMessage(
        title: String?, content: String?, thumb: String?, url: String?, soulUrl: String?,
        toUserId: String?, manifest: String?, params: String?, linkType: Int
    )
    fun sendOnlineState(state: Int, extra: Int, toChatUserId: String)
    fun setVoiceManagerState(state: String?)
}
