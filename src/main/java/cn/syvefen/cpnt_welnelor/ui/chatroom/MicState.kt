package cn.syvefen.cpnt_welnelor.ui.chatroom

/**
 * My microphone in the room: [isMicClosed] when I switched it off, [isMicBanned] when the owner or
 * a manager banned it. A fresh room starts closed and not banned.
 */
data class MicState(
    var isMicClosed: Boolean = true,
    var isMicBanned: Boolean = false,
)
