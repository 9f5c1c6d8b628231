package cn.syvefen.android.component.cg.halfwindow

import android.app.Activity
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.window.ExposeWindow
import cn.syvefen.imlib.msg.ImMessage
import java.util.HashMap

/**
 * A simpler task that shows the group-chat card in the first LevitateWindow using only the bean
 * passed at construction, with no network request, message type or extra params. Visibility,
 * dismissal and attaching to or detaching from an activity are all handed straight to that shared
 * window instance.
 */
class GroupChatWindowTask(
    message: ImMessage,
    private val chatRoomPush: GroupClassifyDetailBean,
    private val trackMap: HashMap<String, Any>
) : BaseGlobalWindowTask(message) {

    override fun functionName(): Int {
        return 3
    }

    override fun globalID(): String {
        return message.msgId ?: ""
    }

    override fun windowSource(): String {
        return "GroupChat"
    }

    override fun showGlobalWindow(
        currentActivity: Activity,
        dismissBlock: GlobalWindowFinishCallback
    ): Boolean {
        super.showGlobalWindow(currentActivity, dismissBlock)
        // The task declines while an exposure window or either LevitateWindow is up, or while the
        // app is in the background, so two floating windows are not stacked.
        if (ExposeWindow.Manager.Instance.isShow(1) ||
            LevitateWindow.getFirstInstance().isShowing ||
            LevitateWindow.getSecondInstance().isShowing ||
            AppListenerHelper.inBackground
        ) {
            return false
        }

        LevitateWindow.getFirstInstance()
            .switchToProvider(GroupChatPushLevitate::class.java)
            .bindGroup(chatRoomPush)
            .setTrackParams(trackMap)
            .traceLog(traceLog)
            .setFinishCallback(dismissBlock)
        // The window receives dismissBlock as its finish callback, and that is the only way the
        // queue learns the card has closed.
        LevitateWindow.getFirstInstance().show()
        return true
    }

    /**
     * This task keeps no request state, so whether it is showing is simply whether the window is
     * showing.
     */
    override fun isShowing(): Boolean = LevitateWindow.getFirstInstance().isShowing

    override fun dismissGlobalWindow() {
        LevitateWindow.getFirstInstance().dismiss()
    }

    override fun attachActivity(activity: Activity) {
        LevitateWindow.getFirstInstance().attachToActivity(activity)
    }

    override fun detachFromActivity(activity: Activity) {
        LevitateWindow.getFirstInstance().detachFromActivity(activity)
    }

}
