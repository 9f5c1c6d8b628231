/*
 * Shows a chat-room push popup inside the shared LevitateWindow and turns the user's taps, drags
 * and button callbacks into accept or reject outcomes. The window calls onCreate to capture the
 * container views, then onShow, which fires exposure events, installs a vertical drag handler and
 * fills the container with one of two push views bound to the bean set beforehand through the
 * chained setters. Accept and reject both report through WelneLorApi.pushLevitate, log analytics
 * and play a slide-out animation whose listener dismisses the window. A page blacklist and the
 * audio service decide whether showing is intercepted.
 */
package cn.syvefen.cpnt_welnelor.levitate

import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import cn.syvefen.android.client.component.middle.platform.levitatewindow.BaseLevitateProvider
import cn.syvefen.android.client.component.middle.platform.levitatewindow.ILevitateWindowCallback
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.ChatRoomPushBean
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.nullToEmpty
import cn.cynevel.insight.log.core.SLogHolder
import app.party.api.WelneLorApi
import app.profile.UserSession
import kotlinx.coroutines.Job
import image.ImageLoader
import audio.AudioServiceHolder

class ChatRoomPushLevitate : BaseLevitateProvider(), PushViewEventCallback {
    private lateinit var rootView: View
    private var container: FrameLayout? = null
    private var bgImage: ImageView? = null
    private var from: String? = null
    private var messageType: String? = null
    private var bean: ChatRoomPushBean? = null
    /**
     * Result of the last canShowOnCurrentPage call that reached the end; true when the current
     * page blocks the popup, and sent as IsBlack by reportExposure.
     */
    private var allowed = false
    /**
     * Read by RoomRouteAnimListener for the algExt value passed when joining the room, and merged
     * into the reject and accept events.
     */
    internal var pageParams: Map<String, Any?>? = null
    /**
     * Sent unchanged with the two exposure events fired in onShow.
     */
    private var extraParams: HashMap<String, Any?>? = null
    private var countDownJob: Job? = null
    /**
     * Compared against page ids, activity simple names and resumed fragment simple names.
     * addBlackPage appends without checking for duplicates, so an id added twice needs two
     * removeBlackPage calls to clear.
     */
    private val blackPages = arrayListOf(
        "Plant_SoulMatchMain",
        "Plant_VoiceMatchMain",
        "Plant_VoiceMatchChat",
        "VoiceChat_End",
        "Chat_VideoMatchChat",
        "GroupChat_RoomDetail",
        "BackgroundPreviewActivity",
        "ChatRoomListActivity",
        "PostPublish_Main",
        "Camera_Main",
        "CreateChatRoomActivity",
        "TakeExpressionActivity",
        "H5Activity",
        "SplashActivity",
        "ImmerseVideoFragment",
    )

    override fun getLevitateLayoutId(): Int {
        return R.layout.c_vp_layout_chat_room_levitate_new
    }

    override fun alignHorizontal(): Boolean {
        return false
    }

    override fun onShow() {
        logInfo(
            this,
            TAG,
            "onShow ," +
                        "popupStyle = ${bean?.popupStyle} " +
                        "recommendSource = ${bean?.recommendSource} }"
        )
        val activity = currentActivity()
        // Stops before any event is sent or touch handler set up when the current activity is
        // already destroyed.
        if (GlideUtils.isContextDestroyed(activity)) {
            logInfo(this, TAG, "onShow failed activity is finished")
            return
        }
        logInfo(this, TAG, "上报弹窗曝光埋点:$extraParams")
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatPopup_Exp", extraParams)
        RingAnalyticsV2.getInstance().onEvent("exp", "OverallPopup_Exp", extraParams)

        // isPlayAnim becomes true once a drag has started the dismiss animation, after which MOVE
        // and UP events are consumed with no effect until the next DOWN resets it. potY is the raw
        // Y at DOWN, so each handler gets the total vertical offset of the gesture.
        var isPlayAnim = false
        var potY = 0f
        rootView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isPlayAnim = false
                    potY = event.rawY
                }
                MotionEvent.ACTION_UP -> {
                    if (isPlayAnim) {
                        return@setOnTouchListener true
                    }
                    isPlayAnim = handleDragRelease(event.rawY - potY)
                }
                MotionEvent.ACTION_MOVE -> {
                    if (isPlayAnim) {
                        return@setOnTouchListener true
                    }
                    isPlayAnim = handleDragMove(event.rawY - potY)
                }
                else -> return@setOnTouchListener false
            }
            return@setOnTouchListener true
        }
        // The touch handler is installed before this check, so a null bean still allows
        // drag-dismiss, while a tap then does nothing because handleDragRelease only accepts when
        // bean is set.
        val bean = this.bean
        if (bean == null) {
            logError(this, TAG, "onShow failed ,chatRoomBean is null")
            return
        }
        bgImage?.apply {
            // Falls back to the default background drawable when the image load fails.
            ImageLoader.with(activity).load(bean.popupBackImgUrlNew)
                .centerCrop()
                .error(R.drawable.c_vp_bg_push_levitate_window_default)
                .into(this)
        }
        // popupStyle 2 selects the relation view and any other value, including null, the
        // no-relation view. The container is cleared first so the push view is always child 0,
        // which onDismiss, getCountdownTime and animateDismiss look up.
        if (bean.popupStyle == 2) {
            //居间关系的弹窗样式
            container?.removeAllViews()
            val view = PushLevitateRelationView(context)
            view.callback = this
            container?.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            view.bindData(bean)
        } else {
            container?.removeAllViews()
            val view = PushLevitateNoRelationView(context)
            view.callback = this
            container?.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            view.bindData(bean)
        }




    }

    override fun onCreate(rootView: View) {
        this.rootView = rootView
        container = rootView.findViewById(R.id.flViewContainer)
        bgImage = rootView.findViewById(R.id.img_bg)
    }

    /**
     * Forwards dismissal to the push view when child 0 implements IPushLevitateView; nothing
     * happens if the container is empty.
     */
    override fun onDismiss() {
        logInfo(this, TAG, "onDismiss")
        (container?.getChildAt(0) as? IPushLevitateView)?.onDismiss()
    }

    override fun onHide() {
        // ignore
    }

    /**
     * 手动拒绝（手动滑动）
     */
    private fun animateDismiss(endAction: () -> Unit = {}) {
        countDownJob?.cancel()
        // Target is 55dp above the resting position, converted with the system display density;
        // the view also fades to half opacity over 300 ms.
        val dist = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            -55f,
            Resources.getSystem().displayMetrics
        ).toInt()
        rootView
            .animate()
            .translationY(dist.toFloat())
            .alpha(0.5f)
            .setDuration(300L)
            .withEndAction {
                // Order at the end: caller's action, stop the push view's countdown, dismiss and
                // unregister this provider, then log a manual reject. The server reject report is
                // sent by the drag handlers that call this.
                endAction()
                (container?.getChildAt(0) as? IPushLevitateView)?.stopCountDown()
                LevitateWindow.getFirstInstance().dismiss()
                LevitateWindow.getFirstInstance().removeProvider(ChatRoomPushLevitate::class.java)
                trackReject(
                    mapOf(
                        "reject_type" to "manual",
                    )
                )
            }
            .start()
    }

    /**
     * Setters return this so the popup can be configured in one chain before it is shown.
     */
    fun setBean(bean: ChatRoomPushBean?): ChatRoomPushLevitate {
        this.bean = bean
        return this
    }

    fun setMessageType(messageType: String?): ChatRoomPushLevitate {
        this.messageType = messageType
        return this
    }

    private fun getCountdownTime(): Int? {
        // Null when the container has no child or the child is not an IPushLevitateView; the
        // release handler then passes 0.
        return (container?.getChildAt(0) as? IPushLevitateView)?.getFinishedCountTime()

    }

    /**
     * 点击layout中的接受按钮回调
     */
    override fun onAccept(chatRoomPushBean: ChatRoomPushBean, countTime: Int) {
        logInfo(this, TAG, "接受 ,roomId = ${chatRoomPushBean.roomId}")
        reportAction(RECEIVE, chatRoomPushBean.recPageId)
        trackAccept(mapOf(Pair("click_time", countTime)))
        // Passing the bean makes the animation listener join the room once the slide-out ends.
        playSlideOutAnimation(chatRoomPushBean)
    }

    /**
     * 点击layout中的拒绝按钮回调
     */
    override fun onReject(chatRoomPushBean: ChatRoomPushBean, rejectType: String) {
        logInfo(this, TAG, "拒绝, roomId = ${chatRoomPushBean.roomId}")
        reportAction(REJECT, chatRoomPushBean.recPageId)
        // No bean is passed, so the slide-out only dismisses the window and no room is joined.
        playSlideOutAnimation()
        trackReject(mapOf(Pair("reject_type", rejectType)))
    }

    override fun interceptLevitateShow(): Boolean {
        // canShow holds canShowOnCurrentPage's result, which is true when there is no activity or
        // the page blocks the popup. If canShow is false, or it is true while this provider is
        // registered and the window is showing, the result is whether the audio service is running
        // (false if absent). Otherwise, such as a blocked page with no showing window, the show is
        // intercepted.
        val canShow = canShowOnCurrentPage()
        val provider = LevitateWindow.getFirstInstance().getProvider(this::class.java)
        if ((provider != null && LevitateWindow.getFirstInstance().isShowing && canShow) || !canShow) {
            return AudioServiceHolder.getAudioService()?.isRunning() ?: false
        }
        logError(this, TAG, "interceptLevitateShow=true")
        return true
    }

    override fun addBlackPage(pageId: String) {
        blackPages.add(pageId)
    }

    override fun removeBlackPage(pageId: String) {
        blackPages.remove(pageId)
    }

    override fun isAllowDrag(): Boolean {
        // Window-level dragging is off; vertical drags are handled by the touch listener installed
        // in onShow.
        return false
    }

    private fun playSlideOutAnimation(bean: ChatRoomPushBean? = null) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.c_vp_room_slide_out_from_top)
        rootView.startAnimation(animation)
        // The listener decides, by whether bean is null, if the room is joined after the
        // animation.
        animation.setAnimationListener(RoomRouteAnimListener(bean, this))
    }

    private fun reportAction(actionType: String, pageId: String?) {
        // messageType falls back to GLOBAL_GROUP_CHAT when it was never set; actionType is REJECT
        // or RECEIVE.
        WelneLorApi.pushLevitate(messageType ?: "GLOBAL_GROUP_CHAT", actionType, pageId)
    }


    /**
     * 处理拖动事件
     *
     * @param y y轴偏移量
     * @return 是否处理完毕不需要再继续执行 true:不需要继续执行
     */
    private fun handleDragRelease(y: Float): Boolean {
        // An offset strictly between -2dp and 2dp counts as a tap and accepts. At density 3 the
        // bounds are -6 and 6 px, so a 4 px offset accepts with the remaining countdown time, or 0
        // if the view gives none.
        if (y > TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                -2f,
                Resources.getSystem().displayMetrics
            ).toInt()
            && y < TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                Resources.getSystem().displayMetrics
            ).toInt()
        ) {
            bean?.let {
                onAccept(it, getCountdownTime() ?: 0)
            }
            return false
        }
        // An upward offset beyond 35dp (-105 px at density 3) dismisses and reports a reject; any
        // other release snaps the view back to its resting position.
        if (y < TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                -35f,
                Resources.getSystem().displayMetrics
            ).toInt()
        ) {
            animateDismiss()
            reportAction(REJECT, bean?.recPageId)
            return true
        } else {
            rootView.translationY = 0f
            rootView.postInvalidate()
        }
        return false
    }

    private fun handleDragMove(y: Float): Boolean {
        // Past 35dp downward the view stops following and keeps its last translation, capping how
        // far it can be pulled down.
        if (y > TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                35f,
                Resources.getSystem().displayMetrics
            ).toInt()
        ) {
            return false
        }

        if (y > 0) {
            rootView.translationY = y
            rootView.postInvalidate()
            return false
        }

        // Crossing 35dp upward mid-drag dismisses at once and returns true so the rest of the
        // gesture is ignored; smaller upward offsets just move the view.
        if (y < TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                -35f,
                Resources.getSystem().displayMetrics
            ).toInt()
        ) {
            animateDismiss()
            reportAction(REJECT, bean?.recPageId)
            return true
        }
        if (y < 0) {
            rootView.translationY = y
            rootView.postInvalidate()
        }
        return false
    }


    /**
     * 是否穿透事件到下面的view触发。
     */
    override fun needEventPenetrate(): Boolean {
        return true
    }

    private fun isPageBlocked(pageId: String?, curActivity: Activity?): Boolean {
        // An empty page id, a missing activity or a blacklisted page id blocks directly; otherwise
        // any added and resumed fragment whose simple class name is blacklisted blocks.
        if (pageId.isNullOrEmpty() || curActivity == null || blackPages.contains(pageId.nullToEmpty())) {
            return true
        }
        var isBlock = false
        if (curActivity is FragmentActivity) {
            AppListenerHelper.getFragments(curActivity).forEach {
                if (it.isAdded && it.isResumed && blackPages.contains(it.javaClass.simpleName)) {
                    isBlock = true
                }
            }
        }
        return isBlock
    }

    private fun canShowOnCurrentPage(): Boolean {
        // With no current activity this returns true without updating allowed, so reportExposure
        // then sends the previous value.
        val curActivity = currentActivity() ?: return true
        // Activities implementing IPageParams supply their own page id; others use their simple
        // class name.
        val pageId: String? = if (curActivity is IPageParams) curActivity.id() else curActivity.javaClass.simpleName
        // True when the activity takes window callbacks and currently forbids the floating window.
        val interceptLevitateShow = curActivity is ILevitateWindowCallback && !curActivity.isLevitateWindowShow
        val isBlack = isPageBlocked(pageId, curActivity)
        allowed = blackPages.contains(pageId.nullToEmpty()) || isBlack || interceptLevitateShow
        return allowed
    }

    fun setPageParams(pageParams: Map<String, Any?>?): ChatRoomPushLevitate {
        this.pageParams = pageParams
        return this
    }

    fun setExtraParams(params: HashMap<String, Any?>?): ChatRoomPushLevitate {
        this.extraParams = params
        return this
    }

    fun setFrom(from: String?): ChatRoomPushLevitate {
        this.from = from
        return this
    }

    fun reportExposure(): ChatRoomPushLevitate {
        // Called for its side effect of refreshing allowed before the exposure event is built.
        canShowOnCurrentPage()
        trackExposure(allowed, bean?.recommendSource, bean?.roomId)
        return this
    }


    internal fun trackClick(recommendSource: Int?, roomId: String?) {
        val params = HashMap<String, Any?>().apply {
            // toString on a null recommendSource yields the text null.
            put("PopupType", recommendSource.toString())
            put("RoomId", roomId)
        }
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatRoomPopupClk", params)
    }

    private fun trackExposure(isInBlackPage: Boolean, recommendSource: Int?, roomId: String?) {
        val params = HashMap<String, Any?>().apply {
            // IsBlack is 1 when the page blocked the popup and 2 otherwise.
            put("IsBlack", if (isInBlackPage) "1" else "2")
            put("PopupType", recommendSource.toString())
            put("RoomId", roomId)
        }
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatRoomPopupExp", params)
    }

    private fun trackReject(map: Map<String, Any>?) {
        // pageParams go in first and the given map second, so its keys win; uid, time and page_id
        // are set last and override both, page_id becoming null when pageParams lacks pageId.
        val extraParams = mutableMapOf<String, Any?>()
        pageParams?.let {
            extraParams.putAll(it)
        }
        map?.let {
            extraParams.putAll(map)
        }
        extraParams["uid"] = UserSession.getCurrentUserId()
        extraParams["time"] = System.currentTimeMillis()
        extraParams["page_id"] = pageParams?.get("pageId")
        // Durations are whole seconds since the stored startup finish times. A missing cold time
        // defaults to three seconds ago, giving 3, and a missing (0) hot time falls back to the
        // cold one, so a cold finish 10 s ago yields 10 for both.
        val ringCoreAppContext = SKV.single().getLong("coldStartupFinishTime", System.currentTimeMillis() - 3000)
        extraParams["coldstartup_duration"] = (System.currentTimeMillis() - ringCoreAppContext) / 1000
        var result = SKV.single().getLong("hotStartupFinishTime", 0)
        if (result == 0L) result = ringCoreAppContext
        extraParams["hotstartup_duration"] = (System.currentTimeMillis() - result) / 1000
        RingAnalyticsV2.getInstance().onEvent("clk", "OverallPopup_Reject", extraParams)

    }

    private fun trackAccept(extra: Map<String, Any?>?) {
        // Builds the same parameter map as trackReject, here with the click_time entry from
        // onAccept, and sends it as two click events.
        val extraParams = mutableMapOf<String, Any?>()
        pageParams?.let {
            extraParams.putAll(it)
        }
        extra?.let {
            extraParams.putAll(it)
        }
        extraParams["uid"] = UserSession.getCurrentUserId()
        extraParams["time"] = System.currentTimeMillis()
        extraParams["page_id"] = pageParams?.get("pageId")
        val ringCoreAppContext = SKV.single().getLong("coldStartupFinishTime", System.currentTimeMillis() - 3000)
        extraParams["coldstartup_duration"] = (System.currentTimeMillis() - ringCoreAppContext) / 1000
        var result = SKV.single().getLong("hotStartupFinishTime", 0)
        if (result == 0L) result = ringCoreAppContext
        extraParams["hotstartup_duration"] = (System.currentTimeMillis() - result) / 1000

        RingAnalyticsV2.getInstance().onEvent("clk", "ChatPopup_Clk", extraParams)
        RingAnalyticsV2.getInstance().onEvent("clk", "OverallPopup_Clk", extraParams)
        SLogHolder.logger.i("GlobalWindow_Holder", "群聊派对点击接受埋点：$extraParams")
    }

    companion object {
        /**
         * Action codes sent through reportAction.
         */
        private const val REJECT = "1"
        private const val RECEIVE = "2"

        private const val TAG = "ChatRoomPushLevitate"
    }
}
