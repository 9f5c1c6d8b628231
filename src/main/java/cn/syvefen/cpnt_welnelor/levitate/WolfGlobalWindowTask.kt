/*
 * Queue task that shows a werewolf chat room push in the shared default LevitateWindow once the
 * popup background image has been preloaded. showGlobalWindow returns false when an expose window
 * is up, either levitate window is showing, the zoomed-out window is attached or the app is in the
 * background. When needRequest() is true, the push bean is fetched and parsed first, and visible
 * answers isShowing until the data is ready. Otherwise the bean passed to the constructor is used
 * directly. The image listener shows the window whether the image loaded or failed, then clears
 * visible and raises the shown flag shared by all instances.
 */
package cn.syvefen.cpnt_welnelor.levitate

import android.app.Activity
import android.graphics.drawable.Drawable
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.PopInfoModel
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BasePopupWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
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

class WolfGlobalWindowTask(message: ImMessage, private val chatRoomPush: ChatRoomPushBean) : BasePopupWindowTask(message) {

    companion object {

        /**
         * Kept in the companion, so one flag covers every instance; the image listener sets it
         * true after showing, and only setShown clears it.
         */
        private var globalShown = false

        fun isShown(): Boolean {
            return globalShown
        }

        fun setShown(value: Boolean) {
            globalShown = value
        }

        /**
         * Ends the pending state that isShowing reports while data is loading.
         */
        private fun completeTask(task: WolfGlobalWindowTask) {
            task.visible = false
        }

        private fun startPreload(task: WolfGlobalWindowTask, context: Activity, bean: ChatRoomPushBean, callback: GlobalWindowFinishCallback) {
            task.loadPopupImage(context, bean, callback)
        }
    }

    override fun attachActivity(activity: Activity) {
        LevitateWindow.getDefaultInstance().attachToActivity(activity)
    }

    /**
     * Runs the base class teardown before releasing the window from the activity.
     */
    override fun detachFromActivity(activity: Activity) {
        super.detachFromActivity(activity)
        LevitateWindow.getDefaultInstance().detachFromActivity(activity)
    }

    override fun dismissGlobalWindow() {
        LevitateWindow.getDefaultInstance().dismiss()
    }

    override fun functionName(): Int {
        return 2
    }

    /**
     * Uses the message id, or an empty string when it has none.
     */
    override fun globalID(): String {
        return imMessage().msgId ?: ""
    }

    /**
     * While a request is outstanding (needRequest true, dataReady false), the window is not on
     * screen yet, so visible gives the answer; between loadData and parsing, that answer is true.
     * Once data is ready, or when no request is needed, the window's real state is used.
     */
    override fun isShowing(): Boolean {
        return if (needRequest()) when (dataReady) {
            true -> LevitateWindow.getDefaultInstance().isShowing
            else -> visible
        } else LevitateWindow.getDefaultInstance().isShowing
    }

    override fun showGlobalWindow(currentActivity: Activity, dismissBlock: GlobalWindowFinishCallback): Boolean {
        // Every blocker is checked before anything starts; if any holds, nothing else runs and
        // false tells the caller the task was not shown.
        val manageExpose = ExposeWindow.Manager.Instance.isShow(1)
        val defaultInstance = LevitateWindow.getDefaultInstance().isShowing() || LevitateWindow.getSecondInstance().isShowing()
        return if (manageExpose
            || defaultInstance
            || ZoomOutManager.isLevitateAttached()
            || AppListenerHelper.inBackground
        ) {
            SLogHolder.logger.e("GlobalWindow_Holder", "WolfGlobalWindowTask show条件不满足,展示失败,mHolderShow = ${visible}, 是否缩小球:${ZoomOutManager.isLevitateAttached()} ,return")
            false
        } else {
            // super runs only on the path that goes on to show.
            super.showGlobalWindow(currentActivity, dismissBlock)
            when (needRequest()) {
                true -> {
                    SLogHolder.logger.i("GlobalWindow_Holder", "WolfGlobalWindowTask needRequest")
                    visible = true
                    // Empty info and JSON that does not parse into a bean both reset visible and
                    // end the task through dismissBlock, so the queue can move on.
                    loadData(1) { model: PopInfoModel? ->
                        val jsonStr = model?.globalWindowInfo
                        if (jsonStr.isNullOrEmpty()) {
                            visible = false
                            dismissBlock.onFinish()
                        } else {
                            val tempChatRoomPush = JsonUtils.fromJson2(jsonStr, ChatRoomPushBean::class.java)
                            tempChatRoomPush?.popupBackImgUrlNew?.length
                            if (tempChatRoomPush == null) {
                                visible = false
                                dismissBlock.onFinish()
                            } else {
                                startPreload(this@WolfGlobalWindowTask, currentActivity, tempChatRoomPush, dismissBlock)
                                // From here on, isShowing follows the real window state instead of
                                // visible.
                                dataReady = true
                            }
                        }
                    }
                }
                else -> loadPopupImage(currentActivity, chatRoomPush, dismissBlock)
            }
            // true means the show has been started, not that the window is visible yet; it appears
            // when the image load finishes.
            true
        }

    }

    /**
     * preload only fetches the image into Glide's cache; the listener does the showing.
     */
    private fun loadPopupImage(context: Activity, bean: ChatRoomPushBean, callback: GlobalWindowFinishCallback) {
        Glide.with(context)
            .load(bean.popupBackImgUrlNew)
            .listener(WolfImageLoadListener(bean, this, callback))
            .preload()
    }

    class WolfImageLoadListener(private val bean: ChatRoomPushBean, private val task: WolfGlobalWindowTask, private val callback: GlobalWindowFinishCallback) : RequestListener<Drawable> {
        override fun onLoadFailed(exception: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            // A failed image still shows the push with the same setup as on success, so a broken
            // background URL does not drop the message.
            LevitateWindow.getDefaultInstance().switchToProvider(WolfPushLevitate::class.java)
                .setChatRoomBean(bean)
                .setExtraParams(task.extraParams)
                .setFromPage(task.imMessage().from)
                .setMessageType(task.imMessage().pelmeVel?.messageType)
                .expose()
                .setFinishCallback(callback)
            LevitateWindow.getDefaultInstance().show()
            // visible is cleared after show, because from now on the window itself reports its
            // state.
            completeTask(task)
            setShown(true)
            // Returning true tells Glide the event is handled, so the preload target is not
            // notified.
            return true
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            LevitateWindow.getDefaultInstance().switchToProvider(WolfPushLevitate::class.java)
                .setChatRoomBean(bean)
                .setExtraParams(task.extraParams)
                .setFromPage(task.imMessage().from)
                .setMessageType(task.imMessage().pelmeVel?.messageType)
                .expose()
                .setFinishCallback(callback)
            LevitateWindow.getDefaultInstance().show()
            completeTask(task)
            setShown(true)
            return true
        }
    }

    override fun windowSource(): String {
        return "WereWolf"
    }

}
