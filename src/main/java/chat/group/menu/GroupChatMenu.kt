/*
 * Carries out the action picked from a group chat message's long-press menu: copying, deleting,
 * reporting, adding an image as a sticker, copying or converting voice text, choosing the playback
 * route, withdrawing, resending and replying. Most actions do not touch the list directly but send
 * BizMessage events through the GroupChatDriver singleton, and each such call is skipped when
 * getInstance() returns null. Adding a sticker is a callback chain: Glide downloads the file, its
 * header sets the suffix, ImageUtil compresses it, QiNiuHelper uploads it, and ExpressionNet
 * registers the result. Voice-to-text starts AsrManager with a SpeechRecogListener that writes
 * text into the message's dataMap and asks for that one message to be refreshed. Resend first
 * shows a confirm dialog, and the dialog's listener does the work.
 */
package chat.group.menu

import android.text.TextUtils
import android.view.View
import app.context.AppHolder
import app.groupchat.message.getGroupConversation
import app.groupchat.util.getGroupInfo
import app.im3.JsonUtils
import app.prefs.MessagePrefs
import app.profile.UserSession
import web.UrlBuilder
import cn.syvefen.android.chat.bean.ChatGroupAtInfo
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chat.bean.WebLinkModel
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.ClipboardHelper
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.client.component.middle.platform.utils.NumberFormatUtils
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.bean.ChatMsgLongClickMenu
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.cg.groupChat.utils.GroupMsgSender
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.cg.view.GroupChatLongClickPopUp
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.SimpleOriginMessage
import cn.syvefen.android.square.net.ExpressionNet
import cn.syvefen.android.square.utils.ImageUtil
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.storage.helper.FileHelper
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.talvafen.android.audiolib.nls.AsrManager
import cn.talvafen.android.audiolib.nls.SpeechConvertInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.sinping.iosdialog.dialog.utils.DialogUtils
import java.io.File
import java.io.FileInputStream
import app.util2.ToastUtils

/**
 * Holds no state; every call works only on the adapter and message passed in.
 */
class GroupChatMenu {

    /**
     * 消息长按菜单功能处理
     */
    fun handleLongClickMenu(
        msgAdapter: BaseProviderMultiAdapter<ChatMsgEntity>,
        message: ImMessage,
        menuItem: GroupChatLongClickPopUp.MenuItem2
    ) {
        // Matches the chosen item's index against each ChatMsgLongClickMenu entry; an index that
        // matches none falls through and nothing happens.
        when (menuItem.index) {
            ChatMsgLongClickMenu.COPY.menu.index -> {
                // Type 18 messages keep a web link as JSON under "webLink", so the copied text is
                // that link's externalLink; all other types copy the plain text.
                val copyText = if (message.groupMsg.type == 18) {
                    val strWebLink = message.groupMsg?.dataMap?.get("webLink") ?: ""
                    val webLinkMode = JsonUtils.fromJson2(strWebLink, WebLinkModel::class.java)
                    webLinkMode.externalLink ?: ""
                } else message.groupMsg.text
                ClipboardHelper.copyText(copyText, msgAdapter.recyclerView.context)
            }
            ChatMsgLongClickMenu.DELETE.menu.index -> {
                // 数据库消息删除
                val groupConversation = message.getGroupConversation()
                // Removes the message from the stored conversation by msgId; if no conversation is
                // found, this step is skipped.
                groupConversation?.removeMessage(message.msgId)
                // ui刷新
                var findMessage: ChatMsgEntity? = null
                // Finds the row whose data is this same message; the row is not removed here but
                // through a DELETE_CONVERSATION_LIST event, which is sent only when a row was
                // found.
                for (messageEntity in msgAdapter.data) {
                    if (messageEntity.data == message) {
                        findMessage = messageEntity
                        break
                    }
                }
                findMessage?.let {
                    GroupChatDriver.getInstance()
                        ?.dispatchMessage(BizMessage.DELETE_CONVERSATION_LIST, listOf(it.data?.msgId))
                }
            }
            ChatMsgLongClickMenu.REPORT.menu.index -> {
                val groupId = message.groupMsg.groupId
                // The sender id goes into the report URL only in encrypted form, and the message
                // text is sent only for type 1; other types report an empty content.
                val userIdEcpt = UserSession.encryptUserId(message.from)
                val content = if (message.groupMsg.type == 1) {
                    message.groupMsg.text
                } else ""
                val targetChatId = message.msgId
                openReportPage(groupId, userIdEcpt, content, targetChatId)
            }
            ChatMsgLongClickMenu.ADD_EXPRESSION.menu.index -> {
                try {
                    // Glide downloads the image at dataMap "url" into a local File, and the
                    // remaining steps run in onResourceReady.
                    val url = message.groupMsg.dataMap["url"]
                    Glide.with(AppHolder.getContext()).asFile().load(url).into(object :
                        SimpleTarget<File>() {
                        override fun onResourceReady(
                            resource: File,
                            transition: Transition<in File>?
                        ) {
                            // Reads the file header so that a GIF keeps its ".gif" suffix and
                            // stays animated; every other type is saved as ".jpeg".
                            val suffix = if (ImageHeaderParser.ImageType.GIF == DefaultImageHeaderParser()
                                    .let { parser -> FileInputStream(resource).use { parser.getType(it) } }
                            ) ".gif" else ".jpeg"
                            // The file name is the current millis plus the suffix, for example
                            // "123456.gif", so each added image gets its own cache file.
                            val compressPath = FileHelper.ensureImageFileName(
                                System.currentTimeMillis().toString() + suffix
                            )
                            val cacheTempFile = FileHelper.getCacheTempFile(
                                AppHolder.getContext(), compressPath
                            )
                            // Writes the compressed image to the cache temp file; the callback
                            // passes on the output data with its width and height, which go to the
                            // upload.
                            ImageUtil.compressImage(
                                resource.path,
                                cacheTempFile!!.absolutePath
                            ) { data, w, h ->
                                uploadThenAdd(data, w, h)
                            }
                        }
                    })
                } catch (e: Exception) {
                    ToastUtils.showFormattedText(
                        AppHolder.getContext()
                            .getString(R.string.c_ct_square_add_failed)
                    )
                }
            }
            ChatMsgLongClickMenu.COPY_TXT.menu.index -> {
                // Copies the recognized words of a voice message; if toAudioMsg returns null,
                // nothing is copied.
                GroupBizUtil.toAudioMsg(message)?.let {
                    ClipboardHelper.copyText(it.word, msgAdapter.recyclerView.context)
                }
            }
            ChatMsgLongClickMenu.AUDIO_TO_TXT.menu.index -> {
                // Looks up the adapter position by msgId; position stays -1 when the message is
                // not in the list, and the listener then skips refreshes.
                var position = -1
                var index = 0
                for (dataEntity in msgAdapter.data) {
                    if ((dataEntity.data as ImMessage).msgId == message.msgId) {
                        position = index
                        break
                    }
                    index++
                }
                // A message with neither "word" nor "is_convert" has never been converted, so
                // recognition starts; otherwise the AUDIO_TO_TXT ext only marks the existing text
                // to be shown.
                if (TextUtils.isEmpty(message.groupMsg.dataMap["word"]) && TextUtils.isEmpty(
                        message.groupMsg.dataMap["is_convert"]
                    )
                ) {
                    //从未转换过
                    startSpeechRecognition(message, position)
                } else {
                    //已经转换过
                    message.putExt("AUDIO_TO_TXT", true)
                }
                // Both branches add the message to audioConvertList; SpeechRecogListener.onError
                // takes it out again.
                GroupChatDriver.getInstance()?.audioConvertList?.add(message)
                message.setIsAck(1)
            }
            ChatMsgLongClickMenu.RECEIVER_PLAY.menu.index,
            ChatMsgLongClickMenu.SPEAKER_PLAY.menu.index -> {
                // Receiver play saves 1 under "SPEAKER" and speaker play saves 0, before the
                // simulated click below starts playback.
                if (menuItem.index == ChatMsgLongClickMenu.RECEIVER_PLAY.menu.index) {
                    MessagePrefs.saveNotifyOpen("SPEAKER", 1)
                } else {
                    MessagePrefs.saveNotifyOpen("SPEAKER", 0)
                }
                var position = -1
                var index = 0
                for (dataEntity in msgAdapter.data) {
                    if ((dataEntity.data as ImMessage).msgId == message.msgId) {
                        position = index
                        break
                    }
                    index++
                }
                // Playback is started by clicking the row's container view; if the row has no
                // bound view holder, for example because it is scrolled off screen, nothing plays.
                if (position != -1) {
                    msgAdapter.recyclerView.findViewHolderForAdapterPosition(position)?.let {
                        it.itemView?.findViewById<View>(R.id.container)?.performClick()
                    }
                }
            }
            ChatMsgLongClickMenu.WITHDRAW.menu.index -> {
                // Withdrawing only dispatches RECALL_MSG_LOCAL with the message; the recall itself
                // happens wherever that event is handled.
                GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.RECALL_MSG_LOCAL, message)
            }
            ChatMsgLongClickMenu.RESEND.menu.index -> {
                confirmResend(msgAdapter, message)
            }
            ChatMsgLongClickMenu.REPLY.menu.index -> {
                message.groupMsg?.let {
                    // The display name is the signature when present, else the nickname, else an
                    // empty string.
                    var userName = it.userInfoMap["signature"] ?: ""
                    if (TextUtils.isEmpty(userName)) {
                        userName = it.userInfoMap["nickname"] ?: ""
                    }
                    val mGroupAtInfo = ChatGroupAtInfo().apply {
                        // The mention text ends with a space, for example "@Amy ", so typed text
                        // does not run into the name; userId is parsed with parseLongSafe from the
                        // sender id.
                        atName = "@$userName "
                        userId = NumberFormatUtils.parseLongSafe(message.from)
                        userIdEcpt = UserSession.encryptUserId(message.from)
                        signature = userName
                    }
                    GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.AT_MESSAGE, mGroupAtInfo)
                    // Opens the keyboard on the top activity so the user can type the reply right
                    // away.
                    KeyboardUtils2.setKeyboardVisible(AppListenerHelper.getTopActivity(), true)

                    val simpleOriginMessage = SimpleOriginMessage().apply {
                        msgId = message.msgId
                        content = it.text
                        userId = it.userId
                        nickname = userName
                    }
                    // Sends the quoted message's id, text, sender and name so the reply preview
                    // can be shown.
                    GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.SHOW_REPLY_CONTENT, simpleOriginMessage)
                }
            }

        }
    }

    /**
     * Keeps the adapter and message until the user answers the resend dialog.
     */
    private class ResendConfirmListener(
        private val adapter: BaseProviderMultiAdapter<ChatMsgEntity>,
        private val message: ImMessage
    ) : DialogUtils.OnBtnClick {
        override fun sure() {
            // Resends only when the group info says the user is still in the group; otherwise it
            // shows a send-failed toast.
            val bean: ImGroupBean? = GroupChatDriver.getInstance()?.let { it.getGroupInfo() }
            if (bean != null && bean.inGroup) {
                var index = -1
                for (i in adapter.data.indices) {
                    if (message.msgId == adapter.data[i].data?.msgId) {
                        index = i
                        break
                    }
                }
                if (index != -1) {
                    // Takes the old row out of the adapter by msgId before the message is stamped
                    // with new times and sent again.
                    adapter.removeAt(index)
                }
                // Local time and server time are reset to now, so the resent message is ordered as
                // a new one.
                message.localTime = System.currentTimeMillis()
                message.serverTime = IMManager.getInstance().serverTime
                message.msgStatus = 1

                GroupMsgSender.resendMessage(message, GroupChatDriver.getInstance()?.groupId)
            } else {
                ToastPresenter.showStringRes(R.string.send_failed_only)
            }
        }

        /**
         * Cancel does nothing, and the message stays as it was.
         */
        override fun cancel() {

        }
    }

    private fun confirmResend(
        adapter: BaseProviderMultiAdapter<ChatMsgEntity>,
        message: ImMessage
    ) {
        // The dialog and its text both come from the current top activity.
        val content = AppListenerHelper.getTopActivity().getString(R.string.c_ct_repeat_send_pic)
        DialogUtils.showConfirmDialog(
            AppListenerHelper.getTopActivity(), content,
            ResendConfirmListener(
                adapter,
                message
            )
        )
    }

    /**
     * Uploads the compressed file; on failure the returned code is shown directly as toast text.
     */
    private fun uploadThenAdd(path: String, w: Int, h: Int) {
        QiNiuHelper.uploadImage(
            path
        ) { success, data, code ->
            if (success) {
                requestAddExpression(data, w, h)
            } else {
                ToastPresenter.showString(code)
            }
        }
    }

    /**
     * Registers the uploaded URL with its size; on success the first returned item is added
     * locally and UPDATE_EXPRESSION_MSG tells the chat to refresh its stickers.
     */
    private fun requestAddExpression(url: String?, w: Int, h: Int) {
        ExpressionNet().fetchExpression(
            url, w, h
        ) { success, data ->
            if (success) {
                ToastUtils.showFormattedText("添加成功")
                ExpressionNet.addExpression(data!![0])
                GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.UPDATE_EXPRESSION_MSG)
            } else {
                ToastUtils.showFormattedText("添加失败")
            }
        }
    }

    /**
     * lastTime is a one-element array, so the throttle time is a mutable value held outside the
     * listener; position null or not -1 means a refresh may be sent.
     */
    class SpeechRecogListener(
        private var message: ImMessage,
        private var position: Int?,
        private var lastTime: LongArray
    ) :
        AsrManager.OnRecogListener {
        override fun onRecognizedResultChanged(s: String?) {
            // Partial results are applied at most once per 1000 ms: with lastTime starting at 0
            // the first one always passes, and another arriving 400 ms after it is dropped. The
            // final onResult is not throttled.
            if (System.currentTimeMillis() - lastTime[0] > 1000) {
                lastTime[0] = System.currentTimeMillis()
                message.putExt("AUDIO_TO_TXT", true)
                message.groupMsg.dataMap["word"] = s
                // A position of -1 means the message was not found in the adapter, so no refresh
                // is dispatched.
                if (position == null || position != -1) {
                    GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.REFRESH_ONE_GROUP_MSG, message)
                }
            }
        }

        override fun onResult(s: String?) {
            // "is_convert" marks the message as converted, so the next AUDIO_TO_TXT tap shows the
            // stored words instead of running recognition again.
            message.groupMsg.dataMap["word"] = s
            message.groupMsg.dataMap["is_convert"] = "convert"
            if (position == null || position != -1) {
                GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.REFRESH_ONE_GROUP_MSG, message)
            }
        }

        override fun onError(s: String?, i: Int) {
            // On failure the message leaves audioConvertList and is refreshed with whatever "word"
            // it already holds.
            GroupChatDriver.getInstance()?.audioConvertList?.remove(message)
            if (position == null || position != -1) {
                GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.REFRESH_ONE_GROUP_MSG, message)
            }
        }

        override fun onSpeaking(s: String?) {
        }

        override fun onStop() {
        }

    }

    private fun startSpeechRecognition(message: ImMessage, position: Int?) {
        // Initializes AsrManager with the application context each time before a conversion
        // starts.
        AsrManager.getInstance().init(AppHolder.getContext())
        convertAudioToText(message, position)
    }

    private fun convertAudioToText(message: ImMessage, position: Int?) {
        val info = SpeechConvertInfo()
        // The audio is recognized from its remote URL in dataMap "url", with the source tagged as
        // GROUP_CHAT and itnFlag turned on.
        info.audioUrl = message.groupMsg.dataMap["url"]
        info.source = "GROUP_CHAT"
        info.itnFlag = true
        // Each conversion gets its own listener and its own throttle array starting at 0.
        AsrManager.getInstance().convertFile(info, SpeechRecogListener(message, position, longArrayOf(0L)))
    }

    private fun openReportPage(
        groupId: String?, userIdEcpt: String, content: String, targetMsgId: String
    ) {
        val map = HashMap<String, String>()
        // A null groupId becomes the text "null", because Kotlin's toString on a null value
        // returns that string.
        map["roomId"] = groupId.toString()
        map["targetUserIdEcpt"] = userIdEcpt
        map["source"] = "501"
        map["content"] = content
        map["targetChatId"] = targetMsgId
        // Opens the H5 page with the report URL built from Const.H5URL.aigcReport plus these
        // parameters, and with sharing turned off.
        SoulRouter.instance().route("/H5/H5Activity")
            .withString("url", UrlBuilder.appendParams(Const.H5URL.aigcReport, map))
            .withBoolean("isShare", false)
            .navigate()
    }
}
