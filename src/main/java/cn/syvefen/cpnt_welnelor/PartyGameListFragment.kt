/*
 * Shows the party home page: a top banner of quick-join rooms, a horizontal list of game-type
 * cards, and tabbed room lists in a pager, all inside one nested scroll view.
 * PartyGameListViewModel LiveData flows into the on...Changed handlers, which fill the adapters,
 * bind the tabs and switch the top-right icon. The scroll position drives the arrow icon, the fade
 * of the two sections and an automatic snap to either the page top or the game list. While a 300
 * ms smooth scroll runs, autoScrolling blocks new snaps. A guide overlay is pointed at the card
 * picked by a stored step once cards exist, and a connectivity receiver reloads the data sets on
 * later network changes.
 */
package cn.syvefen.cpnt_welnelor

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.melvono.lib.ring_view.tablayout.RingTabLayoutMediator
import cn.syvefen.android.chatroom.bean.UserUsageBean
import cn.syvefen.android.chatroom.utils.ShareUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingFragment
import cn.syvefen.android.client.component.middle.platform.ixderia.bean.GameConstant
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_welnelor.databinding.CVpFragmentPartyGameListBinding
import cn.syvefen.cpnt_welnelor.dialog.UserInLastRoomDialog
import cn.syvefen.cpnt_welnelor.game.FastGameRoomModel
import cn.syvefen.cpnt_welnelor.game.GameBannerAdapter
import cn.syvefen.cpnt_welnelor.game.GameRoomTypeModel
import cn.syvefen.cpnt_welnelor.game.GameTypeListAdapter
import cn.syvefen.cpnt_welnelor.game.GameTypeModel
import cn.syvefen.cpnt_welnelor.game.MainGuideView
import cn.syvefen.cpnt_welnelor.game.PartyGameListViewModel
import cn.syvefen.cpnt_welnelor.game.RoomPagerAdapter
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_welnelor.util.WelneLorConfig
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.cpnt_welnelor.widget.GameTypeDecoration
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import cn.cynevel.insight.log.core.SLogHolder
import com.bumptech.glide.Glide
import com.zhpan.bannerview.BannerViewPager
import app.game.GameRoomLauncher
import app.profile.UserSession
import app.util2.SharedPrefs
import density.DensityUtils
import kotlin.math.abs

/**
 * @des 首页游戏列表
 */
@Router(path = "/party/partyGameListFragment")
class PartyGameListFragment : BaseBindingFragment<CVpFragmentPartyGameListBinding>() {

    /**
     * 部分导航数据
     */
    private var gameRoomTypes: MutableList<GameRoomTypeModel>? = null
    /**
     * True from the start of a programmatic smooth scroll until 300 ms later. While it is set, the
     * scroll listener makes no snap and the arrow mask ignores taps, so one snap cannot start
     * another mid-animation.
     */
    private var autoScrolling = false
    private var networkReceiver: NetworkChangeReceiver? = null
    private var guideView: MainGuideView? = null
    private var bannerPager: BannerViewPager<FastGameRoomModel>? = null
    /**
     * Set once a non-empty game-type list has been put into the adapter, and cleared in
     * onDestroyView. Together with isResumed it decides whether scheduleGuideShow posts the guide.
     */
    private var dataLoaded = false

    private fun scheduleGuideShow() {
        // Posts showGuide 100 ms later when either the list has loaded or the fragment is resumed.
        // The delay gives the RecyclerView a layout pass, because showGuide looks up the card view
        // by adapter position.
        if (dataLoaded || isResumed) {
            binding.root.postDelayed({ showGuide() }, 100)
        }
    }

    /**
     * 顶部栏图标
     */
    private var currentIconRes = R.drawable.c_vp_btn_refresh

    /**
     * A ViewModelProvider scoped to this fragment returns the same PartyGameListViewModel on every
     * call, so all createViewModel() calls below share one ViewModel and its LiveData.
     */
    private fun createViewModel() = ViewModelProvider(this)[PartyGameListViewModel::class.java]

    private fun initBannerView() {
        // The banner lives in a ViewStub. The null check keeps inflate from running a second time,
        // which a ViewStub does not allow once it has been replaced.
        if (bannerPager == null) {
            bannerPager = binding.viewStubBanner.inflate() as? BannerViewPager<FastGameRoomModel>
        }
        bannerPager?.run {
            setLifecycleRegistry(lifecycle)
            setAdapter(GameBannerAdapter())
            setOrientation(androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL)
            // Each page is transformed by its offset from the current page. At position 0 the page
            // has no rotation, scale 0.75 and no shift. At position 1 it is rotated -30 degrees
            // about Y, scaled to 1.0 and moved left by 0.3 of its width. Position -1 mirrors this
            // with +30 degrees and a shift to the right.
            setPageTransformer { page, position ->
                page.rotationY = -position * 30
                val scale = 0.75f + abs(position) * 0.25f
                page.scaleX = scale
                page.scaleY = scale
                page.translationX = -position * page.width * 0.3f
            }
            // create() builds the pager from the settings above, so the adapter, orientation and
            // transformer have to be set before it.
            create()
            // The click event is reported before the share-permission check, so it is counted even
            // when checkSharePermission() returns true and no navigation follows. After that,
            // playType picks the target. The wolf game enters the room directly. WESTWORLD opens a
            // receptionist chat with the card's encryptUserId and signature. The three word games
            // open the chat-room detail route. Advertisement and unmatched types do nothing.
            setOnPageClickListener { v, position ->
                val model = bannerPager?.data?.get(position) as? FastGameRoomModel
                val roomId = model?.roomId ?: ""
                val params = HashMap<String, Any?>()
                params["roomid"] = roomId
                params["scene"] = GameRoomLauncher.toGameIndex(model?.playType)
                RingAnalyticsV2.getInstance().onEvent("", "MengHeLeYuan_HomePage_RoomCardClk", params)
                if (ShareUtils.checkSharePermission()) return@setOnPageClickListener
                when (model?.playType) {
                    GameConstant.WOLFGAME.code -> {
                        GameRoomLauncher.enterGameRoom(roomId)
                    }

                    GameConstant.WESTWORLD.code -> {
                        GameRoomLauncher.openReceptionistChat(
                            model.encryptUserId, model.signature
                        )
                    }

                    GameConstant.TURTLESOUP.code, GameConstant.WHOISSPY.code, GameConstant.WORDGUESS.code -> {
                        SoulRouter.instance().build("/chat/chatRoomDetail").withString("roomId", roomId).navigate()
                    }

                    GameConstant.ADVERTISEMENT.code -> {
                        // 广告卡片不做跳转
                    }
                }
            }
        }
    }

    /**
     * 游戏列表
     */
    private val gameTypeAdapter: GameTypeListAdapter by lazy {
        GameTypeListAdapter()
    }

    private fun initGameList() {
        // showGuide casts this LinearLayoutManager to find the guided card by position, so
        // changing the layout manager type would stop the guide from finding its target.
        binding.rvGameType.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvGameType.adapter = gameTypeAdapter.also { adapter ->
            binding.rvGameType.addItemDecoration(GameTypeDecoration())
            // Follows the same order as the banner: analytics, then the permission check, then
            // navigation. roomType 1 opens the werewolf card. Any other type opens its jumpAddress
            // through ChatRoomRouter, but only when the address is non-empty.
            adapter.setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position)
                val gameTypeModel = item as? GameTypeModel

                val params = HashMap<String, Any?>()
                params["scene"] = GameRoomLauncher.toGameMode(gameTypeModel?.roomType)
                RingAnalyticsV2.getInstance().onEvent("", "MengHeLeYuan_HomePage_GameHallClk", params)

                if (ShareUtils.checkSharePermission()) return@setOnItemClickListener

                val url = gameTypeModel?.jumpAddress

                when (gameTypeModel?.roomType) {
                    1 -> {
                        GameRoomLauncher.openWerewolfCard()
                    }

                    else -> {
                        if (!url.isNullOrEmpty()) {
                            ChatRoomRouter.openRouteUrl(url)
                        }

                    }
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindRoomTypes(roomTypes: MutableList<GameRoomTypeModel>?) {
        // The list is stored before the empty check. A null or empty update therefore makes the
        // refresh button see size 0, while the existing pager and tabs stay as they were.
        gameRoomTypes = roomTypes

        if (roomTypes.isNullOrEmpty()) return
        val roomTypeList = roomTypes
        // Each non-empty update builds a new adapter. The mediator names tab i from
        // roomTypeList[i], so the selected tab index maps straight into gameRoomTypes, which the
        // refresh button relies on.
        binding.vpRoomList.adapter =
            RoomPagerAdapter(childFragmentManager, lifecycle, roomTypeList)

        val tabLayoutMediator = RingTabLayoutMediator(binding.tabLayout, binding.vpRoomList, false, false) { tab, pos ->
            tab.setText(roomTypeList[pos].name)
        }
        tabLayoutMediator.attach()
    }

    /**
     * 处理用户使用状态变化事件。
     * 当用户在房间内时，显示“最后一个房间”提示对话框。
     */
    private fun onUserUsageChanged(usage: UserUsageBean?) {
        // 如果状态为空，直接返回
        if (usage == null) return

        // The dialog appears only when stillInRoom is true. A positive result joins usage.roomId,
        // turned into a string by the template.
        if (usage.stillInRoom) {
            // 用户仍在房间内，显示最后房间对话框
            val dialog = UserInLastRoomDialog.create(usage)
            dialog.setOnClickCallback { result ->
                if (result) {
                    // 用户选择继续，跳转到目标房间
                    ChatRoomRouter.joinRoomBasic("${usage.roomId}")
                }
            }
            dialog.show(childFragmentManager, "UserInLastRoomDialog")
        } else {
            WelneLorConfig.isPartyVariantA()
        }
    }

    /**
     * Banner 数据更新回调
     */
    private fun onBannerDataChanged(rooms: MutableList<FastGameRoomModel>?) {
        // Updates are ignored unless the fragment is resumed. onPause empties the banner and
        // onResume reloads fastGameRooms, so the banner holds data only while the page is visible.
        // Empty lists are also skipped, so the stub is never inflated without content.
        if (!isResumed || rooms.isNullOrEmpty()) return

        if (bannerPager == null) {
            initBannerView()
        }
        bannerPager?.refreshData(rooms)
        logInfo(this, "Banner", "refreshData")
    }

    /**
     * 游戏类型列表回调
     */
    private fun onGameListChanged(gameTypes: MutableList<GameTypeModel>?) {
        // Copies the list into the adapter, then marks the data as loaded and schedules the guide,
        // because the guide needs cards to point at.
        if (!gameTypes.isNullOrEmpty()) {
            gameTypeAdapter.setNewInstance(gameTypes.toMutableList())
            dataLoaded = true
            scheduleGuideShow()
        }
    }

    /**
     * 房间类型列表回调
     */
    private fun onRoomTypesChanged(roomTypes: MutableList<GameRoomTypeModel>?) {
        bindRoomTypes(roomTypes)
    }

    /**
     * currentIconRes mirrors the image on ivRefresh, so setImageResource runs only on an actual
     * change. The refresh click reads the same field to choose its action.
     */
    private fun onGoTopStateChanged(showGoTop: Boolean) {
        if (showGoTop) {
            if (currentIconRes != R.drawable.c_vp_btn_go_top) {
                binding.ivRefresh.setImageResource(R.drawable.c_vp_btn_go_top)
                currentIconRes = R.drawable.c_vp_btn_go_top
            }
        } else {
            if (currentIconRes != R.drawable.c_vp_btn_refresh) {
                binding.ivRefresh.setImageResource(R.drawable.c_vp_btn_refresh)
                currentIconRes = R.drawable.c_vp_btn_refresh
            }
        }
    }

    /**
     * 展示引导
     */
    private fun showGuide() {
        if (!UserSession.isLoggedIn()) {
            SLogHolder.logger.e("guide", "showGuide failed , not login")
            return
        }
        // The stored step is used as an index into the cards. With 4 cards, step 2 picks the third
        // card. Step 4 or -1 falls outside 0..3, becomes -1, and getOrNull returns null, so the
        // else branch removes the overlay.
        val currentGuideStep = SharedPrefs.getIntOr("main_guide_step", 0)
        val cardModel =
            gameTypeAdapter.data.getOrNull(if (currentGuideStep in 0..gameTypeAdapter.data.size - 1) currentGuideStep else -1)
        SLogHolder.logger.i("guide", "showGuide,currentGuideStep=" + currentGuideStep + " ,cardModel  = " + cardModel)
        // The overlay is used only for the WESTWORLD card, or for the wolf card when the
        // DeviceUtils check returns false. It is created once and added full-screen to the
        // activity's decor view only when it is not already attached.
        if ((cardModel?.roomType == GameConstant.WESTWORLD.code) || ((cardModel?.roomType == GameConstant.WOLFGAME.code) && !DeviceUtils.isHuawei())) {
            if (guideView == null && activity != null) {
                guideView = MainGuideView(requireActivity())
            }
            if (guideView?.parent == null) {
                (activity?.window?.decorView as? ViewGroup)?.addView(guideView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            // findViewByPosition returns only cards that are currently laid out. If the step's
            // card is off screen or not yet laid out, the overlay is detached and dropped, and a
            // later scheduleGuideShow tries again.
            val targetView = ((binding.rvGameType.layoutManager) as? LinearLayoutManager)?.findViewByPosition(currentGuideStep)
            if (targetView != null) {
                guideView?.setTargetView(targetView, cardModel)
            } else {
                SLogHolder.logger.e("guide", "showGuide failed,targetView is null,currentGuideStep=$currentGuideStep")
                (guideView?.parent as? ViewGroup)?.removeView(guideView)
                guideView = null
            }
        } else {
            (guideView?.parent as? ViewGroup)?.removeView(guideView)
            guideView = null
        }
    }

    /**
     * headerOffset sizes the lower page and sets the gap kept above the arrow after scrolling to
     * the game list. It is also the screen y at which the arrow flips. upSnapThreshold (620 dp)
     * and downSnapThreshold (115 dp) bound where snaps may start.
     */
    private val headerOffset = dp(65)

    /**
     *  吸附顶部
     */
    private val upSnapThreshold = dp(620)

    /**
     * 吸附底部
     */
    private val downSnapThreshold = dp(115)

    /**
     * 底部bar
     */
    private val bottomBarHeight = dp(82)

    /**
     * 按下时 到顶部
     */
    private fun scrollToPageTop() {
        // The flag is set right after posting its 300 ms reset, matching the scroll duration. The
        // handler uses the main looper, so the reset runs on the UI thread that reads the flag.
        binding.rootScrollView.smoothScrollTo(0, 0, 300)
        logInfo(this, "PartyGameListFragment", "snapDown ")
        handler.postDelayed({
            autoScrolling = false
        }, 300)
        autoScrolling = true
    }

    /**
     * 按上时 到游戏列表
     */
    private fun scrollToGameList() {
        // The target is the arrow's top minus headerOffset, which leaves the arrow 65 dp below the
        // scroll top. For example, with the arrow top at 900 px and headerOffset at 195 px
        // (density 3), the view scrolls to 705.
        binding.rootScrollView.smoothScrollTo(0, binding.ivArrow.top - headerOffset, 300)
        logInfo(this, "PartyGameListFragment", "snapTop ")
        handler.postDelayed({
            autoScrolling = false
        }, 300)
        autoScrolling = true
    }

    /**
     * 观察数据
     */
    private fun observeData() {
        // Observers are registered before the load calls at the end of initViewsAndEvents, and
        // each list is copied into a mutable list before it reaches its handler.
        createViewModel().run {
            userUsage.observe(this@PartyGameListFragment) { onUserUsageChanged(it) }
            fastGameRooms.observe(this@PartyGameListFragment) { onBannerDataChanged(it?.toMutableList()) }
            gameTypes.observe(this@PartyGameListFragment) { onGameListChanged(it?.toMutableList()) }
            gameRoomTypes.observe(this@PartyGameListFragment) { onRoomTypesChanged(it?.toMutableList()) }
            refreshState.observe(this@PartyGameListFragment) { onGoTopStateChanged(it) }
        }
    }

    override fun initViewsAndEvents(view: View?) {
        super.initViewsAndEvents(view)

        // 注册网络监听
        networkReceiver = NetworkChangeReceiver()
        // The receiver is registered here and unregistered in onDestroyView, so its lifetime
        // follows the fragment's view.
        activity?.registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        // 设置箭头初始状态
        binding.ivArrow.tag = R.drawable.c_vp_bar_arrow_up
        // 设置内容布局高度为屏幕高度减去底部和顶部偏移
        val height = DensityUtils.getScreenHeight() - bottomBarHeight - headerOffset
        // The lower page is sized to the screen height minus the bottom bar (82 dp) and the header
        // (65 dp), so after a snap to the game list it fills the remaining space.
        binding.llBelowPage.layoutParams.height = height

        // 更新效果背景图

        Glide.with(this).load("https://img.cdn.example/app-source-prod/app-26/149/bg_home_page.webp").into(binding.ivBg)

        // Taps are debounced to one per 2000 ms, and the spin always plays. With the refresh icon,
        // the selected tab's room type is pushed to gameRoomType, and nothing is pushed when the
        // index is outside the stored list. With the go-top icon, loadingState is set to true
        // instead.
        binding.ivRefresh.singleClick(2000) { v ->
            // 刷新
            val canDo = currentIconRes == R.drawable.c_vp_btn_refresh

            val animator = ObjectAnimator.ofFloat(binding.ivRefresh, "rotation", 0f, 360f)
            animator.duration = 300
            animator.start()

            if (canDo) {
                // 根据当前 TAB 位置，获取对应游戏房间类型
                val size = gameRoomTypes?.size ?: 0
                if (binding.tabLayout.selectedTabPosition in 0..<size) {
                    val index = binding.tabLayout.selectedTabPosition
                    val gameRoomTypeModel = gameRoomTypes?.get(index)
                    createViewModel().gameRoomType.value = gameRoomTypeModel
                }
                return@singleClick
            }
            createViewModel().loadingState.value = true
        }

        // 初始化游戏列表
        initGameList()

        // 设置滚动监听
        binding.rootScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            //刷新三角状态
            binding.ivArrow.getLocationOnScreen(locationOnScreen)

            logInfo(this, "PartyGameListFragment", "onScrollChange,scrollY = $scrollY" + binding.ivArrow.top + "" + DensityUtils.getScreenHeight() + " ,三角距离屏幕顶部:${locationOnScreen[1]},autoScrolling=$autoScrolling")

            // locationOnScreen[1] is the arrow's y on screen. At or above headerOffset the arrow
            // points down, so the next tap goes to the top. Otherwise it points up. The tag
            // records which drawable is shown for the click handler.
            if (locationOnScreen[1] <= headerOffset) {
                binding.ivArrow.setImageResource(R.drawable.c_vp_bar_arrow_down)
                binding.ivArrow.tag = R.drawable.c_vp_bar_arrow_down
            } else {
                binding.ivArrow.setImageResource(R.drawable.c_vp_bar_arrow_up)
                binding.ivArrow.tag = R.drawable.c_vp_bar_arrow_up
            }

            // A positive dy means the content moved up. A snap needs no finger down (isTouching
            // false), no running snap, and the arrow y within the threshold. Moving up with y at
            // most 620 dp snaps to the list. Moving down with y at least 115 dp snaps to the top.
            // Snaps therefore happen during a fling.
            val dy = scrollY - oldScrollY

            //上滑自动吸附
            if (dy > 0 && !binding.rootScrollView.isTouching && !autoScrolling && locationOnScreen[1] <= upSnapThreshold) {
                logInfo(this, "PartyGameListFragment", "onScrollChange,执行上吸附,isTouching = ${binding.rootScrollView.isTouching},autoScrolling=$autoScrolling")
                scrollToGameList()
            }
            //下滑自动吸附
            if (dy < 0 && !binding.rootScrollView.isTouching && !autoScrolling && locationOnScreen[1] >= downSnapThreshold) {
                logInfo(this, "PartyGameListFragment", "onScrollChange,执行下吸附, isTouching = ${binding.rootScrollView.isTouching},autoScrolling=$autoScrolling")
                scrollToPageTop()
            }

            // For total = 600 px: scrollY 0 gives game-list alpha 1, 300 gives 0.5, and the last 5
            // dp before 600 gives 0. The lower page alpha goes from 0.6 at 0, to 0.8 at 300, to
            // 1.0 at 600.
            val total = binding.ivArrow.top - headerOffset
            val alpha = when {
                scrollY <= dp(1) -> 1f
                scrollY > total - dp(5) && scrollY <= total -> 0f
                else -> 1f - (scrollY * 1f) / total
            }
            binding.rvGameType.alpha = alpha

            val alpha2 = (scrollY * 1f / total) * 0.4f + 0.6f
            binding.llBelowPage.alpha = alpha2
        })

        // 设置箭头遮罩点击事件
        binding.arrowMask.singleClick(800) {
            // Taps are ignored while a snap runs. Because the tag starts as the up arrow, the
            // first tap scrolls to the game list.
            if (autoScrolling) return@singleClick
            when (binding.ivArrow.tag) {
                R.drawable.c_vp_bar_arrow_up -> {

                    scrollToGameList()
                }

                R.drawable.c_vp_bar_arrow_down -> {
                    scrollToPageTop()
                }

                else -> {
                }
            }
        }

        // 初始化 数据观察
        observeData()

        //获取当前用户使用状态
        createViewModel().requestUserUsage()
        // 加载数据
        createViewModel().loadGameTypes()
        createViewModel().loadGameRoomTypes()
    }

    override fun onDestroyView() {
        // Detaches bannerPager from the lifecycle it was given in initBannerView before the view
        // goes away.
        bannerPager?.let { lifecycle.removeObserver(it) }
        super.onDestroyView()
        // 销毁网络监听
        activity?.unregisterReceiver(networkReceiver)

        // The overlay is attached to the activity's decor view, not this fragment's view, so it is
        // removed here. Otherwise it would outlive the view.
        dataLoaded = false
        (guideView?.parent as? ViewGroup)?.removeView(guideView)
        guideView = null
    }

    /**
     * A main-looper handler used only to post the autoScrolling resets.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun onPause() {
        super.onPause()
        logInfo(this, "Banner", "stopLoop ")
        logInfo(this, "PartyGameListFragment", "onPause")

        // Empties the banner on pause. onBannerDataChanged ignores data until the fragment is
        // resumed, and onResume requests it again.
        bannerPager?.refreshData(ArrayList())
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(object : IPageParams {
            override fun id(): String {
                return "MengHeLeYuan_HomePage"
            }

            override fun params(): MutableMap<String, Any> = mutableMapOf()
        })
        // Reloads the banner rooms on every resume, then retries the guide because isResumed is
        // now true.
        createViewModel().loadFastGameRooms()
        logInfo(this, "PartyGameListFragment", "onResume")

        scheduleGuideShow()
    }

    override fun onStart() {
        super.onStart()
        logInfo(this, "PartyGameListFragment", "onStart")
    }

    /**
     * 网络变化广播接收器
     */
    inner class NetworkChangeReceiver : BroadcastReceiver() {

        /**
         * Stays true until the first onReceive. That first delivery never reloads anything, and
         * later broadcasts reload the banner, game types and room types whenever the network
         * reports as connected.
         */
        private var init = true

        override fun onReceive(context: Context?, intent: Intent?) {
            if (isNetworkConnected(context) && !init) {
                createViewModel().loadFastGameRooms()
                createViewModel().loadGameTypes()
                createViewModel().loadGameRoomTypes()
            }
            init = false
        }

        private fun isNetworkConnected(context: Context?): Boolean {
            val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            // Returns false when there is no connectivity service or no active network.
            val info = cm?.activeNetworkInfo
            return info?.isConnected ?: false
        }
    }

    /**
     * A buffer reused on every scroll event and filled by getLocationOnScreen. Index 1 holds the y
     * value.
     */
    private val locationOnScreen = IntArray(2)

    /**
     * 单击事件，interval 毫秒内同一个 View 只响应一次
     */
    private fun View.singleClick(interval: Long, onClick: View.OnClickListener) {
        this.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Compares against the last click time stored for this view, and Checkable views skip
            // the check entirely. With interval 800, taps at t and t+500 give only one call. A tap
            // at t+900 runs and becomes the new stored time.
            if (currentTime - getLastClickTime(this) > interval || this is Checkable) {
                setLastClickTime(this, currentTime)
                onClick.onClick(this)
            }
        }
    }

    companion object
}
