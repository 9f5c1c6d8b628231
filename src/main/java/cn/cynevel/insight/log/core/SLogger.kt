package cn.cynevel.insight.log.core

import cn.cynevel.insight.log.core.api.Api

/**
 * The app log under the name some callers use; the same log as [SLogHolder.logger].
 */
object SLogger {
    @JvmField
    val instance: Api = SLogHolder.logger
}
