/*
 * Keeps one process-wide switch that gates this library's own diagnostic logging.
 */
package cn.cynevel.insight.log.core.util

object SLogSelfLog {

    private var enabled: Boolean? = false
    fun log(tag: String?, message: String?) {
        // A null flag counts as disabled, just like false.
        if (enabled != true) {
            return
        }
    }

    fun setEnabled(enabled: Boolean) {
        SLogSelfLog.enabled = enabled
    }

    enum class LogLevel {
        V, D, I, W, E
    }
}
