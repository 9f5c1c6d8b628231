/*
 * Builds outgoing group-chat messages of many kinds and routes them into the IM layer. Each sender
 * fills a GroupMsg with a numeric type, the sender id, a userInfoMap from buildUserInfoMap and a
 * dataMap that usually carries groupName and groupUrl. It wraps that with
 * ImMessage.createGroupSendMsg and hands it to dispatchGroupMessage, which chooses between a
 * network send and a local-only insert, feeds the open chat's message pool and plays the send
 * sound. Most entry points first load the group through GroupChatDbManager.getGroupInfo and build
 * the message inside that callback. A few paths call chatManager.sendMessage directly, and the tip
 * helpers only insert locally.
 */
package cn.syvefen.android.component.cg.groupChat.utils

import android.net.Uri
import android.text.TextUtils
import app.util2.ToastUtils
import cn.syvefen.android.apiservice.file.FileApiService
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog
import cn.syvefen.android.client.component.middle.platform.bean.ApiResponse
import cn.syvefen.android.client.component.middle.platform.model.MultiImage
import cn.syvefen.android.component.chat.utils.MultipleMsgSender
import cn.syvefen.android.lib.common.api.other.RRetrofit
import callback.ApiCallback
import java.io.File
import app.profile.UserSession
import retrofit2.Call
import app.group.api.GroupChatApiService
import cn.melvono.lib.ring_entity.chat.ShareLinkModel
import cn.syvefen.android.chat.bean.ChatGroupAtInfo
import cn.syvefen.android.chat.bean.GroupMemberSimpleInfo
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chat.bean.WebLinkModel
import cn.syvefen.android.chat.utils.PattenUtils
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.share.ShareCallBack
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.MessagePoolManager
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.group.bean.SimpleOriginMessage
import cn.syvefen.android.component.group.helper.ImageGroupSendHandler
import cn.syvefen.android.lib.common.bean.MediaType
import cn.syvefen.android.lib.common.log.Media
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.utils.AtPositionUtils
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.listener.SendStatusListener
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.ExpressionMsg
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.PositionMsg
import cn.syvefen.imlib.msg.chat.ShareTagMsg
import cn.syvefen.imlib.msg.chat.UserCardMsg
import cn.syvefen.imlib.msg.group.GroupMsg
import cn.syvefen.lib.basic.utils.FileUtil
import cn.quadavan.android.starringpower.InfoGather
import cn.quadavan.android.starringpower.StarringPowerful
import com.bumptech.glide.Glide
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.config2.AppConfig2
import app.context.AppHolder
import executor.BackgroundExecutor
import app.groupchat.util.getGroupInfo
import app.im3.JsonUtils
import org.json.JSONObject
import app.chat.message.MessagePreviewText
import app.sound.NoticeSoundPlayer
import app.util2.CollectionUtils2
import app.chat.db3.ChatDatabaseHolder
import app.chat.db3.ImGroupDao

/**
 * Stateless singleton: all state it reads or changes lives in UserSession, GroupChatDriver, the IM
 * manager, MMKV settings and the group database.
 */
object GroupMsgSender {

    /**
     * 发送链接
     *
     * @param paramsMap           Map<String,Object>
     * @param shareCallBack       ShareCallBack
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun sendShareLink(paramsMap: Map<String, Any?>?, shareCallBack: ShareCallBack?) {
        // A null or empty map returns before the callback is touched, so shareCallBack hears
        // neither success nor failure in that case.
        if (paramsMap.isNullOrEmpty()) return
        // buildShareLinkMsg returns null only for a null or empty map, which the line above has
        // already excluded.
        val jsonMsg = buildShareLinkMsg(paramsMap) ?: return
        (paramsMap["imGroupUser"] as? ImGroupBean)?.let {
            // The group must arrive under the imGroupUser key as an ImGroupBean; any other value,
            // or no value, sends nothing and calls no callback.
            val groupMsg = buildLinkGroupMsg(jsonMsg, it, it.groupId.toString())
            // Forces inGroup to true on the caller's bean, so dispatchGroupMessage's membership
            // test cannot block this share; only isSendAllowed still can.
            it.inGroup = true
            val imMessage = ImMessage.createGroupSendMsg(groupMsg, it.groupId.toString())
            // The callback is passed on, so the outcome is reported later by the send-status
            // listener that dispatchGroupMessage registers.
            dispatchGroupMessage(imMessage, it, updateDriver = true, sendMessage = true, playSound = true, callback = shareCallBack)
        }
    }


    /**
     * Sends a link card into the group described by shareLinkModel, taking the group name and
     * avatar from that model rather than from a database lookup.
     */
    @JvmStatic
    fun sendShareLinkModel(
        info: ChatShareInfo?,
        manifest: String,
        params: String,
        shareLinkModel: ShareLinkModel
    ) {
        // Returns only when the string form of dataId is empty; the group id used below is that
        // same string.
        if (TextUtils.isEmpty(shareLinkModel.dataId.toString())) {
            return
        }
        val linkMsg =
            buildShareLinkJsonMsg(
                info?.thumbUrl,
                info?.thumbUrl,
                info?.linkUrl,
                info?.title,
                info?.desc,
                manifest,
                params,
                info?.linkType ?: 0
            )
        val senderId: String = UserSession.decryptUserId(UserSession.getCurrentUser().userIdEcpt)
        // Type 16, the same type buildLinkGroupMsg uses, but only the signature is added to
        // userInfoMap instead of the full set from buildUserInfoMap.
        val groupMsg = GroupMsg().apply {
            type = 16
            userId = senderId
            groupId = shareLinkModel.dataId.toString()
            userInfoMap.apply {
                this["signature"] = UserSession.getCurrentUser().signature ?: ""
            }
            text = MessagePreviewText.getPreviewText(16, "")
            val map = hashMapOf<String, String>()
            // linkType from info falls back to 0, and buildShareLinkJsonMsg leaves the linkType
            // key out for 0.
            map["link"] = JsonUtils.toJson2(linkMsg)
            map["groupName"] = shareLinkModel.name
            map["groupUrl"] = shareLinkModel.headUrl
            dataMap = map
        }
        val imMessage =
            ImMessage.createGroupSendMsg(groupMsg, shareLinkModel.dataId.toString())
        // Goes straight to chatManager.sendMessage: no membership or permission check, no
        // message-pool update, no needRefresh reset and no send sound.
        IMManager.getInstance().chatManager.sendMessage(imMessage)
    }

    /**
     * 发送群消息
     * @param imMessage ImMessage 参数
     * @param iImGroupUser ImGroupBean
     * @param updateDriver Boolean
     * @param sendMessage Boolean
     * @param playSound Boolean
     * @param shareCallBack ShareCallBack?
     */
    @JvmStatic
    internal fun dispatchGroupMessage(
        imMessage: ImMessage,
        iImGroupUser: ImGroupBean?,
        playSound: Boolean = true,
        sendMessage: Boolean = true,
        updateDriver: Boolean = true,
        callback: ShareCallBack? = null
    ) {
        // A null group fails the callback and stops; nothing is stored, sent or shown.
        if (iImGroupUser == null) {
            callback?.onFailed()
            return
        }
        // Type 1 is plain text. Null text, or text made only of characters at or below the space
        // code, is dropped here without any callback.
        if (imMessage.groupMsg.type == 1) {
            val content = imMessage.groupMsg.text ?: return
            if (TextUtils.isEmpty(content.trim { it <= ' ' })) {
                return
            }
        }

        // Blocked messages get status 5 and onFailed, but the method does not return: the message
        // still reaches the pool and the local-insert branch below.
        if (!iImGroupUser.inGroup || !isSendAllowed()) {
            imMessage.msgStatus = 5
            callback?.onFailed()
        }

        // Only a chat screen that is showing this same group receives the message in its pool;
        // comparison is by groupId string.
        if (updateDriver) {
            val driver = GroupChatDriver.getInstance()
            if (driver?.groupId == imMessage.groupMsg.groupId) {
                MessagePoolManager.dispatchMessage(imMessage)
            }
        }

        // Stores the message in the group conversation instead of sending it when the caller
        // passed sendMessage false, the user may not send, or the user is not in the group.
        if (!sendMessage || !isSendAllowed() || !iImGroupUser.inGroup) {
            IMManager.getInstance().getChatManager().loadOrGetConversation(iImGroupUser.groupId.toString(), 1)?.addLocalMessage(imMessage)
        } else {
            // Network send; the result reaches the caller only through the listener registered
            // below, and only when a callback was given.
            IMManager.getInstance().chatManager.sendMessage(imMessage)
            if (callback != null) {
                // The listener reports status 4 as success and 5 as failure for this message. It
                // unregisters once this message reaches status 4 or 5.
                IMManager.getInstance().addSendStatusListener(object : SendStatusListener {
                    override fun onStatusChange(msg2: ImMessage?, status: Int, fromUserId: String?) {
                        // The listener sees status changes for every message, so events for other
                        // msgIds are ignored and keep the listener registered.
                        if (msg2?.msgId != imMessage.msgId) return
                        when (status) {
                            4 -> callback.onSuccess()
                            5 -> callback.onFailed()
                            else -> return
                        }
                        IMManager.getInstance().removeSendStatusListener(this)
                    }
                })
            }
        }
        // Reset after every dispatch, whichever branch ran above, on the current driver when one
        // exists.
        val driver = GroupChatDriver.getInstance()
        driver?.needRefresh = false

        // The sound plays even for messages that were only stored locally or marked failed.
        if (playSound) {
            NoticeSoundPlayer.getInstance().playSendMsgSound()
        }
    }

    /**
     * 发送多种类型的分享消息
     * @param topicId String
     * @param info ChatShareInfo
     */
    @JvmStatic
    fun sendMultiplyTypeMsg(topicId: String?, info: ChatShareInfo?) {
        // Does nothing when the group bean or info is null. A post wins over any shareType, then
        // the branches below are tried in order, so shareType 1 or 3 wins over a LINK media type,
        // and LINK wins over shareType 2 and 5.
        GroupChatDbManager.getGroupInfo(topicId) {
            if (it != null && info != null) {
                if (info.post != null) {
                    sendPostMessage(info, it)
                } else {
                    when {
                        info.shareType == 1 -> sendUserCardMessage(
                            info, it
                        )
                        info.shareType == 3 -> sendShareTagMessage(
                            info, it
                        )
                        info.type == MediaType.LINK -> sendLinkCardMessage(info, it)
                        info.shareType == 2 -> {
                            // shareType 2 can send two images: the share image and, for IMAGE
                            // media with a url, the media itself. Each one is downloaded, uploaded
                            // and sent on its own, and both callbacks ignore the result.
                            if (!TextUtils.isEmpty(info.shareImgUrl)) {
                                downloadAndSendImage(
                                    info.shareImgUrl,
                                    it,
                                    object : MultipleMsgSender.MsgCallback {
                                        override fun onResult(success: Boolean) { }
                                    })
                            }
                            if (info.type == MediaType.IMAGE && !TextUtils.isEmpty(info.url)) {
                                downloadAndSendImage(
                                    info.url, it, object : MultipleMsgSender.MsgCallback {
                                        override fun onResult(success: Boolean) { }
                                    })
                            }
                        }
                        info.shareType == 5 -> GroupMsgSender.sendLinkMessage(
                            info, it
                        )
                        else -> {}
                    }
                }
            }
        }

    }

    /**
     * 发送定位消息
     * @param topicId String
     * @param msg PositionMsg
     */
    @JvmStatic
    fun sendPositionMessage(topicId: String?, msg: PositionMsg) {
        // No empty-topic check here. A null bean leaves groupName and groupUrl empty, and
        // dispatchGroupMessage then drops the message.
        GroupChatDbManager.getGroupInfo(topicId) {
            val senderId: String = UserSession.decryptUserId(UserSession.getCurrentUser().userIdEcpt)
            val groupMsg = GroupMsg().apply {
                type = 7
                userId = senderId
                groupId = topicId
                userInfoMap = buildUserInfoMap(it, 7)
                dataMap = hashMapOf<String, String>().apply {
                    put("title", msg.title)
                    put("address", msg.address)
                    // Coordinates go in their default Double string form, e.g. 31.5 becomes
                    // "31.5".
                    put("lat", msg.lat.toString())
                    put("lng", msg.lng.toString())
                    // groupRemark takes priority over groupName, the same rule every sender uses
                    // for groupName in dataMap.
                    put("groupName", it?.groupRemark ?: it?.groupName ?: "")
                    put("groupUrl", it?.groupAvatarUrl ?: "")
                }
                text = MessagePreviewText.getPreviewText(7, "")
            }
            val imMessage = ImMessage.createGroupSendMsg(groupMsg, topicId)
            dispatchGroupMessage(imMessage, it)
        }
    }

    /**
     * Shares a post into the group as type 11, or as a type 22 biz message for posts whose
     * bizNewType is 5.
     */
    @JvmStatic
    fun sendPostMessage(
        info: ChatShareInfo?,
        groupInfo: ImGroupBean?
    ) {
        if (groupInfo == null || info == null) return
        // An info.post value that is not a Post becomes null here, which skips the biz branch and
        // reaches the JSON step below as null.
        val post = info.post as? Post

        if (post?.globalViewModel?.bizNewType == 5) {
            sendBizPostMessage(post, groupInfo)
            return
        }

        val senderId: String = UserSession.decryptUserId(UserSession.getCurrentUser().userIdEcpt)
        val groupMsg = GroupMsg().apply {
            type = 11
            userId = senderId
            groupId = groupInfo.groupId.toString()
            userInfoMap = buildUserInfoMap(groupInfo, type)
            text = MessagePreviewText.getPreviewText(11, "")
            val map = hashMapOf<String, String>()
            // The whole Post object is serialised to JSON and stored under the post key.
            val json: String = JsonUtils.toJson2(post)
            map["post"] = json
            map["groupName"] = groupInfo.groupRemark ?: groupInfo.groupName ?: ""
            map["groupUrl"] = groupInfo.groupAvatarUrl ?: ""
            dataMap = map
        }
        val imMessage = ImMessage.createGroupSendMsg(groupMsg, groupInfo.groupId.toString())

        dispatchGroupMessage(imMessage, groupInfo)
    }


    /**
     * 发送文本消息
     * @param topicId String
     * @param content String
     */
    @JvmStatic
    fun sendTextMessage(topicId: String?, content: String){
        // Passes a fresh empty list, so no mentions are added; the Boolean result of the call is
        // dropped.
        sendTextMessageWithAt(topicId, content, arrayListOf())
    }

    /**
     * 发送文本消息，支持@别人
     * @param topicId String
     * @param content String
     * @param atInfoList List<ChatGroupAtInfo>?
     */
    @JvmStatic
    fun sendTextMessageWithAt(
        topicId: String?,
        content: String,
        atInfoList: MutableList<ChatGroupAtInfo>?
    ): Boolean {
        // The returned flag covers only these checks. The message is built and sent later in the
        // getGroupInfo callback, and that outcome is not returned.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(topicId)) return false

        // The limit is 500 chars: 500 passes, while 501 shows the toast and returns false without
        // sending.
        if (content.length > 500) {
            ToastUtils.showFormattedText(AppHolder.getContext().resources.getString(R.string.c_ct_square_inform_remind1))
            return false
        }

        GroupChatDbManager.getGroupInfo(topicId) {
            val user = UserSession.getCurrentUser()
            val senderId: String = UserSession.decryptUserId(user.userIdEcpt)

            // The whole content is tested, and a match switches the message from type 1 text to a
            // type 18 web-link card.
            val isUrl = PattenUtils.isUrl(content)
            var groupMsg = GroupMsg()
            // Content recognised as a URL becomes a type 18 web-link card. This branch stores it
            // in the conversation and then passes it through dispatchGroupMessage.
            if (isUrl){
                groupMsg.apply{
                    type = 18
                    userId = senderId
                    groupId = topicId
                    userInfoMap = buildUserInfoMap(it, 18)
                    text = MessagePreviewText.getPreviewText(18, "")
                    // The link card holds only the raw content as externalLink and is serialised
                    // with GsonTool.
                    val webBean = WebLinkModel()
                    webBean.externalLink = content
                    val webLink = GsonTool.entityToJson(webBean)
                    dataMap = hashMapOf<String, String>().apply {
                        put("webLink", webLink)
                        put("groupName", it?.groupRemark ?: it?.groupName ?: "")
                        put("groupUrl", it?.groupAvatarUrl ?: "")
                    }
                }

                val imMessage = ImMessage.createGroupSendMsg(groupMsg, topicId)
                val conversation =
                    IMManager.getInstance().getChatManager().loadOrGetConversation(topicId, 1)
                conversation?.addLocalMessage(imMessage)
                dispatchGroupMessage(imMessage, it)
            } else {
                groupMsg = GroupMsg().apply {
                    type = 1
                    text = content
                    userId = senderId
                    groupId = topicId
                    userInfoMap = buildUserInfoMap(it, 1)
                    dataMap = hashMapOf<String, String?>().apply {
                        // Mention positions are computed against content before the list is
                        // serialised under atUserList. The caller's list is then cleared, so a
                        // caller reusing it finds it empty.
                        if (!CollectionUtils2.isEmpty(atInfoList)) {
                            AtPositionUtils.computeChatAtPositions(atInfoList, content)
                            put("atUserList", JsonUtils.toJsonList(atInfoList))
                            //发送后清理掉提醒的人
                            atInfoList?.clear()
                        }
                        put("groupName", it?.groupRemark ?: it?.groupName ?: "")
                        put("groupUrl", it?.groupAvatarUrl ?: "")
                    }
                    // Replaces the text set above with MessagePreviewText's type 1 result built
                    // from content.
                    text = MessagePreviewText.getPreviewText(1, content)
                }

                val imMessage = ImMessage.createGroupSendMsg(groupMsg, topicId)
                dispatchGroupMessage(imMessage, it)
            }
        }
        // Reached as soon as the checks pass, before the group lookup has delivered the message.
        return true

    }

    /**
     * 发送文本消息，不检测@模块
     * @param content String
     * @param topicId String
     */
    @JvmStatic
    fun sendPlainTextMessage(content: String, topicId: String?) {
        // Same checks and 500-char limit as sendTextMessageWithAt, but with no return value, no
        // URL detection and no mentions, so URL-like content goes out as type 1 text.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(topicId)) {
            return
        }

        if (content.length > 500) {
            ToastUtils.showFormattedText(AppHolder.getContext().resources.getString(R.string.c_ct_square_inform_remind1))
            return
        }
        GroupChatDbManager.getGroupInfo(topicId) {
            val senderId: String = UserSession.decryptUserId(UserSession.getCurrentUser().userIdEcpt)
            val groupMsg = GroupMsg().apply {
                type = 1
                text = content
                userId = senderId
                groupId = topicId
                userInfoMap = buildUserInfoMap(it, 1)
                dataMap = hashMapOf<String, String?>().apply {
                    put("groupName", it?.groupRemark ?: it?.groupName ?: "")
                    put("groupUrl", it?.groupAvatarUrl ?: "")
                }
                text = MessagePreviewText.getPreviewText(1, content)
            }

            val imMessage = ImMessage.createGroupSendMsg(groupMsg, topicId)
            dispatchGroupMessage(imMessage, it)
        }

    }

    /**
     * 发送回复消息
     * @param topicId String
     * @param originMessage SimpleOriginMessage
     * @param content String
     * @param atInfoList List<ChatGroupAtInfo>?
     */
    @JvmStatic
    fun sendReplyTextMessage(
        topicId: String?,
        originMessage: SimpleOriginMessage,
        content: String?,
        atInfoList: MutableList<ChatGroupAtInfo>?
    ): Boolean {
        // TextUtils.isEmpty treats null as empty, so a null content returns false before the
        // length check.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(topicId)) return false

        // The limit is again 500 chars, checked only for non-null content.
        if (content != null && content.length > 500) {
            ToastUtils.showFormattedText(AppHolder.getContext().resources.getString(R.string.c_ct_square_inform_remind1))
            return false
        }

        GroupChatDbManager.getGroupInfo(topicId) {
            val user = UserSession.getCurrentUser()
            val senderId: String = UserSession.decryptUserId(user.userIdEcpt)
            val groupMsg = GroupMsg().apply {
                // Type 19 reply. The quoted message is serialised under originMessage, and
                // mentions are handled and cleared as in sendTextMessageWithAt.
                type = 19
                text = content
                userId = senderId
                groupId = topicId
                userInfoMap = buildUserInfoMap(it, 19)
                dataMap = hashMapOf<String, String>().apply {
                    if (!CollectionUtils2.isEmpty(atInfoList)) {
                        AtPositionUtils.computeChatAtPositions(atInfoList, content)
                        put("atUserList", JsonUtils.toJsonList(atInfoList))
                        //发送后清理掉提醒的人
                        atInfoList?.clear()
                    }
                    put("groupName", it?.groupRemark ?: it?.groupName ?: "")
                    put("groupUrl", it?.groupAvatarUrl ?: "")
                    val json: String = JsonUtils.toJson2(originMessage)
                    put("originMessage", json)
                }
                // The preview is computed as a type 1 text from content, not with type 19.
                text = MessagePreviewText.getPreviewText(1, content)
            }

            val imMessage = ImMessage.createGroupSendMsg(groupMsg, topicId)

            dispatchGroupMessage(imMessage, it)
        }
        return true

    }

    @JvmStatic
    fun sendUpdateNoticeMessage(topicId: String?, data: String?) {
        // Rejects only an empty topic; a null data just leaves the text null.
        if (TextUtils.isEmpty(topicId)) return
        GroupChatDbManager.getGroupInfo(topicId) {
            val senderId: String = UserSession.decryptUserId(UserSession.getCurrentUser().userIdEcpt)
            // No dataMap is set, so this notice carries no groupName or groupUrl.
            val groupMsg = GroupMsg()
            groupMsg.type = 12
            groupMsg.text = data
            groupMsg.userId = senderId
            groupMsg.groupId = topicId
            groupMsg.userInfoMap = buildUserInfoMap(it, 12)

            val imMessage = ImMessage.createGroupSendMsg(groupMsg, topicId)
            // Preset to status 4 and stored locally. dispatchGroupMessage is then called with
            // sendMessage false and no sound, so this notice never goes over the network.
            imMessage.msgStatus = 4
            IMManager.getInstance().getChatManager().loadOrGetConversation(topicId, 1)
                ?.addLocalMessage(imMessage)
            dispatchGroupMessage(imMessage, it, playSound = false, sendMessage = false)
        }

    }

    @JvmStatic
    fun sendVoiceMessage(
        topicId: String?,
        localPath: String,
        duration: Int,
        iMessage: ImMessage?
    ) {
        // A null iMessage means a first send: a new type 4 message is built from localPath and
        // duration. A non-null one is a retry, reset to status 1 and uploaded again.
        GroupChatDbManager.getGroupInfo(topicId) {
            var imMessage = iMessage
            if (imMessage == null) {
                val senderId: String = UserSession.decryptUserId(UserSession.getCurrentUser().userIdEcpt)
                val groupMsg = GroupMsg().apply {
                    type = 4
                    userId = senderId
                    groupId = topicId
                    userInfoMap = buildUserInfoMap(it, 4)
                    dataMap = hashMapOf<String, String?>().apply {
                        put("localPath", localPath)
                        put("duration", duration.toString())
                        put("groupName", it?.groupRemark ?: it?.groupName ?: "")
                        put("groupUrl", it?.groupAvatarUrl ?: "")
                    }
                    text = MessagePreviewText.getPreviewText(4, "")
                    var audioFileSign: String? = ""
                    // The file sign is computed from the file bytes and audioMsgTime together, and
                    // that same time is stored beside it. If the file can't be read, the sign
                    // stays an empty string.
                    val data: ByteArray? = FileUtil.readFileBytes(localPath)
                    val audioMsgTime = System.currentTimeMillis()
                    if (data != null) {
                        audioFileSign = StarringPowerful.getFileSign(data, audioMsgTime)
                    }
                    dataMap?.put("audioMsgTime", audioMsgTime.toString() + "")
                    dataMap?.put("audioFileSign", audioFileSign ?: "")
                }
                imMessage = ImMessage.createGroupSendMsg(groupMsg, topicId)
            } else {
                imMessage.msgStatus = 1
            }

            // Scrolls the open chat to the end before the upload starts, and again if it fails.
            GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.SCROOL_TO_LAST)
            val message = imMessage

            // Dispatch happens only after the upload succeeds. Both a new message and a retried
            // one wait for this callback.
            QiNiuHelper.uploadWithTokenLegacy(
                "chatNew", localPath, Media.AUDIO.name)
            { isComplete, url, info ->
                if (!isComplete) {
                    // On failure the toast shows the uploader's info text, and the message is
                    // marked status 5 but never dispatched, so this path neither sends nor stores
                    // it.
                    ToastUtils.showFormattedText(info)
                    message.msgStatus = 5
                    GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.SCROOL_TO_LAST)
                    return@uploadWithTokenLegacy
                }
                // Adds the uploaded url beside localPath; on a retry, put replaces the url from
                // the earlier attempt.
                message.groupMsg.dataMap.put("url", url)
                // Any exception from the report is printed and swallowed, so the dispatch below
                // still runs.
                try {
                    InfoGather.stealthTestDiffDeviceReport(
                        GroupMsgSender::class.java.name,
                        Thread.currentThread().stackTrace[1].methodName,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        ImMessage::class.java
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                dispatchGroupMessage(message, it)
            }
        }
    }

    @JvmStatic
    fun sendWelneLorMessage(
        shareSource: Int,
        topicId: String?,
        roomId: String?,
        roomName: String?,
        roomBg: String?,
        roomAtmosphere: String?,
        ucode: String?,
        ownerId: String?
    ) {
        if (TextUtils.isEmpty(topicId)) return
        // Nothing is sent when the group can't be loaded or the member's role is 0.
        GroupChatDbManager.getGroupInfo(topicId) { it ->
            if (it != null && it.role != 0) {
                val senderId: String = UserSession.decryptUserId(UserSession.getCurrentUser().userIdEcpt)
                val groupMsg = GroupMsg().apply {
                    // shareSource picks the type: 8 gives 16, 11 gives 20, and any other value
                    // gives 13. That type also drives userInfoMap and the preview text.
                    val messageType =
                        when (shareSource) {
                            8 -> 16
                            11 -> 20
                            else -> 13
                        }
                    type = messageType
                    userId = senderId
                    groupId = topicId
                    userInfoMap = buildUserInfoMap(it, messageType)
                    text = MessagePreviewText.getPreviewText(messageType, "")
                    dataMap = hashMapOf<String, String?>().apply {
                        // roomName is stored under both roomName and title.
                        put("roomName", roomName)
                        put("title", roomName)
                        put("roomBg", roomBg)
                        put("roomId", roomId)
                        put("ucode", ucode)
                        put("shareSource", shareSource.toString())
                        put("roomAtmosphere", roomAtmosphere)
                        put("ownerId", ownerId)
                        put("groupName", it.groupRemark ?: it.groupName ?: "")
                        put("groupUrl", it.groupAvatarUrl ?: "")
                        // versionNotice carries a fixed Chinese text asking the reader to upgrade,
                        // for clients that cannot show this message type.
                        put("versionNotice", "当前版本不支持该消息，请升级到最新版本")
                    }
                }

                val imMessage = ImMessage.createGroupSendMsg(groupMsg, topicId)

                dispatchGroupMessage(imMessage, it)
            }
        }
    }

    private fun sendLinkMessage(info: ChatShareInfo?, imGroupUser: ImGroupBean?) {
        val groupId = imGroupUser?.groupId.toString()
        // Needs a non-empty linkUrl and group id. Links over 500 chars get the same toast as long
        // text and are not sent.
        if (TextUtils.isEmpty(info?.linkUrl) || TextUtils.isEmpty(groupId)) return

        if ((info?.linkUrl?.length ?: 0) > 500) {
            ToastUtils.showFormattedText(AppHolder.getContext().resources.getString(R.string.c_ct_square_inform_remind1))
            return
        }

        val user = UserSession.getCurrentUser()
        val senderId: String = UserSession.decryptUserId(user.userIdEcpt)
        val groupMsg = GroupMsg().apply {
            type = 18
            userId = senderId
            this.groupId = groupId
            userInfoMap = buildUserInfoMap(imGroupUser, 18)
            text = MessagePreviewText.getPreviewText(18, "")
            val webLinkModel = WebLinkModel()
            webLinkModel.externalLink = info?.linkUrl
            val map = hashMapOf<String, String>()
            val webLink: String = GsonTool.entityToJson(webLinkModel)
            map["webLink"] = webLink
            map["groupName"] = imGroupUser?.groupRemark ?: imGroupUser?.groupName ?: ""
            map["groupUrl"] = imGroupUser?.groupAvatarUrl ?: ""
            dataMap = map
        }

        val imMessage = ImMessage.createGroupSendMsg(groupMsg, groupId)
        val conversation =
            IMManager.getInstance().getChatManager().loadOrGetConversation(groupId, 1)
        // Stored in the conversation before dispatch, like the URL branch of
        // sendTextMessageWithAt.
        conversation?.addLocalMessage(imMessage)
        dispatchGroupMessage(imMessage, imGroupUser, playSound = true, sendMessage = true, updateDriver = true)
    }

    fun sendShareTagMessage(info: ChatShareInfo?, imGroupUser: ImGroupBean?) {
        // A null group returns here with nothing sent.
        val groupInfo = imGroupUser ?: return
        val senderId: String = UserSession.decryptUserId(UserSession.getCurrentUser().userIdEcpt)
        val groupMsg = GroupMsg().apply {
            type = 15
            userId = senderId
            groupId = groupInfo.groupId.toString()
            userInfoMap = buildUserInfoMap(groupInfo, type)
            text = MessagePreviewText.getPreviewText(15, "")
            // The tag id and name go into the tagPost JSON. The other fields are plain strings
            // from info, and each is empty when missing.
            val shareTagPost: ShareTagMsg = ShareTagMsg(info?.tagId, info?.tagName)
            val map = hashMapOf<String, String>()

            val json: String = JsonUtils.toJson2(shareTagPost)
            map["tagPost"] = json
            // seeCountStr is taken from shareContent, and postCountStr from shareTitle.
            map["seeCountStr"] = info?.shareContent ?: ""
            map["postCountStr"] = info?.shareTitle ?: ""
            map["coverImgUrl"] = info?.shareImgUrl ?: ""
            map["jumpUrl"] = info?.shareUrl ?: ""
            map["groupName"] = groupInfo.groupRemark ?: groupInfo.groupName ?: ""
            map["groupUrl"] = groupInfo.groupAvatarUrl ?: ""
            dataMap = map
        }
        val imMessage = ImMessage.createGroupSendMsg(groupMsg, groupInfo.groupId.toString())
        dispatchGroupMessage(imMessage, groupInfo)
    }

    fun sendUserCardMessage(
        info: ChatShareInfo?,
        groupInfo: ImGroupBean
    ) {

        // groupInfo must be non-null. The card describes the shared user from info, while the
        // sender fields still describe the current user.
        val senderId: String = UserSession.decryptUserId(UserSession.getCurrentUser().userIdEcpt)
        val groupMsg = GroupMsg().apply {
            type = 14
            userId = senderId
            groupId = groupInfo.groupId.toString()
            userInfoMap = buildUserInfoMap(groupInfo, type)
            text = MessagePreviewText.getPreviewText(14, "")
            val userCard = UserCardMsg()
            userCard.apply {
                // A missing post count or day count becomes 0.
                postCount = info?.postCount ?: 0
                useDayNum = info?.userDayTime ?: 0
                userAvatarColor = info?.userAvatarColor
                userAvatarColor = info?.userAvatarColor
                userAvatarName = info?.userAvatarName
                // The card carries the decrypted id of the shared user, not the sender's id.
                userId = UserSession.decryptUserId(info?.userIdEcpt)
                userSignature = info?.userSignature
            }
            val map = hashMapOf<String, String>()
            map["user"] = JsonUtils.toJson2(userCard)
            map["groupName"] = groupInfo.groupRemark ?: groupInfo.groupName ?: ""
            map["groupUrl"] = groupInfo.groupAvatarUrl ?: ""
            dataMap = map
        }
        val imMessage = ImMessage.createGroupSendMsg(groupMsg, groupInfo.groupId.toString())
        dispatchGroupMessage(imMessage, groupInfo)
    }

    /**
     * Only builds and returns the message; it is never stored or sent here.
     */
    fun createNewMessageTip(topicId: String?): ImMessage? {
        val senderId: String = UserSession.decryptUserId(UserSession.getCurrentUser().userIdEcpt)
        val groupMsg = GroupMsg().apply {
            // Type 2021 divider holding the localized "new messages below" text, with no
            // userInfoMap or dataMap.
            type = 2021
            text = AppHolder.getContext().resources.getString(R.string.c_ct_below_is_new_msg_tip)
            userId = senderId
            this.groupId = topicId
        }
        return ImMessage.createGroupSendMsg(groupMsg, topicId)
    }

    /**
     * 发送邀请未关注群友提示
     * @param topicId String?
     * @param inviteUnFriendlys List<GroupUserModel>?
     */
    fun sendInviteUnFriendlyTip(topicId: String?, inviteUnFriendlys: List<GroupUserModel>?){
        // A null topic becomes "" and a null list becomes empty. InviteUnFriendlyTipHandler builds
        // and dispatches the message once the group info is available.
        GroupChatDbManager.getGroupInfo(topicId, InviteUnFriendlyTipHandler(topicId ?: "", inviteUnFriendlys ?: emptyList()))
    }


    /**
     * 发送修改权限消息
     * @param topicId String?
     * @param type String
     * @param imUserBeanList List<ImUserBean>
     */
    fun sendOperateManagerMessage(topicId: String?, type: String, imUserBeanList: MutableList<ImUserBean>) {
        if (TextUtils.isEmpty(topicId)) return
        // OperateManagerHandler inserts the current user at the front of imUserBeanList, so the
        // caller's list changes.
        GroupChatDbManager.getGroupInfo(topicId, OperateManagerHandler(imUserBeanList, topicId ?: "", type))
    }

    /**
     * 发送消息补偿消息
     * @param content String?
     * @param topicId String?
     */
    fun sendSyncHistoryMessage(content: String?, topicId: String?) {
        // content becomes the startMsgId of the type 1024 message that SyncHistoryHandler sends.
        GroupChatDbManager.getGroupInfo(topicId, SyncHistoryHandler(topicId ?: "", content ?: ""))
    }

    fun sendLinkCardMessage(info: ChatShareInfo?, imGroupUser: ImGroupBean?) {
        val toId = imGroupUser?.groupId.toString()
        if (TextUtils.isEmpty(toId)) return

        // manifest and params are always empty strings on this path.
        val json: JsonMsg = buildShareLinkJsonMsg(
            info?.thumbUrl,
            info?.thumbUrl,
            info?.linkUrl,
            info?.title,
            info?.desc,
            "",
            "",
            info?.linkType ?: 0
        )
        // A null bean returns here, after the link JSON has already been built.
        val imGroupUser: ImGroupBean? = imGroupUser ?: return
        val groupMsg = buildLinkGroupMsg(json, imGroupUser, toId)

        val imMessage = ImMessage.createGroupSendMsg(groupMsg, toId)
        dispatchGroupMessage(imMessage, imGroupUser)
    }

    /**
     * 直接发送分享链接消息
     */
    @JvmStatic
    fun sendShareLinkToGroup(
        thumb: String?,
        thumbImage: String?,
        url: String?,
        title: String?,
        content: String?,
        manifest: String?,
        params: String?,
        linkType: Int,
        imGroupUser: ImGroupBean
    ) {
        // Builds and sends in one step, straight to chatManager: no pool update, permission check,
        // membership check or sound.
        val imMessage = ImMessage.createGroupSendMsg(
            buildLinkGroupMsg(
                buildShareLinkJsonMsg(thumb, thumbImage, url, title, content, manifest, params, linkType),
                imGroupUser,
                imGroupUser.groupId.toString()
            ),
            imGroupUser.groupId.toString()
        )
        IMManager.getInstance().chatManager.sendMessage(imMessage)
    }

    private fun buildLinkGroupMsg(
        json: JsonMsg,
        imGroupUser: ImGroupBean?,
        toId: String
    ): GroupMsg {
        // Shared by the link senders: type 16, with the JsonMsg serialised under link plus the
        // group name (remark first) and avatar.
        val senderId: String = UserSession.decryptUserId(UserSession.getCurrentUser().userIdEcpt)
        return GroupMsg().apply {
            type = 16
            userId = senderId
            groupId = toId
            userInfoMap = buildUserInfoMap(imGroupUser, type)
            text = MessagePreviewText.getPreviewText(16, "")
            val map = hashMapOf<String, String>()
            map["link"] = JsonUtils.toJson2(json)
            map["groupName"] = imGroupUser?.groupRemark ?: imGroupUser?.groupName ?: ""
            map["groupUrl"] = imGroupUser?.groupAvatarUrl ?: ""
            dataMap = map
        }
    }

    private fun buildShareLinkJsonMsg(
        thumb: String?,
        thumbImage: String?,
        url: String?,
        title: String?,
        content: String?,
        manifest: String?,
        params: String?,
        linkType: Int
    ): JsonMsg {
        // putExt is called for every field, nulls included, unlike buildShareLinkMsg, which skips
        // null values.
        val jsonMsg = JsonMsg("share_link")
        jsonMsg.putExt("thumb", thumb)
        jsonMsg.putExt("thumbImage", thumbImage)
        // URLs that start with the gamelink smp prefix go under smpurl instead of url, so a
        // message holds only one of the two keys.
        if (url != null && url.startsWith("gamelink://ul.host.example/smp")) {
            jsonMsg.putExt("smpurl", url)
        } else {
            jsonMsg.putExt("url", url)
        }
        jsonMsg.putExt("title", title)
        jsonMsg.putExt("content", content)
        jsonMsg.putExt("manifest", manifest)
        jsonMsg.putExt("params", params)
        // linkType is added only when it equals 1; for example, 0 leaves the key out.
        if (linkType == 1) {
            jsonMsg.putExt("linkType", linkType)
        }
        return jsonMsg
    }

    private fun buildShareLinkMsg(paramsMap: Map<String, Any?>?): JsonMsg? {
        if (paramsMap.isNullOrEmpty()) return null
        val jsonMsg = JsonMsg("share_link")
        // Copies only keys whose value is non-null, so missing or null entries are left out of the
        // JSON.
        if (paramsMap["thumb"] != null) {
            jsonMsg.putExt("thumb", paramsMap["thumb"])
        }
        if (paramsMap["thumbImage"] != null) {
            jsonMsg.putExt("thumbImage", paramsMap["thumbImage"])
        }
        if (paramsMap["url"] != null) {
            jsonMsg.putExt("url", paramsMap["url"])
        }
        if (paramsMap["title"] != null) {
            jsonMsg.putExt("title", paramsMap["title"])
        }
        if (paramsMap["content"] != null) {
            jsonMsg.putExt("content", paramsMap["content"])
        }
        if (paramsMap["manifest"] != null) {
            jsonMsg.putExt("manifest", paramsMap["manifest"])
        }
        if (paramsMap["params"] != null) {
            jsonMsg.putExt("params", paramsMap["params"])
        }
        if (paramsMap["linkType"] != null) {
            // A non-null linkType must be an Int; any other type throws ClassCastException here.
            val linkType = paramsMap["linkType"] as Int
            if (linkType == 1) {
                jsonMsg.putExt("linkType", linkType)
            }
        }
        // soulUrl is copied only by this map-based builder; buildShareLinkJsonMsg has no such
        // field.
        if (paramsMap["soulUrl"] != null) {
            jsonMsg.putExt("soulUrl", paramsMap["soulUrl"])
        }
        return jsonMsg
    }

    /**
     * 在当前打开的群聊中插入成员提示消息（仅本地）
     */
    @JvmStatic
    fun sendGroupMemberTipMessage(
        groupId: String?,
        groupMemberList: List<GroupMemberSimpleInfo>,
        firstCreateGroup: Boolean
    ) {
        if (TextUtils.isEmpty(groupId)) return
        val driver = GroupChatDriver.getInstance()
        // Acts only when the open chat shows this group; in any other case nothing is stored at
        // all.
        if (driver?.groupId != groupId) return
        val senderId: String = UserSession.decryptUserId(UserSession.getCurrentUser().userIdEcpt)
        val groupMsg = GroupMsg().apply {
            // Type 1004 member tip, with offlinePushType 2 and no userInfoMap.
            type = 1004
            userId = senderId
            this.groupId = groupId
            offlinePushType = 2
            // The text is the member names joined by GroupMemberNameHelper.
            text = GroupMemberNameHelper.getMemberNames(groupMemberList, "0", null).toString()
            dataMap = HashMap<String, String>(2).apply {
                put("userList", JsonUtils.toJsonList(groupMemberList))
                // The flag is encoded as "1" or "0".
                put("firstCreateGroup", if (firstCreateGroup) "1" else "0")
            }
        }
        // Local only: stored in the conversation and pushed to the pool, never passed to
        // sendMessage.
        val imMessage = ImMessage.createGroupSendMsg(groupMsg, groupId)
        IMManager.getInstance().getChatManager().loadOrGetConversation(groupId, 1)?.addLocalMessage(imMessage)
        MessagePoolManager.dispatchMessage(imMessage)
    }

    /**
     * 插入本地提示消息（不发送）
     */
    @JvmStatic
    fun sendLocalTipMessage(groupId: String?, text: String?) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(groupId)) return
        val senderId: String = UserSession.decryptUserId(UserSession.getCurrentUser().userIdEcpt)
        val groupMsg = GroupMsg().apply {
            // Type 1003 local tip. Unlike the member tip, it does not check which group is open
            // before storing and pushing to the pool.
            type = 1003
            this.text = text
            userId = senderId
            this.groupId = groupId
        }
        val imMessage = ImMessage.createGroupSendMsg(groupMsg, groupId)
        IMManager.getInstance().getChatManager().loadOrGetConversation(groupId, 1)?.addLocalMessage(imMessage)
        MessagePoolManager.dispatchMessage(imMessage)
    }

    /**
     * 需要检查群激活状态的消息类型
     */
    private fun isSupportedMsgType(type: Int): Boolean {
        // For example, 1, 999 and 1017 pass, while 1000, 1004 and 2019 don't.
        return type < 1000 || type == 1017
    }

    /**
     * 获取群名称，为空时使用默认群名称
     */
    private fun getGroupDisplayName(messageInfo: ImGroupBean?): String {
        // Falls back to defaultGroupName when groupName is null or empty, and to "" when the bean
        // is null.
        return if (TextUtils.isEmpty(messageInfo?.groupName)) {
            messageInfo?.defaultGroupName ?: ""
        } else {
            messageInfo!!.groupName
        }
    }

    /**
     * 构建发送消息时携带的的基础信息
     */
    @JvmStatic
    fun buildUserInfoMap(imGroupUser: ImGroupBean?, type: Int): HashMap<String, String?> {
        // The sender fields are read from the current session on each call. nickname and signature
        // both take the signature value.
        val groupUserInfo = hashMapOf<String, String?>()
        groupUserInfo["userId"] = UserSession.getCurrentUserId()
        groupUserInfo["avatar"] = UserSession.getCurrentUser().avatarName
        groupUserInfo["avatarbg"] = UserSession.getCurrentUser().avatarBgColor
        groupUserInfo["nickname"] = UserSession.getCurrentUser().signature
        groupUserInfo["signature"] = UserSession.getCurrentUser().signature
        groupUserInfo["groupName"] = getGroupDisplayName(imGroupUser) ?: ""
        groupUserInfo["guadianUrl"] = UserSession.getCurrentUser().commodityUrl
        groupUserInfo["groupNickName"] = GroupChatDbManager.getGroupNickName(
            imGroupUser?.groupId.toString(),
            UserSession.getCurrentUserId()
        )
        //获取最新的动态勋章信息
        val newUserInfo = GroupChatDbManager.getNewestUserInfo(UserSession.getCurrentUserId())
        // Medal and VIP values come from the newest stored user info, and are null when none is
        // found.
        groupUserInfo["medalId"] = newUserInfo?.medalId
        groupUserInfo["vipShow"] = newUserInfo?.vipShow

        //如果当前群状态为0，且为群主发消息时 激活群
        if (isSupportedMsgType(type)
            && UserSession.getCurrentUserId() == imGroupUser?.ownerId.toString()) {
            // Only the group owner sending a listed type gets the realGroup key. For example,
            // owner with type 1 and groupStatus 0 gets "true" plus an activation request, while
            // groupStatus 3 gets "false" and no request.
            groupUserInfo["realGroup"] =
                if (imGroupUser != null && imGroupUser.groupStatus == 0) "true" else "false"
            // The activation request does not wait for the server; the map returned below already
            // says "true" before it answers.
            if (imGroupUser != null && imGroupUser.groupStatus == 0) {
                GroupChatApiService.activateGroup(
                    imGroupUser.groupId.toString(),
                    object : SimpleHttpCallback<Any?>() {
                        private fun updateGroupStatusInBackground(dao: ImGroupDao, bean: ImGroupBean) {
                            dao.updateGroupStatus(bean.groupId, bean.groupStatus)
                        }

                        // On success the bean, the database row and the open driver's group info
                        // are all set to status 3, so later sends that see the new status skip
                        // activation.
                        override fun onNext(o: Any?) {
                            //更新本地数据库中的群状态
                            imGroupUser.groupStatus = 3
                            val dao = ChatDatabaseHolder.getInstance().database.groupDao()
                            // The dao is fetched here, but the database write runs on
                            // BackgroundExecutor.
                            BackgroundExecutor.execute { updateGroupStatusInBackground(dao, imGroupUser) }
                            val driver = GroupChatDriver.getInstance()
                            driver?.getGroupInfo()?.groupStatus = 3
                        }
                    })
            }
        }
        return groupUserInfo
    }

    /**
     * 重新发送发送失败的消息
     * @param msg ImMessage?
     */
    @JvmStatic
    fun resendMessage(msg: ImMessage?, topicId: String?) {
        // The stored message is reused unchanged, msgId included; a null msg returns without doing
        // anything.
        GroupChatDbManager.getGroupInfo(topicId) { iImGroupUser ->
            msg ?: return@getGroupInfo
            dispatchGroupMessage(msg, iImGroupUser)
        }
    }

    /**
     * 发送表情消息
     * @param topicId String?
     * @param h Int
     * @param url String
     * @param w Int
     */
    @JvmStatic
    fun sendCustomExpressionMessage(
        topicId: String?,
        h: Int,
        url: String,
        w: Int
    ) {
        if (TextUtils.isEmpty(topicId)) return

        GroupChatDbManager.getGroupInfo(topicId) {
            val senderId: String = UserSession.decryptUserId(UserSession.getCurrentUser().userIdEcpt)
            val groupMsg = GroupMsg()
            groupMsg.apply {
                type = 8
                userId = senderId
                groupId = topicId
                userInfoMap = buildUserInfoMap(it, type)
                text = MessagePreviewText.getPreviewText(8, "")
                val map = hashMapOf<String, String?>()
                // Width, height and url are stored both as flat entries and inside the
                // group_user_expression JSON.
                map["imageW"] = w.toString()
                map["imageH"] = h.toString()
                map["url"] = url

                // 自定义表情需要存在
                val expressionMsg = ExpressionMsg()
                expressionMsg.imageUrl = url
                expressionMsg.imageW = w
                expressionMsg.imageH = h
                map["group_user_expression"] = JsonUtils.toJson2(expressionMsg)

                map["groupName"] = it?.groupRemark ?: it?.groupName ?: ""
                map["groupUrl"] = it?.groupAvatarUrl ?: ""
                dataMap = map
            }
            val imMessage = ImMessage.createGroupSendMsg(groupMsg, topicId)
            dispatchGroupMessage(imMessage, it)
        }


    }

    /**
     * 发送骰子
     * @param topicId String?
     * @param number Int
     */
    @JvmStatic
    fun sendDiceMessage(topicId: String?, number: Int) {
        if (TextUtils.isEmpty(topicId)) return
        GroupChatDbManager.getGroupInfo(topicId) {
            val senderId: String = UserSession.decryptUserId(UserSession.getCurrentUser().userIdEcpt)
            val groupMsg = GroupMsg().apply {
                type = 10
                userId = senderId
                groupId = topicId
                userInfoMap = buildUserInfoMap(it, 10)
                dataMap = hashMapOf<String, String?>().apply {
                    // The number goes in its string form, with no range check here.
                    put("number", number.toString())
                    put("groupName", it?.groupRemark ?: it?.groupName ?: "")
                    put("groupUrl", it?.groupAvatarUrl ?: "")
                }

                text =
                        MessagePreviewText.getPreviewText(10, "")
            }

            val imMessage = ImMessage.createGroupSendMsg(groupMsg, topicId)

            dispatchGroupMessage(imMessage, it)
        }
    }

    /**
     * 发送猜拳
     * @param topicId String?
     * @param number Int
     */
    @JvmStatic
    fun sendFingerMessage(topicId: String?, number: Int) {
        // Same shape as the dice message but with type 9; the number is not range-checked here
        // either.
        if (TextUtils.isEmpty(topicId)) return
        GroupChatDbManager.getGroupInfo(topicId) {
            val senderId: String = UserSession.decryptUserId(UserSession.getCurrentUser().userIdEcpt)
            val groupMsg = GroupMsg().apply {
                type = 9
                userId = senderId
                groupId = topicId
                userInfoMap = buildUserInfoMap(it, 9)
                dataMap = hashMapOf<String, String?>().apply {
                    put("number", number.toString())
                    put("groupName", it?.groupRemark ?: it?.groupName ?: "")
                    put("groupUrl", it?.groupAvatarUrl ?: "")
                }

                text =
                    MessagePreviewText.getPreviewText(
                        9, ""
                    )
            }

            val imMessage = ImMessage.createGroupSendMsg(groupMsg, topicId)

            dispatchGroupMessage(imMessage, it)
        }
    }

    fun downloadAndSendImage(
        url: String?, imGroupUser: ImGroupBean?,
        callback: MultipleMsgSender.MsgCallback?
    ) {
        // Glide fetches the url to a file, and ImageUploadTarget continues from there. Exceptions
        // thrown while the request starts are swallowed, and the callback is then never called.
        try {
            Glide.with(AppHolder.getContext())
                .asFile()
                .load(url)
                .into(ImageUploadTarget(url.orEmpty(), callback, imGroupUser))
        } catch (ignored: Exception) {
        }
    }

    @JvmStatic
    fun sendImageMessage(
        uri: Uri?, isFlashPhoto: Boolean, isTake: Boolean, isOrigin: Boolean,
        imGroupUser: ImGroupBean?, inGroup: Boolean?
    ) {
        // Wraps the single uri in a list and sends it with no reply message.
        sendImages(listOf(uri), isFlashPhoto, isTake, isOrigin, null, imGroupUser, inGroup)
    }

    @JvmStatic
    fun sendImageMessageToGroup(topicId: String?, uri: Uri?, isOrigin: Boolean) {
        // Uses the bean's own inGroup flag. A null bean gives null, which sendImages turns into
        // false.
        GroupChatDbManager.getGroupInfo(topicId) {
            sendImageMessage(uri, false, false, isOrigin, it, it?.inGroup)
        }
    }

    @JvmStatic
    fun sendImages(
        uris: List<Uri?>?,
        isFlashPhoto: Boolean,
        isTake: Boolean,
        isOrigin: Boolean,
        msgReplay: ImMessage?,
        imGroupUser: ImGroupBean?,
        inGroup: Boolean?
    ) {
        // One ImageSendCallback serves as both listener interfaces that ImageGroupSendHandler
        // expects.
        val imageSendCallback = ImageSendCallback()
        val imageGroupSendHandler = ImageGroupSendHandler(
            imageSendCallback,
            imageSendCallback, imGroupUser?.groupId.toString(), imGroupUser
        )
        imageGroupSendHandler.sendImages(
            uris,
            isFlashPhoto,
            msgReplay,
            isOrigin,
            inGroup?: false
        )
    }

    /**
     * Status 0 adds the client message to the pool. Status 2 removes it from the open
     * conversation's memory and asks the driver to delete it from the list by msgId. Other
     * statuses do nothing.
     */
    class ImageSendCallback : ImageGroupSendHandler.OnImageSend, ImageGroupSendHandler.ImageSendStatus {
        override fun onImageSendStatus(status: Int, clientMessage: ImMessage?) {
            if (status == 0) {
                if (clientMessage != null) {
                    MessagePoolManager.dispatchMessage(clientMessage)
                }
            }
            if (status == 2) {
                if (clientMessage != null) {
                    val conversation = getConversation()
                    conversation?.removeMemoryMessage(clientMessage.msgId)
                    val driver = GroupChatDriver.getInstance()
                    driver?.dispatchMessage(
                        BizMessage.DELETE_CONVERSATION_LIST,
                        listOf(
                            clientMessage.msgId
                        )
                    )
                }
            }
        }

        override fun updateListViewScrollToLast() {}
        /**
         * The conversation of the currently open chat, or null when no driver exists.
         */
        override fun getConversation(): Conversation? {
            val driver = GroupChatDriver.getInstance()
            return driver?.getConversation()
        }
    }

    /**
     * Type 22 has no text set, so no preview text is stored with it.
     */
    private fun sendBizPostMessage(post: Post, groupInfo: ImGroupBean) {
        val senderId: String = UserSession.decryptUserId(UserSession.getCurrentUser().userIdEcpt)
        val groupMsg = GroupMsg().apply {
            type = 22
            userId = senderId
            groupId = groupInfo.groupId.toString()
            userInfoMap = buildUserInfoMap(groupInfo, type)
            val map = hashMapOf<String, String>()
            map["groupName"] = groupInfo.groupRemark ?: groupInfo.groupName ?: ""
            map["groupUrl"] = groupInfo.groupAvatarUrl ?: ""
            // bizJson must parse as a JSON object, or JSONObject throws here. postId and signature
            // are then added to it.
            val json = JSONObject(post.globalViewModel.bizJson);
            json.put("postId", post.id.toString());
            json.put("signature", post.signature);
            map["bizJson"] = json.toString()
            map["versionNotice"] = "当前版本不支持该消息，请升级到最新版本"
            dataMap = map
        }
        val imMessage = ImMessage.createGroupSendMsg(groupMsg, groupInfo.groupId.toString())
        dispatchGroupMessage(imMessage, groupInfo)
    }

    /**
     * 该群是否是正常状态
     *
     * @param groupStatus 群状态值
     * @return true 正常
     */
    @JvmStatic
    fun isGroupStatusNormal(groupStatus: Int): Boolean {
        // Only 1 and 2 count as abnormal, so 0 and 3 both return true.
        return groupStatus != 1 && groupStatus != 2
    }

    /**
     * 当前用户是否允许发送消息
     */
    private fun isSendAllowed(): Boolean {
        // 青少年模式
        val isTeenageAllow = AppConfig2.funcSetting?.isTeenageMode != true
        // Sending needs teenage mode off (a null funcSetting counts as off) and the per-user flag,
        // keyed by encrypted id plus "is_friendly", to be false or missing.
        val isFriendlyAllow =
            SKV.single().getBoolean(UserSession.getCurrentUserIdEcpt() + "is_friendly",
                false
            )
        return isTeenageAllow && !isFriendlyAllow
    }

}

// 图片上传目标类
internal class ImageUploadTarget(
    private val targetId: String,
    private val callback: MultipleMsgSender.MsgCallback?,
    private val bean: ImGroupBean?
) : com.bumptech.glide.request.target.SimpleTarget<File>() {

    /**
     * After Glide has the file, posts the source url as targetId together with the encrypted user
     * id. The file is kept in the callback for the send that follows.
     */
    override fun onResourceReady(resource: File, transition: com.bumptech.glide.request.transition.Transition<in File>?) {
        RRetrofit.create(FileApiService::class.java)
            .postChatImage(targetId, UserSession.getCurrentUserIdEcpt())
            .enqueue(ImageUploadCallback(callback, bean, resource))
    }

    private class ImageUploadCallback(
        private val callback: MultipleMsgSender.MsgCallback?,
        private val bean: ImGroupBean?,
        private val file: File
    ) : ApiCallback<List<MultiImage>>() {

        /**
         * Failure dismisses the shared loading dialog, shows a toast and reports false.
         */
        override fun onRequestFailed(call: Call<ApiResponse<List<MultiImage>>>, t: Throwable) {
            LoadingDialog.getInstance().dismiss()
            ToastUtils.showFormattedText("发送失败")
            callback?.onResult(false)
        }

        override fun onRequestSuccess(call: Call<ApiResponse<List<MultiImage>>>, response: ApiResponse<List<MultiImage>>) {
            LoadingDialog.getInstance().dismiss()
            val data = response.data
            // A response without data counts as failure; the server message is shown when there is
            // one.
            if (data == null) {
                ToastUtils.showFormattedText(if (TextUtils.isEmpty(response.message)) "发送失败" else response.message)
                callback?.onResult(false)
                return
            }

            ToastUtils.showFormattedText("分享成功")
            callback?.onResult(true)
            // Success sends the downloaded file to the group as a non-original image, reloading
            // the group by its id.
            GroupMsgSender.sendImageMessageToGroup(bean?.groupId.toString(), Uri.fromFile(file), false)
        }
    }
}
