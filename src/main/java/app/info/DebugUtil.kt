/*
 * Keeps a debuggable flag that is set once FLAG_DEBUGGABLE appears and never cleared, and logs
 * debug messages with an empty tag whatever that flag holds.
 */
package app.info

import android.content.Context
import android.content.pm.ApplicationInfo

import cn.cynevel.insight.log.core.SLogHolder

object DebugUtil {
    private var debuggable = false
    fun checkDebuggable(context: Context) {
        val appInfo = context.applicationInfo
        if (appInfo != null) {
            if (appInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
                debuggable = true
            }
        }
    }

    fun logDebug(message: String) {
        SLogHolder.logger.d( "", message)
    }
}
