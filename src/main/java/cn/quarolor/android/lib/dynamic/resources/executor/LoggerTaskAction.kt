/*
 * Builds a log format with no thread info, zero method lines, offset 7 and tag "NovaLog", then
 * registers it through LoggerAdapter.
 */
package cn.quarolor.android.lib.dynamic.resources.executor

import logging.LogFormatStrategy
import logging.Logger

object LoggerTaskAction : () -> Unit {

    override fun invoke() {
        // log初始化
        val formatStrategy = LogFormatStrategy.newBuilder().showThreadInfo(false).methodCount(0).methodOffset(7).tag("NovaLog").build()
        Logger.addLogAdapter(LoggerAdapter(formatStrategy))
    }
}
