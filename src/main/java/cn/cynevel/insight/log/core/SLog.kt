package cn.cynevel.insight.log.core

/**
 * Short calls into the app log ([SLogHolder.logger]).
 */
object SLog {
    @JvmStatic
    fun d(tag: String, msg: String?) = SLogHolder.logger.d(tag, msg)

    @JvmStatic
    fun i(tag: String, msg: String?) = SLogHolder.logger.i(tag, msg)

    @JvmStatic
    fun e(tag: String, msg: String?) = SLogHolder.logger.e(tag, msg)
}
