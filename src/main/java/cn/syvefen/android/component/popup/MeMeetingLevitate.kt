/*
 * Floating provider for the secondary LevitateWindow that shows a title, texts, three avatar views
 * and confirm and cancel buttons. onCreate binds the views and attaches debounced listeners.
 * Confirm records a trace and a click event, dismisses and removes the provider, then navigates.
 * Cancel does the same without navigating. A touch outside only dismisses. onDismiss cancels any
 * queued dismiss runnable on the main thread.
 */
package cn.syvefen.android.component.popup

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.levitatewindow.BaseLevitateProvider
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask.ITraceLog
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.cynevel.android.component.SoulRouter
import com.syvefen.android.client.component.middle.platform.R

class MeMeetingLevitate : BaseLevitateProvider() {

    companion object

    /**
     * Only this class can assign it, while the listener classes read it to report clicks.
     */
    var traceLog: ITraceLog? = null
        private set

    private var backgroundImage: ImageView? = null
    private var titleText: TextView? = null
    private var subTitleText: TextView? = null
    private var navigateText: TextView? = null
    private var cancelText: TextView? = null
    /**
     * Refilled in onCreate and cleared first, so a repeated onCreate keeps exactly three entries.
     */
    private var avatarViews = arrayListOf<RingAvatarView>()

    /**
     * Lazy, so one Runnable instance is reused and removeFromMain in onDismiss matches the same
     * object. When run, it dismisses and then removes the provider.
     */
    private val dismissTask = lazy {
        Runnable {
            LevitateWindow.getSecondInstance()
                .dismissProvider(MeMeetingLevitate::class.java)
            LevitateWindow.getSecondInstance()
                .removeProvider(MeMeetingLevitate::class.java)
        }
    }

    private class MeetingHolder {
        var jumpUrl : String? = ""
        var positionDetailCode : String? = ""
        var reachStrategyId : String? = ""
    }

    /**
     * Debounced like the cancel listener. The order is trace, tracking event, dismiss and remove,
     * then navigation to the holder's jumpUrl.
     */
    class ConfirmClickListener internal constructor(
        private val targetView: View,
        private val interval: Long,
        private val levitate: MeMeetingLevitate,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val nowTime = System.currentTimeMillis()
            if (nowTime - targetView.getLastClickTime() > interval) {
                targetView.setLastClickTime(nowTime)
                val textView = targetView as TextView
                levitate.traceLog?.traceSuccessClick()
                // A missing holder or field becomes "", so the tracking map never holds null.
                PlatformTrackRecorder.recordClickWithMap(
                    "Reach_Strategy_Position_Click",
                    mapOf(
                        "positionDetailCode" to (levitate.getHolder()?.positionDetailCode ?: ""),
                        "reach_strategy_id" to (levitate.getHolder()?.reachStrategyId ?: ""),
                    )
                )
                LevitateWindow.getSecondInstance()
                    .dismissProvider(MeMeetingLevitate::class.java)
                LevitateWindow.getSecondInstance()
                    .removeProvider(MeMeetingLevitate::class.java)
                SoulRouter.instance().build(levitate.getHolder()?.jumpUrl)
                    .navigate()
            }
        }
    }

    private fun getHolder() : MeetingHolder? {
        return null
    }

    /**
     * Same debounce and tracking shape as confirm, but it reports a close and does not navigate.
     */
    class CancelClickListener internal constructor(
        private val targetView: View,
        private val interval: Long,
        private val levitate: MeMeetingLevitate,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val nowTime = System.currentTimeMillis()
            if (nowTime - targetView.getLastClickTime() > interval) {
                targetView.setLastClickTime(nowTime)
                val textView = targetView as TextView
                levitate.traceLog?.traceCloseClick()
                PlatformTrackRecorder.recordClickWithMap(
                    "Reach_Guide_Close_click",
                    mapOf(
                        "positionDetailCode" to (levitate.getHolder()?.positionDetailCode ?: ""),
                        "reach_strategy_id" to (levitate.getHolder()?.reachStrategyId ?: ""),
                    )
                )
                LevitateWindow.getSecondInstance()
                    .dismissProvider(MeMeetingLevitate::class.java)
                LevitateWindow.getSecondInstance()
                    .removeProvider(MeMeetingLevitate::class.java)
            }
        }
    }

    private fun getDismissRunnable(): Runnable {
        return dismissTask.value
    }

    override fun getLevitateLayoutId(): Int {
        return R.layout.c_mid_soul_me_meeting_levitate
    }

    /**
     * With a null view nothing is bound, and no click listener is set.
     */
    override fun onCreate(view: View?) {
        if (view != null) {
            backgroundImage = view.findViewById(R.id.backgroundIv)
            titleText = view.findViewById(R.id.titleTv)
            subTitleText = view.findViewById(R.id.subTitleTv)
            navigateText = view.findViewById(R.id.navigateTv)
            cancelText = view.findViewById(R.id.tv_cancel)
            avatarViews.clear()
            avatarViews.add(view.findViewById(R.id.souler_avatar_blurred_1))
            avatarViews.add(view.findViewById(R.id.souler_avatar_blurred_2))
            avatarViews.add(view.findViewById(R.id.souler_avatar_blurred_3))
            // Listeners are attached only when the view exists in the layout; each one gets a 500
            // ms interval.
            navigateText?.let {
                it.setOnClickListener(
                    ConfirmClickListener(
                        it,
                        500,
                        this
                    )
                )
            }
            cancelText?.let {
                it.setOnClickListener(
                    CancelClickListener(
                        it,
                        500,
                        this
                    )
                )
            }
        }
    }

    /**
     * Removes the shared dismiss runnable from the main-thread queue, so a pending post cannot run
     * after dismissal.
     */
    override fun onDismiss() {
        LightExecutor.removeFromMain(getDismissRunnable())
    }

    /**
     * A touch outside dismisses without removeProvider, unlike the two buttons.
     */
    override fun onTouchOutside(event: MotionEvent?) {
        super.onTouchOutside(event)
        LevitateWindow.getSecondInstance().dismissProvider(MeMeetingLevitate::class.java)
    }

    override fun onHide() {}

    override fun onShow() {}

    override fun alignHorizontal(): Boolean {
        return false
    }

    override fun isAllowDrag(): Boolean {
        return false
    }

}
