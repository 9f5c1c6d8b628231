/*
 * Bound service that goes into the foreground as soon as it is created, showing the notification
 * built by ForegroundNotify. Its companion holds the route, extras, notification id and texts that
 * ForegroundNotify reads. Their setters are private, so only code inside this class can change
 * them. START_NOT_STICKY tells the system not to recreate the service after killing it.
 */
package cn.syvefen.android.service

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder

class RTCForegroundService : Service() {
    private val binder: IBinder = LocalBinder()
    private var notificationManager: NotificationManager? = null

    private fun startAsForeground() {
        val notification: Notification = ForegroundNotify.buildNotification(this)
        // startForeground is called from onCreate, so the service is foreground before any command
        // or bind is handled.
        startForeground(notificationId, notification)
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    override fun onCreate() {
        startAsForeground()
    }

    override fun onDestroy() {
        notificationManager?.cancel(notificationId)
    }

    /*---------------------------------------------------------------------------------------------------
    * 本地服务
    * ---------------------------------------------------------------------------------------------------*/
    class LocalBinder : Binder()

    companion object {
        /**
         * 突然关闭RTC子界面的路由，不设置点击无反应
         */
        var routerPath: String? = null
            private set

        /**
         * 突然关闭RTC子界面需要携带的数据
         */
        var businessData: Bundle? = null
            private set

        /**
         * Notification id
         */
        var notificationId: Int = 1025
            private set

        /**
         * Notification 标题
         */
        var title: String = "Soul"
            private set

        /**
         * Notification 内容体
         */
        var content: String = ""
            private set

        /**
         * Notification Ticker
         */
        var ticker: String = ""
            private set
    }
}
