/*
 * Callback contract for mask-session events: session sync, role choice, incoming chat messages,
 * finger-guess messages, leave messages and guess notices.
 */
package cn.syvefen.android.component.chat.observer

import cn.syvefen.android.component.chat.base.state.mask.MaskSession
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.DiceFingerMsg

interface ImMaskMatchObserver {
    /**
     * Synchronize match message
     */
    fun onSynMsgReceived(session: MaskSession)

    fun onRoleSelected(session: MaskSession)

    /**
     * Receive conversation message
     */
    fun onMsgReceived(msg: ImMessage?)

    /**
     * Users receive finger guess information
     */
    fun onFingerGuessReceived(msg: DiceFingerMsg)

    fun onMaskLeaveMsg()

    fun onMaskGuessNotice()
}
