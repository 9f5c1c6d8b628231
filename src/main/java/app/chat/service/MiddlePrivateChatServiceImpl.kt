/*
 * Posts local tip bubbles and meta-pop messages through ChatMessageSender, and runs an
 * asynchronous check on whether a user is limited. After a message is sent, reportChatUploadSource
 * uploads the source once per conversation. It uses the conversation's "chatUploadSource"
 * extension value as a marker. The limit check either answers false at once or defers to
 * UserLimitCallback. That callback turns both success and failure into a single Boolean.
 */
package app.chat.service

import android.content.Context
import android.text.TextUtils
import app.profile.UserSession
import cn.melvono.lib.ring_entity.chat.MetaPopChatInfo
import cn.syvefen.android.chat.services.IMiddlePrivateChatService
import cn.syvefen.android.client.component.middle.platform.bean.CommonTiTypeEnum
import cn.syvefen.android.client.component.middle.platform.bean.CommonTipTextBean
import cn.syvefen.android.component.chat.api.ChatUserApi
import cn.syvefen.android.component.chat.api.IChatUserApi
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState
import cn.syvefen.android.component.chat.utils.ChatApiProvider
import cn.syvefen.android.component.chat.utils.ChatMessageSender
import cn.syvefen.android.lib.common.bean.ChatLimitModel
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.imlib.IMManager
import cn.cynevel.android.component.annotation.Router
import cn.cynevel.insight.log.core.SLogHolder
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

@Router(path = "/chat/middlePrivateService")
class MiddlePrivateChatServiceImpl : IMiddlePrivateChatService {
    override fun init(context: Context?) {
    }

    override fun addLocalLittleTipMessage(
        toUserId: String?,
        title: String?,
        url: String?,
        urlText: String?,
        uploadSource: String?,
    ) {
        // A missing id or title means nothing is sent and no source is reported.
        if (toUserId.isNullOrEmpty() || title.isNullOrEmpty())
            return
        val titleBean = CommonTipTextBean().also {
            it.title = title
            it.url = url
            it.urlText = urlText
            it.type = CommonTiTypeEnum.BUBBLE_COOL.type
        }
        // The tip bean is serialized to JSON with GsonTool before it is handed to the sender.
        ChatMessageSender.sendLittleTip(toUserId, GsonTool.entityToJson(titleBean))
        // The source is reported only after the tip has been handed to the sender.
        reportChatUploadSource(toUserId,uploadSource)
    }

    override fun isUserLimited(toUserId: String?, source: String?, resultCallback: (Boolean) -> Unit) {
        // An empty id and an MP-bound user both resolve to false synchronously, with no network
        // call.
        if (toUserId.isNullOrEmpty()) {
            resultCallback.invoke(false)
            return
        }
        if (MpChatViewState.isMpBoundUser(toUserId)) {
            resultCallback.invoke(false)
            return
        }
        ChatUserApi.getLimitInfo2(toUserId, source, UserLimitCallback(resultCallback, source))
    }

    /**
     * Each response calls resultCallback exactly once, through onNext or onError, so callers
     * always get an answer.
     */
    class UserLimitCallback(private val resultCallback: (Boolean) -> Unit, private val source: String?) :
        SimpleHttpCallback<ChatLimitModel?>() {

        override fun onNext(model: ChatLimitModel?) {
            // A null model, or an isLimit that is not true, yields false.
            resultCallback.invoke(model?.isLimit == true)
        }

        override fun onError(code: Int, msg: String?) {
            super.onError(code, msg)

            val errorCode = 1006_03001
            // The log entry includes the source, so failed checks can be traced per caller. The
            // failure is then reported as not limited.
            SLogHolder.logger.writeClientError(errorCode, "limit check is failed in router with $source")
            //查询接口失败
            resultCallback.invoke(false)
        }
    }

    override fun sendKneadFaceImageUsedMsg(userId: String?, faceId: String?) {
        ChatMessageSender.sendFaceUsed(userId, faceId)
    }

    override fun sendMetaPopMessage(toUserId: String?, info: MetaPopChatInfo?, source: String?) {
        // All four values must be non-empty. If any is missing, nothing is sent and nothing is
        // reported.
        if (!toUserId.isNullOrEmpty()
            && info?.ownerUserEcptId?.isNotEmpty() == true
            && info.content?.isNotEmpty() == true
            && !source.isNullOrEmpty()
        ) {
            ChatMessageSender.sendMetaPopMessage(info, toUserId)
            reportChatUploadSource(toUserId,source)
        }
    }

    /**
     * 上报聊天上传来源，该接口仅上传一次，无论是否成功
     */
    private fun reportChatUploadSource(toUserId: String?, source: String?) {
        if (toUserId.isNullOrEmpty())
            return

        if (source.isNullOrEmpty())
            return

        val conversation = IMManager.getInstance().chatManager.getConversationByTo(toUserId)
        // A non-empty marker means the source was already uploaded for this conversation. If the
        // conversation is null, this check passes and the upload proceeds, but no marker can be
        // stored, so a later call uploads again.
        if (!TextUtils.isEmpty(conversation?.getExtString2("chatUploadSource"))) {
            return
        }

        // The target id is encrypted before upload, and the empty callback discards the result.
        ChatApiProvider.getChatHost().subscribe2(ChatApiProvider.getChatHost().create(
            IChatUserApi::class.java).uploadMaskedMatchSource(UserSession.encryptUserIdValue(toUserId), source), object : SimpleHttpCallback<Any>() {})
        // The marker is written right after subscribing, not inside the callback, so a failed
        // upload still counts as done.
        conversation?.putExtValue("chatUploadSource", source)
    }
}
