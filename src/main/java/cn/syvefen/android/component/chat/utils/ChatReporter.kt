/*
 * Sends chat-related analytics events through RingAnalyticsV2 and ChatLogTracker from static entry
 * points that Java can call. submitChatCount moves the stored-value check onto the IO executor.
 * There, compareChatCount replaces the value kept in the key-value store for each user pair and
 * raises an event only when that value drops from positive to zero. reportSessionUids relies on
 * the object-level reportedCount flag, so its event goes out at most once while the object lives.
 * reportCostEvent builds its events through reportImageEvent under the "pef" category.
 */
package cn.syvefen.android.component.chat.utils

import app.im.ImSdkBridge
import app.profile.UserSession
import cn.mate.android.config.SConfiger
import cn.syvefen.android.component.chat.helper.ChatAnalytics
import cn.syvefen.android.component.utils.ChatLogTracker
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.user.api.bean.ChatNoticeModel
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.database.ChatDbManager
import cn.syvefen.lib.executors.LightExecutor
import com.tencent.bugly.crashreport.CrashReport
import org.apache.commons.lang3.exception.ExceptionUtils
import org.json.JSONArray
import storage.KeyValueStoreProvider
import task.NamedTask

object ChatReporter {
    /**
     * Starts true and is cleared only after reportSessionUids has sent its event; no shown code
     * sets it back to true.
     */
    private var reportedCount = true

    @JvmStatic
    fun submitChatCount(conversation: Conversation?, imUserIdEcpt: String?) {
        conversation?.let {
            LightExecutor.executeIo(object : NamedTask("ChatCount") {
                override fun execute() {
                    compareChatCount(it, imUserIdEcpt)
                }
            })
        }
    }

    private fun compareChatCount(conversation: Conversation,imUserIdEcpt: String?){
        try {
            // One key per current user and target id; a null imUserIdEcpt is concatenated as the
            // text "null", so all such calls share a single key.
            val key = "chat_count_in_" + UserSession.getCurrentUserId() + imUserIdEcpt
            // -1 marks that nothing was stored yet, so the first run for a key never reports.
            val oldChatCount = KeyValueStoreProvider.getStore().getLong(
                key, -1L
            )
            val newChatCount = ChatDbManager.getInstance().getTimestamp(conversation.sessionId)
            // The new value is saved before the comparison, so the next call compares against it.
            // Example: stored 42 and database 0 saves 0 and fires the error event; stored -1 and
            // database 0 fires nothing.
            KeyValueStoreProvider.getStore()
                .putLong(key, newChatCount)
            ChatLogTracker.logInfo("用户原聊天消息数: $oldChatCount 现聊天数: $newChatCount")
            // 缓存中有记录但当前数量为 0 时上报异常
            if (oldChatCount > 0 && newChatCount == 0L) {
                val properties: MutableMap<String?, Any?> =
                    HashMap()
                properties["oldCount"] = oldChatCount
                properties["fromUser"] = UserSession.getCurrentUserId()
                properties["toUser"] = imUserIdEcpt ?: ""
                properties["DBConfigMyUID"] = ImSdkBridge.getUserId()
                properties["conversationSession"] = conversation.sessionId
                properties["conversationCreateTime"] = conversation.getExtString2("conversation_start_date")
                RingAnalyticsV2.getInstance().onEvent(
                    "pef",
                    "chat_detail_count_get_from_cache_error",
                    properties
                )
            }
        } catch (e: Throwable) {
            // Any failure, including one from the store or the database, goes to Bugly and is also
            // reported as a separate event carrying the exception message.
            CrashReport.postCatchedException(e)
            val properties: MutableMap<String?, Any?> =
                HashMap()
            properties["trace"] = ExceptionUtils.getMessage(e)
            RingAnalyticsV2.getInstance().onEvent("pef", "chat_detail_count_error", properties)
        }

    }

    /**
     * 检索载入初始数据的相关信息上报
     * @param msgCost    消息加载耗时
     * @param upSize     上部分消息数量
     * @param downSize   下部分消息数量
     */
    @JvmStatic
    @JvmOverloads
    fun reportSearchLoadCost(msgCost: Long, upSize: Int, downSize: Int) {
        val params = HashMap<String, Any>()
        params["time"] = msgCost
        params["upSize"] = upSize
        params["downSize"] = downSize
        ChatAnalytics.trackPerformance("chat_search_load_msg_cost", params)
    }

    /**
     * 上报会话列表中的uid和sessionId（开关打开时仅上报一次）
     * @param chatNoticeModels
     */
    @JvmStatic
    fun reportSessionUids(chatNoticeModels: List<ChatNoticeModel?>) {
        // Remote switch, off by default; reportedCount is cleared only while the switch is on, so
        // calls made while it is off do not use up the single report.
        val report = SConfiger.getBoolean("switch_report_sessions_uid", false)
        if (reportedCount && report) {
            val jsonArray = JSONArray()
            val jsonArray2 = JSONArray()
            // User ids and session ids are collected independently, so an entry that has only one
            // of them still adds it, and the two arrays can differ in length and stop lining up by
            // index.
            for (chatNoticeModel in chatNoticeModels) {
                if (chatNoticeModel != null && chatNoticeModel.userConversation != null && chatNoticeModel.userConversation.user != null) {
                    val user =
                        chatNoticeModel.userConversation.user
                    jsonArray.put(user.userId)
                }
                if (chatNoticeModel != null && chatNoticeModel.userConversation != null && chatNoticeModel.userConversation.conversation != null && chatNoticeModel.userConversation.conversation.sessionId != null) jsonArray2.put(
                    chatNoticeModel.userConversation.conversation.sessionId
                )
            }
            val params = HashMap<String, Any>()
            params["uids"] = jsonArray.toString()
            params["sessionIds"] = jsonArray2.toString()
            ChatLogTracker.trackEvent("allSessionUids", params)
            // After this, every later call is a no-op for as long as the object lives.
            reportedCount = false
        }
    }


    @JvmStatic
    fun reportCostEvent(eventKey: String, cost: Long, options: Int) {
        // originDuration takes its -1L default here, so these events never carry ImgCostSumTime.
        reportImageEvent(eventKey, cost, options)
    }

    @JvmStatic
    fun reportConversations(conversations: List<Conversation>?) {}

    @JvmStatic
    fun reportNoticeList(chatNoticeModels: List<ChatNoticeModel>?) {

    }

    /**
     * 图片检查事件
     * @param eventKey  事件key
     *
     * @param duration  切面响应耗时
     * @param result    检测状态
     */
    @JvmStatic
    @JvmOverloads
    fun reportImageEvent(
        eventKey: String, duration: Long, result: Int, originDuration: Long? = -1L,
        throwable: Throwable? = null
    ) {
        val properties: MutableMap<String?, Any?> = HashMap()
        properties["ImgReviewState"] = result
        properties["ImgCostTime"] = duration
        // -1L, the default, omits ImgCostSumTime; null falls back to duration; any other value is
        // sent as it is. Example: duration 120 with null sends 120, and with 300 sends 300.
        if (originDuration == null || originDuration != -1L) {
            properties["ImgCostSumTime"] = originDuration ?: duration
        }
        throwable?.let {
            // The message and the full stack trace are joined without a separator; a null message
            // appears as the text "null".
            properties["errorInfo"] = it.message + it.stackTraceToString()
        }
        RingAnalyticsV2.getInstance().onEvent("pef", eventKey, properties)
    }

    @JvmStatic
    fun reportNoticeListDefault(chatNoticeModels: List<ChatNoticeModel>?) {
        reportNoticeStep(chatNoticeModels, "")
    }

    @JvmStatic
    @JvmOverloads
    fun reportNoticeStep(
        chatNoticeModels: List<ChatNoticeModel>?,
        step: String = ""
    ) {

    }

    @JvmStatic
    fun resetState() {

    }
}
