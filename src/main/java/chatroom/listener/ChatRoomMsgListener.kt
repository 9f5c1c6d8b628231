/*
 * Turns incoming IM command messages into chat-room popups and a retain dialog. onCmdMsgReceive
 * copies each batch and hands it to a worker thread, where msgType 5 messages are routed by the
 * pelmeVel messageType string to one of four handlers. Each popup handler deserializes a
 * ChatRoomPushBean from a pelmeVel string. It then either enqueues a window task in WindowQueue
 * when GLOBAL_POPUP_FLAG is "1", or configures and shows the first LevitateWindow on the main
 * thread, but only when isExposeWindowShowing finds no other window up and the app not in the
 * background. The group-chat and wolf-kill direct paths set a shown flag on their window task
 * class, and the same flag is checked on entry, so later pushes of that kind are dropped while it
 * is set.
 */
package chatroom.listener

import android.content.Context
import android.os.Looper
import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentActivity
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueue
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.window.ExposeWindow
import cn.syvefen.cpnt_welnelor.bean.ChatRoomPushBean
import cn.syvefen.cpnt_welnelor.bean.ChatRoomPushDataReportBean
import cn.syvefen.cpnt_welnelor.bean.WelneLorRetainBean
import cn.syvefen.cpnt_welnelor.fragment.WelneLorRetainDialogFragment
import cn.syvefen.cpnt_welnelor.levitate.ChatRoomHolderGlobalWindowTask
import cn.syvefen.cpnt_welnelor.levitate.ChatRoomPushLevitate
import cn.syvefen.cpnt_welnelor.levitate.ChatRoomPushWindowTask
import cn.syvefen.cpnt_welnelor.levitate.WolfGlobalWindowTask
import cn.syvefen.cpnt_welnelor.levitate.WolfPushLevitate
import cn.syvefen.imlib.listener.MsgListener
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.executors.LightExecutor
import cn.cynevel.insight.log.core.SLogHolder
import app.im3.JsonUtils

/**
 * Of the MsgListener callbacks, only onCmdMsgReceive has a body; the other overrides return
 * without doing anything.
 */
class ChatRoomMsgListener(mApp: Context) : MsgListener {

    private val appContext: Context = mApp

    override fun onChatMsgReceive(messages: MutableList<ImMessage>?) {
    }

    /**
     * Builds the retain-dialog bean from the pelmeVel "data" string. avatarName and signature are
     * read as plain strings, while chatRoomModel is itself a JSON string, so it is parsed into an
     * object and re-serialized before fromJson2 maps it onto RoomModel. A missing key makes
     * json.get return null and the asString call throw; nothing here catches that, and the
     * runCatching in routePelmeVel turns it into a null bean.
     */
    private fun parsePelmeVel(imMessage: ImMessage): WelneLorRetainBean {
        val cmdData = imMessage.pelmeVel
        val retainBean = WelneLorRetainBean()
        val json = JsonUtils.toJsonObject(cmdData?.getString("data"))
        retainBean.avatarName = (json.get("avatarName").asString)
        retainBean.signature = (json.get("signature").asString)
        val chatRoomModelJson = JsonUtils.toJsonObject(json.get("chatRoomModel").asString)
        retainBean.chatRoomModel =
            JsonUtils.fromJson2(chatRoomModelJson.toString(), RoomModel::class.java)
        return retainBean
    }

    override fun onCmdMsgReceive(messages: MutableList<ImMessage>?) {
        if (messages.isNullOrEmpty()) {
            return
        }
        // The batch is copied before posting, so the worker loop reads its own list rather than
        // one the caller may reuse or change after this call returns.
        val messageList = mutableListOf<ImMessage>()
        messageList.addAll(messages)
        // All handling runs on the worker handler, off the caller's thread, which is why each
        // direct-show path below checks the looper and posts back to the main handler before
        // touching windows.
        LightExecutor.getWorkerHandler().post {
            for (message in messageList) {
                SLogHolder.logger.dOnlyPrint("ChatRoomImMsgListener", "onCmdMsgReceive message = $message")
                // Only msgType 4 and 5 are acted on; any other value is logged above and skipped.
                when (message.msgType) {
                    4 -> {
                        onPrivateMessage(message)
                    }
                    5 -> {
                        routePelmeVel(message)
                    }
                }
            }
        }
    }

    @WorkerThread
    private fun onPrivateMessage(message: ImMessage) {
    }

    @WorkerThread
    private fun routePelmeVel(message: ImMessage) {
        // A null pelmeVel or an unknown messageType falls through to the empty branch and is
        // dropped.
        when (message.pelmeVel?.messageType) {
            "PUSH_ADVERTISER_CLASSIFY_ROOM" -> {
                // runCatching turns malformed data into null, which showWelneLorRetain ignores,
                // instead of an exception escaping the worker loop and skipping the rest of the
                // batch.
                showWelneLorRetain(runCatching { parsePelmeVel(message) }.getOrNull())
            }
            "GLOBAL_GROUP_CHAT_POPUP_PUSH" -> {
                showChatRoomPush(message)
            }
            "GLOBAL_GROUP_CHAT_POPUP_PUSH_NEW" -> {
                showGlobalGroupChatPopup(message)
            }
            "WEREWOLF_KILL_MESSAGE_POPUP_PUSH" -> {
                showWolfKillPopup(message)
            }
            else -> {
            }
        }
    }

    override fun onGroupChatMsgReceive(messages: MutableList<ImMessage>?) {
    }

    override fun onDowngradeSignalMsgReceive(
        code: Int,
        payload: String?,
        dropMsgIds: String?,
    ) {
    }

    override fun onGroupRoamMsgReceive(offset: Int, messages: MutableList<ImMessage>?) {

    }

    override fun onRoamMsgReceive(offset: Int, messages: MutableList<ImMessage>?) {

    }

    override fun onRefreshUi() {

    }

    private fun showChatRoomPush(message: ImMessage) {
        // The bean comes from the "globalGroupChatPopupPush" key, unlike the other two popup
        // handlers, which read "globalPopInfo".
        val popInfo = message.pelmeVel?.getString("globalGroupChatPopupPush")
        val bean = JsonUtils.fromJson2(popInfo, ChatRoomPushBean::class.java)
        if (bean == null) return
        // With GLOBAL_POPUP_FLAG equal to "1" the WindowQueue decides when the task shows, so no
        // overlap or background check is made here; any other value takes the direct path below.
        val isNewPop = message.pelmeVel.getString("GLOBAL_POPUP_FLAG") == "1"
        if (isNewPop) {
            WindowQueue.addWindow(ChatRoomPushWindowTask(message, bean))
            return
        }
        // Off the main thread the show is posted to the main handler, and the isShowing check runs
        // inside the posted block, so it sees window state at display time rather than at receipt.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getMainHandler().post {
                val isShowing = isExposeWindowShowing()
                //可能其他window展示出来了
                if (!isShowing) {
                    // The provider, bean and source are set on the shared first instance before
                    // show() is called; if another window is up the push is dropped, and nothing
                    // here retries it later.
                    LevitateWindow.getFirstInstance()
                        .switchToProvider(ChatRoomPushLevitate::class.java)
                        .setBean(bean)
                        .setFrom(message.from)
                        .reportExposure()
                    LevitateWindow.getFirstInstance().show()
                }
            }
        } else {
            // Already on the main thread, the same check-and-show runs inline.
            val isShowing = isExposeWindowShowing()
            //可能其他window展示出来了
            if (!isShowing) {
                LevitateWindow.getFirstInstance()
                    .switchToProvider(ChatRoomPushLevitate::class.java)
                    .setBean(bean)
                    .setFrom(message.from)
                    .reportExposure()
                LevitateWindow.getFirstInstance().show()
            }
        }
    }

    private fun showGlobalGroupChatPopup(message: ImMessage) {
        // Once a direct show has set the holder flag further down this method, every later push of
        // this type returns here while the flag stays true.
        if (ChatRoomHolderGlobalWindowTask.isHolderShowing()) {
            SLogHolder.logger.i("GlobalWindow_Holder", "群聊推荐弹窗已经展示过，本次不处理")
            return
        }
        val reportInfo = message.pelmeVel?.getString("dataReport")
        val dataReportBean =
            JsonUtils.fromJson2(reportInfo, ChatRoomPushDataReportBean::class.java)
        val popInfoJson = message.pelmeVel?.getString("globalPopInfo")
        val popInfo = JsonUtils.fromJson2(popInfoJson, ChatRoomPushBean::class.java)
        if (popInfo == null) {
            return
        }
        // recPageId falls back to the data report's algExt; when dataReportBean is null, recPageId
        // is assigned null.
        if (popInfo.recPageId.isNullOrEmpty()) {
            popInfo.recPageId = dataReportBean?.algExt
        }
        // A missing new background image only writes a client error; the popup still goes ahead.
        if (popInfo.popupBackImgUrlNew.isNullOrEmpty()) {
            SLogHolder.logger.writeClientError(
                100709003,
                "新推荐聊天室弹框数据异常,IM topicNew=${popInfo.topicNew}"
            )
        }
        val isNewPop = message.pelmeVel.getString("GLOBAL_POPUP_FLAG") == "1"
        if (isNewPop) {
            // The queued path logs but does not set the holder flag in this method.
            WindowQueue.addWindow(ChatRoomHolderGlobalWindowTask(message, popInfo))
            SLogHolder.logger.i(
                "GlobalWindow_Holder",
                "收到IM消息:messageId = ${message.msgId}，半弹窗加入队列等待展示，" +
                        "roomId = ${popInfo.roomId},topic=${popInfo.topicNew}"
            )
            return
        } else {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getMainHandler().post {
                    val isShowing = isExposeWindowShowing()
                    //可能其他window展示出来了
                    if (!isShowing) {
                        LevitateWindow.getFirstInstance()
                            .switchToProvider(ChatRoomPushLevitate::class.java)
                            .setBean(popInfo)
                            .setFrom(message.from)
                            .reportExposure()
                        LevitateWindow.getFirstInstance().show()
                        SLogHolder.logger.i(
                            "GlobalWindow_Holder",
                            "收到IM消息:messageId = ${message.msgId},半弹框直接展示，" +
                                    "roomId = ${popInfo.roomId},topic=${popInfo.topicNew}"
                        )
                        // Set only after show(), so the entry check blocks later pushes of this
                        // type only once one has actually been displayed directly.
                        ChatRoomHolderGlobalWindowTask.setHolderShowing(true)
                    } else {
                        SLogHolder.logger.e(
                            "GlobalWindow_Holder",
                            "有弹窗正在展示, messageId = ${message.msgId},roomId = ${popInfo.roomId},直接return"
                        )
                    }
                }
            } else {
                val isShowing = isExposeWindowShowing()
                //可能其他window展示出来了
                if (!isShowing) {
                    LevitateWindow.getFirstInstance()
                        .switchToProvider(ChatRoomPushLevitate::class.java)
                        .setBean(popInfo)
                        .setFrom(message.from)
                        .reportExposure()
                    LevitateWindow.getFirstInstance().show()
                    SLogHolder.logger.i(
                        "GlobalWindow_Holder",
                        "收到IM消息:messageId = ${message.msgId},半弹框直接展示，" +
                                "roomId = ${popInfo.roomId},topic=${popInfo.topicNew}"
                    )
                    ChatRoomHolderGlobalWindowTask.setHolderShowing(true)
                } else {
                    SLogHolder.logger.e(
                        "GlobalWindow_Holder",
                        "有弹窗正在展示, messageId = ${message.msgId},roomId = ${popInfo.roomId},直接return"
                    )
                }
            }
        }
    }

    private fun showWolfKillPopup(message: ImMessage) {
        // The same single-show guard as the group-chat popup, using WolfGlobalWindowTask's flag,
        // which the direct path sets after show().
        if (WolfGlobalWindowTask.isShown()) {
            SLogHolder.logger.i("GlobalWindow_Holder", "狼人杀弹窗已经展示过，本次不处理")
            return
        }
        val popInfoJson = message.pelmeVel?.getString("globalPopInfo")
        val popInfo = JsonUtils.fromJson2(popInfoJson, ChatRoomPushBean::class.java)
        if (popInfo == null) {
            return
        }
        if (popInfo.popupBackImgUrlNew.isNullOrEmpty()) {
        }
        val isNewPop = message.pelmeVel.getString("GLOBAL_POPUP_FLAG") == "1"
        if (isNewPop) {
            WindowQueue.addWindow(WolfGlobalWindowTask(message, popInfo))
        } else {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getMainHandler().post {
                    val isShowing = isExposeWindowShowing()
                    //可能其他window展示出来了
                    if (!isShowing) {
                        // The wolf provider takes its data through setChatRoomBean and setFromPage
                        // and reports through expose(), unlike the setBean/setFrom/reportExposure
                        // chain of ChatRoomPushLevitate.
                        LevitateWindow.getFirstInstance()
                            .switchToProvider(WolfPushLevitate::class.java)
                            .setChatRoomBean(popInfo)
                            .setFromPage(message.from).expose()
                        LevitateWindow.getFirstInstance().show()
                        WolfGlobalWindowTask.setShown(true)
                    }
                }
            } else {
                val isShowing = isExposeWindowShowing()
                //可能其他window展示出来了
                if (!isShowing) {
                    LevitateWindow.getFirstInstance()
                        .switchToProvider(WolfPushLevitate::class.java)
                        .setChatRoomBean(popInfo)
                        .setFromPage(message.from).expose()
                    LevitateWindow.getFirstInstance().show()
                    WolfGlobalWindowTask.setShown(true)
                }
            }
        }

    }

    /**
     * True when any of these blocks a new popup: ExposeWindow reporting isShow(1), either
     * LevitateWindow instance showing, or the app being in the background; so a direct-path push
     * received while backgrounded is dropped.
     */
    private fun isExposeWindowShowing(): Boolean {
        return (ExposeWindow.Manager.Instance.isShow(1))
                || LevitateWindow.getFirstInstance().isShowing()
                || LevitateWindow.getSecondInstance().isShowing()
                || AppListenerHelper.inBackground
    }

    /**
     * The dialog is attached to the top activity only if it is a FragmentActivity; otherwise the
     * new instance is never shown. As with the popups, showing moves to the main thread when
     * called from the worker.
     */
    private fun showWelneLorRetain(retainBean: WelneLorRetainBean?) {
        retainBean ?: return
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getMainHandler().post {
                WelneLorRetainDialogFragment.newInstance().run {
                    setRetainBean(retainBean)
                    (AppListenerHelper.getTopActivity() as? FragmentActivity)?.let { show(it.supportFragmentManager) }
                }
            }
        } else {
            WelneLorRetainDialogFragment.newInstance().run {
                setRetainBean(retainBean)
                (AppListenerHelper.getTopActivity() as? FragmentActivity)?.let { show(it.supportFragmentManager) }
            }
        }
    }
}
