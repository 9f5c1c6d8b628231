package app.room.enter

/**
 * 关闭状态
 */
class CloseState(val closed: Boolean)
