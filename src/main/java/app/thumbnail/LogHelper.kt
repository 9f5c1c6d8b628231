/*
 * Sends error text to an ILog installed via setLogger. Until one is set, or when the content is
 * blank, logError discards the message. stackTraceToString returns a throwable's printed stack
 * trace as one string.
 */
package app.thumbnail

import cn.syvefen.lib.utils.ext.isNotBlank
import cn.syvefen.lib.utils.util.ILog
import java.io.PrintWriter
import java.io.StringWriter

/**
 * 日志工具类
 *
 */
object LogHelper {
    /**
     * 获取 Throwable 的堆栈信息
     * @param throwable Throwable
     * @return 堆栈信息
     */
    fun stackTraceToString(throwable: Throwable): String? {
        val sw = StringWriter()
        throwable.printStackTrace(PrintWriter(sw, true))
        return sw.buffer.toString()
    }

    fun logError(tag: String, content: String?) {
        if (content.isNotBlank()) {
            logger?.logE(tag, content!!)
        }
    }

    fun setLogger(log: ILog) {
        logger = log
    }

    private var logger: ILog? = null
}
