/*
 * Shows a floating push card for a chat room and either launches an H5 game when the user taps it
 * or dismisses it when the user pulls it upward. Builder-style setters fill chatRoomBean,
 * fromPage, messageType and extraParams before the window shows. onShow then binds one of two card
 * views and installs a touch listener whose drag deltas go to onDragMove while the finger moves
 * and onDragRelease when it lifts. interceptLevitateShow and expose both run checkInScene, which
 * stores its result in shouldIntercept, so the exposure event carries the latest scene check.
 */
package cn.syvefen.cpnt_welnelor.levitate

import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import cn.melvono.lib.ring_interface.h5.IWebService
import cn.melvono.lib.ring_interface.welnelor.IWelneLorService
import cn.melvono.lib.ring_interface.welnelor.RoomSoReadyCallBack
import cn.quarolor.android.service.audio_service.HolderType
import cn.quarolor.android.service.audio_service.IAudioService
import cn.syvefen.android.client.component.middle.platform.levitatewindow.BaseLevitateProvider
import cn.syvefen.android.client.component.middle.platform.levitatewindow.ILevitateWindowCallback
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.SimpleAnimationListener
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.common.utils.RxUtils
import cn.syvefen.android.user.api.bean.GameParamsBean
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.ChatRoomPushBean
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.nullToEmpty
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.insight.log.core.SLogHolder
import com.bumptech.glide.Glide
import app.profile.UserSession
import app.util2.ToastUtils
import audio.AudioServiceHolder
import app.im3.JsonUtils

class WolfPushLevitate : BaseLevitateProvider(), PushViewEventCallback {

    /**
     * Set in onCreate; onShow, the drag handlers and both exit animations read it, so onCreate
     * must run first.
     */
    private lateinit var rootView: View
    /**
     * Holds one card view at index 0, which getFinishedCountTime and animToDismiss read back as
     * IPushLevitateView.
     */
    private var container: FrameLayout? = null
    private var bgImage: ImageView? = null

    private var fromPage: String? = null
    private var messageType: String? = null

    private var chatRoomBean: ChatRoomPushBean? = null
    /**
     * Written only by checkInScene (except when no activity exists); expose reads it right after
     * re-running the check.
     */
    private var shouldIntercept = false
    //埋点数据
    private var extraParams: Map<String, Any?>? = null

    override fun alignHorizontal(): Boolean = false
    override fun isAllowDrag(): Boolean = false
    // 悬浮窗所有事件穿透
    override fun needEventPenetrate(): Boolean = true
    override fun getLevitateLayoutId(): Int = R.layout.c_vp_layout_wolf_levitate_new

    /**
     * Caches the views from the inflated layout; onShow binds into them.
     */
    override fun onCreate(rootView: View) {
        this.rootView = rootView
        container = rootView.findViewById(R.id.flViewContainer)
        bgImage = rootView.findViewById(R.id.img_bg)
    }

    override fun onShow() {
        logInfo(this, "WolfPushLevitate", "onShow ,popupStyle = ${chatRoomBean?.popupStyle} recommendSource = ${chatRoomBean?.recommendSource} }")
        val activity = currentActivity()
        // This returns before the touch listener and card are set up, so a destroyed activity
        // leaves the window without content.
        if (GlideUtils.isContextDestroyed(activity)) {
            logInfo(
                this,
                "WolfPushLevitate",
                "onShow failed activity is finished"
            )
            return
        }

        // Captured by the listener created in this call; each onShow creates a fresh pair.
        var potY = 0f
        var isPlayAnim = false
        rootView.setOnTouchListener { v, potMotionEvent ->
            when (potMotionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A new gesture clears the lock, so only the gesture that already started a
                    // dismissal has its later events swallowed.
                    isPlayAnim = false
                    // rawY is in screen coordinates, so the delta is unaffected by the
                    // translationY this listener applies to rootView.
                    potY = potMotionEvent.rawY
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    if (isPlayAnim) {
                        return@setOnTouchListener true
                    }
                    // 往上移动是负值，往下移动是正值
                    val moveTotalY = potMotionEvent.rawY - potY
                    // True means the dismiss animation has started, so the rest of this gesture,
                    // including its release, is ignored.
                    isPlayAnim = onDragMove(moveTotalY)
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_UP -> {
                    if (isPlayAnim) {
                        return@setOnTouchListener true
                    }
                    // 往上移动是负值，往下移动是正值
                    val moveTotalY = potMotionEvent.rawY - potY
                    // For example, down at rawY 501 and up at 500 gives -1, which is inside the
                    // ±2dp tap band and triggers accept.
                    isPlayAnim = onDragRelease(moveTotalY)
                    return@setOnTouchListener true
                }
                else -> false
            }
        }

        val bean = chatRoomBean
        // The touch listener is already installed, so drag-to-dismiss still works when the bean is
        // missing.
        if (null == bean) {
            logError(this, "WolfPushLevitate", "onShow failed ,chatRoomBean is null")
            return
        }
        // Shadows the bgImage field, which is therefore reached through this.bgImage below.
        val bgImage = bean.popupBackImgUrlNew
        this.bgImage?.let { bgImageView ->
            val defaultImg = R.drawable.c_vp_bg_push_levitate_window_default
            // The same default drawable is used as placeholder and error, so a null or failing URL
            // still shows it.
            Glide.with(activity)
                .load(bgImage)
                .centerCrop()
                .placeholder(defaultImg)
                .error(defaultImg)
                .into(bgImageView)
        }

        // Only style 2 gets the relation view; any other value, including null, gets the
        // no-relation view.
        if (bean.popupStyle == 2) {
            // Clearing first keeps a single card at index 0 when onShow runs again.
            container?.removeAllViews()
            val view = PushWolfLevitateRelationView(getContext())
            view.callback = this
            container?.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            view.bind(bean)
        } else {
            // 默认：无关独狼
            container?.removeAllViews()
            val view = PushWolfLevitateNoRelationView(getContext())
            view.callback = this
            container?.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            view.bindData(bean)
        }


    }

    /**
     * Moves the window with the finger and returns true only when it starts a dismissal. A
     * downward delta above 35dp is ignored and leaves the last translation. A delta between 0 and
     * 35dp moves the window down. A delta below -35dp dismisses it, and a smaller upward delta
     * moves it up. At density 3 the threshold is 105px, so -120 dismisses and -50 shifts the
     * window up by 50. A delta of exactly 0 changes nothing.
     */
    private fun onDragMove(moveTotalY: Float): Boolean {
        // Uses the system display metrics and truncates to whole pixels.
        val maxDressUpTopSpaceDot = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                35f,
                Resources.getSystem().displayMetrics
        ).toInt()
        if (moveTotalY > maxDressUpTopSpaceDot) {
            return false
        }
        if (moveTotalY > 0) {
            rootView.translationY = moveTotalY
            rootView.postInvalidate()
        } else if (moveTotalY < TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                -35f,
                Resources.getSystem().displayMetrics
        ).toInt()) {
            animToDismiss()

            reportAction("1")
            return true
        } else if (moveTotalY < 0) {
            rootView.translationY = moveTotalY
            rootView.postInvalidate()
        }
        return false
    }

    /**
     * Decides the outcome when the finger lifts. A delta strictly inside ±2dp counts as a tap and
     * accepts. A delta below -35dp dismisses. Anything else snaps the window back. At density 2
     * the tap band is -4 to 4 exclusive, so -80 dismisses, while +30 or -20 snaps back.
     */
    private fun onDragRelease(moveTotalY: Float): Boolean {
        // 位移在±2dp以内视为点击
        if (moveTotalY > TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        -2f,
                        Resources.getSystem().displayMetrics
                ).toInt()
                        && moveTotalY < TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        2f, Resources.getSystem().displayMetrics
                ).toInt()
        ) {
            chatRoomBean?.apply {
                // The countdown time comes from the card at index 0, and is 0 when no card
                // provides one.
                onAccept(this, getFinishedCountTime() ?: 0)
            }
            return false
        }
        if (moveTotalY < TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        -35f,
                        Resources.getSystem().displayMetrics
                ).toInt()
        ) {
            animToDismiss()
            reportAction("1")
            return true
        }
        // Snaps back after any release that is neither a tap nor a dismissing pull, including
        // downward pulls.
        rootView.translationY = 0f
        rootView.postInvalidate()
        return false
    }

    override fun onDismiss() {
    }

    override fun onHide() {
    }

    /**
     * Returns true to block the show. When the scene is not blocked, or a WolfPushLevitate is
     * already registered and the window is showing, the result follows the audio service: false
     * when the service is absent, and otherwise whether it is running. A blocked scene with no
     * such showing window returns true.
     */
    override fun interceptLevitateShow(): Boolean {
        val hasIntercept = (checkInScene())
        // Checks whether a provider of this class is already registered with the first window
        // instance.
        val value = LevitateWindow.getFirstInstance().getProvider(WolfPushLevitate::class.java)
        // 如果有之前推送的浮窗，则继续添加推送；否则使用拦截结果：
        if (value != null && LevitateWindow.getFirstInstance().isShowing() && hasIntercept
                || !hasIntercept
        ) {
            // An absent audio service returns false here, so the show goes ahead.
            val audioServiceHolder: IAudioService? = AudioServiceHolder.getAudioService() ?: return false
            return audioServiceHolder?.isRunning == true
        } else {
            logError(this, "WolfPushLevitate", "interceptLevitateShow=true")
            return true
        }
    }

    // ################################# 业务方法 #################################

    override fun onAccept(bean: ChatRoomPushBean, countTime: Int) {
        logInfo(
            this,
            "ChatRoomPushLevitate",
            "接受 ,roomId = ${bean.roomId}"
        )
        reportAction("2")

        trackAcceptClick()
        chatRoomBean?.apply {
            trackPopupClick(this.recommendSource, roomId)
            launchVoiceGame(roomId)
        }
        playSlideOutAnim()
    }

    /**
     * Two guards stop the launch quietly; after that, the router service prepares the room and
     * calls back.
     */
    private fun launchVoiceGame(roomId: String?) {

        // The slide-out in onAccept still runs when this returns early.
        if (VoiceRtcEngine.getInstance().checkVoiceMatchConflict()) {
            return
        }

        val audioService = AudioServiceHolder.getAudioService()
        // Only a running audio service held by ChatRoom blocks the launch; other holder types
        // continue.
        if (audioService != null && audioService.isRunning && audioService.holderType == HolderType.ChatRoom) {
            ToastUtils.showFormattedText("\u4f60\u5728\u7fa4\u804a\u6d3e\u5bf9\u4e2d\uff0c\u9000\u51fa\u624d\u80fd\u8fdb\u5165\u6e38\u620f")
            return
        }


        val service = SoulRouter.instance().service(IWelneLorService::class.java)
        // When the service is not registered, nothing launches and no message is shown.
        if(service!=null){
            service.handleRoomSo(AppListenerHelper.getTopActivity(),"",object: RoomSoReadyCallBack{
                override fun soLibReady(ready: Boolean) {
                    //Ui线程执行
                    RxUtils.runOnUiThread { it: Boolean ->
                        launchGame(roomId, it)
                    }
                }
            })
        }
    }

    /**
     * Reports the reject with the caller's rejectType and slides out; unlike animToDismiss, it
     * does not stop the card's countdown.
     */
    override fun onReject(bean: ChatRoomPushBean, rejectType: String) {
        logInfo(this, "ChatRoomPushLevitate", "拒绝, roomId = ${bean.roomId}")
        reportAction("1")
        playSlideOutAnim()
        val paramsMap = mutableMapOf<String, Any>().apply {
            this@apply["reject_type"] = rejectType
        }
        trackReject(paramsMap)
    }


    companion object {

        /**
         * Serializes a GameParamsBean (roomId, or "" when null, and source 3) to JSON and launches
         * it through IWebService from the top activity; it does nothing if that service is absent.
         */
        private fun launchGame(roomId: String?, ready: Boolean?) {
            val bean = GameParamsBean().apply {
                this.roomId = roomId ?: ""
                source = 3
            }
            val service = SoulRouter.instance().service(IWebService::class.java)
            service?.launchH5Game(
                AppListenerHelper.getTopActivity(),
                "1000001",
                service.gameName("1000001"),
                JsonUtils.toJson2(bean),
                null
            )
        }
    }

    /**
     * Moves the window up by 55dp at half alpha over 300ms, then runs endAction, stops the card's
     * countdown, dismisses and unregisters the window, and records a manual reject.
     */
    private fun animToDismiss(endAction: () -> Unit = {}) {
        val dismissDistance = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                -55f,
                Resources.getSystem().displayMetrics
        ).toInt()
        rootView.animate()
                .translationY(dismissDistance.toFloat())
                .alpha(0.5f)
                .setDuration(300L)
                .withEndAction {
                    endAction()
                    val childAt = container?.getChildAt(0)
                    (childAt as? IPushLevitateView)?.stopCountDown()
                    LevitateWindow.getFirstInstance().dismiss()
                    LevitateWindow.getFirstInstance().removeProvider(WolfPushLevitate::class.java)
                    val paramsMap = mutableMapOf<String, Any>().apply {
                        this@apply["reject_type"] = "manual"
                    }
                    trackReject(paramsMap)
                }
                .start()
    }

    /**
     * The window closes and unregisters only when this animation ends, through
     * DismissAnimListener.
     */
    private fun playSlideOutAnim() {
        val slideOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.c_vp_room_slide_out_from_top)
        rootView.startAnimation(slideOutAnimation)

        val dismissListener = DismissAnimListener()
        slideOutAnimation.setAnimationListener(dismissListener)
    }

    // 退出动画结束后关闭浮窗
    private class DismissAnimListener : SimpleAnimationListener() {
        override fun onAnimationEnd(animation: Animation?) {
            super.onAnimationEnd(animation)
            LevitateWindow.getFirstInstance().dismiss()
            LevitateWindow.getFirstInstance().removeProvider(WolfPushLevitate::class.java)
            logError(this, "WolfPushLevitate", "onDismiss")
        }
    }

    /**
     * Null when the container or its first child is missing, or when that child is not an
     * IPushLevitateView.
     */
    private fun getFinishedCountTime(): Int? {
        val childAt = container?.getChildAt(0)
        return (childAt as? IPushLevitateView)?.getFinishedCountTime()
    }

    /**
     * Each setter returns this, so the calls can be chained before the window is shown.
     */
    fun setFromPage(page: String?): WolfPushLevitate {
        this.fromPage = page
        return this
    }

    fun setMessageType(type: String?): WolfPushLevitate {
        this.messageType = type
        return this
    }

    fun setChatRoomBean(bean: ChatRoomPushBean?): WolfPushLevitate {
        this.chatRoomBean = bean
        return this
    }


    /**
     * Returns true to intercept. With no current activity it returns true without touching
     * shouldIntercept. An activity implementing ILevitateWindowCallback that reports no window
     * blocks. Otherwise the page id (IPageParams.id() or the class simple name) is checked against
     * the black pages.
     */
    private fun checkInScene(): Boolean {
        val activity = currentActivity() ?: return true
        val currentTopActivity = if (activity is IPageParams) {
            activity.id()
        } else {
            activity.javaClass.simpleName
        }
        val isUserCallback = activity is ILevitateWindowCallback
        if (isUserCallback) {
            val callback = activity as ILevitateWindowCallback
            if (!callback.isLevitateWindowShow) {
                shouldIntercept = true
                return true
            }
        }
        shouldIntercept = isInBlackPage(currentTopActivity, activity) || blackPages.contains(currentTopActivity.nullToEmpty())
        return shouldIntercept
    }

    /**
     * 黑名单界面
     */
    private val blackPages = mutableListOf<String>().apply {
        // Entries match a page id, an activity simple name or a resumed fragment's simple name;
        // each instance has its own list.
        add("Plant_SoulMatchMain")
        add("Plant_VoiceMatchMain")
        add("Plant_VoiceMatchChat")
        add("VoiceChat_End")
        add("Chat_VideoMatchChat")
        add("GroupChat_RoomDetail")
        add("BackgroundPreviewActivity")
        //会话列表
        add("ChatRoomListActivity")
        add("PostPublish_Main")
        add("Camera_Main")
        //创建会话
        add("CreateChatRoomActivity")
        add("TakeExpressionActivity")
        add("H5Activity")
        add("SplashActivity")
        add("ImmerseVideoFragment")
    }

    /**
     * Duplicates are allowed, and remove drops only one occurrence, so a page added twice stays
     * blocked after a single removal.
     */
    override fun addBlackPage(pageId: String) {
        blackPages.add(pageId)
    }

    override fun removeBlackPage(pageId: String) {
        blackPages.remove(pageId)
    }

    /**
     * A null or empty id, or a null activity, counts as blocked. For a FragmentActivity, only
     * fragments that are both added and resumed can match.
     */
    private fun isInBlackPage(id: String?, activity: Activity?): Boolean {
        if (id.isNullOrEmpty() || activity == null || blackPages.contains(id.nullToEmpty())) {
            return true
        }
        var matched = false
        if (activity is FragmentActivity) {
            val fragments = AppListenerHelper.getFragments(activity)

            fragments.forEach { fragment ->
                if (fragment.isAdded && fragment.isResumed && blackPages.contains(fragment.javaClass.simpleName)) {
                    matched = true
                }
            }
        }
        return matched
    }

    private fun reportAction(reportAction: String) {
    }

    /**
     * IsBlack is "1" when intercepted and "2" otherwise; a null recommendSource is sent as the
     * string "null".
     */
    private fun trackPopupExposure(isBlack: Boolean, recommendSource: Int?, roomId: String?){
        val hashMap = hashMapOf<String, Any?>().apply {
            this@apply["IsBlack"] = if (isBlack) "1" else "2"
            this@apply["PopupType"] = recommendSource.toString()
            this@apply["RoomId"] = roomId
        }
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatRoomPopupExp", hashMap)
    }

    private fun trackPopupClick(recommendSource: Int?, roomId: String?){
        val hashMap = hashMapOf<String, Any?>().apply {
            this@apply["PopupType"] = recommendSource.toString()
            this@apply["RoomId"] = roomId
        }
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatRoomPopupClk", hashMap)
    }

    /**
     * Copies extraParams, then overwrites uid, time and page_id; page_id comes from the "pageId"
     * key and is null when absent. The same map is sent as two events.
     */
    private fun trackAcceptClick(){
        val params = mutableMapOf<String, Any?>()
        extraParams?.let { params.putAll(it) }
        params["uid"] = UserSession.getCurrentUserId()
        params["time"] = System.currentTimeMillis()
        params["page_id"] = extraParams?.get("pageId")

        // 冷启动耗时
        val coldStartupFinishTime = SKV.single()
            .getLong("coldStartupFinishTime", System.currentTimeMillis() - 3000)

        // With no stored cold-start time the default is now minus 3000ms, which yields 3; integer
        // division truncates, so 4999ms becomes 4.
        val coldStartupDuration = System.currentTimeMillis() - coldStartupFinishTime
        params["coldstartup_duration"] = coldStartupDuration / 1000

        // 热启动
        var hotStartupFinishTime = SKV.single().getLong("hotStartupFinishTime", 0)
        // Without a stored hot-start time, the hot duration equals the cold duration.
        if(hotStartupFinishTime == 0L){
            hotStartupFinishTime = coldStartupFinishTime
        }

        val hotStartupDuration = System.currentTimeMillis() - hotStartupFinishTime
        params["hotstartup_duration"] = hotStartupDuration / 1000


        RingAnalyticsV2.getInstance().onEvent(
            "clk", "ChatPopup_Clk",
            params
        )

        // 通用浮窗点击事件
        RingAnalyticsV2.getInstance().onEvent(
            "clk", "OverallPopup_Clk",
            params
        )

        SLogHolder.instance.i("GlobalWindow_Holder", "\u7fa4\u804a\u6d3e\u5bf9\u70b9\u51fb\u63a5\u53d7\u57cb\u70b9\uff1a$params")
    }

    /**
     * Applies overrideParams after extraParams so reject_type wins; uid, time and page_id then
     * overwrite both.
     */
    private fun trackReject(overrideParams:Map<String, Any?>?){
        val params = mutableMapOf<String, Any?>()
        extraParams?.let { params.putAll(it) }
        overrideParams?.let {
            params.putAll(it)
        }
        params["uid"] = UserSession.getCurrentUserId()
        params["time"] = System.currentTimeMillis()
        params["page_id"] = extraParams?.get("pageId")

        // 冷启动耗时
        val coldStartupFinishTime = SKV.single()
            .getLong("coldStartupFinishTime", System.currentTimeMillis() - 3000)
        val coldStartupDuration = System.currentTimeMillis() - coldStartupFinishTime
        params["coldstartup_duration"] = coldStartupDuration / 1000

        // 热启动
        var hotStartupFinishTime = SKV.single().getLong("hotStartupFinishTime", 0)
        if(hotStartupFinishTime == 0L){
            hotStartupFinishTime = coldStartupFinishTime
        }
        val hotStartupDuration = System.currentTimeMillis() - hotStartupFinishTime
        params["hotstartup_duration"] = hotStartupDuration / 1000


        RingAnalyticsV2.getInstance().onEvent("clk", "OverallPopup_Reject", params)
    }

    /**
     * Re-runs the scene check so that IsBlack reflects the page at exposure time.
     */
    fun expose(): WolfPushLevitate {
        // 二次判断是否拦截
        checkInScene()
        trackPopupExposure(shouldIntercept, chatRoomBean?.recommendSource, chatRoomBean?.roomId)
        return this
    }

    /**
     * Stores the map reference; both click and reject tracking copy from it.
     */
    fun setExtraParams(params: Map<String, Any?>?): WolfPushLevitate {
        this.extraParams = params
        return this
    }

}
