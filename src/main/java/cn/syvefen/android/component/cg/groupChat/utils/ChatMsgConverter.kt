/*
 * Turns group chat messages into display entities that carry a category, a resolved type and the
 * message, with a fixed fallback entity for null, non-group or empty input. Both public converters
 * go through buildChatEntities, which picks the category from sender and raw type, splits an
 * intro-card message into copies, and otherwise resolves the type with mapMsgType.
 */
package cn.syvefen.android.component.cg.groupChat.utils

import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.bean.UserIntroCardBean
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.group.GroupMsg
import app.groupchat.message.getSenderId
import app.im3.JsonUtils
import app.profile.UserSession

object ChatMsgConverter {

    /**
     * A null message, or one without group data, yields one entity with the fixed values that
     * wraps whatever was passed, even null.
     */
    fun toChatEntities(msg: ImMessage?): List<ChatMsgEntity> = msg?.let {
        if (it.groupMsg == null) {
            listOf(ChatMsgEntity(268436368, 1000, it))
        } else {
            buildChatEntities(it)
        }
    } ?: listOf(ChatMsgEntity(268436368, 1000, msg))

    fun toChatEntityList(msgs: List<ImMessage>?): List<ChatMsgEntity> {
        val result = mutableListOf<ChatMsgEntity>()
        // Items without group data are dropped here, while toChatEntities wraps them.
        msgs?.forEach { item ->
            if (item.groupMsg != null) {
                result.addAll(buildChatEntities(item))
            }
        }

        GroupBizUtil.processTextReplies(result)

        // When nothing converts, one fallback entity around a fresh message is returned, so the
        // list is never empty.
        return if (result.isEmpty()) listOf(ChatMsgEntity(268436368, 1000, ImMessage())) else result
    }

    private fun buildChatEntities(imMessage: ImMessage): List<ChatMsgEntity> {
        if (imMessage.groupMsg == null) {
            return listOf(ChatMsgEntity(1000, 1000, imMessage))
        }

        // The sender decides the category only for raw types up to 1000, so a 1004 message gets 0.
        val baseType = if (imMessage.groupMsg.type <= 1000) {
            // 区分他人发送与自己发送的消息
            if (UserSession.getCurrentUserId() != imMessage.getSenderId()) 268437367 else 268436368
        } else 0

        if (imMessage.groupMsg.type == 1004) {
            val introCardsStr = imMessage.groupMsg.dataMap?.get("userIntroCardODTO")
            
            if (introCardsStr == "null" || introCardsStr.isNullOrEmpty()) {
                return listOf(ChatMsgEntity(baseType, 1004, imMessage))
            }

            val introCards = JsonUtils.fromJsonList(introCardsStr, UserIntroCardBean::class.java)
            // With five cards, three copies are built with indexes 0 to 2, each recording
            // invitedSize "5" from the full list.
            val validCards = if (introCards.size > 3) introCards.subList(0, 3) else introCards

            return validCards.mapIndexed { index, cardData ->
                val newMsg = ImMessage().apply {
                    setMsgId(imMessage.msgId)
                    setFrom(imMessage.from)
                    setTo(imMessage.to)
                    setMsgType(imMessage.msgType)
                    setMsgStatusCallBack(imMessage.msgStatusCallBack)
                    setLocalTime(imMessage.localTime)
                    setServerTime(imMessage.serverTime)
                    setIsAck(imMessage.isAck)
                    setMsgStatus(imMessage.msgStatus)

                    // The JSON round trip copies the group data, so setting its type and map keys
                    // leaves the source message unchanged.
                    setGroupMessage(JsonUtils.fromJson2(JsonUtils.toJson2(imMessage.groupMsg), GroupMsg::class.java).apply {
                        type = 2022
                        dataMap["invitedUserInfo"] = JsonUtils.toJson2(cardData)
                        dataMap["invitedSize"] = introCards.size.toString()
                        dataMap["invitedIndex"] = index.toString()
                        dataMap["originType"] = imMessage.groupMsg.type.toString()
                    })
                }

                ChatMsgEntity(baseType, 2022, newMsg)
            }
        }

        val resolvedType = mapMsgType(imMessage)
        return listOf(ChatMsgEntity(baseType, resolvedType, imMessage))
    }

    /**
     * Several raw types share one resolved type; for example, 1020 and 2021 both give 1036, and
     * unlisted types pass through.
     */
    private fun mapMsgType(imMessage: ImMessage): Int = when (val rawType = imMessage.groupMsg.type) {
        9, 10 -> 9

        1003, 1009, 1022, 1036, 2021 -> 1036

        1019, 1013 -> 1013

        1020, 1014, 1015, 1016 -> 1036

        else -> rawType
    }

    fun getPrimaryMessage(dataList: List<ChatMsgEntity>?): ImMessage? = dataList?.let {
        if (it.isEmpty()) return null
        val first = it[0]
        val msg = first.data
        // When the first entity holds type 2021 and a second exists, the second entity's message
        // is returned instead.
        val isBundle = msg?.groupMsg?.type == 2021
        if (isBundle && it.size > 1) it[1].data else msg
    }
}
