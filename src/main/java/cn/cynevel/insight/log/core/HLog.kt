package cn.cynevel.insight.log.core

/**
 * The debug log under the name some callers use; the same as [HiLog].
 */
object HLog {
    @JvmField
    val instance: HiLog = HiLog
}
