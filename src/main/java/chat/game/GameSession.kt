/*
 * Keeps game state for the conversation addressed by userId. It holds a GameBean and a persisted
 * MaskSession, and each is read lazily from SkvPrefs and written back as JSON by tasks on the IO
 * executor. A second MaskSession lives only in memory. updateGameStatus edits the bean and then
 * saves it. syncFailedMessages and disableJoinForSentMessages walk message id sets held in the
 * bean, rewrite the JSON of matching type-35 messages in the IM conversation, post a StringPayload
 * and then empty the set. clearSession drops memory and stored keys, then blanks the id so later
 * bean reads return null.
 */
package chat.game

import android.text.TextUtils
import app.bean2.StringPayload
import app.chat3.GameShareInfo
import app.eventbus.EventBusHelper
import task.NamedTask
import app.im3.JsonUtils
import cn.syvefen.android.component.chat.base.state.mask.MaskSession
import cn.syvefen.android.component.chat.bean.GameBean
import cn.syvefen.android.component.chat.bean.GameInviteBean
import cn.syvefen.android.component.chat.bean.SynFailureBean
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.lib.executors.LightExecutor
import storage.SkvPrefs

internal typealias SP = SkvPrefs

/**
 * GameBean is stored as JSON under "SessionData" + userId, the cached MaskSession under
 * "MaskSessionData" + userId.
 */
class GameSession constructor(userId: String) {
    /**
     * Null until getGameBean loads or creates it, and reset to null by clearSession.
     */
    private var gameBean: GameBean? = null
    /**
     * Persisted copy, read by maskSessionCopy and written by saveMaskSession; it is separate from
     * maskSession.
     */
    private var cachedSession: MaskSession? = null
    private var userId: String? = null
    private var inviteBean: GameInviteBean? = null
    private var lastStatus = -1
    private var state = -1
    /**
     * While false, getGameBean substitutes a fresh GameBean when nothing is stored.
     */
    private var gameLoaded = false
    /**
     * Held only in memory and never written to SkvPrefs.
     */
    private var maskSession: MaskSession? = null

    init {
        setCurrentUserId(userId)
    }

    /**
     * Only flags a session already in memory, without loading it or saving it; the flag reaches
     * storage on the next saveMaskSession.
     */
    fun markBestroAnswer() {
        if (this.cachedSession != null) {
            requireNotNull(this.cachedSession).bestroAnswer = true
        }
    }

    val sessionKey: String?
        get() = this.userId

    /**
     * Returns the field without the lazy load, so saveGameBean never creates a default bean.
     */
    fun getCachedGameBean(): GameBean? {
        return this.gameBean
    }

    /**
     * When entityToJson yields null, for example for a null session, saveMaskSession stores an
     * empty string.
     */
    fun setSessionAndSave(session: MaskSession?) {
        this.cachedSession = session
        saveMaskSession()
    }

    fun setMaskSession(maskSession: MaskSession) {
        this.maskSession = maskSession
    }

    fun hasMaskSession(): Boolean {
        return this.maskSession != null
    }

    fun getInviteBean(): GameInviteBean? {
        return this.inviteBean
    }

    fun clearMaskSession() {
        this.maskSession = null
    }

    val currentUserId: String?
        get() = this.userId

    fun getMaskSession(): MaskSession? {
        return this.maskSession
    }

    /**
     * gameBean stays null when GsonTool returns null for the stored string.
     */
    private fun loadGameBean() {
        this.gameBean = GsonTool.jsonToEntity<GameBean?>(SP.getString("SessionData" + sessionKey, ""), GameBean::class.java)
    }


    /**
     * Hands out a copy so callers can change it without touching the cache; storage is read only
     * while the cache is null.
     */
    val maskSessionCopy: MaskSession?
        get() {
            if (this.cachedSession == null) {
                loadCachedSession()
            }
            return if (this.cachedSession != null) requireNotNull(this.cachedSession).copy() else null
        }

    private fun loadCachedSession() {
        this.cachedSession =
            GsonTool.jsonToEntity<MaskSession?>(SP.getString("MaskSessionData" + sessionKey, ""), MaskSession::class.java)
    }

    /**
     * Serialization runs when the task executes, so any changes made before then are included, and
     * the key uses currentUserId at that moment.
     */
    fun saveGameBean() {
        LightExecutor.executeIo(object : NamedTask("SessionData") {
            override fun execute() {
                SP.putString("SessionData" + currentUserId, GsonTool.entityToJson(getCachedGameBean()) ?: "")
            }
        })
    }

    /**
     * getGameBean may create a default bean here. Status 0 also marks the game as played, and the
     * bean is saved after the optional float event.
     */
    fun updateGameStatus(newStatus: Int) {
        val gameBean2: GameBean? = getGameBean()
        if (gameBean2 != null) {
            gameBean2.gameStatus = newStatus
        }
        if (newStatus == 0) {
            val gameBean3: GameBean? = getGameBean()
            if (gameBean3 != null) {
                gameBean3.played = true
            }
        }
        // The float event is posted only while this user's "showGameFloat:" flag is stored as
        // true.
        if (SP.getBoolean("showGameFloat:" + this.userId, false)) {
            EventBusHelper.post(GameShareInfo(true, false, this.userId!!))
        }
        saveGameBean()
    }

    /**
     * Like saveGameBean, this reads cachedSession and the id when the IO task runs, not when it is
     * called.
     */
    fun saveMaskSession() {
        LightExecutor.executeIo(object : NamedTask("SessionData") {
            override fun execute() {
                SP.putString("MaskSessionData" + currentUserId, GsonTool.entityToJson(cachedSession) ?: "")
            }
        })
    }

    // True while the status is above 2, or within 15 seconds of the game start unless the status is 0
    val isGameOver: Boolean
        get() = if ((getGameBean()?.gameStatus ?: 0) > 2)
            true
        else if (getGameBean()?.gameStatus == 0)
            /**
             * With no bean, the first test sees 0 and this one sees null, so the time test runs
             * against a start of 0 and gives false. With status 1 and a start 10000 ms ago, 10000
             * < 15000 gives true.
             */
            false
        else
            System.currentTimeMillis() - (getGameBean()?.gameStartTime ?: 0L) < 15000


    /**
     * Sets status 0 only on a bean already in memory and keeps that bean, so getGameBean still
     * returns it. It removes the stored bean and the float flag but leaves MaskSessionData.
     */
    fun resetGame() {
        this.lastStatus = 1
        val gameBean2: GameBean? = this.gameBean
        if (gameBean2 != null) {
            gameBean2.gameStatus = 0
        }
        SP.remove("SessionData" + this.userId)
        SP.remove("showGameFloat:" + this.userId)
    }

    /**
     * An empty userId, as left by clearSession, returns null. Otherwise the bean is loaded once
     * and then cached.
     */
    fun getGameBean(): GameBean? {
        if (!TextUtils.isEmpty(this.userId)) {
            if (this.gameBean == null) {
                loadGameBean()
            }
            if (this.gameBean == null && !this.gameLoaded) {
                this.gameBean = GameBean()
            }
            return this.gameBean
        }
        return null
    }

    /**
     * Only the id and lastStatus change. Beans already in memory stay, and later saves write them
     * under the new id.
     */
    fun setCurrentUserId(userId: String) {
        this.userId = userId
        this.lastStatus = -1
    }

    val isStateActive: Boolean
        get() = this.state == 1 && this.state != -1

    /**
     * The keys are removed before userId is blanked, because they are built from it.
     */
    fun clearSession() {
        this.state = -1
        this.maskSession = null
        this.cachedSession = null
        this.gameBean = null
        this.lastStatus = -1
        SP.remove("SessionData" + this.userId)
        SP.remove("MaskSessionData" + this.userId)
        SP.remove("showGameFloat:" + this.userId)
        SP.remove("showGameEntrance:" + this.userId)
        this.userId = ""
    }

    /**
     * Returns early, keeping the list, when no conversation exists. Ids that are not found are
     * skipped but still cleared, and the emptied list is saved.
     */
    fun syncFailedMessages() {
        val conversation = IMManager.getInstance().getChatManager().getConversationByTo(sessionKey.toString())
        if (conversation == null) {
            return
        }
        val gameEnd: GameBean? = getGameBean()
        if (gameEnd != null) {
            val list: HashSet<String>? = gameEnd.failedMsgList
            if (list != null) {
                for (failedMsgId in list) {
                    val ringMessage = conversation.getMessage(failedMsgId) ?: continue
                    // 35 is the message type carrying JSON content
                    if (ringMessage.chatMessage.msgType == 35) {
                        // Skips ids whose content is not a JsonMsg. Otherwise it marks the
                        // SynFailureBean inside as successful and stores it back in the message.
                        val jsonMsg = ringMessage.chatMessage.getMsgContent<JsonMsg>() ?: continue
                        val synFailureBean = JsonUtils.fromJson2<SynFailureBean?>(jsonMsg.content, SynFailureBean::class.java)
                        if (synFailureBean != null) {
                            synFailureBean.success = true
                            jsonMsg.content = JsonUtils.toJson2(synFailureBean)
                            ringMessage.chatMessage.setMsgContent(jsonMsg)
                            conversation.updateMessage(ringMessage)
                        }
                    }
                }
            }
        }

        // The check runs before the clear, so the event is posted whenever the list held ids, even
        // if none matched.
        if (getGameBean()?.failedMsgList?.isNotEmpty() == true) {
            EventBusHelper.post(StringPayload())
        }

        getGameBean()?.failedMsgList?.clear()
        saveGameBean()
    }

    /**
     * Marks every sent type-35 message except messageId as not joinable. The cleared sendMsgList
     * is not saved here, unlike in syncFailedMessages.
     */
    fun disableJoinForSentMessages(messageId: String?) {
        val key: String = sessionKey ?: return
        if (TextUtils.isEmpty(key)) {
            return
        }
        val conversation = IMManager.getInstance().getChatManager().getConversationByTo(key) ?: return
        val gameEnd: GameBean? = getGameBean()
        if (gameEnd != null) {
            val list: HashSet<String>? = gameEnd.sendMsgList
            if (list != null) {
                for (sentMsgId in list) {
                    val ringMessage = conversation.getMessage(sentMsgId) ?: continue
                    if (messageId != ringMessage.msgId && ringMessage.chatMessage.msgType == 35) {
                        val jsonMsg = ringMessage.chatMessage.getMsgContent<JsonMsg>() ?: continue
                        val maskSession = JsonUtils.fromJson2<MaskSession?>(jsonMsg.content, MaskSession::class.java)
                        if (maskSession != null) {
                            maskSession.couldJoin = false
                            jsonMsg.content = JsonUtils.toJson2(maskSession)
                            ringMessage.chatMessage.setMsgContent(jsonMsg)
                            conversation.updateMessage(ringMessage)
                        }
                    }
                }
            }
        }

        if ((getGameBean()?.sendMsgList?.isNotEmpty() == true)) {
            EventBusHelper.post(StringPayload())
        }

        getGameBean()?.sendMsgList?.clear()
    }
}
