/*
 * Builds the notification shown by both RTCForegroundService and ExpeditedWorker. Tapping it opens
 * LocalTrampolineLineActivity with the router path and business data stored at that moment in
 * RTCForegroundService's companion. ExpeditedWorker runs its work in the foreground with this same
 * notification under the same id.
 */
package cn.syvefen.android.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.compat.PendingIntentFlags
import app.context.AppHolder
import cn.syvefen.android.client.component.middle.platform.utils.NotificationChannelHelper
import com.syvefen.android.client.component.middle.platform.R

object ForegroundNotify {
    fun buildNotification(context: Context): Notification {
        val intent = Intent(
            AppHolder.getApplication(),
            LocalTrampolineLineActivity::class.java
        )
        // apply returns the companion itself, so the next let receives it as it and reads
        // notificationId. businessData is added as an extra only when it is non-null.
        RTCForegroundService.apply {
            intent.putExtra("routerPath", routerPath)
            businessData?.run { intent.putExtra("businessData", this) }
        }.let {
            // With notificationId as the request code and FLAG_UPDATE_CURRENT, each rebuild reuses
            // the matching PendingIntent and replaces its extras with the latest route and data.
            PendingIntent.getActivity(
                context,
                it.notificationId,
                intent,
                PendingIntentFlags.addImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
            )
        }.let {
            val builder: Notification.Builder
            // From Android O on, a notification must name a channel, so the builder gets channel
            // id 0 from NotificationChannelHelper. Older versions use the constructor without a
            // channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel =
                    NotificationChannel(
                        NotificationChannelHelper.getChannelId(0),
                        NotificationChannelHelper.getChannelName(0),
                        NotificationManager.IMPORTANCE_HIGH
                    )
                notificationChannel.lightColor = Color.GREEN
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                builder = Notification.Builder(
                    context,
                    NotificationChannelHelper.getChannelId(0)
                )
                builder.setChannelId(NotificationChannelHelper.getChannelId(0))
            } else {
                builder = Notification.Builder(context)
            }
            builder.setSmallIcon(R.drawable.notify_small_icon)
                .setTicker(RTCForegroundService.ticker)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(RTCForegroundService.title)
                .setContentText(RTCForegroundService.content)
                .setContentIntent(it)
            return builder.build()
        }
    }

    /**
     * 使用WorkManager+Expedited长时间通话
     */
    class ExpeditedWorker(appContext: Context, workerParams: WorkerParameters) :
        CoroutineWorker(appContext, workerParams) {

        private fun createNotification(): Notification =
            ForegroundNotify.buildNotification(applicationContext)

        override suspend fun doWork(): Result {
            val info = getForegroundInfo()
            //更新前台
            setForeground(info)
            return Result.success()
        }

        /**
         * doWork passes this to setForeground. It returns the service's notification id, so the
         * worker and the service show one notification.
         */
        override suspend fun getForegroundInfo(): ForegroundInfo =
            ForegroundInfo(
                RTCForegroundService.notificationId,
                createNotification()
            )
    }
}
