package cn.syvefen.android.component.chat.bean

/**
 * State of a relieve question (the order); OPEN is the one that can still be called.
 */
enum class RelieveBillState {
    OPEN,
    SUSPEND,
    CANCELLED,
    COMPLETED,
    UNKNOWN
}
