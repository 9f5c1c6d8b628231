/*
 * Decides which incoming single-chat messages raise an in-app chat banner, and keeps that banner
 * in step with read state. onMsgReceived filters each message by background state, the banner
 * preference, mask blocking, message type and remote switches, the top activity, and a round count
 * from isRoundCountReach, then appends it to pendingMessages. The newest pending message not
 * marked read feeds a new ChatGlobalWindowTask queued on WindowQueue, or refreshes the one already
 * showing. The syncMsgReadStatus overloads drop matching pending entries and release the shown
 * window, and leaving the app clears the list.
 */
package cn.syvefen.android.component.globalmsg

import android.app.Activity
import cn.syvefen.android.chat.utils.ChatRoundCache
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueue
import cn.syvefen.android.client.component.middle.platform.utils.RemoteConfigHelper
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.chat.ConversationActivity
import cn.syvefen.android.component.chat.api.ChatUserApi
import cn.syvefen.android.component.chat.floatconversation.FloatConversationActivity
import cn.syvefen.android.component.utils.MaskChatUtils
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.handler.MsgExtKeys
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import com.quarolor.component.componentlib.service.msg.bean.UserIntimacy
import app.http.HttpCallback
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.prefs.MessagePrefs
import app.prefs.SharePrefs
import app.profile.UserSession
import app.util2.AppLaunchHelper

object ChatGlobalWindowHelper {
    private val bannerTag = ""
    private val policyTag = ""
    /**
     * Last task handed to WindowQueue, kept so later messages can refresh it and read syncs can
     * release it.
     */
    private var currentWindow: ChatGlobalWindowTask? = null

    /**
     * Messages that passed every filter in onMsgReceived, oldest first; getLatestUnread scans it
     * from the end.
     */
    private val pendingMessages = mutableListOf<ImMessage>()

    /**
     * Clears the pending list whenever the leave-app callback fires; the other two callbacks do
     * nothing.
     */
    init {
        AppListenerHelper.addActivityLifeListener(object : AppListenerHelper.ActivityLifeListener {
            override fun back2App(activity: Activity?) {}

            override fun onAllActivityDestory(activity: Activity?) {}

            override fun leaveApp(activity: Activity?) {
                pendingMessages.clear()
            }
        })
    }

    /**
     * 判断与消息发送者的 roundCount 是否大于 0
     *
     * @param imMessage 消息对象（用于获取 from）
     * @return Boolean true 表示显示浮窗，false 表示不显示
     */
    private suspend fun isRoundCountReach(imMessage: ImMessage): Boolean =
        suspendCoroutine { continuation ->
            val conversation = IMManager.getInstance().chatManager.getConversationByTo(imMessage.from)
            // Without a conversation with the sender there is no round data, so no banner.
            if (conversation == null) {
                continuation.resume(false)
            } else {
                val currentRound = ChatRoundCache.getCurrentRound(conversation)
                // A cached round above 0 answers at once, with no network call.
                if (currentRound > 0) {
                    continuation.resume(true)
                } else {
                    // A successful fetch sets this flag, so a later message whose cached round is
                    // still 0 resolves false without asking again; a failed fetch leaves it unset,
                    // so the next message retries.
                    val isRoundCountSynced = conversation.getExtBoolean("isRoundCountSynced")
                    if (!isRoundCountSynced) {
                        val from = imMessage.from
                        ChatUserApi.getUserIntimacy2(
                            UserSession.encryptUserIdValue(from), object : HttpCallback<UserIntimacy>() {
                                override fun onNext(data: UserIntimacy?) {
                                    if (data != null) {
                                        val roundCount = data.roundCount
                                        // Stores the fetched count on the conversation; for
                                        // example, roundCount 3 resumes true and 0 resumes false.
                                        conversation.putExtValue("roundCount", roundCount)
                                        conversation.putExtValue("isRoundCountSynced", true)
                                        continuation.resume(roundCount > 0)
                                    } else {
                                        continuation.resume(false)
                                    }
                                }

                                // Any error resolves false, so the loop in onMsgReceived moves on
                                // instead of staying suspended.
                                override fun onError(code: Int, msg: String?) {
                                    super.onError(code, msg)
                                    continuation.resume(false)
                                }
                            })
                    } else {
                        continuation.resume(false)
                    }
                }
            }
        }

    /**
     * True for a type in the list while the banner remote switch is on, or for type 35 whose JSON
     * content has messageType REL_POLICY while the policy switch is on; everything else is false.
     */
    private fun shouldShowBanner(messages: ImMessage):Boolean {
        val msgType = messages.getChatMessage().getMsgType()
        val msgTypes = listOf(
            1,
            2,
            7,
            5,
            8,
            12,
            13,
            4
        )
        if (msgTypes.contains(msgType) && RemoteConfigHelper.getBoolean(bannerTag)) {
            return  true
        } else if (msgType == 35) {
            var content: JsonMsg? = null
            val chatMessage = messages.getChatMessage()
            if (chatMessage != null) {
                content = chatMessage.msgContent as JsonMsg?
            }
            val messageType = content?.messageType
            if ("REL_POLICY" == messageType && RemoteConfigHelper.getBoolean(policyTag)) {
              return  true
            }
        }
       return  false
    }

    fun clearPendingMessages() {
        pendingMessages.clear()
    }

    /**
     * Reads MSG_BANNER with a default of 1, so the banner stays on until a stored value other than
     * 1 turns it off.
     */
    fun isBannerEnabled(): Boolean {
       return  MessagePrefs.getNotifyOpenOrDefault(
            "MSG_BANNER",
            1
        ) == 1
    }

    fun isPushMsgShown(): Boolean {
        return SharePrefs.getNotifyOpenFlag("PUSH_MSG_SHOW") == 1
    }

    /**
     * 消息接收时，显示聊天浮窗通知
     * @param messages 消息列表
     */
    fun onMsgReceived(messages: List<ImMessage>) {
        // Drops the whole batch while in the background, before any coroutine starts.
        if (AppLaunchHelper.isAppInBackground()) {
            return
        }
        //如果总开关没开 则不显示
        if (!isBannerEnabled()) {
            return
        }
        // The batch is handled one message after another inside one main-thread coroutine, and the
        // loop pauses at isRoundCountReach until its callback resumes it.
        GlobalScope.launch(Dispatchers.Main) {
        for (message in messages) {
            //只显示单聊来的消息
            if (message.msgType != 1) continue
            if (MaskChatUtils.isMaskBlocked(message.from)) continue
            // 消息类型或远程开关不满足时不显示
            if (!shouldShowBanner(message)) continue
            // Messages already marked with status 1, the value the read syncs set, get no banner.
            if (message.msgReceiveStatus == 1) continue
            val currentActivity = AppListenerHelper.getTopActivity()
            //如果当前页面在聊天页 则不显示
            if (currentActivity is FloatConversationActivity || currentActivity is ConversationActivity) {
                continue
            }
            // Checked last because it may wait for a network round trip.
            val isRoundCountIsMoreThanZero =
                isRoundCountReach(message)
            if (!isRoundCountIsMoreThanZero) continue
            //如果已经存在 需要先删除
            if (message.getBooleanExt(MsgExtKeys.KEY)?:false == true) {
                pendingMessages.removeAll { msg -> msg.getBooleanExt(MsgExtKeys.KEY)?:false == true }
            }

            pendingMessages.add(message)
            // This is usually the message just added, since it passed the status check above.
            val latestUnread = getLatestUnread()
            if (latestUnread != null) {
                // A window already queued under privateChat is reused rather than stacked, and it
                // is redrawn only while it is showing.
                if (WindowQueue.hasWindowWithSource("privateChat")) {
                    // 如果浮窗已存在且正在显示，更新其内容
                    if (currentWindow?.isShowing() == true) {
                        currentWindow?.reshowWindow()
                    }
                } else {
                    // 创建新的浮窗任务
                    currentWindow = ChatGlobalWindowTask(latestUnread)
                    WindowQueue.addWindow(currentWindow)

                }
            }
        }
        }

    }

     /**
      * Walks backward from the end; for pending [A, B, C] where C has status 1, it returns B. It
      * returns null when every entry has status 1 or the list is empty.
      */
     fun getLatestUnread(): ImMessage? {
        val iterator = pendingMessages.listIterator(pendingMessages.size)
        while (iterator.hasPrevious()) {
            val message = iterator.previous()
            if (message.msgReceiveStatus != 1) {
                return message
            }
        }
        // 没有未读消息时返回 null
        return null
    }

    /**
     * Drops every pending message from targetUid, then marks and releases the shown window only if
     * its message also came from targetUid.
     */
    fun syncMsgReadStatus(targetUid: String) {
        // 先删除 pendingMessages 中符合条件的元素
        pendingMessages.removeAll { msg -> msg.from == targetUid }

        if(WindowQueue.hasWindowWithSource("privateChat")&& currentWindow?.isShowing() == true && currentWindow?.imMessage()?.from == targetUid){
            currentWindow?.imMessage()?.msgReceiveStatus = 1
            currentWindow?.release()

        }
    }

    /**
     * Same as the uid overload but matched by message id; for example, ids [m1, m2] remove only
     * those two from the pending list and close the window only if it shows m1 or m2.
     */
    fun syncMsgReadStatus(messages: List<ImMessage>) {
         val ids = messages.map {  it.msgId }
        pendingMessages.removeAll { msg -> ids.contains(msg.msgId)  }

        if(WindowQueue.hasWindowWithSource("privateChat")&& currentWindow?.isShowing() == true && ids.contains(currentWindow?.imMessage()?.msgId)){
            currentWindow?.imMessage()?.msgReceiveStatus = 1
            currentWindow?.release()

        }
    }



}
