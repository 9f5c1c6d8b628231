package cn.cynevel.insight.log.core

/**
 * Debug lines of the network library, written to the app log ([SLogHolder.logger]).
 */
object HiLog {
    fun debug(tag: String, msg: String?) = SLogHolder.logger.d(tag, msg)
}
