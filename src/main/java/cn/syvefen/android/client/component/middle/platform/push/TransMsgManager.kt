/*
 * Receives pass-through push messages in the push service process and turns each one into a badge
 * update, a start of RingLaunchActivity, or a system notification. initLaunch registers
 * handleMessageCallback with PushManager. That method guards handlePushData, which parses the JSON
 * into TransData and branches on pushStyle. Both notification builders pick a channel through
 * isKnownChannel and use createContentIntent, so tapping opens the splash action with the raw
 * message as "param". The mutable notifyId counter and the single badgeManager are shared by every
 * message handled.
 */
package cn.syvefen.android.client.component.middle.platform.push

import android.app.ActivityManager
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import app.context.AppHolder
import badge.BadgeSetter
import cn.syvefen.android.client.component.middle.platform.nofitycation.CustomNotificationStyle
import cn.syvefen.android.client.component.middle.platform.utils.NotificationChannelHelper
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.lib.basic.utils.OSUtils
import cn.cynevel.insight.log.core.SLogHolder
import com.syvefen.android.client.component.middle.platform.R
import app.compat.PendingIntentFlags
import app.chat.push.PushNotifier
import app.process.ProcessNameProvider
import app.dns.PushManager
import java.util.Random

object TransMsgManager {
    /**
     * Id for common notifications. It is read and then decremented on each post (999, then 998,
     * and so on), so common notifications do not replace one another.
     */
    var notifyId = 999

    private val badgeManager = BadgeSetter()

    fun initLaunch(context: Context) {
        // Other processes of the app return here, so only the push service process installs the
        // size fix and handles messages.
        if (!isPushServiceProcess(context)) {
            return
        }
        ActivityManagerSizeFix.installReportSizeFix()
        PushManager.getInstance().setTransMsgListener { msg ->
            handleMessageCallback(context, msg)
        }

    }

    /**
     * Hands the fetched pop-up JSON to startLaunchActivity. A null result from the fetcher does
     * nothing.
     */
    private suspend fun completeInitLaunch(context: Context) {
        //查询弹窗数据
        val dataString: String? = ActivityPopFetcher.fetchActivityPop()
        dataString?.let {
            startLaunchActivity(context,it)
        }
    }

    /**
     * Creates the high-importance fallback channel only on API 26 and above, and only when the
     * message carries no channel id. A message that names any channel skips creation.
     */
    private fun ensureChannel(channelId: String?) {
        val iSdkVer = Build.VERSION.SDK_INT
        if (iSdkVer < Build.VERSION_CODES.O) {
            return
        }
        if (!channelId.isNullOrEmpty()) {
            return
        }
        if (iSdkVer >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(NotificationChannelHelper.getChannelId(2), NotificationChannelHelper.getChannelName(5),
                NotificationManager.IMPORTANCE_HIGH)
            channel.lightColor = Color.GREEN
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            val manager = PushNotifier.getNotificationManager()
            manager.createNotificationChannel(channel)
        }
    }


    private fun handleBadge(context: Context, data: TransData) {
        if (!OSUtils.isVivo()) {
            return
        }
        try {
            // A missing badge becomes 0. Any exception, including a failed cast when context is
            // not the Application itself, is logged and dropped.
            badgeManager.setIconBadgeNum(context as Application, null, data.badge?.toInt() ?: 0)
        } catch (e: Exception) {
            SLogHolder.logger.e("handleBadge", Log.getStackTraceString(e))
        }
    }

    private fun handlePushData(msg: String, context: Context) {
        // A message that parses to null, or that has no pushStyle, is ignored.
        val data: TransData? = GsonTool.jsonToEntity<TransData>(msg, TransData::class.java)
        if (data == null) {
            return
        }

        val style = data?.pushStyle ?: return
        // Styles above 11 are ignored. For example, style 11 sets the badge, style 9 starts the
        // launch activity with the raw message, and style 5 or a negative style goes to the
        // notification branch.
        if (style <= 11) {
            // 不同的样式
            if (style == 11) {
                handleBadge(context, data);
            } else if (style >= 8 && style <= 10) {
                startLaunchActivity(context, msg)
            } else {
                // 其余的走 通知流程
                ensureChannel(data.channelId)
                // Style 0 gets the common notification. Style 3 gets the custom one unless
                // OSUtils.isXiaomi() is true. Styles 1, 2, 4 to 7 and negative values get the
                // custom one.
                when (data.pushStyle) {
                    0,
                    3 -> {
                        if (data.pushStyle == 3 && !OSUtils.isXiaomi()) {
                            showCustomNotification(data, msg)
                        } else {
                            showCommonNotification(data, msg)
                        }
                    }
                    2,
                    1 -> showCustomNotification(data, msg)
                    null -> showCommonNotification(data, msg)
                    else -> showCustomNotification(data, msg)
                }
            }
        }
    }

    /**
     * Ids listed here are used as given. Any other id, null included, is replaced by
     * NotificationChannelHelper.getChannelId(5) in both show methods, which makes the !! there
     * hold.
     */
    private fun isKnownChannel(channelId: String?) =
        when (channelId) {
            "ixderia_chat",
            "ixderia_unread",
            "ixderia_follow",
            "ixderia_interaction",
            "pre84",
            "pre213",
            "default" ->
                        true
            else -> false
        }


    /**
     * 处理推送信息
     */
    private fun handleMessageCallback(context: Context, message: String) {
        // Catches anything thrown while parsing or dispatching, so a bad message is logged instead
        // of propagating into the PushManager listener.
        try {
            handlePushData(message, context)
        } catch (e: Exception) {
            SLogHolder.logger.e("handleMessageCallback", "个推透传通知失败" + Log.getStackTraceString(e))
        }
    }

    private fun showCommonNotification(data: TransData, dataString: String) {
        val channelId =
            if (isKnownChannel(data.channelId)) data.channelId else
                NotificationChannelHelper.getChannelId(5)

        val context = AppHolder.getContext()
        val builder = NotificationCompat.Builder(context, channelId!!)
            .setTicker(data.title)
            .setSmallIcon(R.drawable.notify_small_icon)
            .setContentTitle(data.title)
            .setContentText(data.text)
            .setContentIntent(createContentIntent(data, dataString))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
        // The notification is posted only inside the callback given to applyLargeIcon. It
        // therefore appears only if that method invokes the callback.
        CustomNotificationStyle.applyLargeIcon(builder, data.imgUrl) {
            val manager = PushNotifier.getNotificationManager()
            manager.notify(notifyId--, builder.build())
        }
    }

    private fun showCustomNotification(data: TransData, dataString: String) {
        val channelId =
            if (isKnownChannel(data.channelId)) data.channelId else
                NotificationChannelHelper.getChannelId(5)
        val context = AppHolder.getContext()
        val builder = NotificationCompat.Builder(context, channelId!!)
            .setTicker(data.title)
            .setContentIntent(createContentIntent(data, dataString))
            .setAutoCancel(true)
            .setContentTitle(data.title)
            .setContentText(data.text)
            .setSmallIcon(R.drawable.notify_small_icon)
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        // Inside this let pushStyle is non-null, so the notification id equals the style. For
        // example, a second style-2 message replaces the first style-2 notification.
        data.pushStyle?.let {
            CustomNotificationStyle.applyTransStyle(builder, data) {
                val manager =  PushNotifier.getNotificationManager()
                manager.notify(data.pushStyle?.toInt() ?: Random().nextInt(), builder.build())
            }
        }

    }

    /**
     * Runs only when isAppProcessRunning finds no matching process. FLAG_ACTIVITY_NEW_TASK is
     * needed because context is not required to be an Activity.
     */
    private fun startLaunchActivity(context: Context, value: String?) {
        if (!isAppProcessRunning(context)) {
            val launchIntent = Intent(context, RingLaunchActivity::class.java)
            launchIntent.putExtra("param", value)
            launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(launchIntent)
        }
    }

    /**
     * 判断app进程是否存活
     */
    fun isAppProcessRunning(context: Context): Boolean {
        // Looks for an exact process-name match among runningAppProcesses. A null or empty list
        // counts as not running.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processList: List<ActivityManager.RunningAppProcessInfo>? = activityManager.runningAppProcesses

        if (processList == null || processList.size == 0) {
            return false
        }
        for (process in processList) {
            if ("cn.talvafen.ixderia" == process.processName) {
                return true
            }
        }
        return false
    }

    fun isPushServiceProcess(context: Context): Boolean {
        // A null or empty process name gives false. Otherwise any name containing "pushservice"
        // matches.
        val processName = ProcessNameProvider.getProcessName(context)
        return if (processName.isNullOrEmpty()) false
         else processName.contains("pushservice")
    }


    fun createContentIntent(data: TransData, dataString: String): PendingIntent {
        // This is an implicit intent resolved by its action string. FLAG_UPDATE_CURRENT replaces
        // the extras of an existing PendingIntent with the same request code, and
        // PendingIntentFlags adds the immutable flag.
        val intent = Intent()
        intent.action = "ACTION_TALVAFEN_SPLASHACTIVITY_START"
        intent.putExtra("param", dataString)
        val context = AppHolder.getContext()
        // The request code comes from the message content, so each distinct message gets its own
        // PendingIntent and keeps its own "param" extra.
        return PendingIntent.getActivity(
            context, dataString.hashCode(),
            intent,
            PendingIntentFlags.addImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT))
    }

}
