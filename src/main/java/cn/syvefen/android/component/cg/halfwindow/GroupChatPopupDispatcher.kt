/*
 * Filters incoming IM messages for group-popup pushes and shows each one either through the window
 * queue or directly in the first LevitateWindow. dispatchMessages copies the list and moves work
 * to the worker handler. handleMessage then reads the push type from pelmeVel, parses a
 * GroupClassifyDetailBean, and picks a route by the GLOBAL_POPUP_FLAG value. showLevitateWindow
 * moves to the main thread when needed and shows nothing while another window is up or the app is
 * in the background. A direct show sets GroupChatHolderGlobalWindowTask.windowShown, and the NEW
 * push type checks that flag, so it drops every later NEW push.
 */
package cn.syvefen.android.component.cg.halfwindow

import android.os.Looper
import androidx.annotation.WorkerThread
import app.im3.JsonUtils
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueue
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.window.ExposeWindow
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.executors.LightExecutor
import cn.cynevel.insight.log.core.SLogHolder

object GroupChatPopupDispatcher {

    @JvmStatic
    fun dispatchMessages(messages: List<ImMessage>?) {
        // The posted task iterates its own list, so later changes to the caller's list do not
        // reach it; a null input leaves it empty and the task does nothing.
        val mutableList = mutableListOf<ImMessage>()
        messages?.let { mutableList.addAll(it) }
        LightExecutor.getWorkerHandler().post {
            for (imMessage in mutableList) {
                // Only messages of type 5 are examined; all others are skipped silently.
                if (imMessage.msgType == 5) {
                    handleMessage(imMessage)
                }
            }
        }
    }

    @WorkerThread
    private fun handleMessage(imMessage: ImMessage) {
        // A null pelmeVel yields a null type that matches neither branch, so the message is
        // ignored.
        val pelmeVel = imMessage.pelmeVel?.messageType
        if (pelmeVel == "GLOBAL_GROUP_MESSAGE_POPUP_PUSH") {
            val extString = imMessage.pelmeVel.getString("ext")
            // Tracking parameters default to an empty map and stay empty when ext is missing,
            // empty or fails to parse as JSON.
            var trackParams = hashMapOf<String, Any>()
            if (!extString.isNullOrEmpty()) {
                try {
                    trackParams = JsonUtils.fromJson2(extString, HashMap::class.java) as HashMap<String, Any>
                } catch (e: Exception) {
                    // do nothing
                }
            }
            // If the payload cannot be parsed into a bean, the push is dropped before any window
            // work.
            val groupClassifyDetailBean = JsonUtils.fromJson2(
                imMessage.pelmeVel.getString("globalGroupMessagePopupPush"),
                GroupClassifyDetailBean::class.java
            ) ?: return
            // A flag of "1" hands ordering to WindowQueue; any other value, including a missing
            // one, shows the window immediately.
            if (imMessage.pelmeVel.getString("GLOBAL_POPUP_FLAG") == "1") {
                WindowQueue.addWindow(GroupChatWindowTask(imMessage, groupClassifyDetailBean, trackParams))
            } else {
                showLevitateWindow(groupClassifyDetailBean, trackParams)
            }
        } else if (pelmeVel == "GLOBAL_GROUP_MESSAGE_POPUP_PUSH_NEW") {
            // Once a window has been shown, every later NEW-style push returns here without
            // parsing.
            if (GroupChatHolderGlobalWindowTask.windowShown) {
                SLogHolder.logger.i("GlobalWindow_Holder", "兴趣群组弹窗已经展示过，本次不处理")
                return
            }
            // NEW-style pushes carry no ext tracking, so an empty map is passed on.
            val trackParams = hashMapOf<String, Any>()

            val groupClassifyDetailBean = JsonUtils.fromJson2(
                imMessage.pelmeVel.getString("globalPopInfo"),
                GroupClassifyDetailBean::class.java
            ) ?: return
            if (imMessage.pelmeVel.getString("GLOBAL_POPUP_FLAG") == "1") {
                WindowQueue.addWindow(GroupChatHolderGlobalWindowTask(imMessage, groupClassifyDetailBean, trackParams))
            } else {
                showLevitateWindow(groupClassifyDetailBean, trackParams)
            }
        }
    }

    /**
     * 是否有显示的窗口
     */
    private fun hasShowingWindow(): Boolean {
        // Any one true condition blocks a direct show, and the push is dropped rather than
        // retried.
        return (ExposeWindow.Manager.Instance.isShow(1)
                || LevitateWindow.getFirstInstance().isShowing
                || LevitateWindow.getSecondInstance().isShowing
                || AppListenerHelper.inBackground)
    }

    /**
     * 直接在浮窗显示信息
     */
    private fun showLevitateWindow(
        groupClassifyDetailBean: GroupClassifyDetailBean,
        trackParams: HashMap<String, Any>,
    ) {
        // handleMessage runs on the worker handler, so this branch is the usual path and posts to
        // the main handler; the showing check runs later on the main thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getMainHandler().post {
                if (!hasShowingWindow()) {
                    LevitateWindow.getFirstInstance()
                        .switchToProvider(GroupChatPushLevitate::class.java)
                        .bindGroup(groupClassifyDetailBean)
                        .setTrackParams(trackParams)
                    LevitateWindow.getFirstInstance().show()
                    // Set for both push types, so an old-style direct show also suppresses later
                    // NEW-style pushes.
                    GroupChatHolderGlobalWindowTask.windowShown = true
                }
            }
        } else {
            if (!hasShowingWindow()) {
                LevitateWindow.getFirstInstance()
                    .switchToProvider(GroupChatPushLevitate::class.java)
                    .bindGroup(groupClassifyDetailBean)
                    .setTrackParams(trackParams)
                LevitateWindow.getFirstInstance().show()
                GroupChatHolderGlobalWindowTask.windowShown = true
            }
        }
    }
}
