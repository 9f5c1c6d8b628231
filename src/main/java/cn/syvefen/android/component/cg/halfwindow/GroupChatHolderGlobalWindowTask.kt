package cn.syvefen.android.component.cg.halfwindow

import android.app.Activity
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseRequestGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.window.ExposeWindow
import cn.syvefen.imlib.msg.ImMessage
import cn.cynevel.insight.log.core.SLogHolder
import app.im3.JsonUtils
import java.util.HashMap

/**
 * A queued global-window task that shows a group-chat card in the first LevitateWindow instance.
 * The card comes either from the bean given at construction or, when needRequest() says so, from
 * data fetched by requestPopInfo and parsed as GroupClassifyDetailBean. showGlobalWindow declines
 * while an exposure window or either LevitateWindow is showing, or while the app is in the
 * background. The requesting and success flags feed isShowing, so a fetch still in flight counts
 * as an active window.
 */
class GroupChatHolderGlobalWindowTask(
    message: ImMessage,
    private val chatRoomPush: GroupClassifyDetailBean,
    val trackMap: HashMap<String, Any>
) : BaseRequestGlobalWindowTask(message) {

    companion object {
        /**
         * A flag on the companion object, shared by all instances; each show sets it to true and
         * nothing in this class resets it.
         */
        var windowShown = false
    }

    override fun functionName(): Int {
        return 3
    }

    override fun globalID(): String {
        return message.msgId ?: ""
    }

    override fun windowSource(): String {
        return "GroupChat"
    }

    override fun showGlobalWindow(currentActivity: Activity, dismissBlock: GlobalWindowFinishCallback): Boolean {
        // This guard runs before super.showGlobalWindow, so a refused task skips the base-class
        // call entirely and just returns false.
        if (ExposeWindow.Manager.Instance.isShow(1)
            || LevitateWindow.getFirstInstance().isShowing
            || LevitateWindow.getSecondInstance().isShowing
            || AppListenerHelper.inBackground
        ) {
            return false
        }

        super.showGlobalWindow(currentActivity, dismissBlock)

        if (needRequest()) {
            SLogHolder.logger.i(
                "GlobalWindow_Holder",
                "GroupChatHolderGlobalWindowTask needRequest"
            )
            // The task is marked as requesting before the fetch starts, so isShowing reports true
            // while the response is pending.
            setRequesting(true)
            //获取确认的数据并展示
            requestPopInfo(2) { globalWindowInfo ->
                val fromJson =
                    JsonUtils.fromJson2(
                        globalWindowInfo?.globalWindowInfo,
                        GroupClassifyDetailBean::class.java
                    )
                // A null parse result, from missing or unparsable window info, ends the task
                // through dismissBlock instead of showing anything.
                if (fromJson != null) {
                    SLogHolder.logger.i(
                        "GlobalWindow_Holder",
                        "GroupChatHolderGlobalWindowTask loadData success,LevitateWindow show "
                    )

                    // The fetched bean is bound here, not chatRoomPush; extraParams has its null
                    // values filtered out before the cast to a non-null map.
                    LevitateWindow.getFirstInstance()
                        .switchToProvider(GroupChatPushLevitate::class.java)
                        .bindGroup(fromJson)
                        .withExtraParams(extraParams?.filterValues { it != null } as Map<String, Any>?)
                        .withMessageType(message.pelmeVel?.messageType)
                        .setTrackParams(trackMap)
                        .traceLog(traceLog)
                        .setFinishCallback(dismissBlock)
                    LevitateWindow.getFirstInstance().show()
                    windowShown = true

                    // Once the request has succeeded, isShowing follows the window's real
                    // visibility instead of the requesting flag.
                    setRequestSuccess(true)
                    onWindowShown()

                } else {
                    SLogHolder.logger.i(
                        "GlobalWindow_Holder",
                        "GroupChatHolderGlobalWindowTask loadData failed, onFinish"
                    )
                    // Clearing the requesting flag makes isShowing return false once the failed
                    // fetch has been reported through dismissBlock.
                    setRequesting(false)
                    dismissBlock.onFinish()
                }
            }
        } else {
            SLogHolder.logger.i(
                "GlobalWindow_Holder",
                "GroupChatHolderGlobalWindowTask not needRequest,LevitateWindow show"
            )
            // No fetch is needed on this path, so the window is configured the same way but with
            // the bean from the constructor.
            LevitateWindow.getFirstInstance()
                .switchToProvider(GroupChatPushLevitate::class.java)
                .bindGroup(chatRoomPush)
                .withExtraParams(extraParams?.filterValues { it != null } as Map<String, Any>?)
                .withMessageType(message.pelmeVel?.messageType)
                .setTrackParams(trackMap)
                .traceLog(traceLog)
                .setFinishCallback(dismissBlock)
            LevitateWindow.getFirstInstance().show()
            windowShown = true

            onWindowShown()
        }
        // True is returned on the request path as well, even though the window appears later,
        // inside the callback.
        return true
    }

    override fun isShowing(): Boolean {
        // Traced: while a fetch is pending, isRequesting is true, so the task counts as showing.
        // After success, the window's own state decides. After failure, requesting is false and
        // success was never set, so the result is false.
        return if (needRequest()) {
            if (isRequestSuccess()) LevitateWindow.getFirstInstance().isShowing else isRequesting()

        } else {
            LevitateWindow.getFirstInstance().isShowing
        }
    }

    override fun dismissGlobalWindow() {
        LevitateWindow.getFirstInstance().dismiss()
    }

    override fun attachActivity(activity: Activity) {
        LevitateWindow.getFirstInstance().attachToActivity(activity)
    }

    override fun detachFromActivity(activity: Activity) {
        super.detachFromActivity(activity)
        // super runs first, and then the shared window is detached from the activity.
        LevitateWindow.getFirstInstance().detachFromActivity(activity)
    }

}
