package cn.syvefen.android.component.helper

import android.app.NotificationManager
import android.content.Context
import app.context.AppHolder

/**
 * The system notifications of chat messages: a chat's notifications are shown under an id made
 * from the chat's id (the number itself when it is one), so opening the chat can take them away.
 */
class ChatNotificationHelper private constructor() {

    /** Removes the notifications of one chat (type 0 private chat, 1 group chat) with [targetId]. */
    fun cancelNotification(type: Int, targetId: String?) {
        if (targetId.isNullOrEmpty()) return
        val manager = AppHolder.getContext()
            ?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        manager.cancel(notifyId(targetId))
    }

    private fun notifyId(targetId: String): Int = targetId.toIntOrNull() ?: targetId.hashCode()

    companion object {
        private val INSTANCE by lazy { ChatNotificationHelper() }

        fun getInstance(): ChatNotificationHelper = INSTANCE
    }
}
