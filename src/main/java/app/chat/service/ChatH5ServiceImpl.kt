/*
 * Routes chat requests made through the IChatH5Service interface into the chat module. It builds
 * conversation intents and answers mask-chat state queries by delegating to MaskChatUtils and the
 * window manager. It also sends IM messages itself. The two message-sending methods follow the
 * same path: fill a JsonMsg, wrap it in a ChatMessage with msgType 35, convert that to an
 * ImMessage, hand it to IMManager's chat manager, then post an EventBus event. The content and
 * notice must be set on the ChatMessage before createChatSendMsg is called.
 */
package app.chat.service

import android.content.Context
import android.content.Intent
import app.bean2.StringPayload
import app.levitate.LevitateWindowManager
import app.eventbus.EventBusHelper
import app.model3.CameraMessage
import app.profile.UserSession
import cn.melvono.lib.ring_interface.chat.IChatH5Service
import cn.syvefen.android.component.chat.ConversationActivity
import cn.syvefen.android.component.chat.utils.ChatMessageSender
import cn.syvefen.android.component.chat.utils.VoicePlayer
import cn.syvefen.android.component.helper.ChatSession
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.component.utils.MaskChatUtils
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.ChatMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router

@Router(path = "/service/IChatService")
class ChatH5ServiceImpl : IChatH5Service {
    override fun init(context: Context?) {

    }

    override fun getConversationActivityClassName(): String {
        return ConversationActivity::class.qualifiedName.toString()
    }

    override fun getConversationActivityIntent(context: Context, userEcptId: String): Intent {
        var intent = Intent(context, ConversationActivity::class.java)
        // The ChatService lookup is force-unwrapped, so this throws if the router returns no
        // ChatService. The returned intent replaces the plain one built above.
        intent = SoulRouter.instance().service(ChatService::class.java)!!.getMaskConversationIntent(userEcptId, intent)
        return intent
    }

    override fun isInMaskChat(userEcptId: String?): Boolean {
        return MaskChatUtils.isMaskBlocked(userEcptId)
    }

    override fun isInMaskChatFloatShow(): Boolean {
        // This is true only when a levitate window exists, window 1001 is showing, and the room
        // state is not marked open. A null room state counts as not open, because the test is `!=
        // true`.
        return MaskChatUtils.getLevitateWindow() != null
                && LevitateWindowManager.getWindow(1001).isShowing()
                && MaskChatUtils.getMaskChatRoomState()?.hasOpen != true
    }

    override fun isMaskChat(context: Context): Boolean {
        return MaskChatUtils.isMaskSupported(context)
    }

    override fun sendGiftHeartfeltMessageByWeb(
        toUserId: String?,
        content: String?
    ) {
        // A gift notice addressed to the current user, compared against the decrypted session id,
        // is dropped before any message is built or event posted.
        if (toUserId==UserSession.decryptUserId(UserSession.getCurrentUserIdEcpt())) {
            return
        }
        val jsonMsg = JsonMsg("gift_notify", content)
        val message = ChatMessage.create(toUserId)
        // This uses the same msgType as sendLinkShareMessage, so the meaning of the payload comes
        // from the JsonMsg type string ("gift_notify" here).
        message.msgType = 35
        message.msgContent = jsonMsg
        message.notice = "赠送成功"
        val chatSendMessage = ImMessage.createChatSendMsg(message, toUserId)
        IMManager.getInstance().chatManager.sendMessage(chatSendMessage)
        // The event is posted right after sendMessage is queued. It does not wait for delivery.
        EventBusHelper.post(CameraMessage(206))
    }

    override fun sendGiveKneadFaceImageMsg(senderId: String?, toUserId: String?, imageUrl: String?, extra: String?) {
        ChatMessageSender.sendNoticeMessage("knead_face_image", imageUrl, toUserId, extra)
    }

    override fun sendLinkShareMessage(
        title: String?,
        content: String?,
        thumb: String?,
        url: String?,
        soulUrl: String?,
        toUserId: String?,
        manifest: String?,
        params: String?,
        linkType: Int
    ) {
        val jsonMsg: JsonMsg = JsonMsg("share_link")
        // The same thumb value is stored under two keys, so a reader of either key finds it.
        jsonMsg.putExt("thumb", thumb)
        jsonMsg.putExt("thumbImage", thumb)
        // url is force-unwrapped, so a null url throws. A URL containing the game SMP prefix goes
        // under "smpurl" and any other goes under "url", so exactly one of the two keys is set.
        if (url!!.contains("appgame://ul.games.example/smp")) {
            jsonMsg.putExt("smpurl", url)
        } else {
            jsonMsg.putExt("url", url)
        }
        jsonMsg.putExt("soulUrl", soulUrl)
        jsonMsg.putExt("title", title)
        jsonMsg.putExt("content", content)
        jsonMsg.putExt("manifest", manifest)
        jsonMsg.putExt("params", params)
        // linkType is written only when it equals 1. For example, 0 or 2 leaves the key absent.
        if (linkType == 1) {
            jsonMsg.putExt("linkType", linkType)
        }
        val chatMessage = ChatMessage.create(toUserId)
        chatMessage.msgType = 35
        chatMessage.msgContent = jsonMsg
        // The notice holds an upgrade prompt rather than a summary of the link.
        chatMessage.notice = "[当前版本过低，请升级版本查看新消息]"
        val chatSendMessage = ImMessage.createChatSendMsg(chatMessage, toUserId)
        IMManager.getInstance().chatManager.sendMessage(chatSendMessage)
        EventBusHelper.post(StringPayload())
        // matchKey runs after sending and uses the recipient taken from the built send message,
        // not the raw toUserId.
        ChatSession.instance.matchKey(chatSendMessage.to, 0)
    }

    override fun sendOnlineState(state: Int, extra: Int, toChatUserId: String) {
        ChatMessageSender.sendOnlineState(state, extra, toChatUserId)
    }

    override fun setVoiceManagerState(state: String?) {
        // Comparing with the literal on the left makes a null state safe. Any value other than
        // "start" or "pause" does nothing.
        if ("start".equals(state)) {
            VoicePlayer.getInstance().resumePlayback()
        } else if ("pause".equals(state)) {
            VoicePlayer.getInstance().pausePlayback()
        }
    }

    /**
     * Unlike the overload that takes a user id, this one does no mask-conversation lookup.
     */
    override fun getConversationActivityIntent(context: Context): Intent {
        return Intent(context, ConversationActivity::class.java)
    }
}
