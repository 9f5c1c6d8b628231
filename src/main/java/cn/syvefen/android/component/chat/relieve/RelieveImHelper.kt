/*
 * Dispatches relieve IM events parsed from JSON and keyed by qId. A CALL records its message id
 * and hands off to RelieveRouterHelper. A CANCEL dismisses the floating windows and the
 * notification, and removes the queued window entry recorded for that qId. The init block
 * registers a lifecycle listener that runs pendingRunnable when the user returns to the app, so
 * all of this state is shared through the singleton.
 */
package cn.syvefen.android.component.chat.relieve

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import app.context.AppHolder
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueue
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.chat.bean.RelieveImInfo
import cn.syvefen.android.component.chat.bean.RelieveReportEvent
import cn.syvefen.android.component.chat.dialog.RelieveGlobalLevitate
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.push.PushMsg
import cn.syvefen.lib.executors.LightExecutor
import cn.cynevel.insight.log.core.SLogHolder
import kotlin.jvm.JvmStatic
import app.util2.GsonUtils2

object RelieveImHelper {
    //通知栏先关的
    var notificationId: Int = 0
    /**
     * Deferred action that back2App runs; it is cleared after every return to the app, whether or
     * not one was set.
     */
    var pendingRunnable: Runnable? = null
    /**
     * Maps each qId to the message id of its CALL, so a later CANCEL can remove the matching
     * window-queue entry; a repeated CALL for the same qId overwrites the stored id.
     */
    private val msgIdByQId = hashMapOf<String, String>()

    @JvmStatic
    fun handleAdminHangup(pushMsg: PushMsg) {
        RelieveImInfo("", RelieveReportEvent.ADMIN_HANGUP, "", pushMsg.getExt("roomId"), pushMsg.getExt("message"))
    }

    /**
     * 一个im消息，拿到之后尽量少处理，处理完交给下面位置
     */
    @JvmStatic
    fun handleRelieveIm(imMessage: ImMessage, json: String?) {
        val relieveImInfo: RelieveImInfo? = GsonUtils2.fromJson(json, RelieveImInfo::class.java)
        val qId = relieveImInfo?.qId
        // A parse failure or a blank qId stops handling here, because qId keys both the map and
        // the dismissal.
        if (relieveImInfo == null || qId.isNullOrEmpty()) return
        SLogHolder.logger.i("RelieveImHelper", "解忧事件信息: $relieveImInfo")
        when (relieveImInfo.event) {
            RelieveReportEvent.CALL -> {
                msgIdByQId[qId] = imMessage.msgId
                RelieveRouterHelper.handleIncomingRelieve(imMessage, relieveImInfo)
            }

            RelieveReportEvent.CANCEL -> {
                // While the app is in the background, any pending deferred action is dropped, so
                // returning to the app will not run it after the cancel.
                if (AppListenerHelper.inBackground) {
                    pendingRunnable = null
                }

                // The window and notification teardown runs on the main thread. Callers off the
                // main thread post it to the main handler, while main-thread callers run it
                // inline. Failures are only printed.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.getMainHandler().post {
                        try {
                            LevitateWindow.getFirstInstance().dismissProvider(RelieveGlobalLevitate::class.java)
                            /**
                             * 全局的需要在消息消失的时候，自己处理一下
                             */
                            RelieveVoiceLevitate.dismiss(qId)
                            val notificationManger = AppHolder.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            notificationManger.cancel(notificationId)


                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    try {
                        LevitateWindow.getFirstInstance().dismissProvider(RelieveGlobalLevitate::class.java)
                        /**
                         * 全局的需要在消息消失的时候，自己处理一下
                         */
                        RelieveVoiceLevitate.dismiss(qId)
                        val notificationManger = AppHolder.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        notificationManger.cancel(notificationId)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }

                // This runs on the calling thread at once, so when the teardown was posted this
                // removal can happen before that teardown.
                val get = msgIdByQId.get(qId)
                WindowQueue.removeByIdentity("RelieveGlobal", get ?: "")
                SLogHolder.logger.dOnlyPrint("Relieve", "对方取消消失")
            }

            else -> {}
        }

    }

    init {
        AppListenerHelper.addActivityLifeListener(object : AppListenerHelper.ActivityLifeListener {
            override fun onAllActivityDestory(activity: Activity?) {

            }

            // The action is copied to a local and the field is cleared after it runs, so each
            // deferred action runs at most once.
            override fun back2App(activity: Activity?) {
                val runnable = pendingRunnable
                if (runnable != null) {
                    runnable.run()
                }
                pendingRunnable = null
            }

            override fun leaveApp(activity: Activity?) {

            }
        })
    }

}
