package cn.syvefen.android.utils

import androidx.core.app.NotificationManagerCompat
import app.context.AppHolder
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

/**
 * Reports the app's state (whether notifications are allowed) when the home screen is idle, once
 * per process.
 */
object AppStateMonitor {

    private var checked = false

    @Synchronized
    fun check() {
        if (checked) return
        checked = true
        val enabled = NotificationManagerCompat.from(AppHolder.getContext()).areNotificationsEnabled()
        RingAnalyticsV2.getInstance().onEvent("pef", "App_State", hashMapOf("notifyEnabled" to enabled))
    }
}
