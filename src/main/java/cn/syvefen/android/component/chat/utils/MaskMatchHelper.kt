/*
 * Handles the in-chat mask match game messages. A start sync message seeds the per-peer game
 * session. A guess result message first passes a repeat check, then waits 300 ms and moves to the
 * main thread; it then inserts one local dice-finger message per guess and branches on whether the
 * current user won. The winner fetches recommended topics and sends a question selection to the
 * peer, while the loser sends a waiting notice; both then move the session status unless it is
 * already 0. Session state lives in GameSessionManager keyed by peer id, and lastMsgId guards
 * against handling the same result twice in a row.
 */
package cn.syvefen.android.component.chat.utils

import android.annotation.SuppressLint
import android.os.Looper
import android.text.TextUtils
import chat.game.GameSessionManager
import cn.syvefen.android.component.chat.api.IChatUserApi
import cn.syvefen.android.component.chat.base.state.mask.MaskSession
import cn.syvefen.android.component.chat.bean.BistroData
import cn.syvefen.android.component.chat.bean.MaskGuessResult
import cn.syvefen.android.component.chat.bean.MaskMatchBean
import cn.syvefen.android.component.chat.bean.MaskQuestionInfo
import cn.syvefen.android.component.chat.bean.TopicType
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.ChatMessage
import cn.syvefen.imlib.msg.chat.DiceFingerMsg
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.lib.executors.LightExecutor
import cn.cynevel.insight.log.core.SLogHolder
import app.bean2.StringPayload
import app.eventbus.EventBusHelper
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.profile.UserSession
import storage.SkvPrefs
import app.util2.CollectionUtils2
import app.groupchat.util.toArrayList
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.obserable.RxSchedulers
import kotlin.jvm.JvmStatic

object MaskMatchHelper {
    private val TAG = GameSessionManager.logTag
    /**
     * Id of the last guess result handled; a result whose id matches it is dropped, so an
     * immediate repeat delivery of the same message runs only once.
     */
    private var lastMsgId = ""
    private var matchStartTime = -1L

    /**
     * Turns one guess entry into a local dice-finger message in the peer's chat, oriented by which
     * side the current user is on, and returns null when either party id is missing. For example,
     * with current user A and a result from B to A, the chat message targets B and is created as
     * received from B; with A to B, it targets B and is created as sent to B.
     */
    private fun buildResultMessage(result: MaskGuessResult): ImMessage? {
        val toId = result.to ?: return null
        val fromId = result.from ?: return null

        val chatMessage = ChatMessage.create(if (toId == UserSession.getCurrentUserId()) fromId else toId)
        chatMessage.msgType = 12
        chatMessage.msgContent = DiceFingerMsg(result.finger)
        val message = if (result.to == UserSession.getCurrentUserId()) {
            ImMessage.createChatReceiveMsg(chatMessage, result.from)
        } else {
            ImMessage.createChatSendMsg(chatMessage, result.to)
        }
        // A status of 1 becomes 4 on the built message; other statuses are kept as created.
        if (message.msgStatus == 1) {
            message.msgStatus = 4
        }
        // 覆盖id 和原来一直
        message.msgId = result.messageId
        return message
    }

    /**
     * Entry point for an incoming message of type 35 whose JSON type is MASK_MATCH_GUESS; other
     * messages and an immediate repeat of the last handled id return early. It records per peer
     * that a game was played, marks the message when the session shows the current user joined,
     * posts a refresh event and defers the result handling by 300 ms.
     */
    @JvmStatic
    fun onGuessResultMessage(message: ImMessage?, conversation: Conversation?) {
        val fakeMessage = message ?: return
        val chatMessage = fakeMessage.chatMessage ?: return
        if (35 != chatMessage.msgType) {
            return
        }
        val jsonMsg = fakeMessage.chatMessage.msgContent as JsonMsg
        if (jsonMsg.messageType != "MASK_MATCH_GUESS") {
            return
        }
        if (!TextUtils.isEmpty(lastMsgId) && lastMsgId == fakeMessage.msgId) {
            return
        }

        // 结束后是否玩过游戏
        SkvPrefs.putBoolean("hasPlayOneGame" + fakeMessage.otherId, true)

        // Stored before the deferred work runs, so a duplicate arriving during the 300 ms delay is
        // already rejected.
        lastMsgId = fakeMessage.msgId
        // 如果我参与了游戏，在这里标记一下
        val gameBean = GameSessionManager.getInstance().getSession(fakeMessage.otherId).getGameBean()
        if (gameBean?.isMeJoin == true) {
            fakeMessage.putExt("isMeJoin", true)
        }
        EventBusHelper.post(StringPayload())

        LightExecutor.runOnMainDelayed(300) { dispatchMatchResult(jsonMsg, fakeMessage, conversation) }
    }

    /**
     * Parses the match bean from the JSON extras and forces its topic type to BISTRO. It then adds
     * one local message per non-null guess entry that has both party ids, and reports a win or a
     * loss. The peer id passed on is the sender of the result message.
     */
    private fun dispatchMatchResult(msg: JsonMsg, message: ImMessage, conversation: Conversation?) {
        val matchBean = msg.getExtObj(MaskMatchBean::class.java)
        matchBean.recTopicType = TopicType.BISTRO.value.toString()
        matchBean?.guessResult?.forEach { item ->
            if (item != null) {
                val resultMessage = buildResultMessage(item)
                if (resultMessage != null) {
                    conversation?.addLocalMessage(resultMessage)
                }
            }
        }
        val userId = message.from
        EventBusHelper.post(StringPayload())

        // 转移到主现成执行业务
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getMainHandler().post {
                // 回调给业务执行结果
                if (matchBean.winnerUid == UserSession.getCurrentUserId()) {
                    this.reportWin(userId, matchBean)
                } else {
                    this.reportLose(userId, matchBean)
                }
            }
        } else {
            // 回调给业务执行结果
            if (matchBean.winnerUid == UserSession.getCurrentUserId()) {
                this.reportWin(userId, matchBean)
            } else {
                this.reportLose(userId, matchBean)
            }
        }
    }

    /**
     * Resets the peer session's status to 0 when the message carries the transient ext flag 1 or
     * the session is in status 3, the status reportLose sets; the conversation argument is not
     * read.
     */
    @JvmStatic
    fun onMaskQuestionReceived(message: ImMessage?, conversation: Conversation?) {
        val fakeMessage = message ?: return
        val chatMessage = fakeMessage.chatMessage ?: return
        val isMaskQuestion = chatMessage.getIntTransExt("isMaskQuesion")
        val session = GameSessionManager.getInstance().getSession(fakeMessage.otherId)
        if (isMaskQuestion == 1 || session.getGameBean()?.gameStatus == 3) {
            session.updateGameStatus(0)
        }
    }

    /**
     * Entry point for a type 35 MASK_MATCH_SYN message. It restores the peer session from the JSON
     * extras, then in order sets the start time and last join message id, moves to status 2,
     * disables join for sent messages, syncs failed messages and appends this message id to the
     * sent list.
     */
    @JvmStatic
    fun onMaskMatchStart(message: ImMessage?, conversation: Conversation?) {
        val fakeMessage = message ?: return
        val chatMessage = fakeMessage.chatMessage ?: return
        if (35 != chatMessage.msgType) {
            return
        }
        val jsonMsg = fakeMessage.chatMessage.msgContent as JsonMsg
        if (jsonMsg.messageType != "MASK_MATCH_SYN") {
            return
        }
        // The first start with a peer sets a per-peer flag, and it stays set after that.
        if (!SkvPrefs.getBoolean("hasPlayGame" + fakeMessage.otherId)) {
            SkvPrefs.putBoolean("hasPlayGame" + fakeMessage.otherId, true)
        }
        val session = GameSessionManager.getInstance().getSession(fakeMessage.otherId)
        val oldSession = jsonMsg.getExtObj(MaskSession::class.java)

        matchStartTime = -1
        session.setMaskSession(oldSession)

        session.getGameBean()?.gameStartTime = System.currentTimeMillis()

        session.getGameBean()?.lastJoinMsgId = fakeMessage.msgId

        session.updateGameStatus(2)

        session.disableJoinForSentMessages(fakeMessage.msgId)

        session.syncFailedMessages()

        // A null message id is stored as an empty string.
        session.getGameBean()?.sendMsgList?.add(fakeMessage.msgId ?: "")
    }

    /**
     * Issues the recommended topic request for the given id and hands results, on the main thread,
     * to the given subscriber.
     */
    private fun requestBistroTopics(userId: String?, subscriber: HttpSubscriber<ArrayList<MaskQuestionInfo>>) {
        ChatApiProvider.getChatHost().createService(IChatUserApi::class.java)
            .queryRecBistroTopicListV2(userId)
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(subscriber)
    }

    /**
     * Looks up topics with the encrypted id but addresses the selection message to the plain id. A
     * success with items, a success with an empty result and an error each end in
     * sendPrivateQuestionSelect, the last two with an empty BistroData, so every outcome this
     * callback handles sends the peer a selection message.
     */
    @JvmStatic
    fun queryBistroQuestions(userId: String?, encryptUserId: String?) {
        SLogHolder.logger.d(TAG, "我赢了 私聊开始查询问题 $userId")
        requestBistroTopics(
            encryptUserId,
            HttpSubscriber.create(object : SimpleHttpCallback<ArrayList<MaskQuestionInfo>>() {
                override fun onNext(t: ArrayList<MaskQuestionInfo>?) {
                    if (!CollectionUtils2.isEmpty(t)) {
                        SLogHolder.logger.d(TAG, "我赢了，私聊查询问题结果成功 $userId")
                        val arrayList = t!!.toArrayList()
                        ChatMessageSender.sendPrivateQuestionSelect(userId, BistroData(arrayList))
                    } else {
                        SLogHolder.logger.d(TAG, "我赢了，私聊查询问题结果成功,但结果为空 $userId")
                        // 无可用问题
                        ChatMessageSender.sendPrivateQuestionSelect(userId, BistroData(arrayListOf()))
                    }

                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    SLogHolder.logger.d(TAG, "我赢了，私聊查询问题结果失败 $userId")
                    ChatMessageSender.sendPrivateQuestionSelect(userId, BistroData(arrayListOf()))
                }
            })
        )
    }

    /**
     * Only for BISTRO topics: writes a waiting notice onto the session's mask session copy, sends
     * it to the peer and sets status 3 unless the status is already 0. The refresh event 2000 ms
     * later is posted for every topic type. A null userId throws at the !! call.
     */
    private fun reportLose(userId: String?, bean: MaskMatchBean) {
        val session = GameSessionManager.getInstance().getSession(userId!!)
        val maskSession = session.maskSessionCopy
        if (bean.recTopicType == TopicType.BISTRO.value.toString()) {
            if (null != maskSession) {
                maskSession.notice = "你输了，正在等Ta选问题问你..."
            }
            SLogHolder.logger.d("MaskChatLog", "收到消息：" + maskSession?.notice)

            ChatMessageSender.sendMaskNotice(userId, maskSession, "MSG_MASK_BISTRO_TIP_NOTICE", "")

            val gameBean = session.getGameBean()
            if (gameBean?.gameStatus == 0) {
            } else {
                session.updateGameStatus(3)
            }
        }
        LightExecutor.runOnMainDelayed(2000) { postEvent() }
        SLogHolder.logger.d(TAG, "私聊猜拳结果 我输了 $userId")
    }

    /**
     * For BISTRO topics, starts the question lookup and sets status 4 unless the status is 0; the
     * status change does not wait for the lookup result.
     */
    private fun reportWin(userId: String?, bean: MaskMatchBean) {
        val session = GameSessionManager.getInstance().getSession(userId!!)
        val gameBean = session.getGameBean()
        if (bean.recTopicType == TopicType.BISTRO.value.toString()) {
            // 我赢了，查询问题
            queryQuestionsFor(userId)

            if (gameBean?.gameStatus == 0) {
            } else {
                session.updateGameStatus(4)
            }
        }
        SLogHolder.logger.d(TAG, "私聊猜拳结果 我赢了 $userId")
    }

    @SuppressLint("CheckResult")
    private fun queryQuestionsFor(topicUserId: String) {
        queryBistroQuestions(topicUserId, UserSession.encryptUserIdValue(topicUserId))
    }

    private fun postEvent() {
        EventBusHelper.post(StringPayload())
    }
}
