package cn.syvefen.android.component.chat.bean

/**
 * Events of a relieve (解忧) call; reported to the server by ordinal and carried in the IM body.
 */
enum class RelieveReportEvent {
    CALL,
    ACCEPT,
    REJECT,
    CANCEL,
    BUSY,
    ADMIN_HANGUP
}
