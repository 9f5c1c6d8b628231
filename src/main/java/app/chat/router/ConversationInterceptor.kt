/*
 * Gates navigation to the conversation pages. Matching requests first get recent conversations
 * loaded once, then either pass a mask-chat check (when chatIMSource is 62) or go straight to
 * reply preparation. Both paths end in prepareMaskChatReply, which edits the request extras and
 * calls onContinue on the original callback; on the check path, ContinueCallback carries the
 * extras read beforehand into that call. The mask check uses either a network query by matchId or
 * the stored mask session id, and every failure ends the chain with onInterrupt and a
 * RouterException. Requests for other paths continue untouched.
 */
package app.chat.router

import android.text.TextUtils
import app.boxed.IntBox
import app.eventbus.EventBusHelper
import app.profile.UserSession
import cn.cynevel.android.component.RouteRequest
import app.router2.RouterInterceptor
import io.reactivex.android.schedulers.AndroidSchedulers
import cn.syvefen.android.component.chat.api.IChatUserApi
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState
import cn.syvefen.android.component.chat.bean.MaskChatRoomState
import cn.syvefen.android.component.chat.bean.ReplayType
import cn.syvefen.android.component.chat.bean.ReplyContent
import cn.syvefen.android.component.chat.utils.ChatApiProvider
import cn.syvefen.android.component.chat.utils.ChatMessageRouter
import cn.syvefen.android.component.utils.ChatLogTracker
import cn.syvefen.android.component.utils.MaskChatUtils
import cn.syvefen.imlib.IMManager
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.annotation.Interceptor
import cn.cynevel.android.component.exception.RouterException
import cn.cynevel.android.component.facade.callback.InterceptorCallback
import cn.cynevel.insight.log.core.SLogHolder
import com.walid.rxretrofit.interfaces.IHttpCallback

/**
 * 会话页路由拦截
 */
@Interceptor(
    name = "ConversationInterceptor",
    priority = 130
)
class ConversationInterceptor : RouterInterceptor() {

    override fun process(request: RouteRequest?, callback: InterceptorCallback?) {
        if ("/chat/conversationActivity".equals(request?.path, true) ||
            "/im/conversationActivity".equals(request?.path, true) ||
            "/chat/ixdeRiaChatPage".equals(request?.path, true)
        ) {

            // ChatMessageRouter.isEnabled is set only inside the load callback, so the first
            // matching request loads conversations and later ones go straight to
            // handleConversation.
            if (!ChatMessageRouter.isEnabled) {
                loadConversations(request, callback)
            } else {
                handleConversation(request, callback)
            }
        } else {
            callback?.onContinue(request)
        }
    }

    /**
     * 加载会话列表
     */
    private fun loadConversations(
        request: RouteRequest?,
        callback: InterceptorCallback?
    ) {
        // Routing waits for this asynchronous load; a null list is counted as 0 conversations
        // before recent messages are loaded and handling resumes.
        IMManager.getInstance().chatManager.loadConversations { list ->
            ChatMessageRouter.setEnabled(true)
            ChatLogTracker.saveConversationCount(list?.size ?: 0)
            ChatLogTracker.logInfo("ConversationInterceptor loadAllConversation 获取到消息数:${list?.size ?: 0}")
            ChatMessageRouter.loadRecentMessages(list)
            handleConversation(request, callback)
        }
    }

    /**
     * 处理会话请求
     */
    private fun handleConversation(
        request: RouteRequest?,
        callback: InterceptorCallback?
    ) {
        // 获取各种参数
        val chatReplyDesc = request?.extras?.getString("reply_desc")
        val chatReplySig = request?.extras?.getString("reply_signature")
        val chatReplyAvatar = request?.extras?.getString("reply_mood")
        val chatReportContent = request?.extras?.getString("chat_reply_content")
        val replyType = request?.extras?.getInt("reply_type", 0)
        val fromMaskFloat = request?.extras?.getBoolean("fromMaskFloat", false)
        val userEcptId = request?.extras?.getString("userIdEcpt")
        // Equality on the untyped extra matches only a stored Int 62; the same number stored as a
        // Long or a String does not count as an offline push.
        val isOfflinePush = request?.extras?.get("chatIMSource") == 62
        // matchId falls back to an empty string, which handleMaskChat rejects with an interrupt
        // when the isOfflinePush extra is true.
        val matchId = request?.extras?.getString("matchId") ?: ""
        if (isOfflinePush) {
            // The reply extras are read here, before the asynchronous check, and ContinueCallback
            // replays them into prepareMaskChatReply once the check lets the request through.
            handleMaskChat(
                request, userEcptId, matchId,
                ContinueCallback(
                    callback,this,userEcptId, fromMaskFloat,
                    chatReplyDesc, chatReplySig, chatReplyAvatar, chatReportContent, replyType
                )
            )
        } else {
            prepareMaskChatReply(
                userEcptId, request, fromMaskFloat,
                chatReplyDesc, chatReplySig, chatReplyAvatar, chatReportContent, replyType, callback
            )
        }
    }

    /**
     * 处理蒙面聊消息
     */
    private fun handleMaskChat(
        request: RouteRequest?,
        userEcptId: String?,
        matchId: String,
        callback: InterceptorCallback?
    ) {
        val isOfflinePush = request?.extras?.get("chatIMSource") == 62
        val isHwPush = request?.extras?.get("isOfflinePush") == true

        // A request without source 62 continues immediately; when the callback is a
        // ContinueCallback, reply preparation still runs.
        if (!isOfflinePush) {
            callback?.onContinue(request)
            return
        }

        // The Boolean extra isOfflinePush decides the branch: true queries the server by matchId,
        // while anything else (missing, false or non-Boolean) uses the stored mask session.
        if (isHwPush) {
            if (matchId.isNullOrEmpty()) {
                SLogHolder.logger.d("MaskChatLogNew", "matchId是空，将无法跳转蒙面")
                ToastPresenter.showDebug("matchId是空了！！")
                callback?.onInterrupt(RouterException("matchId是空"))
                return
            }
            // The result is observed on the main thread and handled by MaskQueryCallback, which
            // decides between continuing and interrupting.
            ChatApiProvider.getChatHost().subscribe2(
                ChatApiProvider.getChatHost().createService(IChatUserApi::class.java)
                    .queryHasOpenAndRoomState(matchId)
                    .observeOn(AndroidSchedulers.mainThread()),
                MaskQueryCallback(userEcptId, callback, request)
            )
        } else {
            val maskSessionId = MaskChatUtils.getMaskSessionId()
            // Example: with no stored session id, room state is requested; session "x" with
            // userEcptId "x" continues; session "x" with "y" interrupts.
            if (maskSessionId.isNullOrEmpty()) {
                MaskChatUtils.requestMaskChatRoom(
                    MaskRoomStateCallback(userEcptId, callback, request)
                )
            } else if (maskSessionId == userEcptId) {
                callback?.onContinue(request)
            } else {
                callback?.onInterrupt(RouterException("非法蒙面消息"))
            }
        }
    }

    /**
     * 准备蒙面聊回复数据
     */
    private fun prepareMaskChatReply(
        userEcptId: String?,
        node: RouteRequest?,
        fromMaskFloat: Boolean?,
        replayDesc: String?,
        replySignature: String?,
        replyMood: String?,
        fullReply: String?,
        replyType: Int?,
        callback: InterceptorCallback?,
    ) {
        // The mask-owner check below still uses the original userEcptId, not the resolved id
        // written into the extras.
        val actualUserId = UserSession.decryptUserId(userEcptId)
        val mpHelper = MpChatViewState.ViewStateCompanion
        if (mpHelper.isMpBoundUser(actualUserId) && node != null) {
            node.extras?.putString(
                "userIdEcpt",
                mpHelper.resolveMpUserId(userEcptId!!)
            )
        }

        val source = node?.extras?.getString("source")
        // For a mask owner not coming from the mask float, the extras are tagged as a masked match
        // and carry the stored room state's serialNo (only when non-empty) and its successModel.
        if (!TextUtils.isEmpty(userEcptId) && MaskChatUtils.isMaskOwner(userEcptId!!)) {
            if (!fromMaskFloat!!) {
                node?.extras?.putString("source", "match_masked")
                node?.extras?.putString("type", "SO_MaskMatch")
                val maskState = MaskChatUtils.getMaskChatRoomState()
                val serialNo = maskState?.userInfo?.serialNo
                if (!serialNo.isNullOrEmpty()) {
                    node?.extras?.putString("serialNo", MaskChatUtils.getMaskChatRoomState()?.userInfo?.serialNo)
                }
                node?.run {
                    extras?.putSerializable(
                        "EXTRA_ANON_CHAT",
                        MaskChatUtils.getMaskChatRoomState()?.successModel
                    )
                }
            }
        }
        // 添加回复内容
        if (TextUtils.isEmpty(replayDesc) || TextUtils.isEmpty(replySignature) || TextUtils.isEmpty(replyMood)) {
            // If any one of the three required reply fields is empty, no reply object is attached;
            // fullReply alone may be missing and becomes an empty string.
            callback?.onContinue(node)
        } else {
            val replyObj = ReplyContent(
                ReplayType.BUBBLE,
                replayDesc!!,
                replyMood,
                replySignature!!,
                fullReply ?: ""
            )
            node?.extras?.putSerializable("chat_reply_obj", replyObj)
            // meta is true only for replyType 1; a missing extra reads as 0 and a null extras
            // bundle gives null, and both give false.
            replyObj.meta = replyType == 1
            callback?.onContinue(node)
        }
    }

    /**
     * Handles the result of requestMaskChatRoom: a null room state sets the mask flag for the
     * user, and any delivered result continues routing; only an error interrupts.
     */
    class MaskRoomStateCallback(
        private val userEcptId: String?,
        private val callback: InterceptorCallback?,
        private val request: RouteRequest?
    ) : IHttpCallback<MaskChatRoomState?> {

        override fun onNext(roomState: MaskChatRoomState?) {
            if (roomState == null) {
                MaskChatUtils.setMaskFlag(userEcptId, true)
            }

            callback?.onContinue(request)
        }

        override fun onError(code: Int, message: String?) {
            SLogHolder.logger.d("MaskChatLogNew", "roomState接口错误--->接口错误-->code = $code messge = $message 用户将无法跳转")
            callback?.onInterrupt(RouterException("接口请求失败"))
        }
    }

    /**
     * Handles the result of the matchId query in three cases: an opened room sets the mask flag
     * and continues, an unopened room with no successModel interrupts, and any other result saves
     * the state and continues.
     */
    class MaskQueryCallback(
        private val userEcptId: String?,
        private val callback: InterceptorCallback?,
        private val request: RouteRequest?
    ) : IHttpCallback<MaskChatRoomState> {

        override fun onNext(roomState: MaskChatRoomState) {
            SLogHolder.logger.d("MaskChatLogNew", "queryHasOpenAndRoomState $roomState")

            if (roomState.hasOpen) {
                MaskChatUtils.setMaskFlag(userEcptId, true)
                callback?.onContinue(request)
            } else {
                if (roomState.successModel == null) {
                    SLogHolder.logger.d("MaskChatLogNew", "蒙面关系已经不存在，跳转星球")
                    callback?.onInterrupt(RouterException("蒙面关系已经不存在，跳转星球"))

                    // The route is already interrupted before these follow-ups run; the toast
                    // shows 1500 ms later on the main thread.
                    EventBusHelper.post(IntBox(0))
                    // 同时提示
                    LightExecutor.runOnMainDelayed(1500) {
                        ToastPresenter.showString("刚才的蒙面Pal已离开")
                    }
                } else {
                    MaskChatUtils.saveMaskChatRoomState(roomState)
                    callback?.onContinue(request)
                }
            }
        }

        override fun onError(code: Int, message: String?) {
            SLogHolder.logger.d("MaskChatLogNew", "queryHasOpenAndRoomState接口错误-->code = $code messge = $message 用户将无法跳转")
            callback?.onInterrupt(RouterException("接口请求失败"))
        }
    }

    /**
     * Built by handleConversation for the mask-check path; it holds the original callback and the
     * reply extras so that a passing check resumes in prepareMaskChatReply.
     */
    class ContinueCallback(
        private val callback: InterceptorCallback?,
        private val conversation: ConversationInterceptor,
        private val userEcptId: String?,
        private val fromMaskFloat: Boolean?,
        private val chatReplyDesc: String?,
        private val chatReplySig: String?,
        private val chatReplyAvatar: String?,
        private val chatReportContent: String?,
        private val replyType: Int?,
    ) : InterceptorCallback {
        override fun onContinue(request: RouteRequest?) {
            // The request passed in here, not one captured earlier, receives the edits, while the
            // reply values are those read before the check.
            conversation.prepareMaskChatReply(
                userEcptId, request, fromMaskFloat,
                chatReplyDesc, chatReplySig, chatReplyAvatar, chatReportContent, replyType, callback
            )
        }

        override fun onInterrupt(e: RouterException?) {
            // Interruptions pass straight to the original callback, so prepareMaskChatReply does
            // not run.
            callback?.onInterrupt(e)
        }

    }
}
