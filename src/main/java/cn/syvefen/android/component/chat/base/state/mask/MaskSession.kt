package cn.syvefen.android.component.chat.base.state.mask

import java.io.Serializable

/**
 * One round of the mask (anonymous) chat between two users: its session id, the notice shown in the
 * chat while it runs and whether the peer may still join it. It travels as the json of the
 * "mask_notice" message (SYN, SYN_ACK, ...) and is kept per user by the game session.
 */
class MaskSession : Serializable {
    var sessionId: String? = null
    var notice: String? = null
    var couldJoin: Boolean = true

    /** Set by GameSession.markBestroAnswer. */
    var bestroAnswer: Boolean = false

    /** Index into the scenario's role list of the role this user plays. */
    var roleIndex: Int = 0

    fun copy(): MaskSession = MaskSession().also {
        it.sessionId = sessionId
        it.notice = notice
        it.couldJoin = couldJoin
        it.bestroAnswer = bestroAnswer
        it.roleIndex = roleIndex
    }
}
