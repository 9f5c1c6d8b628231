/*
 * Enumerates the two error kinds network log reporting can produce.
 */
package cn.cynevel.insight.net.monitor.core.report

/**
 * 日志上报错误
 */
internal enum class NetworkReportError {
    BUSY, TOO_FREQUENTLY
}
