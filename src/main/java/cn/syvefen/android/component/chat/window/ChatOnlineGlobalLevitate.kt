/*
 * Shows a floating banner announcing that another user came online, with that user's avatar,
 * signature and a button that opens a chat with them. bind() supplies the data, start time and
 * trace logger, onCreate() wires the views and touch handling, and onShow() fills the views and
 * starts a timer that closes the banner once more than 5000 ms have passed since that start time.
 * The timer, the button and an upward swipe past 35 dp all go through animateOut(), which slides
 * and fades the view and then dismisses the current queued window. onDismiss() stops the timer and
 * removes this provider from the shared LevitateWindow.
 */
package cn.syvefen.android.component.chat.window

import android.content.res.Resources
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.profile.UserSession
import app.rxutil.RxUtils2
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.levitatewindow.BaseLevitateProvider
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueue
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.utils.HeadHelper
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.insight.log.core.SLogHolder
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.concurrent.TimeUnit

class ChatOnlineGlobalLevitate : BaseLevitateProvider() {

    private var onlineData: ChatOnlineGlobalWindowTask.OnlineData? = null

    private var avatarView: RingAvatarView? = null
    private var signatureText: TextView? = null
    private var descText: TextView? = null
    private var actionButton: TextView? = null
    private var rootView: View? = null

    private var countdownDisposable: Disposable? = null

    /**
     * Stays at 0 if bind() never ran, and then the first timer check already sees far more than
     * 5000 ms elapsed.
     */
    private var startTimeMillis: Long = 0
    private var traceLog: BaseGlobalWindowTask.ITraceLog? = null

    override fun getLevitateLayoutId(): Int {
        return R.layout.c_ct_chat_online_global_window
    }

    override fun alignHorizontal(): Boolean {
        return false
    }

    override fun isAllowDrag(): Boolean {
        return false
    }

    override fun onCreate(root: View) {
        avatarView = root.findViewById(R.id.iv_avatar)
        signatureText = root.findViewById(R.id.c_ct_user_signature)
        descText = root.findViewById(R.id.c_ct_user_desc)
        actionButton = root.findViewById(R.id.c_ct_user_action_button)
        // The chat navigation and click event replace animateOut's default close trace. A button
        // dismissal therefore records a success click as soon as the slide-out starts, and no
        // close click.
        actionButton?.setOnClickListener {
            animateOut {
                SoulRouter.instance().build("/chat/conversationActivity")
                    .withString("userIdEcpt", UserSession.encryptUserIdValue(onlineData?.onlineUserId))
                    .withBoolean("autoMsg", true)
                    .navigate()
                RingAnalyticsV2.getInstance().onEvent("clk", "onlinereminder_clk", HashMap<String, Any>())
            }
            traceLog?.traceSuccessClick()
        }

        rootView = root
        setupTouchListener(root)
    }

    override fun onShow() {
        traceLog?.traceExpose()

        HeadHelper.loadAvatarWithFlag(avatarView, onlineData?.avatarName ?: "", onlineData?.avatarColor ?: "")
        signatureText?.text = onlineData?.personalSignature

        // animateOut() disposes this timer, so the elapsed-time check cannot start a second exit
        // animation.
        countdownDisposable = RxUtils2.startLongTimer({
            if (System.currentTimeMillis() - startTimeMillis > 5000) {
                SLogHolder.logger.dOnlyPrint("ChatOnlineGlobalLevitate", "倒计时结束消失")
                animateOut()
            }
        }, 1000, TimeUnit.MILLISECONDS)
    }

    override fun onHide() {

    }

    override fun onDismiss() {
        countdownDisposable?.dispose()
        LevitateWindow.getFirstInstance().removeProvider(ChatOnlineGlobalLevitate::class.java)
    }

    /**
     * deltaY is the raw screen Y minus the ACTION_DOWN position, so a negative value means an
     * upward swipe. Once a move or release starts the exit animation, isPlayAnim makes the rest of
     * that gesture be ignored until the next ACTION_DOWN.
     */
    private fun setupTouchListener(root: View) {
        val doubleClickDetector = GestureDetector(context, SingleTapListener())
        var potY = 0f
        var isPlayAnim = false
        root.setOnTouchListener { _, event ->
            if (doubleClickDetector.onTouchEvent(event)) {
                return@setOnTouchListener true
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isPlayAnim = false
                    potY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    if (isPlayAnim) return@setOnTouchListener true
                    isPlayAnim = onDragMove(event.rawY - potY)
                }
                MotionEvent.ACTION_UP -> {
                    if (isPlayAnim) return@setOnTouchListener true
                    isPlayAnim = onDragRelease(event.rawY - potY)
                }
                else -> return@setOnTouchListener false
            }
            true
        }
    }

    /**
     * Follows the finger upward only. At density 3 the limit is -105 px: a deltaY of -50 moves the
     * view up 50 px, a positive deltaY leaves it in place, and -120 starts animateOut() and
     * returns true.
     */
    private fun onDragMove(deltaY: Float): Boolean {
        val limit = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, -35F, Resources.getSystem().displayMetrics
        ).toInt()
        if (deltaY >= limit) {
            if (deltaY < 0) {
                rootView?.translationY = deltaY
                rootView?.postInvalidate()
            }
        } else {
            animateOut()
            return true
        }
        return false
    }

    /**
     * On lift, a swipe that stayed within 35 dp snaps the view back to its original position, and
     * a longer one closes the banner.
     */
    private fun onDragRelease(deltaY: Float): Boolean {
        val limit = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, -35F, Resources.getSystem().displayMetrics
        ).toInt()
        if (deltaY >= limit) {
            rootView?.translationY = 0F
            rootView?.postInvalidate()
        } else {
            animateOut()
            return true
        }
        return false
    }

    /**
     * Stops the timer first, then slides the view up 55 dp to half alpha over 300 ms. The callback
     * and the WindowQueue dismissal run only when the animation ends. The default callback records
     * a close click.
     */
    private fun animateOut(disAppearCallBack: () -> Unit = { traceLog?.traceCloseClick() }) {
        countdownDisposable?.dispose()
        val aa = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, -55F, Resources.getSystem().displayMetrics
        ).toInt()
        rootView?.animate()?.translationY(aa.toFloat())?.alpha(0.5F)?.setDuration(300)?.withEndAction {
            disAppearCallBack.invoke()
            WindowQueue.dismissCurrentWindow()
        }?.start()
    }

    /**
     * Returns this so the call chains inside showGlobalWindow(). getStartTime() is fixed on its
     * first call, so binding the same data again keeps the original start time.
     */
    fun bind(data: ChatOnlineGlobalWindowTask.OnlineData, traceLog: BaseGlobalWindowTask.ITraceLog): ChatOnlineGlobalLevitate {
        onlineData = data
        startTimeMillis = data.getStartTime()
        this.traceLog = traceLog
        return this
    }

    private class SingleTapListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }

    }
}
