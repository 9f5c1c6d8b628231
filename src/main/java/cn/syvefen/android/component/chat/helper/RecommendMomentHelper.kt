/*
 * Sends two kinds of chat messages. sendShareMessage copies known keys from a loose map into a
 * JsonMsg whose type depends on shareSource. It wraps that in a ChatMessage of msgType 35 and
 * sends it through ServerMessageSender. It then calls ChatSession.matchKey for the recipient and
 * posts a StringPayload event. sendRecommendMoment sends a recommend_moment card at most once per
 * recommend ID. Every ID already sent is kept in a string set stored under "RecommendMomentBean".
 */
package cn.syvefen.android.component.chat.helper

import cn.syvefen.android.chat.bean.RecommendMomentBean
import cn.syvefen.android.chat.utils.ServerMessageSender
import cn.syvefen.android.component.chat.utils.ChatMessageSender
import cn.syvefen.android.component.helper.ChatSession
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.ChatMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import app.eventbus.EventBusHelper
import app.bean2.StringPayload
import app.status.ResultState
import storage.KeyValueStoreProvider

import java.util.HashSet

object RecommendMomentHelper {

    private fun isRecommended(recommendID: String): Boolean {
        val set = KeyValueStoreProvider.instance().getStringSet(
            "RecommendMomentBean",
            HashSet()
        )
        // The store may return null, and comparing with true treats that as not yet recommended.
        return set?.contains(recommendID) == true
    }

    /**
     * Reads the whole set, adds the ID and writes the set back under the same key.
     */
    private fun markRecommended(recommendID: String) {
        val set = KeyValueStoreProvider.instance().getStringSet(
            "RecommendMomentBean",
            HashSet()
        ) ?: HashSet()

        set.add(recommendID)
        KeyValueStoreProvider.instance().putStringSet("RecommendMomentBean", set)
    }

    /**
     * 转发消息
     */
    @JvmStatic
    fun sendShareMessage(toUserId: String?, contentMap: Map<String, Any>?): ResultState {
        // A missing recipient or map returns failure with detail "1" before anything is built or
        // sent.
        if (toUserId == null || contentMap == null) {
            val result = ResultState(false)
            result.detail = "1"
            result.message = "不支持的消息类型"
            return result
        }
        val messageType = contentMap["messageType"] as String?
        val shareSource = contentMap["shareSource"] as Int? ?: 0
        // shareSource 1 gives "Invate_ChatRoom", 11 gives "Invite_VideoParty", and 8 or any other
        // value gives "share_link". For example, a map without shareSource defaults to 0 and
        // becomes "share_link".
        val ext = JsonMsg(
            when (shareSource) {
                1 ->  "Invate_ChatRoom"
                8 -> "share_link"
                11 ->  "Invite_VideoParty"
                else -> "share_link"
            }
        )
        ext.notice = "当前版本不支持该消息，请升级到最新版本"
        // The room name is put under both roomName and title. The map's own title entry, if
        // present, is put again further down.
        contentMap["roomName"]?.apply {
            ext.putExt("roomName", this.toString())
            ext.putExt("title", this.toString())
        }
        contentMap["roomBg"]?.apply {
            ext.putExt("roomBg", this)
        }
        contentMap["roomId"]?.apply {
            ext.putExt("roomId", this)
        }
        contentMap["ucode"]?.apply {
            ext.putExt("ucode", this)
        }
        contentMap["roomAtmosphere"]?.apply {
            ext.putExt("roomAtmosphere", this)
        }

        // The numeric shareSource is always written, 0 when absent. The raw map value is put again
        // below whenever the key exists.
        ext.putExt("shareSource", shareSource)

        contentMap["thumb"]?.apply {
            ext.putExt("thumb", this)
            ext.putExt("thumbImage", this)
        }
        contentMap["linkType"]?.apply {
            // The value is cast to Int, so a non-Int linkType throws ClassCastException before any
            // message is sent.
            ext.putExt("linkType", this as Int)
        }
        contentMap["url"]?.apply {
            ext.putExt("url", this)
        }
        contentMap["title"]?.apply {
            ext.putExt("title", this)
        }
        contentMap["content"]?.apply {
            ext.putExt("content", this)
        }
        contentMap["manifest"]?.apply {
            ext.putExt("manifest", this)
        }

        contentMap["params"]?.apply {
            ext.putExt("params", this)
        }
        contentMap["soulUrl"]?.apply {
            ext.putExt("soulUrl", this)
        }
        contentMap["ownerId"]?.apply {
            ext.putExt("ownerId", this)
        }
        contentMap["relation_type"]?.apply {
            ext.putExt("relation_type", this)
        }
        contentMap["shareSource"]?.apply {
            ext.putExt("shareSource", this)
        }
        contentMap["tagLeft"]?.apply {
            ext.putExt("tagLeft", this)
        }
        contentMap["tagRight"]?.apply {
            ext.putExt("tagRight", this)
        }
        val message = ChatMessage.create(toUserId)

        message.notice = "当前版本不支持该消息，请升级到最新版本"

        // The message carries msgType 35 with the JsonMsg as its content. The notice text is set
        // on both the content and the message.
        message.msgType = 35
        message.msgContent = ext

        val inviteMsg = ImMessage.createChatSendMsg(message, toUserId)

        ServerMessageSender.sendToServer(inviteMsg)

        val sesGlobalRepository = ChatSession.instance
        sesGlobalRepository.matchKey(toUserId, 0)
        EventBusHelper.post(StringPayload())

        // Success is returned once the send call returns; no send result is checked here.
        return ResultState(true)
    }

    /**
     * A null recommendId is stored and checked as "". All such beans share one slot: the first is
     * sent and later ones are skipped.
     */
    fun sendRecommendMoment(toUID: String, bean:RecommendMomentBean): Boolean{
        val recommendID = bean.recommendId
        if(isRecommended(recommendID ?: "")){
            return false
        }

        ChatMessageSender.sendJsonCardMessage(toUID, "recommend_moment", bean)
        // The ID is recorded only after the card is handed to the sender, so a throwing send
        // leaves it unmarked.
        markRecommended(bean.recommendId ?: "")
        return true;
    }

}
