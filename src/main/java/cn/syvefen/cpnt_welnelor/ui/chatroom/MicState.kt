package cn.syvefen.cpnt_welnelor.ui.chatroom

/**
 * My microphone in the room: [isMicClosed] when it is switched off (mic switch "0"), [isMicBanned]
 * when the owner or a manager banned it (mic switch "2"). A fresh room starts closed and not
 * banned. [setReset] marks a state rebuilt after the mic was reset.
 */
class MicState(
    var isMicClosed: Boolean = true,
    var isMicBanned: Boolean = false,
) {
    private var reset = false

    /** Whether a change of this state should be announced to the user (a toast). */
    var showTip: Boolean = false

    fun setMute(mute: Boolean) {
        isMicClosed = mute
    }

    fun setReset(reset: Boolean) {
        this.reset = reset
    }

    fun isReset(): Boolean = reset
}
