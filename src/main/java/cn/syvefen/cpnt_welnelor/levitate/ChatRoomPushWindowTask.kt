/*
 * Queues a chat-room push from an IM message as a global floating notice. The window queue calls
 * showGlobalWindow, which declines when another window is up or the app is in the background.
 * Otherwise it loads the bean into the first levitate window and shows it, and dismissing,
 * attaching and detaching all act on that same first instance.
 */
package cn.syvefen.cpnt_welnelor.levitate

import android.app.Activity
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.window.ExposeWindow
import cn.syvefen.cpnt_welnelor.bean.ChatRoomPushBean
import cn.syvefen.imlib.msg.ImMessage

/**
 * @Description :唱聊房全局消息通知
 */
class ChatRoomPushWindowTask(
    message: ImMessage,
    private val chatRoomPush: ChatRoomPushBean
) : BaseGlobalWindowTask(message) {
    override fun globalID(): String {
        // A missing message id yields an empty global ID.
        return message.msgId ?: ""
    }

    override fun windowSource(): String {
        return "ChatRoom"
    }

    override fun functionName(): Int {
        return 2
    }

    override fun isShowing(): Boolean {
        // Only the first instance is checked here, while showGlobalWindow also checks the second.
        return LevitateWindow.getFirstInstance().isShowing
    }

    override fun showGlobalWindow(currentActivity: Activity, dismissBlock: GlobalWindowFinishCallback): Boolean {
        // The base call runs before the checks, so it takes effect even when false is returned.
        super.showGlobalWindow(currentActivity, dismissBlock)
        if (ExposeWindow.Manager.Instance.isShow(1)) return false
        if (LevitateWindow.getFirstInstance().isShowing) return false
        if (LevitateWindow.getSecondInstance().isShowing) return false
        if (AppListenerHelper.inBackground) return false
        // The provider, bean, sender and finish callback are all set before show, so the window
        // opens already holding this push's data.
        LevitateWindow.getFirstInstance()
            .switchToProvider(ChatRoomPushLevitate::class.java)
            .setBean(chatRoomPush)
            .setFrom(this.message.from)
            .reportExposure()
            .setFinishCallback(dismissBlock)
        LevitateWindow.getFirstInstance().show()
        return true
    }

    override fun dismissGlobalWindow() {
        LevitateWindow.getFirstInstance().dismiss()
    }

    override fun detachFromActivity(activity: Activity) {
        LevitateWindow.getFirstInstance().detachFromActivity(activity)
    }

    override fun attachActivity(activity: Activity) {
        LevitateWindow.getFirstInstance().attachToActivity(activity)
    }
}
