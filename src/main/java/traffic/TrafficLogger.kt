/*
 * Holds a logging switch; log drops every message it receives.
 */
package traffic

object TrafficLogger {
    
    private var enabled = true
    
    fun setEnabled(enabled: Boolean) {
        TrafficLogger.enabled = enabled
    }
    
    // 日志输出已关闭
    fun log(message: String?) {
    }
}
