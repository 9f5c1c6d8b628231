/*
 * Builds and sends room chat messages along three routes. Local-only LivePushMessages are offered
 * to MessagePool, ChatMessage2 instances go out through IMUtil, and sendMsgToUsers asks the server
 * to send through AlleTorRequests. Params for outgoing chat messages are string maps built from
 * the current UserSession, with null values dropped. MedalHelper then adds medal keys before the
 * map is attached to the message. sendIfValid is the length and emptiness gate for a prepared
 * ChatMessage2.
 */
package cn.syvefen.cpnt_welnelor.util

import app.party.api.AlleTorRequests
import app.profile.UserSession
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.bean.RichRoomTextBean
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.left.MessagePool
import im.IMUtil
import com.google.gson.Gson
import com.syvefen.live.message.LivePushMessage
import cn.quarolor.android.base.block_frame.databus.DataBus
import im.ChatMessage2

object RoomImUtil {
    /**
     * Fills every ChatMessage2 field used by sendIM. A null toIds becomes an empty list, and
     * content is always empty, so the payload travels only in params.
     */
    private fun buildMessage(
        type: Int,
        map: Map<String, String?>?,
        toIds: List<String?>?,
        isToSelf: Boolean,
        msgLevel: Int,
        needSaveHistory: Boolean
    ): ChatMessage2 {
        val chatMessage2 = ChatMessage2()
        chatMessage2.type = type
        chatMessage2.params = map
        chatMessage2.toSelf = isToSelf
        chatMessage2.toIds = if (toIds != null) toIds else emptyList()
        chatMessage2.level = msgLevel
        chatMessage2.saveHistory = needSaveHistory
        chatMessage2.content = ""
        return chatMessage2
    }


    /**
     * 发送本地消息(自己看到，别人看不到)
     * - appendLocalMsg -> sendLocalMsg -> buildLivePushMessage
     */
    fun appendLocalMsg(driver: AlleTorDriver?, type: Int, content: String) {
        // Content that is empty or whitespace-only is logged and dropped instead of being queued.
        if (content.isBlank()) {
            logError(this, "IMUtil", "appendLocalMsg failed, content is empty, type = $type")
            return
        }
        sendLocalMsg(driver, type, mapOf("content" to content))
    }

    /**
     * 发送本地消息(自己看到，别人看不到)
     * - appendLocalMsg -> sendLocalMsg -> buildLivePushMessage
     */
    fun sendLocalMsg(driver: AlleTorDriver?, type: Int, map: Map<String, String>) {
        // Nothing goes through IMUtil here; the message is only offered to MessagePool for the
        // given driver.
        MessagePool.offerMessage(driver, buildLivePushMessage(type, map))
    }

    fun buildLivePushMessage(type: Int, map: Map<String, String>): LivePushMessage {
        val message = LivePushMessage()
        message.type = type
        message.extMap = map
        // Every local message gets level 0 regardless of type.
        message.level = 0
        return message
    }

    /**
     * 构造房间聊天文本消息
     */
    fun buildChatRoomAtMessage(
        driver: AlleTorDriver?,
        richRoomTextBean: RichRoomTextBean,
        consumeLevel: String,
        roomChatBubbleKey: String?
    ): ChatMessage2 {
        val imMsg = ChatMessage2()
        // Removes the chatRoomAt tags but keeps the text between them, e.g. "<chatRoomAt>@Ann
        // </chatRoomAt>hi" becomes "@Ann hi". The tagged original still travels in userIdList as
        // part of the bean's Gson JSON.
        imMsg.content = richRoomTextBean.content.orEmpty()
            .replace("<chatRoomAt>", "", ignoreCase = false)
            .replace("</chatRoomAt>", "", ignoreCase = false)
        imMsg.type = 9999
        imMsg.level = 2
        imMsg.toSelf = false
        imMsg.saveHistory = true
        // Missing values are left out (the message params hold strings only); MedalHelper adds
        // the medal keys before the map is handed to the message, which keeps a copy.
        val params = mapOf(
            "avatar" to UserSession.getCurrentUser().avatarName,
            "bgColor" to UserSession.getCurrentUser().avatarBgColor,
            "nickName" to UserSession.getCurrentUser().signature,
            "userIdList" to Gson().toJson(richRoomTextBean),
            "consumeLevel" to consumeLevel,
            "chatroom_chat_bubble" to roomChatBubbleKey,
            "userId" to UserSession.getCurrentUserId()
        ).filterValues { it != null }.mapValues { it.value!! }.toMutableMap()
        MedalHelper.addMedalInfo(driver, params)
        imMsg.params = params
        return imMsg
    }

    fun sendRewardNotice(driver: AlleTorDriver?, list: List<String>?,
        rewardUserList:List<RoomUser>, extra: String?
    ) {
        // Builds the recipients JSON by hand, one {"userId","name"} object per rewarded user whose
        // id is in list, joined by commas. E.g. list ["1","3"] with users 1, 2 and 3 gives two
        // entries; a null list gives "[]".
        val toStr = StringBuilder()
        val name = ""
        for (u in rewardUserList) {
            if (list != null && list.contains(u.userId)) {
                if (toStr.isNotEmpty()) {
                    toStr.append(",")
                }
                toStr.append("{\"userId\":\"").append(u.userId)
                toStr.append("\",\"name\":\"").append("$name${u.signature}\"}")
            }
        }
        val s = "$name${UserSession.getCurrentUser().signature}"
        val from = "{\"userId\":\"${UserSession.getCurrentUserId()}\",\"name\":\"$s\"}".trimIndent()
        val to = "[$toStr]".trimIndent()
        val params = mapOf("from" to from, "to" to to)
        // Sent with sendIM's defaults: toSelf true, level 1, no saved history and no explicit
        // recipients.
        sendIM(driver, 77, params)
    }


    @Deprecated("废弃，暂时用来开关回退")
    fun sendRoomAtMsg(dataBus: DataBus, userId: String?, text: String?) {
        val chatMessage2 = ChatMessage2()
        val rich = RichRoomTextBean()
        // Targets a single user; the "@我 " prefix sits inside the chatRoomAt tags, which are
        // stripped from the sent content below.
        rich.userIdList = arrayListOf(userId)
        rich.content = "<chatRoomAt>@我 </chatRoomAt>$text"
        chatMessage2.toIds = rich.userIdList
        chatMessage2.content = rich.content.orEmpty()
            .replace("<chatRoomAt>", "", ignoreCase = false)
            .replace("</chatRoomAt>", "", ignoreCase = false)
        chatMessage2.type = 83
        chatMessage2.level = 0
        chatMessage2.toSelf = false

        // With no driver or room info, bean is null and consumeLevel is sent as the text "null",
        // because the value is interpolated into a string.
        val bean = getAlleTorDriver(dataBus)?.myInfoInRoom

        val params = mapOf(
            "content" to chatMessage2.content,
            "avatar" to UserSession.getCurrentUser().avatarName,
            "bgColor" to UserSession.getCurrentUser().avatarBgColor,
            "nickName" to UserSession.getCurrentUser().signature,
            "userIdList" to Gson().toJson(rich),
            "userId" to UserSession.getCurrentUserId(),
            "consumeLevel" to "${bean?.consumeLevel}"
            ).filterValues { it != null }.mapValues { it.value!! }.toMutableMap()
        // The medal keys go in before the message takes its copy of the params.
        MedalHelper.addMedalInfo(getAlleTorDriver(dataBus), params)
        chatMessage2.params = params
        IMUtil.getInstance().sendMessage(chatMessage2)
    }

    @Deprecated(
        message = "已废弃",
        ReplaceWith(
            expression = "sendRoomIM",
            imports = arrayOf()
        )
    )
    fun sendIM(
        driver: AlleTorDriver?,
        type: Int,
        map: Map<String, String>?,
        toIds: List<String?>? = null,
        isToSelf: Boolean = true,
        msgLevel: Int = 1,
        needSaveHistory: Boolean = false
    ) {
        // A copy gets the medal keys, so the caller's map is left as it was.
        val params = map?.toMutableMap()
        MedalHelper.addMedalInfo(driver, params)
        // The defaults send to self at level 1 without saving history; toIds, when null, becomes
        // an empty list in buildMessage.
        IMUtil.getInstance().sendMessage(buildMessage(type, params, toIds, isToSelf, msgLevel, needSaveHistory))
    }

    fun sendMsgToUsers(dataBus: DataBus, type: Int, list: List<String?>?) {
        val driver = getAlleTorDriver(dataBus)

        // roomId and the list are left out when missing (Retrofit rejects null values).
        val params = mutableMapOf<String, Any>("msgType" to type)
        driver?.roomId?.let { params["roomId"] = it }
        list?.let { params["toUserIdListEcpt"] = it }
        // Subscribed without callbacks, so this method reports no result or error to its caller.
        AlleTorRequests.sendRoomIMByServer(params).subscribe()
    }

    fun sendIfValid(message: ChatMessage2?) {
        if (message == null) return
        val str = message.content
        // A null message or null or empty content is dropped silently; only over-long content
        // shows a toast.
        if (str.isNullOrEmpty())return
        // The limit counts Kotlin String length, so exactly 500 characters is still sent.
        if (str.length > 500) {
            toast("消息长度不能超过500字")
            return
        }
        IMUtil.getInstance().sendMessage(message)
    }
}
