/*
 * Forwards non-empty DNS and CNAME log messages to an optional handler under two separate tags.
 * Messages are dropped while logHandler is null.
 */
package app.dns

import cn.syvefen.android.SDnsLogHandler

object DnsLogger {
    var logHandler: SDnsLogHandler? = null

    fun logDns(message: String?) {
        if (!message.isNullOrEmpty()) {
            logHandler?.onLog("soul_dns", message)
        }
    }

    fun logCname(message: String?) {
        if (!message.isNullOrEmpty()) {
            logHandler?.onLog("soul_cname", message)
        }
    }
}
