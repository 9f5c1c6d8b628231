/*
 * Builds chat messages for shared content and sends them to one user, or to a group once a server
 * limit check passes. The content can be a post, a comment, a user card, a link, a tag or an
 * invite gift. Most paths end in finishShare, which may send through the chat manager and then
 * plays the send sound and shows a success toast. Plain post shares go through ServerMessageSender
 * instead, and then call finishShare with isSend false. Music-story posts become type-35 JSON
 * messages that carry a notice text. checkAndShare is the group path, and ShareLimitCheckCallback
 * finishes it once the check returns.
 */
package cn.syvefen.android.component.chat.utils

import android.text.TextUtils
import app.group.api.GroupChatApiService
import app.bean2.StringPayload
import app.eventbus.EventBusHelper
import app.im3.JsonUtils
import app.profile.UserSession
import app.sound.NoticeSoundPlayer
import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.chat.utils.ServerMessageSender
import cn.syvefen.android.chatroom.bean.LimitCheckModel
import cn.syvefen.android.component.cg.groupChat.utils.GroupMsgSender
import cn.syvefen.android.lib.common.bean.MediaType
import cn.syvefen.android.lib.common.log.Media
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.ChatMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.RePostMsg
import cn.syvefen.imlib.msg.chat.ShareTagMsg
import cn.syvefen.imlib.msg.chat.StringMsg
import cn.syvefen.imlib.msg.chat.UserCardMsg
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.util2.ToastUtils

/**
 * 分享消息发送器
 */
object ChatShareSender {

    /**
     * isSend false is for messages already sent elsewhere; the sound and toast happen either way.
     */
    private fun finishShare(imMessage: ImMessage, isSend: Boolean = true) {
        if (isSend) {
            IMManager.getInstance().chatManager.sendMessage(imMessage)
        }
        NoticeSoundPlayer.getInstance().playSendMsgSound()
        ToastUtils.showFormattedText("分享成功")
    }

    private fun shareMusicPost(to: String, post: Post) {
        // Only the Post is serialized, under the "share_music_post" key; the notice travels with
        // the type-35 message.
        val jsonMsg = JsonMsg("share_music_post", GsonTool.entityToJson(post))
        val chatMsg: ChatMessage = ChatMessage.create(to)
        chatMsg.msgType = 35
        chatMsg.msgContent = jsonMsg
        chatMsg.notice = "当前版本不支持该消息，请升级到最新版本"
        val imMsg = ImMessage.createChatSendMsg(
            chatMsg,
            to
        )
        finishShare(imMsg)
    }

    /**
     * Same shape as shareMusicPost, but it serializes the whole ChatShareInfo and accepts a null
     * recipient.
     */
    private fun shareMusicStoryPost(to: String?, shareInfo: ChatShareInfo) {
        val jsonMsg = JsonMsg("share_musicstory_post", GsonTool.entityToJson(shareInfo))
        val chatMsg: ChatMessage = ChatMessage.create(to)
        chatMsg.msgType = 35
        chatMsg.msgContent = jsonMsg
        chatMsg.notice = "当前版本不支持该消息，请升级到最新版本"
        val imMsg = ImMessage.createChatSendMsg(chatMsg, to)
        finishShare(imMsg)
    }

    /**
     * 带限制检查的分享发送
     */
    fun checkAndShare(
        shareInfo: ChatShareInfo,
        userConversation: UserConversation,
        msgCallback: MultipleMsgSender.MsgCallback
    ) {
        // Nothing is sent here; the send, the toasts and the msgCallback result all come from
        // ShareLimitCheckCallback when the check returns.
        GroupChatApiService.userLimitCheck(
            ShareLimitCheckCallback(msgCallback, userConversation, shareInfo)
        )
    }

    /**
     * 分享帖子，音乐故事帖以 JSON 消息发送
     */
    fun sendPostShare(shareInfo: ChatShareInfo, toChatUserId: String) {
        val post = shareInfo.post
        // Music-story posts go through the chat manager via finishShare and return early.
        if (post.type == Media.MUSIC_STORY) {
            shareMusicStoryPost(toChatUserId, shareInfo)
            return
        }
        // Other posts are sent as type 32 with the post's JSON as string content. The trans ext
        // carries a "POST" marker and a one-entry map holding postIdEcpt.
        val stringMsg = StringMsg(JsonUtils.toJson2(post))
        val chatMsg = ChatMessage.create(toChatUserId).apply {
            msgContent = stringMsg
            msgType = 32
            val ecptObj = HashMap<String, String>()
            ecptObj["postIdEcpt"] = post.postIdEcpt
            putTransExt("MSG_TYPE_KEY", "POST")
            putTransExt("MSG_TRANS_DATA", JsonUtils.toJson2(ecptObj))
        }
        val imMsg = ImMessage.createChatSendMsg(chatMsg, toChatUserId)
        // The message is already sent here, so finishShare gets false to avoid a second send
        // through the chat manager.
        ServerMessageSender.sendToServer(imMsg)
        finishShare(imMsg, false)
    }

    /**
     * Same as sendPostShare, except it takes the Post directly and, for music stories, serializes
     * only the Post through shareMusicPost.
     */
    fun sendPost(post: Post, toChatUserId: String) {
        if (post.type == Media.MUSIC_STORY) {
            shareMusicPost(toChatUserId, post)
            return
        }
        val stringMsg = StringMsg(JsonUtils.toJson2(post))
        val chatMsg = ChatMessage.create(toChatUserId).apply {
            msgContent = stringMsg
            msgType = 32
            val ecptObj = HashMap<String, String>()
            ecptObj["postIdEcpt"] = post.postIdEcpt
            putTransExt("MSG_TYPE_KEY", "POST")
            putTransExt("MSG_TRANS_DATA", JsonUtils.toJson2(ecptObj))
        }
        val imMsg = ImMessage.createChatSendMsg(chatMsg, toChatUserId)
        ServerMessageSender.sendToServer(imMsg)
        finishShare(imMsg, false)
    }

    /**
     * 分享多类型消息
     */
    fun sendShareInfo(
        shareInfo: ChatShareInfo,
        toChatUserId: String,
    ) {
        // Any shareType other than 0 to 4 falls through to the empty else, which sends nothing and
        // shows no toast.
        when (shareInfo.shareType) {
            0 -> {
                // 转发评论
                val chatMsg = ChatMessage.create(toChatUserId)
                chatMsg.msgType = 6
                val msgContent = RePostMsg()
                // Null or empty content becomes "". Otherwise only the tag markers are stripped,
                // so "<officialTag>Hi</officialTag> there" becomes "Hi there".
                if (TextUtils.isEmpty(shareInfo.content)) {
                    msgContent.content = ""
                } else {
                    msgContent.content = shareInfo.content.replace("<officialTag>", "")
                        .replace("</officialTag>", "")
                }
                msgContent.userSignature = shareInfo.userSignature
                msgContent.userAvatarColor = shareInfo.userAvatarColor
                msgContent.userAvatarName = shareInfo.userAvatarName
                // A null type becomes "" rather than null.
                msgContent.type = shareInfo.type?.name ?: ""
                msgContent.url = shareInfo.url
                msgContent.postId = shareInfo.postId
                msgContent.officialTag = shareInfo.officialTag
                chatMsg.msgContent = msgContent
                val imMsg = ImMessage.createChatSendMsg(chatMsg, toChatUserId)
                finishShare(imMsg)
            }

            1 -> {
                // 分享名片
                val chatMsg = ChatMessage.create(toChatUserId)
                chatMsg.msgType = 10
                val msgContent = UserCardMsg()
                msgContent.postCount = shareInfo.postCount
                msgContent.useDayNum = shareInfo.userDayTime
                msgContent.userAvatarColor = shareInfo.userAvatarColor
                msgContent.userAvatarName = shareInfo.userAvatarName
                // The card carries the user id decrypted from userIdEcpt.
                msgContent.userId = UserSession.decryptUserId(shareInfo.userIdEcpt)
                msgContent.userSignature = shareInfo.userSignature
                chatMsg.msgContent = msgContent
                val imMsg = ImMessage.createChatSendMsg(chatMsg, toChatUserId)
                finishShare(imMsg)
            }

            2 -> {
                // 分享链接
                if (shareInfo.type == MediaType.LINK) {
                    ChatMessageSender.sendShareLink(
                        shareInfo.title,
                        shareInfo.desc,
                        shareInfo.thumbUrl,
                        shareInfo.linkUrl,
                        toChatUserId,
                        "",
                        "",
                        shareInfo.linkType,
                        shareInfo.businessType,
                        shareInfo.shareOutContent
                    )
                }
            }

            3 -> {
                // 分享标签
                val chatMsg = ChatMessage.create(toChatUserId)
                chatMsg.msgType = 31
                // Three entries are written into extMap: shareContent under seeCountStr,
                // shareTitle under postCountStr and shareImgUrl under coverImgUrl.
                val count = chatMsg.extMap
                count["seeCountStr"] = shareInfo.shareContent
                val posts = chatMsg.extMap
                posts["postCountStr"] = shareInfo.shareTitle
                val cover = chatMsg.extMap
                cover["coverImgUrl"] = shareInfo.shareImgUrl
                chatMsg.msgContent = ShareTagMsg(shareInfo.tagId, shareInfo.tagName)
                val imMsg = ImMessage.createChatSendMsg(chatMsg, toChatUserId)
                finishShare(imMsg)
            }

            4 -> {
                // The same thumbUrl is stored under three keys: thumb, thumbImage and thumbUrl.
                val jsonMsg = JsonMsg("glitter_invite_gift")
                jsonMsg.putExt("thumb", shareInfo.thumbUrl)
                jsonMsg.putExt("thumbImage", shareInfo.thumbUrl)
                jsonMsg.putExt("thumbUrl", shareInfo.thumbUrl)
                jsonMsg.putExt("title", shareInfo.title)
                jsonMsg.putExt("content", shareInfo.content)
                val chatMsg: ChatMessage = ChatMessage.create(toChatUserId)
                chatMsg.msgType = 35
                chatMsg.msgContent = jsonMsg
                chatMsg.notice = "[当前版本过低，请升级版本查看新消息]"
                val imMsg = ImMessage.createChatSendMsg(
                    chatMsg,
                    toChatUserId
                )
                // Sent directly, and a StringPayload event is posted instead of calling
                // finishShare, so there is no sound or toast from this path.
                IMManager.getInstance().chatManager.sendMessage(imMsg)
                EventBusHelper.post(StringPayload())
            }

            else -> {}
        }
    }

    /**
     * 分享限制检查回调
     */
    class ShareLimitCheckCallback(
        private val msgCallback: MultipleMsgSender.MsgCallback,
        private val userConversation: UserConversation,
        private val shareInfo: ChatShareInfo,
    ) : SimpleHttpCallback<LimitCheckModel>() {

        /**
         * A null model does nothing, and msgCallback is not called. Otherwise the friendly flag is
         * saved first, keyed by the encrypted user id plus "is_friendly" (id "abc" gives
         * "abcis_friendly"). Friendly users and the HAIWAI or TEENAGER limit types get the toast
         * and a false result. Every other case sends to the group and reports true.
         */
        override fun onNext(model: LimitCheckModel?) {
            model?.run {
                SKV.single().putBoolean(
                    UserSession.getCurrentUserIdEcpt() + "is_friendly",
                    this.friendly
                )
                if (model.friendly) {
                    ToastPresenter.showString(model.content)
                    msgCallback.onResult(false)
                    return
                }
                if (model.userLimitType == LimitCheckModel.HAIWAI ||
                    model.userLimitType == LimitCheckModel.TEENAGER
                ) {
                    ToastPresenter.showString(model.content)
                    msgCallback.onResult(false)
                    return
                }
                // The group id is passed on as a string.
                GroupMsgSender.sendMultiplyTypeMsg(
                    userConversation.imGroup.groupId.toString(),
                    shareInfo
                )
                msgCallback.onResult(true)
            }
        }

        /**
         * Only a toast is shown; msgCallback gets no result on error.
         */
        override fun onError(code: Int, errorMessage: String?) {
            super.onError(code, errorMessage)
            ToastPresenter.showString(errorMessage)
        }
    }
}
