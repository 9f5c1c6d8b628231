/*
 * Holds routes to the two conversation pages until it is settled whether chat-limit info must be
 * fetched first. process runs cheap checks on the calling thread and continues at the first one
 * that rules a fetch out. Otherwise it reads the local store on an IO thread, then returns to the
 * main thread for the last-message check. requestLimitModel starts the fetch, and
 * LimitCheckCallback stores the model in the route extras and continues, or interrupts the route
 * on error.
 */
package app.chat.router

import android.os.Looper
import android.text.TextUtils
import cn.cynevel.android.component.RouteRequest
import app.router2.RouterInterceptor
import task.NamedTask
import app.profile.UserSession
import cn.syvefen.android.client.component.middle.platform.utils.MatchModeUtils
import cn.syvefen.android.component.chat.api.ChatUserApi
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState
import cn.syvefen.android.component.chat.utils.ChatABTestUtils
import cn.syvefen.android.lib.common.bean.ChatLimitModel
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.database.ChatDbManager
import cn.syvefen.lib.executors.LightExecutor
import cn.cynevel.android.component.annotation.Interceptor
import cn.cynevel.android.component.exception.RouterException
import cn.cynevel.android.component.facade.callback.InterceptorCallback
import cn.cynevel.insight.log.core.SLogHolder
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import org.apache.commons.lang3.exception.ExceptionUtils
import app.util2.ToastUtils

/**
 * 路由拦截器 - 会话页（全局路由）
 */
@Interceptor(name = "ConversationLimitInterceptor", priority = 110)
class ConversationLimitInterceptor : RouterInterceptor() {
    override fun process(node: RouteRequest?, callback: InterceptorCallback?) {

        val path = node?.path
        // Matching ignores case; any other route passes straight through.
        if (!"/chat/conversationActivity".equals(path, true) && !"/im/conversationActivity".equals(node?.path, true)) {
            callback?.onContinue(node)
            return
        }
        if (!ChatABTestUtils.isPageVariantA()) {
            callback?.onContinue(node)
            return
        }

        // LimitCheckCallback.onNext writes under this key, so a route that was already fetched for
        // is not fetched again.
        val limitModel = node?.extras?.getSerializable("limit_model")
        if (limitModel is ChatLimitModel) {
            // 已经携带了限制信息，无需额外处理
            callback?.onContinue(node)
            return
        }

        val userId = resolveUserId(node)
        if (android.text.TextUtils.isEmpty(userId)) {
            callback?.onContinue(node)
            return
        }
        
        // 如果本地已有标记，直接返回
        val conversation = IMManager.getInstance().chatManager.getConversationByTo(userId)
        // A null conversation falls through to the IO check, where it counts as 0.
        if (conversation != null && conversation.getExtBoolean("hasSendLimitGift")) {
            callback?.onContinue(node)
            return
        }

        LightExecutor.executeIo(object : NamedTask("ChatLimit") {
            override fun execute() {
                val persentSend = getSentCount(this@ConversationLimitInterceptor, conversation)
                // The decision below is made on the main thread; MainThreadContinue repeats it
                // when the task runs elsewhere.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.getMainHandler().post(MainThreadContinue(persentSend, callback, node, this@ConversationLimitInterceptor, userId, conversation))
                } else {
                    // Above 1 the route continues without a request; 0 or 1, which includes every
                    // fallback 0 from countSentMessages, goes on to the last-message check.
                    if (persentSend > 1) {
                        callback?.onContinue(node)
                    } else {
                        proceedAfterCheck(this@ConversationLimitInterceptor, node, callback, userId, conversation)
                    }
                }
            }
        })
    }

    /**
     * Returns ChatDbManager.getTimestamp for the session id, or 0 for no conversation, an empty
     * session id or a thrown read, which is logged instead of propagated.
     */
    private fun countSentMessages(conversation: Conversation?): Long {
        return try {
            if (conversation == null) {
                return 0
            }
            if (TextUtils.isEmpty(conversation.sessionId)) {
                return 0
            }
            // sessionId is non-empty here; the elvis default only satisfies the nullable type.
            ChatDbManager.getInstance().getTimestamp(conversation.sessionId ?: "")
        } catch (error: Throwable) {
            SLogHolder.logger.writeClientError(100603001, "limit check is failed in conversation count, error: " + ExceptionUtils.getStackTrace(error))
            return 0
        }
    }

    private fun checkMessageAndContinue(node: RouteRequest?, callback: InterceptorCallback?, userId: String, conversation: Conversation?) {
        // A null conversation gives a null message and so also leads to a fetch.
        val msg = conversation?.getLastMessage()
        // 没有最后一条消息，或最后一条消息类型为 27 时，请求限制信息
        if (msg == null || 27 == msg.msgType) {
            // From here on userId is the encrypted form, which is what MatchModeUtils and
            // queryLimitInfo receive.
            val encrypt = UserSession.encryptUserIdValue(userId)
            requestLimitModel(node, callback, encrypt)
            return
        }
        callback?.onContinue(node)
        return
    }

    private fun requestLimitModel(node: RouteRequest?, callback: InterceptorCallback?, userId: String) {
        val source = node?.extras?.getString("source") ?: ""
        // Example: source "match_masked" fixes the mode to "14"; a missing source becomes "" and
        // uses MatchModeUtils instead.
        val matchMode = if ("match_masked" == source) {
                "14"
            }else {
                MatchModeUtils.getMatchMode(userId)
        }
        // A missing post id is sent as 0.
        val postId = node?.extras?.getLong("KEY_POST_ID", 0L) ?: 0L
        ChatUserApi.queryLimitInfo(userId, matchMode, postId, LimitCheckCallback(node, callback))
    }

    /**
     * Decrypts "userIdEcpt". For an MP-bound user the encrypted id is swapped for the resolved
     * one, decrypted again and written back into the extras, so the opened page sees the same id.
     */
    private fun resolveUserId(node: RouteRequest?): String {
        var ept = node?.extras?.getString("userIdEcpt")
        var uid = UserSession.decryptUserId(ept)
        if (MpChatViewState.isMpBoundUser(uid)) {
            ept = MpChatViewState.resolveMpUserId(ept!!)
            uid = UserSession.decryptUserId(ept)
            node?.extras?.putString("userIdEcpt", ept)
        }
        return uid
    }
    companion object {
        /**
         * Main-thread half of the IO task's decision, posted when that task runs off the main
         * thread.
         */
        class MainThreadContinue(val persentSend: Long, val callback: InterceptorCallback?, val node: RouteRequest?, val theClz: ConversationLimitInterceptor, val userId: String , val conversation: Conversation?) : Runnable {
            override fun run() {
                if (persentSend > 1) {
                    callback?.onContinue(node)
                } else {
                    proceedAfterCheck(theClz, node, callback, userId, conversation)
                }
            }
        }

        /**
         * Forwards to the private counter; the IO task in process calls it with the interceptor
         * instance.
         */
        fun getSentCount(theClz: ConversationLimitInterceptor, conversation: Conversation?): Long {
            return theClz.countSentMessages(conversation)
        }

        fun proceedAfterCheck(theClz: ConversationLimitInterceptor, node: RouteRequest?, callback: InterceptorCallback?, userId: String, conversation: Conversation?) {
            theClz.checkMessageAndContinue(node, callback, userId, conversation)
        }
    }


    class LimitCheckCallback(private val node: RouteRequest?, private val callback: InterceptorCallback?) : SimpleHttpCallback<ChatLimitModel?>() {
        override fun onNext(model: ChatLimitModel?) {
            // A null model is stored too, but the is-check in process does not match null, so a
            // later pass would fetch again.
            node?.extras?.putSerializable("limit_model", model)
            callback?.onContinue(node)
        }

        /**
         * A toast and a log happen here, then the route is interrupted, so the page does not open
         * without its limit check.
         */
        override fun onError(errCode: Int, errMsg: String?) {
            super.onError(errCode, errMsg)
            SLogHolder.logger.writeClientError(100603001, "limit check is failed in pre")
            ToastUtils.showFormattedText("网络不给力，请重试！")
            callback?.onInterrupt(RouterException("limit check failed"))
        }
    }
}
