/*
 * Shows a group-chat recommendation as a floating window that slides in from the top. The window
 * displays avatars, the group name, tips and a user count, and handles close, join and help-mark
 * clicks. The chainable setters and bindGroup only store state that clicks and analytics read
 * later; setTrackParams also reports an exposure at once. onCreate re-applies the stored bean once
 * views exist, so binding may happen before inflation. interceptLevitateShow vetoes display on
 * blocked pages or while audio runs. Every exit path stops vibration, dismisses the first
 * LevitateWindow and removes this provider class from it.
 */
package cn.syvefen.android.component.cg.halfwindow

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Looper
import android.os.Vibrator
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.JoinGroupV2Bean
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.levitatewindow.BaseLevitateProvider
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask.ITraceLog
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.notice.NoticeSettings
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.SimpleAnimationListener
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.nullToEmpty
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.insight.log.core.SLogHolder
import app.group.api.GroupChatRepository
import app.joingroup.JoinGroupListener
import app.profile.UserSession
import web.UrlBuilder
import audio.AudioServiceHolder
import app.util2.ToastUtils

/**
 * 推送特效悬浮窗
 * */
class GroupChatPushLevitate : BaseLevitateProvider() {

    /**
     * Kept so onShow and slideOutAndFinish can animate the whole window.
     */
    private var rootLayout: View? = null

    /**
     * Shows every avatar after the first; the lazy adapter is one instance reused across
     * rebinding.
     */
    private var avatarLoopView: HorizontalLooperRecyclerView? = null
    private val mAvatarLoopAdapter by lazy { AvatarLoopAdapter() }

    private var groupNameView: TextView? = null
    private var groupTipsView: TextView? = null
    private var joinButton: TextView? = null
    private var closeButton: View? = null
    private var userCountView: TextView? = null
    /**
     * Receives only the first entry of avatarList.
     */
    private var fixedAvatar: RingAvatarView? = null
    private var markView: View? = null

    /**
     * Optional; while null, exposure and click tracing is skipped.
     */
    private var traceLog: ITraceLog? = null
    private var groupBean: GroupClassifyDetailBean? = null
    private var extraParams: Map<String, Any>? = null
    /**
     * Passed to every sendLevitateOperation call, falling back to "GLOBAL_GROUP_MESSAGE" when
     * null.
     */
    private var messageType: String? = null
    /**
     * Replaced only by a non-empty map from setTrackParams; the join click reports a popup click
     * only when it is non-empty.
     */
    private var trackParams: Map<String, Any> = linkedMapOf()
    /**
     * Matched against the current page id; as a list it allows duplicates, and removeBlackPage
     * drops a single occurrence.
     */
    private val blackPages: MutableList<String> = mutableListOf()
    /**
     * Resolved from context on first use; lazy caches the result, so a null obtained then stays
     * null.
     */
    private val _vibrator by lazy {
        context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }

    /**
     * Finds views, configures the avatar loop, then rebinds whatever bean was stored before the
     * views existed.
     */
    override fun onCreate(rootView: View) {
        rootLayout = rootView
        groupNameView = rootView.findViewById(R.id.group_name)
        groupTipsView = rootView.findViewById(R.id.group_tips)
        joinButton = rootView.findViewById(R.id.join_btn)
        closeButton = rootView.findViewById(R.id.close_btn)
        // 初始化无缝轮播视图
        avatarLoopView = rootView.findViewById(R.id.avatarLoopView)
        avatarLoopView?.apply {
            setAdapter(mAvatarLoopAdapter)
            setAutoScroll(true) // 自动无缝滚动
            // 设置轮播视图item的间距
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.left = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, -4f, Resources.getSystem().displayMetrics
                    ).toInt()
                }
            })
        }
        userCountView = rootView.findViewById(R.id.group_usr_count)
        fixedAvatar = rootView.findViewById(R.id.fixed_avatar)
        markView = rootView.findViewById(R.id.iv_mark)
        // Applies a bean passed to bindGroup before onCreate, when the view fields were still
        // null.
        bindGroup(groupBean)
    }

    /**
     * Default blocked page ids; addBlackPage and removeBlackPage change the list at runtime.
     */
    init {
        blackPages.add("Plant_SoulMatchMain")
        blackPages.add("Plant_VoiceMatchMain")
        blackPages.add("Plant_VoiceMatchChat")
        blackPages.add("VoiceChat_End")
        blackPages.add("Chat_VideoMatchChat")
        blackPages.add("GroupChat_RoomDetail")
        blackPages.add("ChatRoomListActivity")
        blackPages.add("ConversationActivity")
        blackPages.add("ChatGroupDetail_Main")
    }

    /**
     * Without a current activity, nothing happens: no slide-in, no vibration, no exposure trace.
     */
    override fun onShow() {
        if (currentActivity() == null) return
        val animation = AnimationUtils.loadAnimation(
            context, R.anim.c_ct_room_slide_in_from_top
        )
        rootLayout?.startAnimation(animation)
        vibrateIfEnabled()
        traceLog?.traceExpose()
    }

    override fun onHide() {

    }

    /**
     * Cancels the up-to-1000 ms vibration so it cannot outlast the window.
     */
    override fun onDismiss() {
        stopVibration()
    }

    /**
     * Fixed layout flags given to the base provider: no horizontal alignment, no dragging, event
     * penetration on.
     */
    override fun alignHorizontal(): Boolean {
        return false
    }

    override fun isAllowDrag(): Boolean {
        return false
    }

    override fun needEventPenetrate(): Boolean {
        return true
    }

    override fun getLevitateLayoutId(): Int {
        return R.layout.c_ct_global_half_window
    }

    /**
     * Stores the bean even when null; a null bean skips every binder and leaves current view
     * content as it is.
     */
    fun bindGroup(groupBean: GroupClassifyDetailBean?) = apply {
        this.groupBean = groupBean
        groupBean?.apply {
            bindAvatars(this)
            bindGroupName(this)
            bindTips(this)
            bindGroupListener(this)
            bindUserCount(this)
        }
    }

    /**
     * True blocks the show; a missing audio service counts as not running.
     */
    override fun interceptLevitateShow(): Boolean {
        // 当前页面在黑名单中或语音服务运行中则禁止显示悬浮
        val isBlock = isCurrentPageBlocked() || (AudioServiceHolder.getAudioService()?.isRunning == true)
        return isBlock
    }

    override fun addBlackPage(pageId: String) {
        blackPages.add(pageId)
    }

    override fun removeBlackPage(pageId: String) {
        blackPages.remove(pageId)
    }

    /**
     * Merges extraParams with uid, time and page_id, where page_id comes from extraParams'
     * "pageId" key. Durations are whole seconds: with now=10000, cold=4000 and hot absent, both
     * durations are 6. The same map feeds two click events.
     */
    private fun reportAcceptEvent() {
        val track = mutableMapOf<String, Any?>()
        track.putAll(extraParams ?: mutableMapOf())
        track["uid"] = UserSession.getCurrentUserId()
        track["time"] = System.currentTimeMillis()
        track["page_id"] = extraParams?.get("pageId")
        // When the key is missing, the default of now minus 3000 ms makes coldstartup_duration 3.
        val coldStartTime =
            SKV.single().getLong("coldStartupFinishTime", System.currentTimeMillis() - 3000)
        track["coldstartup_duration"] =
            (System.currentTimeMillis() - coldStartTime) / 1000
        val hotStartTime = SKV.single().getLong("hotStartupFinishTime", 0)
        // A hot start time of 0 means none was recorded, so the cold start time is used instead.
        track["hotstartup_duration"] = (System.currentTimeMillis() - if (hotStartTime == 0L) {
            coldStartTime
        } else hotStartTime) / 1000
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "ChatPopup_Clk",
            track
        )
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "OverallPopup_Clk",
            track
        )
        SLogHolder.i("GlobalWindow_Holder", "群组点击接受埋点：$track")
    }

    /**
     * Sent under page HomePage_Main with an empty extra map; reportPopupClick uses the same shape.
     */
    private fun reportExposeEvent(trackParams: HashMap<String, Any>) {
        RingAnalyticsV2.getInstance().onEvent(
            "exp",
            "HomePage_ChatGroupPopUpExp",
            "HomePage_Main",
            mutableMapOf<String, Any>(),
            trackParams
        )
    }

    /**
     * Vibrates for 1000 ms only when the vibrate switch is on; any exception is swallowed so
     * showing continues.
     */
    private fun vibrateIfEnabled() {
        try {
            if (NoticeSettings.getSwitch(NoticeSettings.Key.VIBRATE)) {
                _vibrator?.vibrate(1000, null)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Mirrors vibrateIfEnabled: cancels only while the vibrate switch reads on, and swallows
     * exceptions.
     */
    private fun stopVibration() {
        try {
            if (NoticeSettings.getSwitch(NoticeSettings.Key.VIBRATE)) {
                _vibrator?.cancel()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * A null or empty list returns early, leaving the avatar views untouched. A single avatar
     * fills only fixedAvatar, and the loop adapter keeps its previous data.
     */
    private fun bindAvatars(groupBean: GroupClassifyDetailBean) {
        val avatarList = groupBean.avatarList ?: return
        if (avatarList.isEmpty()) return
        val first = avatarList[0]
        HeadHelper.loadAvatarWithFlag(
            fixedAvatar,
            first.avatarName,
            first.avatarColor
        )
        if (avatarList.size > 1) {
            // subList is a view backed by avatarList, starting from the second entry.
            mAvatarLoopAdapter.setData(avatarList.subList(1, avatarList.size))
            avatarLoopView?.scheduleFadeAnimation()
        }
    }

    /**
     * Empty or null tips leave the view's existing text.
     */
    private fun bindTips(groupBean: GroupClassifyDetailBean) {
        groupTipsView?.apply {
            if (!groupBean.groupTips.isNullOrEmpty()) {
                text = groupBean.groupTips
            }
        }
    }

    /**
     * All three handlers share one last-click timestamp and update it on every tap, even ignored
     * ones. With taps at 0, 300 and 600 ms, only the first fires, because each gap is under 500.
     */
    private fun bindGroupListener(groupBean: GroupClassifyDetailBean) {
        closeButton?.apply {
            setOnClickListener {
                if (System.currentTimeMillis() - getLastClickTime() >= 500) {
                    // Close sends operation "1" before animating out.
                    GroupChatRepository.sendLevitateOperation(
                        "1",
                        messageType ?: "GLOBAL_GROUP_MESSAGE"
                    )
                    stopVibration()
                    // Default arguments mean no navigation, and the toast gets an empty message.
                    slideOutAndFinish()
                    traceLog?.traceCloseClick()
                }
                setLastClickTime(System.currentTimeMillis())
            }
        }
        joinButton?.apply {
            setOnClickListener {
                if (System.currentTimeMillis() - getLastClickTime() >= 500) {
                    // Joining is asynchronous; the analytics below fire immediately, whatever the
                    // outcome.
                    joinGroup(groupBean)
                    if (trackParams.isNotEmpty()) {
                        reportPopupClick(trackParams)
                    }
                    reportAcceptEvent()
                    traceLog?.traceSuccessClick()
                }
                setLastClickTime(System.currentTimeMillis())
            }
        }
        markView?.apply {
            setOnClickListener {
                if ((System.currentTimeMillis() - getLastClickTime()) >= 500) {
                    // Confirm only dismisses the dialog. Cancel sends "3", stops vibration,
                    // dismisses and removes this provider without the slide-out animation, then
                    // opens the privacy settings page.
                    val dialog = RingThemeDialog.create(
                        RingThemeDialog.AttributeConfig().apply {
                            setTitle("如何关闭群组推荐")
                            setMessage("不喜欢群组推荐？点击自己-设置-隐私可以关闭群组推荐")
                            setConfirmText("知道了")
                            setCancelText("去设置")
                            setCancelListener {
                                GroupChatRepository.sendLevitateOperation(
                                    "3",
                                    messageType ?: "GLOBAL_GROUP_MESSAGE"
                                )
                                stopVibration()
                                LevitateWindow.getFirstInstance().dismiss()
                                LevitateWindow.getFirstInstance()
                                    .removeProvider(GroupChatPushLevitate::class.java)
                                // Navigation runs on the main thread 200 ms after the window has
                                // been dismissed and removed.
                                LightExecutor.runOnMainDelayed(200) {
                                    SoulRouter.instance().build("/H5/H5Activity")
                                        .withString(
                                            "url", UrlBuilder.buildUrl(
                                                "${Const.appBaseUrl}setting/#/privacy",
                                                HashMap()
                                            )
                                        )
                                        .withBoolean("isShare", false).navigate()
                                }
                            }
                            setDismissOnCancel(true)
                            setDismissOnConfirm(true)
                        })
                    // If the resumed activity is not a FragmentActivity, no dialog appears, but
                    // the tap still updates the click time.
                    val fragmentManager =
                        (AppListenerHelper.getResumedActivity() as? FragmentActivity)?.supportFragmentManager
                    if (fragmentManager != null) {
                        dialog.showDialog(fragmentManager)
                    }
                }
                setLastClickTime(System.currentTimeMillis())
            }
        }
    }

    private fun bindGroupName(groupBean: GroupClassifyDetailBean) {
        groupNameView?.apply {
            text = groupBean.groupName
        }
    }

    private fun bindUserCount(groupBean: GroupClassifyDetailBean) {
        userCountView?.apply {
            // A null count is shown as 0.
            text = "${groupBean.userCount ?: 0}正在热聊"
        }
    }

    /**
     * Uses the top activity rather than the resumed one. If it is not a FragmentActivity, the join
     * silently does nothing, yet the caller still reports its analytics.
     */
    private fun joinGroup(groupBean: GroupClassifyDetailBean) {
        val fragmentManager =
            (AppListenerHelper.getTopActivity() as? FragmentActivity)?.supportFragmentManager
                ?: return
        JoinGroupChecker.joinGroup(
            fragmentManager, JoinGroupChecker.buildJoinModel(
                groupBean,
                ApplySource.SYSTEM_RECOMMEND
            ),
            object : JoinGroupListener() {
                // Only JoinGroupV2Bean data closes the window; other data leaves it showing.
                // Callbacks may arrive off the main thread, so they are posted to the main handler
                // before view animation.
                override fun joinSuccess(data: Any?) {
                    super.joinSuccess(data)
                    if (data is JoinGroupV2Bean) {
                        if (Looper.getMainLooper() != Looper.myLooper()) {
                            LightExecutor.getMainHandler().post {
                                slideOutAndFinish(
                                    data.success, groupBean.groupId ?: 0, data.desc
                                )
                            }
                        } else slideOutAndFinish(data.success, groupBean.groupId ?: 0, data.desc)
                    }
                }

                // Shows the failure text, or an empty string, then slides out with no navigation.
                override fun joinFail(event: Int, desc: String?) {
                    ToastUtils.showFormattedText(desc ?: "")
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        LightExecutor.getMainHandler().post { slideOutAndFinish() }
                    } else slideOutAndFinish()
                }
            },
            null
        )
    }

    /**
     * All teardown waits for the slide-out animation to end. It stops vibration, dismisses and
     * removes the provider, and toasts message, even when empty. Only success with groupId > 0
     * sends "2" and opens the group conversation; for example, success with groupId 0 only toasts.
     */
    private fun slideOutAndFinish(
        success: Boolean = false, groupId: Long = 0, message: String = ""
    ) {
        val animation = AnimationUtils.loadAnimation(
            context, R.anim.c_ct_room_slide_out_from_top
        )
        rootLayout?.startAnimation(animation)
        animation.setAnimationListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation?) {
                super.onAnimationEnd(animation)
                stopVibration()
                LevitateWindow.getFirstInstance().dismiss()
                LevitateWindow.getFirstInstance().removeProvider(GroupChatPushLevitate::class.java)
                ToastUtils.showFormattedText(message)
                if (success && groupId > 0) {
                    GroupChatRepository.sendLevitateOperation(
                        "2",
                        messageType ?: "GLOBAL_GROUP_MESSAGE"
                    )
                    SoulRouter.instance().build("/chat/conversationGroup")
                        .withLong("groupID", groupId)
                        .navigate()
                }
            }
        })
    }

    private fun reportPopupClick(trackParams: Map<String, Any>) {
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "HomePage_ChatGroupPopUpClk",
            "HomePage_Main",
            mutableMapOf<String, Any>(),
            trackParams
        )
    }

    /**
     * With no current activity, the page counts as blocked, so the window is not shown.
     * IPageParams activities are matched by id(), others by simple class name, and a null id goes
     * through nullToEmpty first.
     */
    private fun isCurrentPageBlocked(): Boolean {
        val currentActivity = currentActivity() ?: return true
        val pageId = if (currentActivity is IPageParams) {
            currentActivity.id()
        } else {
            currentActivity.javaClass.simpleName
        }
        return blackPages.contains(pageId.nullToEmpty())
    }

    /**
     * Stores the reference; reportAcceptEvent reads it at click time.
     */
    fun withExtraParams(params: Map<String, Any>?) = apply {
        extraParams = params
    }

    /**
     * An empty map is ignored entirely. A non-empty map replaces trackParams and reports one
     * exposure per call.
     */
    fun setTrackParams(map: HashMap<String, Any>) = apply {
        if (map.isNotEmpty()) {
            trackParams = map
            reportExposeEvent(map)
        }
    }

    /**
     * Null keeps the "GLOBAL_GROUP_MESSAGE" fallback in effect.
     */
    fun withMessageType(type: String?) = apply {
        messageType = type
    }

    /**
     * Enables the exposure trace in onShow and the close and success click traces.
     */
    fun traceLog(iTraceLog: ITraceLog) = apply {
        this.traceLog = iTraceLog
    }

    companion object

}
