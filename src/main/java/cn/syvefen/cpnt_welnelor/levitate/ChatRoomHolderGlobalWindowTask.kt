/*
 * Shows a chat-room recommendation popup as a queued global window task, drawn in the shared first
 * LevitateWindow instance. showGlobalWindow refuses to run while another popup, the shrunken ball
 * or background state blocks it. Otherwise it gets the bean, either from a loadData request or
 * from the constructor, and passes it to showLevitateWindow. That method preloads the background
 * image with Glide, and ImageLoadListener fills in and shows the window on either load outcome.
 * The inherited visible and dataReady flags carry state across the asynchronous load, so isShowing
 * can answer before the window exists.
 */
package cn.syvefen.cpnt_welnelor.levitate

import android.app.Activity
import android.graphics.drawable.Drawable
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BasePopupWindowTask
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.window.ExposeWindow
import cn.syvefen.cpnt_welnelor.bean.ChatRoomPushBean
import cn.syvefen.cpnt_welnelor.alletor.ZoomOutManager
import cn.syvefen.imlib.msg.ImMessage
import cn.cynevel.insight.log.core.SLogHolder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.Glide
import app.im3.JsonUtils

/**
 * chatRoomPush is used only when needRequest() is false; otherwise the bean is parsed from the
 * loadData response.
 */
class ChatRoomHolderGlobalWindowTask(message: ImMessage, private val chatRoomPush: ChatRoomPushBean) :
        BasePopupWindowTask(message) {

    private fun showLevitateWindow(activity: Activity, bean: ChatRoomPushBean, callback: GlobalWindowFinishCallback) {
        SLogHolder.i(TAG_GLOBAL_WINDOW, "realShowLevitateWindow roomId=${bean.roomId} topic=${bean.topicNew}")
        // Preload the background image; the window is shown whether or not loading succeeds
        Glide.with(activity)
                .load(bean.popupBackImgUrlNew)
                .listener(ImageLoadListener(bean, this, callback))
                .preload()
    }

    override fun showGlobalWindow(currentActivity: Activity, dismissBlock: GlobalWindowFinishCallback): Boolean {
        SLogHolder.i(TAG_GLOBAL_WINDOW, "showGlobalWindow 准备展示聊天室半弹框")
        // Any one of these conditions blocks the popup. The visible check also refuses a repeat
        // call while this task's own request or image load is still pending.
        if (ExposeWindow.Manager.Instance.isShow(1) ||
                LevitateWindow.getFirstInstance().isShowing ||
                LevitateWindow.getSecondInstance().isShowing ||
                ZoomOutManager.isLevitateAttached() ||
                AppListenerHelper.inBackground ||
                visible) {
            SLogHolder.e(TAG_GLOBAL_WINDOW, "showGlobalWindow  条件不满足,展示失败,mHolderShow = ${visible}, 是否缩小球:${ZoomOutManager.isLevitateAttached()} ,return")
            return false
        }
        super.showGlobalWindow(currentActivity, dismissBlock)

        if (needRequest()) {
            SLogHolder.i(TAG_GLOBAL_WINDOW, "ChatRoomHolderGlobalWindowTask needRequest")
            // Raised before the asynchronous load, so that isShowing reports true and any later
            // showGlobalWindow call is refused until the load ends.
            visible = true
            loadData(1) { model ->
                val globalWindowInfo = model?.globalWindowInfo
                // A null model or an empty payload ends the task: visible is cleared and
                // dismissBlock.onFinish() lets the queue move on.
                if (globalWindowInfo.isNullOrEmpty()) {
                    SLogHolder.e(TAG_GLOBAL_WINDOW, "ChatRoomHolderGlobalWindowTask loadData failed, onFinish")
                    visible = false
                    dismissBlock.onFinish()
                    return@loadData
                }

                val bean = JsonUtils.fromJson2(globalWindowInfo, ChatRoomPushBean::class.java)
                if (bean == null) {
                    visible = false
                    dismissBlock.onFinish()
                    return@loadData
                }
                // A missing background URL is only logged and reported. The window is still shown,
                // because ImageLoadListener shows it on load failure as well.
                if (bean?.popupBackImgUrlNew.isNullOrEmpty()) {
                    SLogHolder.writeClientError(100709003, "新推荐聊天室弹框数据异常,接口 topicNew=${bean?.topicNew}")
                    SLogHolder.e(TAG_GLOBAL_WINDOW, "新推荐聊天室弹框数据异常,接口 roomId = ${bean?.roomId},topicNew=${bean?.topicNew}")
                }
                showLevitateWindow(currentActivity, bean, dismissBlock)
                // From here on, isShowing reads the window's real state instead of the visible
                // flag.
                dataReady = true
            }
        } else {
            SLogHolder.i(TAG_GLOBAL_WINDOW, "ChatRoomHolderGlobalWindowTask not needRequest,LevitateWindow show")
            showLevitateWindow(currentActivity, chatRoomPush, dismissBlock)
        }
        // True means this task has taken the show, even though the window may only appear after
        // the asynchronous loads finish.
        return true
    }

    override fun functionName(): Int {
        return 2
    }

    /**
     * Dismiss, attach and detach all act on the first LevitateWindow instance, the same one
     * ImageLoadListener shows.
     */
    override fun dismissGlobalWindow() {
        LevitateWindow.getFirstInstance().dismiss()
    }

    override fun globalID(): String {
        // Falls back to an empty string when the message has no id.
        return imMessage().msgId ?: ""
    }

    override fun windowSource(): String {
        return "ChatRoom"
    }

    /**
     * With a request, visible stands in for the window only until dataReady is set. Without a
     * request, only the window's own state counts.
     */
    override fun isShowing(): Boolean {
        val show = if (needRequest()) {
            if (dataReady) {
                LevitateWindow.getFirstInstance().isShowing
            } else {
                visible
            }
        } else {
            LevitateWindow.getFirstInstance().isShowing
        }
        SLogHolder.i(TAG_GLOBAL_WINDOW, "isShowing() = $show ,mHolderShow = ${visible}")
        return show
    }

    override fun attachActivity(activity: Activity) {
        LevitateWindow.getFirstInstance().attachToActivity(activity)
    }

    override fun detachFromActivity(activity: Activity) {
        super.detachFromActivity(activity)
        LevitateWindow.getFirstInstance().detachFromActivity(activity)
    }

    companion object {
        private const val TAG_GLOBAL_WINDOW = "GlobalWindow_Holder"

        /**
         * Shared by every task instance; a listener sets it to true each time it shows the window.
         */
        private var holderShowing = false

        fun isHolderShowing() = holderShowing

        fun setHolderShowing(holderShowing: Boolean) {
            this.holderShowing = holderShowing
        }

    }

    /**
     * Both callbacks set up and show the window in the same way. A failed image load therefore
     * still shows the popup, only without a preloaded background.
     */
    private class ImageLoadListener(
            private val bean: ChatRoomPushBean,
            private val task: ChatRoomHolderGlobalWindowTask,
            private val callback: GlobalWindowFinishCallback
    ) : RequestListener<Drawable> {
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            // Switches the shared window to the chat-room provider and fills it with the bean, the
            // task's page and extra parameters, and the message sender and type, then reports
            // exposure before show().
            LevitateWindow.getFirstInstance().switchToProvider(ChatRoomPushLevitate::class.java)
                    .setBean(bean)
                    .setPageParams(task.extraParams)
                    .setFrom(task.imMessage().from)
                    .setMessageType(task.imMessage().pelmeVel?.messageType)
                    .reportExposure()
                    .setExtraParams(task.buildBaseParams())
                    .setFinishCallback(callback)
            LevitateWindow.getFirstInstance().show()
            setHolderShowing(true)
            // The pending flag is cleared once the window is up.
            task.visible = false
            // Returning true tells Glide the listener has handled the result, so the preload
            // target is not notified.
            return true
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            LevitateWindow.getFirstInstance().switchToProvider(ChatRoomPushLevitate::class.java)
                    .setBean(bean)
                    .setPageParams(task.extraParams)
                    .setFrom(task.imMessage().from)
                    .setMessageType(task.imMessage().pelmeVel?.messageType)
                    .reportExposure()
                    .setExtraParams(task.buildBaseParams())
                    .setFinishCallback(callback)
            LevitateWindow.getFirstInstance().show()
            setHolderShowing(true)
            task.visible = false
            // Returns true for the same reason as onResourceReady, so Glide does not pass the
            // failure on to the target.
            return true
        }

    }
}
