/*
 * Keeps one process-wide map from user id to GameSession and creates sessions on demand. When a
 * session is created and no reach strategy is held yet, it loads the reach strategy from
 * ConfigCenter. Only getInstance is synchronized; the map methods take no lock.
 */
package chat.game

import android.text.TextUtils
import app.config.ConfigCenter
import cn.syvefen.android.component.chat.game.GameReachStrategyBean
import com.alibaba.fastjson.JSON

class GameSessionManager private constructor() {
    companion object {
        @JvmStatic
        val logTag: String
            get() = "ChatLog"
        private var instance: GameSessionManager? = null

        /**
         * Called only from getInstance, which holds the companion's lock.
         */
        private fun obtainInstance(): GameSessionManager? {
            if (instance == null) {
                instance = GameSessionManager()
            }
            return instance
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): GameSessionManager {
            return obtainInstance()!!
        }
    }

    private var reachStrategy: GameReachStrategyBean? = null
    private val sessions = HashMap<String, GameSession>()

    fun clearSessions() {
        sessions.clear()
    }

    /**
     * The strategy is loaded only when a new session is made. If it parsed to null, the next new
     * session tries again.
     */
    fun getSession(userId: String): GameSession {
        var session = sessions[userId]
        if (session == null) {
            session = GameSession(userId)
            sessions[userId] = session
            if (reachStrategy == null) {
                loadReachStrategy()
            }
        }
        return session
    }

    /**
     * With no cached session, a temporary one is built so that the stored keys for userId are
     * still cleared.
     */
    fun removeSession(userId: String) {
        (sessions[userId] ?: GameSession(userId)).clearSession()
        sessions.remove(userId)
    }

    private fun loadReachStrategy() {
        val string = ConfigCenter.getString("chat_guess_reach_strategy", "")
        if (TextUtils.isEmpty(string)) {
            reachStrategy = null
        }
        reachStrategy = JSON.parseObject<GameReachStrategyBean?>(string, GameReachStrategyBean::class.java)
    }
}
