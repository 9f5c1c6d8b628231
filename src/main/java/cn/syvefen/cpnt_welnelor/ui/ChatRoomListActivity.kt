/*
 * Runs the chat room list screen: a tab strip and a view pager built from the mutable `tabs` list,
 * where each `Tab` pairs a matching name, a display name and a fragment. `initView` first copies
 * intent extras into fields, then builds the tabs, registers `ChatRoomListViewModel` observers and
 * click listeners, and only then fires the requests whose results come back through those
 * observers. Those results open dialogs, navigate, or show and hide the header. Tab changes go
 * through `tabSelectedListener`, which keeps `currentTabIndex` in step with the pager before
 * restyling, and `WelneLorConfig` variant flags decide which tabs and layouts exist. EventBus
 * subscribers and `onResume` drive a verify tip banner whose height is animated, and `onDestroy`
 * cancels the animators and clears the shared caches.
 */
package cn.syvefen.cpnt_welnelor.ui

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cn.melvono.lib.ring_view.popup.PopupMenu
import cn.quarolor.android.service.audio_service.HolderType
import cn.syvefen.android.chatroom.bean.ChatRoom
import cn.syvefen.android.chatroom.bean.UserUsageBean
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingActivity
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.event.ImPushEvent
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.location.ILocationService
import cn.syvefen.android.lib.location.model.LocationData
import cn.syvefen.android.middle.scene.SceneResult
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.RoomListPageParams
import cn.syvefen.cpnt_welnelor.adapter.ChatRoomListVPAdapterO
import cn.syvefen.cpnt_welnelor.bean.HotBannerBean
import cn.syvefen.cpnt_welnelor.bean.MusicPageBannerDataModel
import cn.syvefen.cpnt_welnelor.bean.RoomRecModel
import cn.syvefen.cpnt_welnelor.bean.VipBackFlowInfo
import cn.syvefen.cpnt_welnelor.bean.WelneLorRetainBean
import cn.syvefen.cpnt_welnelor.databinding.CVpActivityChatRoomListRecBinding
import cn.syvefen.cpnt_welnelor.dialog.GroupInterestTagDialog
import cn.syvefen.cpnt_welnelor.dialog.UserInLastRoomDialog
import cn.syvefen.cpnt_welnelor.dialog.VipBackFlowDialog
import cn.syvefen.cpnt_welnelor.fragment.ChatRoomFollowFragment
import cn.syvefen.cpnt_welnelor.fragment.ChatRoomSameCityFragment
import cn.syvefen.cpnt_welnelor.fragment.MusicPageFragment
import cn.syvefen.cpnt_welnelor.fragment.PagesFragment
import cn.syvefen.cpnt_welnelor.fragment.RoomListFlashFragment
import cn.syvefen.cpnt_welnelor.fragment.WelneLorRetainDialogFragment
import cn.syvefen.cpnt_welnelor.mvvm.ChatRoomListViewModel
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.ZoomOutManager
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.page.recommend.ChatRoomRecommendFragment
import cn.syvefen.cpnt_welnelor.service.ChatRoomCellImpl
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomConfigLoader
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.cpnt_welnelor.util.MedalHelper
import cn.syvefen.cpnt_welnelor.util.WelneLorConfig
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.annotation.Unrecoverable
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.isVisible
import cn.syvefen.lib.utils.ext.stringToInt
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import app.analytics.ChatRoomAnalytics
import audio.AudioServiceHolder
import app.thumbnail.ObjectCache
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.tabs.TabLayout
import com.syvefen.ringgift.util.GiftFileUtil
import density.DensityUtils
import app.chatroom.interceptor.ChatRoomListInterceptor
import message.CloseKeyboardEvent
import message.CreateRoomEvent
import app.message.ShareUpdateEvent
import org.greenrobot.eventbus.Subscribe
import app.profile.UserSession
import app.room.enter.CloseState
import roomevent.RandomMatchEvent
import app.room.enter.ValueHolder
import storage.SkvPrefs
import app.store.AppStore
import app.util2.CollectionUtils2
import app.util2.DisplayUtils
import app.util2.SharedPrefs
import web.UrlBuilder
import java.io.File

@StatusBar(show = false)
@Router(path = "/chat/chatRoomList", interceptors = [ChatRoomListInterceptor::class], alias = ["/chatroom/ChatRoomListActivity"])
@RegisterEventBus()
@Unrecoverable
class ChatRoomListActivity : BaseBindingActivity<CVpActivityChatRoomListRecBinding>() {
    /**
     * Category code passed to `PagesFragment`, analytics and random matching. It is set from the
     * "room_classify_code" extra or from a `ValueHolder` event.
     */
    private var roomClassifyCode = 0
    /**
     * Topic id taken from a `CreateRoomEvent` and sent with a random match. `startRandomMatch`
     * resets it to 0 after navigating, so a later match does not carry a stale topic.
     */
    internal var hotTopicId = 0
    /**
     * One-shot flag from the "CREATE_ROOM" extra. The first `onResume` consumes it by clicking
     * `tv_create` and then clears it.
     */
    private var createRoom = false
    /**
     * Index into `tabs`, starting at 1, and kept equal to the selected pager page by the tab
     * listener. It must be a valid index whenever code reads `tabs[currentTabIndex]`, as
     * `onKeyDown`, `refreshTabStyles` and the banner download callback do.
     */
    private var currentTabIndex = 1
    /**
     * Grows the verify tip banner. It is kept in a field so `onDestroy` can cancel it and drop its
     * listeners.
     */
    private var showTipAnimator: ValueAnimator? = null
    private var hideTipAnimator: ValueAnimator? = null
    /**
     * Set only when `populateTabs` adds the "同城" tab, which happens only when there is no "推荐"
     * tab. Otherwise it stays null and the same-city branches fall back to hiding the card views.
     */
    private var sameCityFragment: ChatRoomSameCityFragment? = null
    private var pagerAdapter: ChatRoomListVPAdapterO? = null
    /**
     * Read from the intent before the tabs are built. Both values reach `PagesFragment`, and they
     * also reach the lazy recommend fragment, which captures them the first time it is accessed.
     */
    private var placeTopRoomId: String? = null
    private var topRoomSource: Int? = null
    /**
     * The music page created in `populateTabs`. It receives the "channel" extra, banner data and
     * banner refreshes.
     */
    private var musicPageFragment: MusicPageFragment? = null
    /**
     * Rebuilt on every banner result. `downloadBannerVideo` later fills `playMp4Url` with a local
     * file path, or nulls it when the download fails.
     */
    private var musicBannerModel: MusicPageBannerDataModel? = null
    /**
     * Text formatted as "province-city-district" from the latest location, sent with same-city tab
     * click analytics. It stays empty until a location arrives.
     */
    private var locationText = ""
    /**
     * "-1" means no tip is pending. In `onResume`, "1" shows the first checking tip and any other
     * value shows the second. The shown code only ever writes "-1" here.
     */
    private var verifyState = "-1"
    /**
     * Name of the tab to open, matched against `navFirstTabName`. It comes from the "firstTabName"
     * extra, and `onNewIntent` overwrites it again.
     */
    private var firstTabName: String? = ""
    /**
     * Passed to the "全部" page as a classify name filter. A non-empty value is also required before
     * the third tab code is cached.
     */
    private var secondTabName: String? = ""
    /**
     * Pager positions follow this list's order, because the adapter is built from it. Every tab
     * lookup by name or index goes through it.
     */
    private val tabs = mutableListOf<cn.syvefen.cpnt_welnelor.ui.ChatRoomListActivity.Tab>()
    /**
     * Created once and reused: both `populateTabs` and the tab listener get this same instance.
     * Its constructor arguments are the values of `placeTopRoomId` and `topRoomSource` at first
     * access, so `handleIntentExtras` has to run before `setupTabs`.
     */
    private val recommendFragmentLazy by lazy {
        ChatRoomRecommendFragment.newInstance(
            placeTopRoomId,
            topRoomSource
        )
    }
    private var pageParams: IPageParams? = null
    /**
     * The most recently built "more" menu. It is kept so that hiding the header can dismiss it.
     */
    private var popupMenu: PopupMenu? = null

    private fun getRecommendFragment(): ChatRoomRecommendFragment = recommendFragmentLazy

    /**
     * Returns the last index whose `navFirstTabName` equals `name`, or 0 when nothing matches,
     * which falls back to the first tab. For example, with tabs [关注, 推荐, 全部, 音乐], "全部" gives 2 and
     * "同城" gives 0.
     */
    private fun findTabIndex(name: String): Int {
        var index = 0
        tabs.forEachIndexed { i, tab ->
            if (tab.navFirstTabName == name) {
                index = i
            }
        }
        return index
    }

    /**
     * `ViewModelProvider` scoped to this activity returns the same instance on every call. That
     * shared instance is why the observers, requests and key handlers all act on one shared state.
     */
    private fun getViewModel(): ChatRoomListViewModel {
        return ViewModelProvider(this).get(ChatRoomListViewModel::class.java)
    }

    companion object {
    }

    /**
     * Shows the once-per-user launch flash after the base class has created the screen.
     */
    override fun create(bundle: Bundle?) {
        super.create(bundle)
        showLaunchFlash()
    }

    /**
     * Handles the pending room creation first and resets `verifyState`, so a queued verify tip is
     * dropped when the create flow starts. Any remaining tip is shown before the page-start
     * analytics call.
     */
    override fun onResume() {
        super.onResume()
        if (createRoom) {
            verifyState = "-1"
            // Triggers the listener that `bindClickListeners` attached to `tv_create`, so it
            // relies on `initView` having already run.
            vh.getView<View>(R.id.tv_create).performClick()
            createRoom = false
        }
        if (verifyState != "-1") {
            if ("1" == verifyState) {
                showVerifyTip(getString(R.string.c_vp_identify_is_checking_tip1))
            } else {
                showVerifyTip(getString(R.string.c_vp_identify_is_checking_tip2))
            }
            verifyState = "-1"
        }
        RingAnalyticsV2.getInstance().onPageStart(pageParams)
        ChatRoomAnalytics.trackRoomListTab(roomClassifyCode)
        LevitateWindow.getFirstInstance().showMusicLevitate()
    }

    /**
     * Order matters here. Intent extras are read before `setupTabs` because `populateTabs` uses
     * `firstTabName`, `secondTabName`, `roomClassifyCode` and `placeTopRoomId`. Observers are
     * registered before the ViewModel requests that feed them are made.
     */
    override fun initView() {
        if (!WelneLorConfig.isPartyVariantEnabled())
        {
            // Pushes the title below the status bar only when the party variant is off. The party
            // variant layouts handle the status bar themselves.
            val params = binding.rlTitle.layoutParams as? RelativeLayout.LayoutParams?
            params?.topMargin = DisplayUtils.loadStatusBarHeight()
        }
        handleIntentExtras(intent)
        pageParams = RoomListPageParams()
        setupTabs()
        observeViewModel()
        bindClickListeners()
        // Party variant A skips the room data request at startup. `requestRoomData` can still be
        // called later and has its own branch for variant A.
        if (!WelneLorConfig.isPartyVariantA())
        {
            requestRoomData()
        }
        refreshInterestGroupVisibility()
        getViewModel().checkUserState()
        getViewModel().fetchPopupInfo()
        ChatRoomConfigLoader.loadGroupMedalConfig()
        loadInitialData()
    }

    /**
     * Dismisses the floating room window when the driver has no room id, then re-reads only
     * "firstTabName" and "channel". The other extras that `handleIntentExtras` reads are not
     * refreshed here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val driver: AlleTorDriver? = getAlleTorDriver()
        val roomId = if (driver != null) driver.roomId else null
        val isOutOfRoom = TextUtils.isEmpty(roomId)
        if (isOutOfRoom) {
            ZoomOutManager.dismissLevitate()
        }
        // 切换到 firstTabName 指定的标签
        firstTabName = intent.getStringExtra("firstTabName")
        // Moves the pager to the last tab whose name matches. When no tab matches, the current
        // page stays as it is; unlike `findTabIndex`, there is no fallback to index 0.
        if (!TextUtils.isEmpty(firstTabName)) {
            tabs.forEachIndexed { i, tab ->
                if (tab.navFirstTabName == firstTabName) {
                    currentTabIndex = i
                    binding.viewpageChatroomList.currentItem =
                        currentTabIndex
                }
            }
        }

        // 更新音乐页面的渠道
        musicPageFragment?.setRecPageId(intent.getStringExtra("channel"))
    }

    /**
     * Under the 2053A variant, and while no floating window is attached, back does not finish
     * right away. It asks for retain info instead, and `onRetainChanged` either shows the retain
     * dialog or finishes when the info is null.
     */
    override fun onBackPressed() {
        if (isRecommendBackAllowed()) {
            onRecommendBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    internal fun isRecommendBackAllowed(): Boolean {
        return WelneLorConfig.isVariant2053A() &&
                !ZoomOutManager.isLevitateAttached()
    }

    internal fun onRecommendBackPressed() {
        getViewModel().fetchRetainInfo()
    }

    @Subscribe
    fun handleCloseRoomListEvent(event: CloseState?) {
        if (event != null && event.closed) {
            finish()
        }
    }

    @Subscribe
    fun handleChooseClassify(event: ValueHolder) {
        roomClassifyCode = event.value
        ChatRoomAnalytics.trackRoomListTab(roomClassifyCode)
    }

    /**
     * Called once from `initView`. It copies launch extras into fields and starts the notification
     * jump, the recommend fetch and the tag count cache.
     */
    private fun handleIntentExtras(intent: Intent) {
        createRoom = intent.getBooleanExtra("CREATE_ROOM", false)
        if (intent.hasExtra("room_classify_code")) {
            val code = intent.getIntExtra(
                "room_classify_code", 0
            )
            // A current code of 12 is kept over the one in the extra. Any other current value is
            // replaced.
            if (roomClassifyCode != 12) {
                roomClassifyCode = code
            }
        }
        val fromNotification = intent.getBooleanExtra(
            "IS_FROM_NOTIFICATION_AND_JUMP_TO_CHATROOM_ACTIVITY", false
        )
        val roomId = intent.getStringExtra("roomId")
        // Opening from a notification with a room id goes on to that room's detail 300 ms later,
        // posted on the pager.
        if (fromNotification && !TextUtils.isEmpty(roomId)) {
            binding.viewpageChatroomList.postDelayed(
                { openChatRoomDetail(roomId) }, 300
            )
        }
        val recId = intent.getStringExtra("recId")
        // A non-empty "recId" requests a recommendation. Its result arrives at `onRoomRecChanged`,
        // which navigates to the first room returned.
        if (!recId.isNullOrEmpty()) {
            getViewModel().fetchRoomRecommend(recId)
        }
        firstTabName = intent.getStringExtra("firstTabName")
        secondTabName = intent.getStringExtra("secondTabName")
        val thirdTabCode = intent.getStringExtra("thirdTabCode").stringToInt()
        // The third tab code is cached only when there is also a second tab name and the code is
        // positive. For example, "4" with a second tab name caches 4, while "0" caches nothing.
        if (!TextUtils.isEmpty(secondTabName) && thirdTabCode > 0) {
            ChatRoomCellImpl.setCachedTagCount(thirdTabCode)
        }
        placeTopRoomId = intent.getStringExtra("placeTopRoomId")
        // A missing or non-numeric "topRoomSource" becomes null.
        topRoomSource = intent.getStringExtra("topRoomSource")?.toIntOrNull()
        // Marks the ViewModel as initialized whenever a room should be pinned on top.
        if (!placeTopRoomId.isNullOrEmpty()) {
            getViewModel().initialized = true
        }
    }

    /**
     * Navigates to the room detail page, passing the room id unchanged.
     */
    private fun openChatRoomDetail(roomId: String?) {
        SoulRouter.instance().build("/chat/chatRoomDetail")
            .withString("roomId", roomId)
            .navigate()
    }

    /**
     * Variant A always fetches usage info. Otherwise, when the cached "is_request_server" flag is
     * true or a room driver exists, only the recommend page is refreshed; in every other case
     * usage info is fetched, and `onUserInRoomChanged` handles the result.
     */
    fun requestRoomData() {
        if (WelneLorConfig.isPartyVariantA()) {
            getViewModel().fetchUsageInfo()
        } else {
            if (ObjectCache.shared
                    .getValue("is_request_server", Boolean::class.java) == true
                || getAlleTorDriver() != null
            ) {
                refreshRecommendFragment()
            } else {
                getViewModel().fetchUsageInfo()
            }
        }
    }

    /**
     * Reloads recommend rooms only while the recommend page is the visible pager page. Otherwise
     * it does nothing.
     */
    fun refreshRecommendFragment() {
        if (isRecommendPageShowing()) {
            getRecommendFragment().loadRecommendRooms()
        }
    }

    /**
     * Position 1 is the "推荐" tab only because `populateTabs` inserts that tab second whenever the
     * party variant is enabled.
     */
    fun isRecommendPageShowing(): Boolean {
        return WelneLorConfig.isPartyVariantEnabled()
                && binding.viewpageChatroomList.currentItem == 1
    }

    @Subscribe
    fun handleCreateEvent(event: CreateRoomEvent) {
        hotTopicId = event.value
        CreateChatRoomRouter().doCheckWork("", "")
    }

    @Subscribe
    fun handleRandomMatchEvent(event: RandomMatchEvent?) {
        startRandomMatch()
    }

    @Subscribe
    fun handleShowRoomWindowEvent(event: ShareUpdateEvent?) {
        if (CommonUtil.isRoomActiveInForeground()) {
            getViewModel().showRoomWindow.value = true
        }
    }

    @Subscribe
    fun handleVerifyEvent(data: ImPushEvent) {
        when (data.status) {
            "Verify_SUC" -> {
                val verify1 = getString(R.string.c_vp_identify_is_checking_tip1)
                showVerifyTip(verify1)
                verifyState = "-1"
            }

            "Verify_Fail" -> {
                val verify2 = getString(R.string.c_vp_identify_is_checking_tip2)
                showVerifyTip(verify2)
                verifyState = "-1"
            }
        }
    }

    @Subscribe
    fun closeKeyBoard(event: CloseKeyboardEvent?) {
        KeyboardUtils2.hideSoftInput(this, this.window.decorView, false)
    }

    override fun hasSwipe(): Boolean {
        return false
    }

    /**
     * Animators are cancelled and stripped of listeners so that no update frame touches the
     * binding afterwards. The process-wide `AppStore.classifyTabTypes` map is also cleared here,
     * and the pager adapter is detached.
     */
    override fun onDestroy() {
        super.onDestroy()
        showTipAnimator?.cancel()
        showTipAnimator?.removeAllListeners()
        showTipAnimator = null
        hideTipAnimator?.cancel()
        hideTipAnimator?.removeAllListeners()
        hideTipAnimator = null
        pagerAdapter = null
        AppStore.classifyTabTypes.clear()
        pageParams = null
        binding.viewpageChatroomList.adapter = null
        MedalHelper.clearMedalCache()
    }

    /**
     * Back, while in a room opened from the chat list, sets `showRoomWindow` and returns false
     * without calling super, so the key is not handled here further. Volume up on the "推荐" tab
     * requests a recommend refresh and still falls through to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK ->
                if (isBackKeyEnabled()) {
                    getViewModel().showRoomWindow.value = true
                    return false
                }

            KeyEvent.KEYCODE_VOLUME_UP -> {
                logInfo(this, "soulHouse", "音量➕")
                // Indexes `tabs` directly, so `currentTabIndex` must be in range at this point.
                // `isRecommendTabSelected` uses `getOrNull` for the same check instead.
                if (tabs[currentTabIndex].navFirstTabName == "推荐") {
                    getViewModel().refreshRecommend.value = true
                }
            }
            else -> {
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    fun isRecommendTabSelected(): Boolean {
        // Returns false instead of throwing when `currentTabIndex` is outside `tabs`.
        return tabs.getOrNull(currentTabIndex)?.navFirstTabName == "推荐"
    }

    private fun isBackKeyEnabled(): Boolean {
        return CommonUtil.isInRoomFromChatList()
    }

    /**
     * Binds each ViewModel LiveData to its handler, scoped to this activity's lifecycle. Several
     * handlers only react to true values, so a false or null emission leaves the views unchanged.
     */
    private fun observeViewModel() {
        getViewModel().usageData.observe(this) { usageBean ->
            onUserInRoomChanged(usageBean)
        }
        getViewModel().retainData.observe(this) { retainBean ->
            onRetainChanged(retainBean)
        }
        getViewModel().loginCheck.observe(this) { shouldShow ->
            onWatchTipChanged(shouldShow)
        }
        getViewModel().popupData.observe(this) { vipInfo ->
            onVipBackFlowChanged(vipInfo)
        }
        getViewModel().recRoom.observe(this) { room ->
            onRoomRecChanged(room)
        }
        getViewModel().loadingState.observe(this) { hide ->
            onIntercept(hide)
        }
        getViewModel().enterResult.observe(this) { hide ->
            onHideHeaderChanged(hide)
        }
        getViewModel().followResult.observe(this) { show ->
            onShowHeaderChanged(show)
        }
        getViewModel().showRoomWindow.observe(this) { show ->
            onShowHeaderOnTabChanged(show)
        }
        getViewModel().messageResult.observe(this) { index ->
            onSelectTabByName(index)
        }
        getViewModel().keywordData.observe(this) { name ->
            onCityTabChanged(name)
        }
        getViewModel().locationData.observe(this) { location ->
            onLocationChanged(location)
        }
    }

    /**
     * A null retain result means there is nothing to keep the user with, so back proceeds by
     * finishing. Otherwise the dialog is tracked and shown only while the context is alive.
     */
    private fun onRetainChanged(retainBean: WelneLorRetainBean?) {
        if (retainBean == null) {
            finish()
            return
        }
        val dialog = WelneLorRetainDialogFragment.newInstance()
        if (!GlideUtils.isContextDestroyed(this)) {
            dialog.setRetainBean(retainBean)
            pageParams?.let { RoomChatEventUtilsV2.trackRetainDialogShow(it) }
            dialog.show(supportFragmentManager, "WelneLorRetainDialogFragment")
        }
    }

    /**
     * When the user is still in a previous room, a dialog is shown with a callback built around
     * this activity. In party variant A, a null result or a user who is not in a room refreshes
     * the recommend page instead.
     */
    private fun onUserInRoomChanged(usageBean: UserUsageBean?) {
        if (usageBean == null) {
            if (WelneLorConfig.isPartyVariantA()) {
                refreshRecommendFragment()
            }
            return
        }
        if (usageBean.stillInRoom) {
            val dialog = UserInLastRoomDialog.create(usageBean)
            dialog.setOnClickCallback(ObserveUsageResultCallback(usageBean, this))
            dialog.show(supportFragmentManager, "UserInLastRoomDialog")
        } else if (WelneLorConfig.isPartyVariantA()) {
            refreshRecommendFragment()
        }
    }

    /**
     * Only a true value has an effect: it reveals the watch red dot on the first tab. False or
     * null leaves the dot as it is.
     */
    private fun onWatchTipChanged(shouldShow: Boolean?) {
        if (shouldShow == true) {
            binding.tabsChatroomList.getTabAt(0)?.customView
                ?.findViewById<View>(R.id.watch_tip)
                ?.visibility = View.VISIBLE
        }
    }

    private fun onVipBackFlowChanged(vipInfo: VipBackFlowInfo?) {
        showVipBackFlowDialog(vipInfo)
    }

    /**
     * Opens the first recommended room with join type 27. It forwards the launch "jumpUrl" extra
     * and the rec page id as "algExt". An empty id list does nothing.
     */
    private fun onRoomRecChanged(result: RoomRecModel?) {
        result?.let {
            val ids: ArrayList<String>? = it.getRoomIds()
            if (ids != null && ids.size > 0) {
                SoulRouter.instance().build("/chat/chatRoomDetail")
                    .withString("roomId", ids[0])
                    .withString("jumpUrl", intent?.getStringExtra("jumpUrl"))
                    .withInt("joinType", 27)
                    .withString("algExt", it.getRecPageId())
                    .navigate()
            }
        }
    }

    /**
     * Hiding the header also locks pager swiping and dismisses any open "more" menu, so the menu
     * does not stay anchored to a hidden view.
     */
    private fun onHideHeaderChanged(hide: Boolean?) {
        if (hide == true) {
            binding.rlTitle.ensureGone()
            binding.viewpageChatroomList.setNoScroll(true)
            val menu = popupMenu
            if (menu != null) {
                menu.dismiss()
            }
        }
    }

    /**
     * Reverses `onHideHeaderChanged`: the title becomes visible and swiping is re-enabled. False
     * or null does nothing.
     */
    private fun onShowHeaderChanged(show: Boolean?) {
        if (show == true) {
            binding.rlTitle.ensureVisible()
            binding.viewpageChatroomList.setNoScroll(false)
        }
    }

    /**
     * Same effect as `onShowHeaderChanged`, driven by `showRoomWindow`, which the back key and the
     * share event set.
     */
    private fun onShowHeaderOnTabChanged(show: Boolean?) {
        if (show == true) {
            binding.rlTitle.ensureVisible()
            binding.viewpageChatroomList.setNoScroll(false)
        }
    }

    /**
     * Forwards the loading state to the root layout's touch interception.
     */
    private fun onIntercept(hide: Boolean) {
        binding.rootLayout.setIntercept(hide)
    }

    /**
     * Despite its parameter name, this receives a tab name. It selects the last tab with that name
     * and leaves the page unchanged when none matches.
     */
    private fun onSelectTabByName(index: String?) {
        tabs.forEachIndexed { i, tab ->
            if (tab.navFirstTabName == index){
                currentTabIndex = i
                binding.viewpageChatroomList.setCurrentItem(currentTabIndex)
            }
        }
    }

    private fun onCityTabChanged(name: String?) {
        updateCityTabName(name)
    }

    /**
     * For example, province "P", city "C" and district "D" give "P-C-D". `String.format` writes a
     * null part as "null".
     */
    private fun onLocationChanged(location: LocationData) {
        locationText = String.format(
            "%s-%s-%s", location.province, location.city, location.districtName
        )
    }

    /**
     * Hides the red point only when both "show_interest_group_tag" and "show_rec_setting" are
     * false. This method never shows it.
     */
    private fun hideInterestPanelIfDisabled() {
        // show_interest_group_tag 和 show_rec_setting 都为 false 时隐藏红点
        val showInterestGroupTag = SharedPrefs.getBooleanOr("show_interest_group_tag", true)
        val showRecSetting = SharedPrefs.getBooleanOr("show_rec_setting", true)
        if (!showInterestGroupTag && !showRecSetting) {
            binding.redPoint.ensureGone()
        }
    }

    /**
     * After the tag dialog's callback runs, the page at the current pager position is refreshed,
     * but only when that page is a `PagesFragment`. Visibility is recomputed right away, since the
     * dialog is shown without waiting for it to close.
     */
    internal fun openGroupInterestTagDialog() {
        val dialog = GroupInterestTagDialog.newInstance {
            val fragment = tabs[binding.viewpageChatroomList.currentItem].fragment
            if (fragment is PagesFragment) {
                fragment.refreshCurrentFragment()
            }
        }
        dialog.show(supportFragmentManager, "GroupInterestTagDialog")
        refreshInterestGroupVisibility()
    }

    /**
     * Places the pager below the title bar. The title is transparent while the current tab is "音乐"
     * and uses `color_s_05` otherwise, and immersive mode is turned on.
     */
    private fun applyLightStatusLayout() {
        val layoutParams = RelativeLayout.LayoutParams(-1, -1)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        layoutParams.addRule(RelativeLayout.BELOW, binding.rlTitle.id)
        binding.viewpageChatroomList.layoutParams = layoutParams
        showStatusBar(false)
        if (tabs[currentTabIndex].navFirstTabName == "音乐") {
            binding.viewTitle.setBackgroundColor(0)
        } else {
            binding.viewTitle.setBackgroundResource(R.color.color_s_05)
        }
        binding.imgBack.setImageResource(R.drawable.icon_back)
        CommonUtil.setImmersiveMode(this, true)
    }

    /**
     * Recolors every tab except the one fixed at the position for that name: 0 for "关注", 2 for
     * "全部" and 1 for "推荐". Those positions line up with the tab order [关注, 推荐, 全部, 音乐]. Any other
     * name changes nothing, and `?: continue` skips tabs that have no text view.
     */
    private fun highlightTabTextColors(firstTabName: String?) {
        val count = pagerAdapter?.getCount() ?: 0
        if ("关注" == firstTabName) {
            for (i in 0 until count) {
                if (i != 0) {
                    tabTextView(i)?.setTextColor(
                        tabTextView(i)?.resources
                            ?.getColor(R.color.color_s_02) ?: continue
                    )
                }
            }
        } else if ("全部" == firstTabName) {
            for (i in 0 until count) {
                if (i != 2) {
                    tabTextView(i)?.setTextColor(
                        tabTextView(i)?.resources
                            ?.getColor(R.color.color_s_02) ?: continue
                    )
                }
            }
        } else {
            if ("推荐" == firstTabName) {
                for (i in 0 until count) {
                    if (i != 1) {
                        tabTextView(i)?.setTextColor(
                            tabTextView(i)?.resources
                                ?.getColor(R.color.white) ?: continue
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns null when the tab or its custom view has no `tv_tab`.
     */
    private fun tabTextView(index: Int): TextView? {
        val tab = binding.tabsChatroomList.getTabAt(index) ?: return null
        return tab.customView?.findViewById(R.id.tv_tab)
    }

    /**
     * Forces `currentTabIndex` to 1 and gives the pager no BELOW rule, so it fills the area under
     * the black title bar. The card row is hidden and immersive mode is turned off.
     */
    private fun applyDarkStatusLayout() {
        currentTabIndex = 1
        binding.llCard.visibility = View.GONE
        val layoutParams = RelativeLayout.LayoutParams(-1, -1)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        binding.viewpageChatroomList.layoutParams = layoutParams
        showStatusBar(false)
        binding.viewTitle.setBackgroundResource(R.color.black)
        binding.imgBack.setImageResource(R.drawable.c_vp_icon_back_white)
        CommonUtil.setImmersiveMode(this, false)
    }

    /**
     * Switches the back and more icons between their white versions and their default versions.
     */
    private fun setHeaderIcons(white: Boolean) {
        if (white) {
            binding.imgBack.setImageResource(R.drawable.c_vp_chat_room_list_white_icon_back)
            binding.ivMore.setImageResource(R.drawable.c_vp_chat_room_list_white_icon_more)
        } else {
            binding.imgBack.setImageResource(R.drawable.icon_back)
            binding.ivMore.setImageResource(R.drawable.c_vp_icon_chatroom_more)
        }
    }

    /**
     * Runs on every tab change. It first applies music-tab colors, then stores the new position
     * and restyles all tabs, then applies per-tab layouts, which differ between the party variant
     * and the others.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val textView = tab.customView?.findViewById<TextView>(R.id.tv_tab)
            textView?.isSelected = true
            textView?.text = pagerAdapter?.getPageTitle(tab.position) ?: ""
            // `currentTabIndex` has not yet been set to `tab.position` at this point, so this
            // checks the index stored before this callback.
            if (tabs[currentTabIndex].navFirstTabName == "音乐") {
                binding.rootLayout.setBackgroundColor(resources.getColor(R.color.color_s_00))
                if (null != musicBannerModel && musicBannerModel?.isUpdate == true && !TextUtils.isEmpty(
                        musicBannerModel?.playMp4Url
                    )
                ) {
                    showMusicWatchTips()
                }
                setHeaderIcons(false)
            }
            // The new index must be stored before `refreshTabStyles`, which styles the tab at
            // `currentTabIndex` as selected.
            currentTabIndex = tab.position
            refreshTabStyles()
            val name = tabs[tab.position].navFirstTabName
            if (name != "音乐") {
                binding.rootLayout.setBackgroundColor(resources.getColor(R.color.color_s_05))
                setHeaderIcons(false)
            }

            // Party variant branch: the recommend fragment is marked as showing or hidden so it
            // knows its visibility, and each tab name picks its own layout.
            if (WelneLorConfig.isPartyVariantEnabled()) {
                val viewTitle = findViewById<View>(R.id.viewTitle)
                if (viewTitle != null) {
                    viewTitle.ensureVisible()
                }
                textView?.setTextColor(resources.getColor(R.color.color_s_01))
                binding.ivMore.setImageResource(R.drawable.c_vp_icon_chatroom_more)
                if ("推荐" != name) {
                    getRecommendFragment().hideSlideGuide()
                    getRecommendFragment().markHidden()
                } else {
                    getRecommendFragment().markShowing()
                }
                when (name) {
                    "推荐" -> {
                        // Entering "推荐" resets two silence-related flags in single-instance
                        // storage before the dark layout is applied and the page is refreshed.
                        SKV.single().putBoolean("key_cancel_enter_silence", false)
                        SKV.single().putBoolean("key_first_show_silence_animation", true)
                        binding.ivMore.setImageResource(R.drawable.c_vp_icon_chatroom_more_white)
                        applyDarkStatusLayout()
                        highlightTabTextColors(tabs[tab.position].navFirstTabName)
                        binding.llCard.visibility = View.GONE
                        binding.tvCreateRoom.visibility = View.GONE
                        refreshRecommendFragment()
                        // On the first visit the "more" menu opens 500 ms later, if its icon is
                        // visible then. The flag is cleared only after the menu has actually been
                        // shown, so a skipped attempt is retried on a later visit.
                        if (SKV.single().getBoolean("key_first_open_popup_menu", true)) {
                            LightExecutor.runOnMainDelayed(500L, Runnable {
                                if (binding.ivMore.isVisible()) {
                                    showMoreMenu()
                                    SKV.single().putBoolean("key_first_open_popup_menu", false)
                                }
                            })
                        }
                    }
                    "音乐" -> {
                        binding.rootLayout.setBackgroundResource(R.drawable.c_vp_bg_chat_room_list)
                        binding.llCard.visibility = View.GONE
                        binding.tvCreateRoom.visibility = View.GONE
                        tab.customView?.findViewById<View>(R.id.watch_tip)?.visibility = View.GONE
                        applyLightStatusLayout()
                        highlightTabTextColors(tabs[tab.position].navFirstTabName)
                        refreshTabStyles()
                        setHeaderIcons(true)
                        // 音乐页面曝光
                        ChatRoomAnalytics.trackMusicTabExposure()
                        // Only a `MusicPageFragment` gets `setHeaderPending`; any other fragment
                        // at this position is left alone.
                        val fragment = tabs[tab.position].fragment
                        if (fragment is MusicPageFragment) {
                            (fragment as MusicPageFragment).setHeaderPending()
                        }
                    }
                    "全部" -> {
                        applyLightStatusLayout()
                        highlightTabTextColors(tabs[tab.position].navFirstTabName)
                        updateViewsForUser()
                    }
                    "关注" -> {
                        applyLightStatusLayout()
                        highlightTabTextColors(tabs[tab.position].navFirstTabName)
                        binding.llCard.visibility = View.GONE
                        binding.tvCreateRoom.visibility = View.VISIBLE
                        tab.customView?.findViewById<View>(R.id.watch_tip)?.visibility = View.GONE
                    }
                }
            } else {
                // Non-party branch: the selected text gets `square_tab_text` and each tab name
                // sends its own analytics.
                textView?.setTextColor(resources.getColor(R.color.square_tab_text))
                when (tabs[tab.position].navFirstTabName) {
                    "全部" -> {
                        updateViewsForUser()
                        RoomChatEventUtilsV2.trackAllTab()
                    }
                    "关注" -> {
                        binding.llCard.visibility = View.GONE
                        binding.tvCreateRoom.visibility = View.VISIBLE
                        RoomChatEventUtilsV2.trackFollowTab()
                        tab.customView?.findViewById<View>(R.id.watch_tip)?.visibility = View.GONE
                    }
                    "同城" -> {
                        RoomChatEventUtilsV2.trackSameCityTab()
                        // The card views for the user appear only when the same-city page reports
                        // more than zero rooms. A missing fragment or a null count counts as 0,
                        // which hides both card views.
                        if (sameCityFragment != null) {
                            if (sameCityFragment?.dataCount
                                    ?: 0 > 0
                            ) updateViewsForUser() else {
                                binding.llCard.visibility = View.GONE
                                binding.tvCreateRoom.visibility = View.GONE
                            }
                        } else {
                            binding.llCard.visibility = View.GONE
                            binding.tvCreateRoom.visibility = View.GONE
                        }
                        val cityRedDot = tab.customView?.findViewById<View>(R.id.watch_tip)
                        if (null != cityRedDot) {
                            cityRedDot.ensureGone()
                        }
                        // Records that the city red dot has been seen, so `updateCityTabName` no
                        // longer reveals it.
                        SkvPrefs.putBoolean("city_red_dot_has_show", true)
                        ChatRoomAnalytics.trackSameCityTabClick(
                            locationText, "1", tabs[tab.position].tabName
                        )
                    }
                    "音乐" -> {
                        binding.rootLayout.setBackgroundResource(R.drawable.c_vp_bg_chat_room_list)
                        binding.llCard.visibility = View.GONE
                        binding.tvCreateRoom.visibility = View.GONE
                        tab.customView?.findViewById<View>(R.id.watch_tip)?.visibility = View.GONE
                        refreshTabStyles()
                        setHeaderIcons(true)
                        // 音乐页面曝光
                        ChatRoomAnalytics.trackMusicTabExposure()
                        val fragment = tabs[tab.position].fragment
                        if (fragment is MusicPageFragment) {
                            (fragment as MusicPageFragment).setHeaderPending()
                        }
                    }
                }
            }
        }

        // The `!!` depends on `setupTabs` having given every tab a custom view before this
        // listener was added. Outside the party variant, the text color is reset to the unselected
        // gray.
        override fun onTabUnselected(tab: TabLayout.Tab) {
            val textView = tab.customView!!.findViewById<TextView>(R.id.tv_tab)
            textView.isSelected = false
            textView.text = pagerAdapter?.getPageTitle(tab.position) ?: ""
            if (!WelneLorConfig.isPartyVariantEnabled()) {
                textView.setTextColor(resources.getColor(R.color.color_s_02))
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    /**
     * Selects the second pager page; used for clicks on the text of tab 1.
     */
    private fun switchToSecondTab(v: View) {
        binding.viewpageChatroomList.currentItem = 1
    }

    /**
     * Sends a click event only when the clicked position belongs to "音乐". Other tabs send nothing
     * from here.
     */
    private fun onMusicTabClicked(position: Int, v: View?) {
        if (tabs[position].navFirstTabName == "音乐") {
            RingAnalyticsV2.getInstance().onEvent("clk", "GroupChat_MusicTab_Clk", HashMap<String, Any>())
        }
    }

    /**
     * Rebuilds `tabs` in a fixed order. With the party variant on, the order is [关注, 推荐, 全部, 音乐];
     * otherwise it is [关注, 全部, 音乐, 同城]. "全部" gets category 0 when the launch tab is "关注".
     * `currentTabIndex` becomes the last tab matching `firstTabName` and otherwise stays
     * unchanged.
     */
    private fun populateTabs() {
        tabs.clear()
        tabs.add(
            Tab(
                "关注",
                "关注",
                ChatRoomFollowFragment.newInstance(5)
            )
        )
        val isRecommend = WelneLorConfig.isPartyVariantEnabled()
        var recommendIndex = 0
        if (isRecommend) {
            tabs.add(
                Tab(
                    "推荐",
                    "推荐",
                    getRecommendFragment()
                )
            )
            recommendIndex = 1
        }
        tabs.add(
            Tab(
                "全部",
                "全部",
                PagesFragment.newInstance(
                    if ("关注" == firstTabName) 0 else roomClassifyCode, placeTopRoomId, topRoomSource
                ).also { it.setClassifyNameFilter(secondTabName) }
            )
        )
        val fragment = MusicPageFragment.newInstance("音乐" == firstTabName)
        musicPageFragment = fragment
        tabs.add(Tab("音乐", "音乐", fragment))
        // `recommendIndex` stays 0 only when no "推荐" tab was added, and only then does the
        // same-city tab exist.
        if (recommendIndex == 0) {
            val fragment = ChatRoomSameCityFragment.create()
            fragment.setOnChatRoomListChangedListener(object :
                ChatRoomSameCityFragment.OnChatRoomListChangedListener {
                // An empty or null room list hides both card views. Any rooms make the views
                // follow the user's new-user state.
                override fun onChatRoomListChanged(data: ChatRoom?) {
                    if (data == null || CollectionUtils2.isEmpty(data.roomList)) {
                        binding.llCard.visibility = View.GONE
                        binding.tvCreateRoom.visibility = View.GONE
                    } else {
                        updateViewsForUser()
                    }
                }
            })
            sameCityFragment = fragment
            tabs.add(Tab("同城", "同城", fragment))
        }
        tabs.forEachIndexed { i, tab ->
            if (tab.navFirstTabName == firstTabName) {
                currentTabIndex = i
            }
        }
    }

    /**
     * Builds the tabs, then the adapter, then the custom tab views. The selection listener is
     * added only after every tab has a custom view. Finally the pager is moved to
     * `currentTabIndex`, which fires `onTabSelected` whenever that index differs from the pager's
     * current page.
     */
    private fun setupTabs() {
        populateTabs()
        if (!WelneLorConfig.isPartyVariantEnabled()) {
            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutParams.addRule(
                RelativeLayout.BELOW, binding.rlTitle.id
            )
            binding.viewpageChatroomList.layoutParams = layoutParams
        }

        // 配置ViewPager
        binding.viewpageChatroomList.offscreenPageLimit = 2
        // Placeholder sessions cannot swipe between pages.
        binding.viewpageChatroomList.setNoScroll(UserSession.isPlaceholder())
        // 初始化适配器
        pagerAdapter = ChatRoomListVPAdapterO(supportFragmentManager, tabs)
        binding.viewpageChatroomList.adapter = pagerAdapter
        binding.tabsChatroomList.setupWithViewPager(binding.viewpageChatroomList)

        // 设置Tab模式
        binding.tabsChatroomList.tabMode = TabLayout.MODE_SCROLLABLE

        // 动态设置自定义 Tab 视图
        val tabCount = pagerAdapter?.getCount() ?: 0
        // Every tab gets the `view_tab_textview` layout. Initially only tab 0's text is marked
        // selected; `refreshTabStyles` then sizes and colors all tabs by `currentTabIndex`.
        for (i in 0 until tabCount) {
            val tab = binding.tabsChatroomList.getTabAt(i)
            tab?.setCustomView(R.layout.view_tab_textview)

            // 更新选中状态
            val currentTab = binding.tabsChatroomList.getTabAt(i)
            if (currentTab != null) {
                val tv = currentTab.customView?.findViewById<TextView>(R.id.tv_tab)
                if (tv != null) {
                    tv.isSelected = (i == 0)
                    tv.text = pagerAdapter?.getPageTitle(currentTab.position) ?: ""
                }
                val index = i
                // Copies `i` into `index` so each click listener reports its own position.
                currentTab.view.setOnClickListener { v: View? -> onMusicTabClicked(index, v) }
            }
        }

        refreshTabStyles()

        // 监听Tab切换事件
        binding.tabsChatroomList.addOnTabSelectedListener(tabSelectedListener)

        // 点击第二个 Tab 的文字时切换到该页
        if (WelneLorConfig.isPartyVariantEnabled()) {
            val tab = binding.tabsChatroomList.getTabAt(1)
            if (tab != null) {
                val tv = tab.customView?.findViewById<TextView>(R.id.tv_tab)
                if (tv != null) {
                    tv.setOnClickListener { v: View -> switchToSecondTab(v) }
                }
            }
        }

        // With no requested tab, variant A opens "推荐" and variant B opens "全部". If that name is
        // missing, `findTabIndex` gives 0. Any other variant keeps the index left by
        // `populateTabs`.
        if (TextUtils.isEmpty(firstTabName)) {
            if (WelneLorConfig.isPartyVariantA()) {
                currentTabIndex = findTabIndex("推荐")
            } else if (WelneLorConfig.isPartyVariantB()) {
                // B 方案默认选中"全部"
                currentTabIndex = findTabIndex("全部")
            }
        }
        binding.viewpageChatroomList.currentItem = currentTabIndex
    }

    /**
     * The selected tab gets 20sp bold text and a visible underline. Every other tab gets 16sp
     * regular text with the underline kept INVISIBLE, so the layout does not shift. While "音乐" is
     * current, all tabs use white text.
     */
    private fun refreshTabStyles() {
        val tabCount = pagerAdapter?.getCount() ?: 0
        for (i in 0 until tabCount) {
            val tab = binding.tabsChatroomList.getTabAt(i)
            if (tab != null) {
                val isSelected = (currentTabIndex == i)
                if (isSelected) {
                    // 选中样式
                    val tv = tab.customView?.findViewById<TextView>(R.id.tv_tab)
                    if (tv != null) {
                        tv.textSize = 20f // 选中字体增大
                        tv.paint.isFakeBoldText = true
                        if (tabs[currentTabIndex].navFirstTabName == "音乐") {
                            tv.setTextColor(
                                tv.resources.getColor(
                                    android.R.color.white
                                )
                            )
                        } else {
                            tv.setTextColor(
                                tv.resources.getColor(
                                    R.color.square_tab_text
                                )
                            )
                        }
                    }
                } else {
                    // 未选中样式
                    val tv = tab.customView?.findViewById<TextView>(R.id.tv_tab)
                    if (tv != null) {
                        tv.textSize = 16f // 未选中字体减小
                        tv.paint.isFakeBoldText = false
                        if (tabs[currentTabIndex].navFirstTabName == "音乐") {
                            tv.setTextColor(
                                tv.resources.getColor(
                                    android.R.color.white
                                )
                            )
                        } else {
                            tv.setTextColor(
                                tv.resources.getColor(
                                    R.color.color_s_02
                                )
                            )
                        }
                    }
                }

                // 控制下划线可见性
                tab.customView?.findViewById<View>(R.id.viewLine)?.visibility =
                    if (isSelected) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * Parses the stored "chat_list_launch" JSON and shows the flash only when it has an image and
     * has not yet been shown to this user. For user "42" the key is "chat_list_flash_shown_42".
     * The flag is written only after the flash has been shown.
     */
    private fun showLaunchFlash() {
        val flashBean = GsonTool.jsonToEntity(
            ChatMKVUtil.mmkv.getString(
                "chat_list_launch", ""
            ), SceneResult::class.java
        )
        val key =
            "chat_list_flash_shown_" + UserSession.getCurrentUserId()
        val shown = ChatMKVUtil.getBoolean(key, false)
        logInfo(this, "Config", "initFlash 准备展示列表闪屏页面:url = " + flashBean?.showImage + " ,shown = " + shown)
        if (null != flashBean) {
            if (!flashBean.showImage.isNullOrEmpty() && !shown) {
                RoomListFlashFragment.newInstance(flashBean).show(supportFragmentManager)
                ChatMKVUtil.putBoolean(
                    "chat_list_flash_shown_" + UserSession.getCurrentUserId(), true
                )
            }
        }
    }

    /**
     * A user tagged as new sees only the create-room button. Everyone else sees only the card row.
     */
    private fun updateViewsForUser() {
        val userId = UserSession.getCurrentUserId()
        if (WelneLorConfig.isNewUserTagged(userId)) {
            binding.llCard.visibility = View.GONE
            binding.tvCreateRoom.visibility = View.VISIBLE
        } else {
            binding.llCard.visibility = View.VISIBLE
            binding.tvCreateRoom.visibility = View.GONE
        }
    }

    /**
     * An empty or null name restores the default "同城" label. The red dot reappears only until the
     * city tab has been opened once. When there is no "同城" tab, as in the party variant, nothing
     * happens.
     */
    private fun updateCityTabName(name: String?) {
        val cityTab = tabs.firstOrNull { it.navFirstTabName == "同城" }
        cityTab?.let { tab ->
            tab.tabName = if (!name.isNullOrEmpty()) name else "同城" // 改变Tab显示的文本内容
            val position = tabs.indexOf(tab)
            val targetTab = binding.tabsChatroomList.getTabAt(position)
            if (targetTab != null) {
                val textView = targetTab.customView?.findViewById<TextView>(R.id.tv_tab)
                val cityRedDot = targetTab.customView?.findViewById<View>(R.id.watch_tip)
                textView?.text = tab.tabName
                if (!SkvPrefs.getBoolean(
                        "city_red_dot_has_show", false
                    )
                ) {
                    cityRedDot?.ensureVisible()
                }
            }
            sameCityFragment?.setCityTabName(tab.tabName)
        }
    }

    /**
     * Stops early on a voice match conflict, or when the running audio service holds a chat room,
     * in which case a toast is shown. Otherwise it chooses the match type and tab type and opens
     * the robot room page.
     */
    internal fun startRandomMatch() {
        if (VoiceRtcEngine.getInstance().checkVoiceMatchConflict()) {
            return
        }
        val audioService = AudioServiceHolder.service
        if (audioService != null && audioService.isRunning() && audioService.getHolderType() == HolderType.ChatRoom) {
            val msg = getString(R.string.you_have_already_in_room)
            toast(msg)
            return
        }
        var matchType = 1
        val tabType: Int
        // Category 7 gives match type 1 with tab type 1. The "同城" page or category 21 gives match
        // type 4 with tab type 1. Anything else gives match type 2, with the tab type taken from
        // `AppStore.classifyTabTypes`, defaulting to 1; for example, category 3 with {3: 2} gives
        // tab type 2.
        if (roomClassifyCode == 7) {
            tabType = 1
        } else {
            if ("同城" == tabs[binding.viewpageChatroomList.currentItem].navFirstTabName || roomClassifyCode == 21) {
                matchType = 4 //同城
                tabType = 1
            } else {
                matchType = 2
                tabType = AppStore.classifyTabTypes[roomClassifyCode] ?: 1
            }
        }
        val province: String?
        val city: String?
        val robotRoomActivity = SoulRouter.instance().build("/planet/RobotRoomActivity")
            .withInt("room_classify_code", roomClassifyCode)
            .withInt("hot_topic_id", hotTopicId).withInt("matchType", matchType)
            .withInt("tabType", tabType)

        // 同城匹配时附带省、市
        val service = SoulRouter.instance().service(ILocationService::class.java)
        // Without a location service, province and city stay null.
        var data: LocationData? = null
        if (null != service) {
            data = service.lastLocation
        }
        province = data?.province
        city = data?.city
        // Province and city are attached only for same-city matches, that is match type 4.
        if (matchType == 4) {
            robotRoomActivity.withString("room_province", province).withString("room_city", city)
        }
        robotRoomActivity.navigateWithContext(this)
        hotTopicId = 0
    }

    private fun showVipBackFlowDialog(vipBackFlowData: VipBackFlowInfo?) {
        if (vipBackFlowData == null) {
            return
        }
        VipBackFlowDialog.newInstance(vipBackFlowData).show(supportFragmentManager)
    }

    /**
     * Puts the window alpha back to 1 after the menu dims it, unless the activity is finishing.
     */
    private fun restoreWindowAlpha() {
        if (!isFinishing && window != null) {
            val params = window.attributes
            params.alpha = 1f
            window.attributes = params
        }
    }

    /**
     * Builds three items tagged 0, 1 and 2, whose red points come from the two preference flags.
     * The popup is shown anchored to `ivMore`, and the window is then dimmed to 0.9 alpha until
     * the dismiss listener restores it.
     */
    internal fun showMoreMenu() {
        val menuItemList: MutableList<PopupMenu.MenuItem2> = ArrayList()
        val interest = PopupMenu.MenuItem2(
            getString(R.string.c_vp_interest_tag),
            R.drawable.c_vp_chatroom_interest_tag,
            0
        )
        interest.showRedPoint = SharedPrefs.getBooleanOr("show_interest_group_tag", true)
        menuItemList.add(interest)
        menuItemList.add(
            PopupMenu.MenuItem2(
                getString(R.string.c_vp_party_notice), R.drawable.c_vp_party_notice, 1
            )
        )
        val recommendSetting = PopupMenu.MenuItem2(
            getString(R.string.c_vp_recommend_setting),
            R.drawable.c_vp_icon_rec_setting,
            2
        )
        recommendSetting.showRedPoint = SharedPrefs.getBooleanOr("show_rec_setting", true)
        menuItemList.add(recommendSetting)
        popupMenu = PopupMenu(
            this,
            menuItemList,
            false,
            object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(
                    icon: View, item: PopupMenu.MenuItem2, position: Int
                ) {
                    // Each item clears its own red point flag where it has one, then performs its
                    // action: the tag dialog, the notice web page or the recommend settings.
                    // `hideInterestPanelIfDisabled` runs after every click.
                    when (item.tag) {
                        0 -> {
                            trackInterestTagClick()
                            SharedPrefs.putBoolean("show_interest_group_tag", false)
                            openGroupInterestTagDialog()
                        }
                        1 -> {
                            trackNoticeBoardClick()
                            val H5_URL = UrlBuilder.build(Const.H5URL.notice, null)
                            SoulRouter.instance().build("/H5/H5Activity")
                                .withString("url", H5_URL)
                                .withBoolean("isShare", false)
                                .navigate()
                        }
                        2 -> {
                            SharedPrefs.putBoolean("show_rec_setting", false)
                            RecommendSettingActivity.launch(
                                this@ChatRoomListActivity, Intent(
                                    this@ChatRoomListActivity, RecommendSettingActivity::class.java
                                )
                            )
                        }
                    }
                    hideInterestPanelIfDisabled()
                }

                override fun onMenuItemClick(
                    icon: View, checkList: MutableList<String>
                ) {
                }
            })
        // The menu was assigned just above, so `!!` cannot fail here.
        popupMenu!!.animationStyle = R.style.popupWindowBottomAnim
        popupMenu?.setRightAligned(true)
        // The negative offsets are converted from dp, so the popup shifts by the same visual
        // amount on every screen density.
        popupMenu?.showAnchored(
            binding.ivMore,
            Gravity.TOP,
            -DensityUtils.dpToPx(37F),
            -DensityUtils.dpToPx(8F),
            false,
            false
        )
        // 弹窗关闭后恢复窗口透明度
        popupMenu?.setOnDismissListener { this.restoreWindowAlpha() }
        val mWindow = window
        if (!isFinishing && mWindow != null) {
            val k = 0.9f
            val params = mWindow.attributes
            params.alpha = k
            mWindow.attributes = params
        }
    }

    /**
     * Internal so that code outside this class, within the module, can send the "more" click
     * event.
     */
    internal fun trackMoreFunctionClick() {
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "GroupChatList_More_Function",
            "GroupChat_RoomList",
            null,
            null
        )
    }

    private fun trackInterestTagClick() {
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "GroupChatList_More_Function_InterestTag",
            "GroupChat_RoomList",
            null,
            null
        )
    }

    private fun trackNoticeBoardClick() {
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "GroupChatList_More_Function_NoticeBoard",
            "GroupChat_RoomList",
            null,
            null
        )
    }

    /**
     * Downloads the banner video into a file. On failure `playMp4Url` is cleared. A file smaller
     * than 1 MB, for example 0.8, is deleted and ignored. A kept file's path is stored, and then
     * either the music red dot is shown or the music page banner is refreshed.
     */
    private fun downloadBannerVideo(url: String) {
        if (GlideUtils.isContextDestroyed(baseContext)) {
            return
        }
        Glide.with(baseContext).downloadOnly().load(url).into(object : SimpleTarget<File>() {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                musicBannerModel?.playMp4Url = null
            }

            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                if (!resource.exists()) {
                    return
                }
                val sizeInMb = GiftFileUtil.sizeInMb(resource.absolutePath, 2)
                if (sizeInMb < 1.0) {
                    resource.delete()
                    return
                }
                // The context is checked again because the download may finish after the activity
                // has been destroyed.
                if (GlideUtils.isContextDestroyed(baseContext)) {
                    return
                }
                musicBannerModel?.playMp4Url = resource.absolutePath
                // 下载完后回调UI
                if ("音乐" != tabs[currentTabIndex].navFirstTabName) {
                    showMusicWatchTips()
                } else {
                    musicPageFragment?.refreshBannerData()
                }
            }
        })
    }

    /**
     * Finds the tabs whose text equals "音乐" and reveals their watch red dot.
     */
    private fun showMusicWatchTips() {
        for (i in 0 until (pagerAdapter?.getCount() ?: 0)) {
            val tab = binding.tabsChatroomList.getTabAt(i)
            if (tab != null) {
                if (tab.text == "音乐") {
                    // 显示红点控件
                    tab.customView?.findViewById<View>(R.id.watch_tip)?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Requests banners for id "108" and observes the result through the nullable `bannerData`. It
     * also passes the launch "channel" extra to the music page.
     */
    private fun loadInitialData() {
        getViewModel().fetchRecommendBanners(listOf("108"))
        getViewModel().bannerData?.observe(this) { banners ->
            this.onBannerListLoaded(banners)
        }
        // 更新音乐页面的渠道
        intent?.let {
            musicPageFragment?.setRecPageId(it.getStringExtra("channel"))
        }
    }

    /**
     * Starts a fresh model for every result. The first banner's first parameter value is compared
     * with the string stored for this user, and only a difference marks an update and starts the
     * download. For example, stored "v1" and received "v2" means an update. An empty list, or a
     * list with missing parameters, still passes the model on.
     */
    private fun onBannerListLoaded(result: List<HotBannerBean>?) {
        musicBannerModel = MusicPageBannerDataModel()
        result?.takeIf { it.isNotEmpty() }?.let { banners ->
            musicBannerModel?.bannerData = banners
            val paramValue =
                banners[0].bizObtainParams?.takeIf { it.size > 0 }?.get(0)?.paramValue ?: return@let
            musicBannerModel?.isUpdate = ChatMKVUtil.getString(
                UserSession.getCurrentUserId() + "music_page_banner_data",
                ""
            ) != paramValue
            if (musicBannerModel?.isUpdate == true) {
                musicBannerModel?.mp4Url = paramValue
                downloadBannerVideo(paramValue)
            }
        }
        musicPageFragment?.setBannerData(musicBannerModel)
    }

    /**
     * Each listener receives its view, the value 500 and this activity. The activity methods
     * marked internal are available for those listeners to call.
     */
    private fun bindClickListeners() {
        binding.imgBack.setOnClickListener(
            ChatRoomListToggleClickListener(binding.imgBack, 500L, this)
        )
        binding.ivMore.setOnClickListener(
            ChatRoomListRefreshClickListener(binding.ivMore, 500L, this)
        )
        binding.interestTagLayout.container.setOnClickListener(
            ChatRoomListInterestGroupClickListener(binding.interestTagLayout.container, 500L, this)
        )
        binding.tvCreateRoom.setOnClickListener(
            ChatRoomListCreateRoomClickListener(binding.tvCreateRoom, 500L, this)
        )
        binding.tvCreate.setOnClickListener(
            ChatRoomListCreateRoomTextClickListener(binding.tvCreate, 500L, this)
        )
        binding.permissionAlertLayout.imgAlertClose.setOnClickListener(
            ChatRoomListImageClickListener(binding.permissionAlertLayout.imgAlertClose, 500L, this)
        )
        binding.tvRandomMatch.setOnClickListener(
            ChatRoomListEventClickListener(binding.tvRandomMatch, 500L, this)
        )
    }

    /**
     * When feature variant A is off, the inline interest container is shown, its item follows
     * "show_interest_group_tag", and the red point and "more" icon are hidden. Under variant A the
     * "more" icon is shown and the red point follows the flags.
     */
    private fun refreshInterestGroupVisibility() {
        if (!WelneLorConfig.isFeatureVariantA()) {
            binding.interestTagLayout.container.visibility = View.VISIBLE
            if (SharedPrefs.getBooleanOr("show_interest_group_tag", true)) {
                binding.interestTagLayout.interestTagItem.visibility = View.VISIBLE
            } else {
                binding.interestTagLayout.interestTagItem.visibility = View.GONE
            }
            binding.redPoint.visibility = View.GONE
            binding.ivMore.visibility = View.GONE
        } else {
            binding.ivMore.visibility = View.VISIBLE
            showInterestPanelIfEnabled()
        }
    }

    /**
     * Shows the red point when either preference flag is true. This method never hides it.
     */
    private fun showInterestPanelIfEnabled() {
        // show_interest_group_tag 和 show_rec_setting 任一为 true 时显示红点
        val showInterestGroupTag = SharedPrefs.getBooleanOr("show_interest_group_tag", true)
        val showRecSetting = SharedPrefs.getBooleanOr("show_rec_setting", true)
        if (showInterestGroupTag || showRecSetting) {
            binding.redPoint.ensureVisible()
        }
    }

    /**
     * Does nothing while the banner is open (height above 0). Otherwise it animates the height
     * from 0 to 38 dp over 300 ms; at a density of 3 that is 0 to 114 px.
     */
    private fun showVerifyTip(tips: String) {
        if (binding.permissionAlertLayout.containerLayout.layoutParams.height > 0) return
        binding.permissionAlertLayout.tvAlertContent.text = tips
        showTipAnimator = ValueAnimator.ofInt(0, DisplayUtils.dpToPx(38F).toInt()).setDuration(300)
        showTipAnimator?.addUpdateListener { animator -> applyShowAnimationFrame(animator) }
        showTipAnimator?.start()
    }

    /**
     * Applies each animated height and requests a layout. A value that is not an Int sets the
     * height to 0.
     */
    private fun applyShowAnimationFrame(animator: ValueAnimator) {
        val lp = binding.permissionAlertLayout.containerLayout.layoutParams
        lp?.height = (animator.getAnimatedValue() as? Int) ?: 0
        binding.permissionAlertLayout.containerLayout.requestLayout()
    }

    /**
     * Does nothing when the banner is already closed (height 0). Otherwise it animates from 38 dp
     * back to 0 over 300 ms.
     */
    internal fun hideTipBanner() {
        if (binding.permissionAlertLayout.containerLayout.layoutParams.height == 0) return
        hideTipAnimator = ValueAnimator.ofInt(DisplayUtils.dpToPx(38F).toInt(), 0).setDuration(300)
        hideTipAnimator?.addUpdateListener { animator -> applyHideAnimationFrame(animator) }
        hideTipAnimator?.start()
    }

    /**
     * Writes each frame's height into the banner's layout params and requests a new layout.
     */
    private fun applyHideAnimationFrame(animator: ValueAnimator) {
        val lp = binding.permissionAlertLayout.containerLayout.layoutParams
        lp?.height = animator.getAnimatedValue() as Int
        binding.permissionAlertLayout.containerLayout.requestLayout()
    }

    /**
     * Tab数据类
     */
    data class Tab(val navFirstTabName: String, var tabName: String, val fragment: Fragment)
}
