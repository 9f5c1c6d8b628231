/*
 * Runs a foreground service with a minimum-importance notification showing the room name, and
 * watches the app's task stack from a background thread. onCreate must fetch the
 * NotificationManager before it builds the notification, because channel creation is skipped when
 * the manager is null. Each onStartCommand refreshes the notification text, and only the first one
 * starts the monitor thread. onDestroy cancels the notification and sets the volatile flag that
 * ends the monitor loop. When the app has no tasks left, the monitor stops the service and kills
 * the whole process.
 */
package cn.syvefen.cpnt_welnelor.keepalive

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import android.os.Process
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import cn.syvefen.android.client.component.middle.platform.utils.NotificationChannelHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo

class ChatRoomAliveService : Service() {
    private var notificationBuilder: NotificationCompat.Builder? = null
    @Volatile
    private var stopRequested = false
    private var workerThread: Thread? = null
    private var notificationManager: NotificationManager? = null
    private var roomName: String? = null
    companion object {
        private const val FOREGROUND_NOTIFICATION_ID = 520

        // 应用已无任务栈时停止服务并结束进程
        private fun monitorTasks(service: ChatRoomAliveService) {
            do {
                val activityManager = (service.getSystemService(ACTIVITY_SERVICE) as? ActivityManager)
                val taskSize = activityManager?.appTasks?.size ?: 0
                alleTorInfo("Alive", "ChatRoomAliveService 正在运行 ,thread = ${Thread.currentThread().name},task size = $taskSize")
                if (taskSize == 0) {
                    service.stopSelf()
                    Process.killProcess(Process.myPid())
                    return
                }
                Thread.sleep(3000L)
            } while (!service.stopRequested)
        }

    }
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun createForegroundNotification() {
        alleTorInfo("Alive", "ChatRoomAliveService createForegroundNotification")
        val channelId = NotificationChannelHelper.getChannelId(0)
        val channelName = NotificationChannelHelper.getChannelName(0)
        notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setContentTitle("群聊派对正在运行")
            .setContentText(roomName)
            .setSmallIcon(R.drawable.logo)
        // Channels exist only from Android O. The channel is created before startForeground so the
        // notification has a channel to post to.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_MIN)
            channel.lightColor = Color.GREEN
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            notificationManager?.createNotificationChannel(channel)
        }
        val notification = notificationBuilder?.build()
        if (notification != null) {
            startForeground(FOREGROUND_NOTIFICATION_ID, notification)
        }
    }

    override fun onCreate() {
        super.onCreate()
        alleTorInfo("Alive", "ChatRoomAliveService onCreate")
        // 获取通知管理器
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
        createForegroundNotification()
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onDestroy() {
        super.onDestroy()
        alleTorInfo("Alive", "ChatRoomAliveService onDestroy")
        // 取消通知
        notificationManager?.cancel(FOREGROUND_NOTIFICATION_ID)
        stopRequested = true;
        workerThread = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing extra becomes an empty string. Reusing the same notification ID replaces the
        // text set in onCreate, when roomName was still null.
        roomName = intent?.getStringExtra("roomName").orEmpty();
        alleTorInfo("Alive", "ChatRoomAliveService onStartCommand startId = $startId,roomName = $roomName")
        notificationBuilder?.apply {
            setContentText(roomName)
            notificationManager?.notify(FOREGROUND_NOTIFICATION_ID, build())
        }
        // Repeated start commands reuse the running monitor instead of starting another thread.
        if (workerThread == null) {
            workerThread = Thread{
                monitorTasks(this)
            }.apply {
                start()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
