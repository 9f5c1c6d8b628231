/*
 * Receives broadcasts and switches on the intent action; only the user-changed action is matched,
 * and its branch does nothing.
 */
package cn.cynevel.insight.log.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SLogBroadcastReceiver : BroadcastReceiver() {

    private val tag = "SlogBroadcastReceiver"

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "slog.process.intent.action.USER_CHANGED" -> {
            }
        }
    }

    companion object
}
