/*
 * Shows recommended chat rooms as vertical full-screen pages in a ViewPager2 backed by
 * AlleTorStateAdapter, and loads them page by page through ChatRoomRecommendViewModel using a
 * server cursor. A page-scoped DataBus is filled in onCreate and updated in each lifecycle
 * callback. It gives the adapter's pages and the room driver (found with getAlleTorDriver) the
 * page state, the container type and this slide container. Enter, follow and join results from the
 * parent ChatRoomListFragment's view model switch joinMode, lock or unlock swiping, and show the
 * floating room window through ZoomOutManager. A main-looper handler turns swiping back on ten
 * seconds after enableFling, and the first-use guides show only until a stored flag is set.
 */
package cn.syvefen.cpnt_welnelor.alletor.page.recommend

import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingFragment
import cn.syvefen.android.lib.common.bean.ChatRoomInfo
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.cpnt_welnelor.ChatRoomListFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpFragmentRecommendRoomBinding
import cn.syvefen.cpnt_welnelor.mvvm.ChatRoomListViewModel
import cn.syvefen.cpnt_welnelor.alletor.ISlideContainer
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDataKeys
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.RoomContainerType
import cn.syvefen.cpnt_welnelor.alletor.ZoomOutManager
import cn.syvefen.cpnt_welnelor.alletor.RoomExitManager
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.roomMoodConfig
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.page.AlleTorFragment
import cn.syvefen.cpnt_welnelor.alletor.page.AlleTorStateAdapter
import cn.syvefen.cpnt_welnelor.alletor.state.PageLifeState
import androidx.viewpager2.widget.ViewPager2
import cn.syvefen.cpnt_welnelor.util.SwitchUtil
import cn.syvefen.cpnt_welnelor.util.WelneLorConfig
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.cynevel.insight.log.core.SLogHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import app.room.exit.ExitParamModel
import storage.SkvPrefs
import kotlin.math.abs

/**
 * Both room-event observers rewrite every slide's joinMode and then call notifyDataSetChanged, so
 * this lint warning is suppressed for the whole class.
 */
@SuppressLint("NotifyDataSetChanged")
class ChatRoomRecommendFragment : BaseBindingFragment<CVpFragmentRecommendRoomBinding>(),
    ISlideContainer {

    /**
     * Cursor from the last room-list response, and null until a page arrives. Together with an
     * empty adapter, it is how onResume, loadRecommendRooms and the response observer tell that no
     * first page has loaded yet.
     */
    private var cursor: String? = null
    /**
     * Position at which the last settled scroll was handled; the idle callback compares it with
     * selectedPosition so that each new page is processed only once.
     */
    private var pageIndex = 0
    /**
     * Changes only in onPageScrolled when the offset is exactly zero, that is, when a page sits
     * fully in view.
     */
    private var selectedPosition = 0
    /**
     * Set from each response. While it is true, onLoadMore finishes the footer without requesting
     * another page.
     */
    private var noMoreRoom = false

    //记录上次加载时间戳
    private var lastLoadTime = 0L

    //当前轮播的房间
    private var currentFragment: AlleTorFragment? = null

    //置顶房间id
    private var placeTopRoomId: String? = null

    //置顶房间来源
    private var topRoomSource: Int? = null

    //adapter
    private var stateAdapter: AlleTorStateAdapter? = null

    /**
     * Scoped to the parent ChatRoomListFragment. It stays null when the parent is some other type,
     * and then the visibility observer and the guide loading flag are skipped.
     */
    private var listViewModel: ChatRoomListViewModel? = null

    //是否真实进房间了
    private var isRealJoinHouse: Boolean? = false

    //当前进房间的方式
    private var joinMode = 2

    /**
     * Page-scoped bus shared with the adapter and its pages; onCreate puts the bus itself into it
     * so that readers can reach it by key.
     */
    private val dataBus = DataBus(AlleTorDataKeys.pageScope)

    /**
     * Bound to the main looper, so the runnable it posts can touch the pager's views.
     */
    private val countDownHandler: Handler by lazy {
        Handler(
            Looper.getMainLooper()
        )
    }

    /**
     * Scoped to this fragment, so the loaded room list lives only as long as this page.
     */
    private val viewModel: ChatRoomRecommendViewModel by lazy {
        ViewModelProvider(this)[ChatRoomRecommendViewModel::class.java]
    }

    /**
     * Built lazily because it needs requireContext(). A finish duration of 0 makes finishLoadMore
     * close the footer at once.
     */
    private val recommendFooter: RecommendRoomFooter by lazy {
        RecommendRoomFooter(requireContext()).apply {
            setPrimaryColorId(R.color.color_bababa)
            setAccentColorId(R.color.black)
            setFinishDuration(0)
            setNothingText("暂无更多派对")
        }
    }

    /**
     * Writes the page-selected flag into the DataBus for anything on this page that reads it;
     * markHidden writes false to the same key.
     */
    fun markShowing() {
        dataBus.put(AlleTorDataKeys.pageSelected, true)
    }

    fun markHidden() {
        dataBus.put(AlleTorDataKeys.pageSelected, false)
    }

    override fun initData() {
        observeLiveData()
    }

    /**
     * The arguments come from newInstance. initViewPager must run before initStatusView, because
     * that step reads the adapter's item count; with a null adapter the check is false and the
     * state view stays hidden.
     */
    override fun initViewsAndEvents(view: View?) {
        placeTopRoomId = arguments?.getString("placeTopRoomId")
        // Bundle.getInt returns 0 for a missing key, so when newInstance got a null source this
        // becomes 0, not null.
        topRoomSource = arguments?.getInt("topRoomSource")
        initViewPager()
        initRefreshLayout()
        initStatusView()
        initFirstJoinGuide()
        // Second chance to resolve the parent's view model in case onAttach found no
        // ChatRoomListFragment parent.
        if (listViewModel == null) {
            (parentFragment as? ChatRoomListFragment)?.let {
                listViewModel = ViewModelProvider(it)[ChatRoomListViewModel::class.java]
            }
        }
        // Gives the slide container the parent's view model, which may still be null here.
        binding.flSlideContainer.setViewModel(listViewModel)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as? ChatRoomListFragment)?.let {
            listViewModel = ViewModelProvider(it)[ChatRoomListViewModel::class.java]
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These entries are written before super.onCreate runs.
        dataBus.put(AlleTorDataKeys.pageDataBus, dataBus)
        dataBus.put(AlleTorDataKeys.roomContainer, RoomContainerType.RecTab)
        dataBus.put(AlleTorDataKeys.slideContainer, this)
        dataBus.put(AlleTorDataKeys.pageLifeState, PageLifeState.STATE_CREATED)

        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Removing the pending fling runnable keeps it from touching the binding after the page is
        // destroyed.
        dataBus.put(AlleTorDataKeys.pageLifeState, PageLifeState.STATE_DESTROYED)
        countDownHandler.removeCallbacks(enableDisableFlingRunnable)
        super.onDestroy()
        alleTorInfo("alleTor", "ChatRoomRecommendFragment onDestroy   :   ${this.hashCode()}")
        // 如果不是小窗，清理内存数据
        if (!ZoomOutManager.isLevitateShown()) {
            if (SwitchUtil.isOptimizeClearForExit()) {
                getAlleTorDriver(dataBus)?.clearData()
            } else {
                getAlleTorDriver(dataBus)?.clearInstance()
            }
        }
    }

    override fun onPause() {
        // Marks the page as gone and clears the current page's state view through stopCountDown.
        dataBus.put(AlleTorDataKeys.pageLifeState, PageLifeState.STATE_DIS_APPEARED)
        super.onPause()

        SLogHolder.api.i("ChatRoomRecommendFragment", "onPause")
        stopCountDown()
    }

    override fun onResume() {
        dataBus.put(AlleTorDataKeys.pageLifeState, PageLifeState.STATE_APPEARED)
        super.onResume()
        val instance = ZoomOutManager
        alleTorInfo("alleTor", "ChatRoomRecommedFragment onResume ,tempShowLevitate = ${instance.isLevitateShown()}")
        // With the float shown, the page shows the in-party state and locks paging. Otherwise an
        // empty list on party variant A asks the parent to load rooms, and a driver that already
        // holds a room id hides the state view and unlocks paging.
        if (instance.isLevitateShown()) {
            showChatRoomLevitate()
        } else {
            when {
                cursor == null && stateAdapter?.itemCount == 0 && WelneLorConfig.isPartyVariantA() -> {
                    (parentFragment as? ChatRoomListFragment)?.loadRooms()
                }

                !getAlleTorDriver(dataBus)?.roomId.isNullOrEmpty() -> {
                    updateRecommendContainerState(showStateView = false)
                    updateViewPagerSlideState(enabled = true)
                }
            }
            // The current page's state view is refreshed only while the user has not truly entered
            // a room.
            if (isRealJoinHouse == false) {
                startCountDown()
            }
        }
    }

    /**
     * 派对被关闭时调用
     */
    override fun showPartyClose() {
        alleTorInfo("alleTor", "ChatRoomRecommendFragment showPartyClose")
        updateRecommendContainerState(showStateView = false)
        // If no page fragment exists at the selected position, the list is requested again from
        // the current cursor. Otherwise that page shows state 5 and swiping is turned back on.
        val fragment = stateAdapter?.findFragment(selectedPosition)
        if (fragment == null) {
            viewModel.loadPreviewRoomList(cursor, joinMode)
        } else {
            fragment.updateStateView(true, 5)
            updateViewPagerSlideState(true)
        }
    }


    private fun initViewPager() {
        stateAdapter = AlleTorStateAdapter(
            dataBus = dataBus,
            fragmentManager = childFragmentManager,
            lifecycle = lifecycle
        )
        binding.viewPager2.adapter = stateAdapter
        // Turning off state saving keeps ViewPager2 from restoring an old position over an adapter
        // that is refilled from the network.
        binding.viewPager2.setSaveEnabled(false)
        // 1 is ViewPager2.ORIENTATION_VERTICAL; -1 is OFFSCREEN_PAGE_LIMIT_DEFAULT, which lets
        // RecyclerView choose how many pages to keep.
        binding.viewPager2.orientation = 1
        binding.viewPager2.registerOnPageChangeCallback(pageChangeListener)
        binding.viewPager2.offscreenPageLimit = -1
    }

    /**
     * A property initializer, so it exists before initViewPager registers it.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            // Example: while swiping from page 2 to page 3 the offset is non-zero. When the swipe
            // settles, position 3 arrives with offset 0, and selectedPosition becomes 3.
            if (positionOffset == 0f && selectedPosition != position) {
                selectedPosition = position
            }
            // Any pixel of drag hides the first-join guide and stores it as seen.
            if (abs(positionOffsetPixels) > 0) {
                if (binding.tvFirstJoinGuide.visibility == View.VISIBLE) {
                    showFirstJoinGuide()
                }
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Clears the previous page's state view before switching. currentFragment may become
            // null if no fragment is found for the new position.
            currentFragment?.clearStateView()
            currentFragment = stateAdapter?.findFragment(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // 0 is SCROLL_STATE_IDLE. When the pager settles on a new page, input is locked until
            // another call unlocks it. In joinMode 1 the driver is told the slide came from
            // place-top.
            if (state == 0) {
                if (pageIndex != selectedPosition) {
                    updateViewPagerSlideState(enabled = false)
                    if (joinMode == 1) {
                        AlleTorDriver.setSlidePlaceTop(true)
                    }
                    pageIndex = selectedPosition
                    // Load-more is on only at the last page. With 5 slides, position 4 turns it on
                    // and position 3 turns it off.
                    binding.smartRefreshLayout.setEnableLoadMore(
                        selectedPosition == (stateAdapter?.itemCount ?: 0) - 1
                    )
                }
            }
        }
    }

    /**
     * Closes the footer at once and, unless the end was reached, requests the next page with the
     * saved cursor; the result arrives through roomLiveData.
     */
    private fun onLoadMore(fragment: ChatRoomRecommendFragment, refreshLayout: RefreshLayout) {
        SLogHolder.api.eOnlyPrint("alleTor", "finishLoadMore noMoreRoom = $noMoreRoom")

        binding.smartRefreshLayout.finishLoadMore()
        if (!noMoreRoom) {
            viewModel.loadPreviewRoomList(cursor, joinMode)
        }
    }

    private fun initRefreshLayout() {
        binding.smartRefreshLayout.run {
            // Pull-to-refresh is off; the layout only gives the footer-driven load-more.
            setEnableRefresh(false)
            setEnableHeaderTranslationContent(false)
            setRefreshFooter(recommendFooter)
            setOnLoadMoreListener { onLoadMore(fragment = this@ChatRoomRecommendFragment, refreshLayout = it) }
        }
    }

    private fun initStatusView() {
        // Shows the loading state only when the adapter exists and is empty. The retry callback
        // shows loading again and reloads from the current cursor.
        updateRecommendContainerState(stateAdapter?.itemCount == 0)
        binding.statusView.reloadRecommendList = {
            // 重新加载
            updateRecommendContainerState(true)
            viewModel.loadPreviewRoomList(cursor, joinMode)
        }
    }

    private fun initFirstJoinGuide() {
        // Stored flag that hides the first-join tip for good once it has been dismissed or swiped
        // past.
        val hasShowFirstJoinGuide = SKV.single().getBoolean("recommendShowFirstJoinGuide", false)
        if (!hasShowFirstJoinGuide) {
            binding.tvFirstJoinGuide.ensureVisible()
        }
        val guideView = binding.tvFirstJoinGuide
        guideView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 800ms 内的重复点击忽略
            if (currentTimeMillis - getLastClickTime(guideView) > 800L || guideView is Checkable) {
                setLastClickTime(guideView, currentTimeMillis)
                binding.tvFirstJoinGuide.ensureGone()
                handleSlideGuide()
                SKV.single().putBoolean("recommendShowFirstJoinGuide", true)
            }
        }
        binding.slideGuideMask.setOnClickListener {
            if (binding.flSlideContainer.isGuideShowing()) {
                dismissSlideGuide()
            }
        }
        // When the tip was seen in an earlier session, the slide guide is handled right away
        // instead of waiting for a tap.
        if (hasShowFirstJoinGuide) {
            handleSlideGuide()
        }
    }

    private fun isFragmentAlive(): Boolean {
        // Also checks the activity's context through GlideUtils, so loads are not started for a
        // page whose host is gone.
        return isAdded && !isDestroyed && !GlideUtils.isContextDestroyed(activity)
    }

    private fun observeLiveData() {
        viewModel.roomLiveData.observe(this) { bean ->
            binding.ivLoadingView.clearAnimation()
            binding.ivLoadingView.ensureGone()
            // Only the very first page counts as empty. A null or empty slide list shows state 1,
            // locks paging and turns off load-more, and cursor stays null.
            if (cursor == null && stateAdapter?.itemCount == 0) {
                val list = bean?.slideVoList
                if (list == null) {
                    updateRecommendContainerState(showStateView = true, state = 1)
                    updateViewPagerSlideState(false)
                    binding.smartRefreshLayout.setEnableLoadMore(false)
                    return@observe
                }
                if (list.isNullOrEmpty()) {
                    updateRecommendContainerState(showStateView = true, state = 1)
                    updateViewPagerSlideState(enabled = false)
                    binding.smartRefreshLayout.setEnableLoadMore(false)
                    return@observe
                }
            }

            // Status 2 adds no slides, keeps load-more on and marks the end. Any other status adds
            // the slides and marks the end only when the list is empty.
            if (bean?.status == 2) {
                binding.smartRefreshLayout.setEnableLoadMore(true)
                noMoreRoom = true
            } else {
                binding.smartRefreshLayout.setEnableLoadMore(false)
                var noMore = true
                val roomList = bean?.slideVoList
                if (!roomList.isNullOrEmpty()) {
                    stateAdapter?.addSlides(ArrayList(roomList))
                    noMore = false
                }
                noMoreRoom = noMore
                // On the first page the adapter is set on the pager again so that it rebinds from
                // position 0.
                if (cursor == null) {
                    binding.viewPager2.adapter = stateAdapter
                }
            }
            recommendFooter.setNoMoreData(noMoreRoom)
            // The cursor is saved last, so the first-page check above still saw the old value.
            cursor = bean?.cursor
        }
        // Each time the parent reports the tab as visible, a full reload runs with the spinner
        // showing.
        listViewModel?.visibleState?.observe(this) {
            if (it) {
                startRotateAnimation()
                reloadRecommend()
            }
        }
        val listFragment = parentFragment as? ChatRoomListFragment
        if (listFragment != null) {
            val listModel = ViewModelProvider(listFragment)[ChatRoomListViewModel::class.java]
            // Entering a room sets joinMode 1 on every slide, shows the slide guide, marks a real
            // join and locks swiping for ten seconds through enableFling.
            listModel.enterResult.observe(viewLifecycleOwner) {
                if (it == true) {
                    joinMode = 1
                    stateAdapter?.getSlides()?.forEach { slideVO -> slideVO.joinMode = joinMode }
                    stateAdapter?.notifyDataSetChanged()
                    showSlideGuide()
                    binding.tvFirstJoinGuide.ensureGone()
                    setRealJoinHouse(true)
                    enableFling()
                }
            }
            // This result is logged as the exit-room event. With the float shown, the room is
            // exited through RoomExitManager and the driver is left and cleared in its callback.
            // Then either the current page joins again in preview mode 2, or the list is reloaded.
            // Without the float, the list is reset and reloaded from the start.
            listModel.followResult.observe(viewLifecycleOwner) {
                if (it == true) {
                    alleTorInfo("exitRoom", "ChatRoomRecommendFragment 收到退房事件  ")
                    joinMode = 2
                    if (ZoomOutManager.isLevitateShown()) {
                        if (currentFragment != null) {
                            RoomExitManager.exitRoom(ExitParamModel(getAlleTorDriver(), currentFragment?.roomId)) {
                                getAlleTorDriver()?.leaveRoom()
                                getAlleTorDriver()?.clearData()
                                alleTorInfo("alleTor", "ChatRoomRecommendFragment 退房完成, call onJoinRoom ")
                                currentFragment?.onJoinRoom(2)
                                updateViewPagerSlideState(true)
                            }
                        } else {
                            RoomExitManager.exitRoom(ExitParamModel(getAlleTorDriver(), getAlleTorDriver()?.roomId)) {
                                getAlleTorDriver()?.leaveRoom()
                                getAlleTorDriver()?.clearData()
                                alleTorInfo("alleTor", "ChatRoomRecommendFragment 退房完成, call loadPreviewRoomList ")
                                updateViewPagerSlideState(true)
                                viewModel.loadPreviewRoomList(cursor, joinMode)
                            }
                        }
                    } else {
                        updateRecommendContainerState(true)
                        resetRecommendState()
                        viewModel.loadPreviewRoomList(cursor, joinMode)
                        dismissSlideGuide()
                    }
                    setRealJoinHouse(false)
                    // Cancels any pending re-enable and locks swiping; nothing here schedules a
                    // new re-enable.
                    disableFlingTemporarily()
                }
            }
            listModel.joinResult.observe(viewLifecycleOwner) {
                if (it == true) {
                    showRoomFloat()
                    joinMode = 2
                    stateAdapter?.getSlides()?.forEach { slideVO -> slideVO.joinMode = joinMode }
                    stateAdapter?.notifyDataSetChanged()
                    // Labels the driver with the selected slide's name and stores the selected
                    // position as micIndex before the in-party state is shown.
                    getAlleTorDriver(dataBus)?.setRoomTag(stateAdapter?.getSlideName(selectedPosition) ?: "")
                    getAlleTorDriver(dataBus)?.micIndex = selectedPosition
                    showChatRoomLevitate()
                    setRealJoinHouse(false)
                    disableFlingTemporarily()
                }
            }
        }
    }

    /**
     * 重置数据
     */
    private fun resetRecommendState() {
        stateAdapter?.clear()
        cursor = null
        pageIndex = 0
        selectedPosition = 0
        // Starting the refresh interval here means loadRecommendRooms measures it from this reset.
        lastLoadTime = System.currentTimeMillis() // 重置上次刷新的时间
        joinMode = 2
        noMoreRoom = false
    }

    private fun showChatRoomLevitate() {
        alleTorInfo("alleTor", "onShowChatRoomLevitate 展示正在派对中...")
        // State 6 with paging and load-more locked, so the list cannot move while the room runs in
        // the float.
        updateRecommendContainerState(true, 6)
        updateViewPagerSlideState(false)
        binding.smartRefreshLayout.setEnableLoadMore(false)
    }

    private fun reloadRecommend() {
        resetRecommendState()
        // Passes only the cleared cursor, without joinMode or place-top arguments.
        viewModel.loadPreviewRoomList(cursor)
    }

    fun loadRecommendRooms() {
        val driver = getAlleTorDriver()
        // Runs only while the page is alive and no room is active in the float, or the driver is
        // missing or already exiting.
        if (isFragmentAlive() && (!ZoomOutManager.isLevitateShown() || driver == null || driver.isExitingOrExited())) {
            // 列表为空，或距上次加载已超过刷新间隔时重新加载
            if (cursor == null && stateAdapter?.itemCount == 0 ||
                (lastLoadTime != 0L && (System.currentTimeMillis() - lastLoadTime) > SwitchUtil.getRecommendChatroomRefreshTime())
            ) {
                updateRecommendContainerState(true)
                resetRecommendState()
                // The place-top room is sent only once, while the parent view model is still
                // marked as initialized. That mark is cleared here, and later reloads drop the
                // place-top values.
                if (listViewModel == null || !listViewModel!!.initialized) {
                    placeTopRoomId = null
                    topRoomSource = null
                } else {
                    listViewModel?.initialized = false
                }
                viewModel.loadPreviewRoomList(cursor, joinMode, placeTopRoomId, topRoomSource)
            }
            lastLoadTime = System.currentTimeMillis()
        }
    }

    fun updateRecommendContainerState(
        showStateView: Boolean,
        state: Int = if (ZoomOutManager.isLevitateShown()) 6 else 0,
    ) {
        alleTorInfo("alleTor", "ChatRoomRecommendFragment updateRecommendContainerState, showStateView = $showStateView,isRealJoinHouse = $isRealJoinHouse,joinMode = ${getAlleTorDriver()?.getX(RoomBlocks.roomIntentDataBlock)?.joinMode},mCurrentJoinMode = $joinMode")
        binding.statusView.joinMode = 2
        binding.statusView.updateState(state)
        if (state == 5) {
            binding.viewPager2.isUserInputEnabled = false
        }
        binding.statusView.showRecommendLoading(showStateView && state == 0)
        binding.statusView.run {
            if (showStateView) {
                binding.statusView.ensureVisible()
                setActive(true)
                setCoverVisible(false)
            } else {
                binding.statusView.ensureGone()
                setActive(false)
            }
        }
        val alleTorDriver = getAlleTorDriver(dataBus)
        // A hidden state view with the driver in joinMode 2 refreshes the current page's state
        // view while resumed. Otherwise a real join starts the ten-second swipe lock.
        if (alleTorDriver != null && alleTorDriver.getX(RoomBlocks.roomIntentDataBlock)?.joinMode == 2 && !showStateView && isResumed) {
            startCountDown()
        } else if (isRealJoinHouse == true) {
            enableFling()
        }
    }

    fun updateViewPagerSlideState(enabled: Boolean) {
        alleTorInfo("exitRoom", "updateViewPagerSlideState : $enabled")
        binding.viewPager2.setUserInputEnabled(enabled)
    }

    fun setRealJoinHouse(isRealJoinHouse: Boolean?) {
        this.isRealJoinHouse = isRealJoinHouse
    }

    private fun showRoomFloat() {
        // Shows the float only when none is attached and the driver is not exiting, and fills
        // ChatRoomInfo from the driver's mood config and room model. It then clears the driver's
        // fresh-room flag.
        fun show() {
            val alleTorDriver = getAlleTorDriver(dataBus) ?: return
            val instance = ZoomOutManager
            if (!instance.isLevitateAttached() && !alleTorDriver.isExitingOrExited()) {
                val coverUrl = alleTorDriver.roomMoodConfig.bgUrl
                val roomId = alleTorDriver.roomId
                val classifyName: String = alleTorDriver.chatRoomModel?.classifyName ?: ""
                val classifyCode: Int = alleTorDriver.chatRoomModel?.classifyCode ?: 0
                instance.showLevitate(
                    ChatRoomInfo(
                        coverUrl = coverUrl,
                        roomId = roomId,
                        classifyName = classifyName,
                        classifyCode = classifyCode,
                        fromPageType = 1,
                        canFullScreenShow = true,
                        isCreate = true
                    ), alleTorDriver
                )
                alleTorDriver.isFreshRoom = false
            }
        }
        // 非主线程时切到主线程执行
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getMainHandler().post { show() }
        } else {
            show()
        }
    }

    private fun startRotateAnimation() {
        // One full turn per second around the view's center, repeating until the observer clears
        // it.
        val rotateAnimation = RotateAnimation(
            0F, 360F,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        val interpolator = LinearInterpolator()
        rotateAnimation.run {
            this.interpolator = interpolator
            duration = 1000
            repeatCount = Animation.INFINITE
            fillAfter = true
        }
        binding.ivLoadingView.ensureVisible()
        binding.ivLoadingView.startAnimation(rotateAnimation)
    }

    /**
     * 显示操控手势提示
     */
    private fun showSlideGuide() {
        // Observers can call this when the binding is not ready; the check avoids touching views
        // then.
        if (isBindingInitialized) {
            binding.flSlideContainer.ensureVisible()
            binding.flSlideContainer.showGuide()
        }
    }

    /**
     * 手动关闭操控手势提示
     */
    private fun dismissSlideGuide() {
        if (isBindingInitialized) {
            binding.flSlideContainer.dismissGuide()
        }
    }

    /**
     * 操控手势提示
     */
    private fun handleSlideGuide() {
        // Once the left-slide guide is stored as shown, this only hides it; otherwise it shows the
        // guide and sets the parent's loading flag to true.
        val slideLeftHadShow = SkvPrefs.getBoolean("isSlideLeftHadShow", false)
        if (slideLeftHadShow) {
            hideSlideGuide()
            return
        }
        binding.flSlideContainer.showGuide()
        listViewModel?.loadingState?.value = true
    }

    /**
     * 隐藏操作控制提示
     */
    fun hideSlideGuide() {
        // Also resets the parent's loading flag, even when the binding is not ready.
        if (isBindingInitialized) {
            binding.flSlideContainer.dismissGuide()
        }
        listViewModel?.loadingState?.value = false
    }

    private fun showFirstJoinGuide() {
        // Hides the first-join tip and stores it as seen, so later sessions skip it.
        binding.tvFirstJoinGuide.ensureGone()
        SKV.single().putBoolean("recommendShowFirstJoinGuide", true)
    }

    /**
     * One lazily created instance, so removeCallbacks and postDelayed always refer to the same
     * runnable.
     */
    private val enableDisableFlingRunnable: EnableFlingRunnable by lazy {
        EnableFlingRunnable()
    }

    inner class EnableFlingRunnable : Runnable {
        override fun run() {
            // Unlocks swiping when the delay ends.
            binding.viewPager2.isUserInputEnabled = true
        }

    }

    fun disableFlingTemporarily() {
        // Cancels any pending unlock first, so an earlier enableFling cannot unlock swiping later.
        countDownHandler.removeCallbacks(enableDisableFlingRunnable)
        binding.viewPager2.isUserInputEnabled = false
    }

    fun enableFling() {
        alleTorInfo("alleTor", "ChatRoomRecommendFragment enableDisableFlingRunnable")
        disableFlingTemporarily()
        // Locks swiping now and unlocks it after 10 * 1000 = 10000 ms, unless
        // disableFlingTemporarily cancels it first.
        countDownHandler.postDelayed(enableDisableFlingRunnable, 10 * 1000)
    }

    private fun startCountDown() {
        alleTorInfo("alleTor", "ChatRoomRecommendFragment startCountDown")
        // Refreshes the state view of the pager's current item; stopCountDown clears the same
        // item's view.
        val fragment = stateAdapter?.findFragment(binding.viewPager2.currentItem)
        fragment?.refreshStateView()
    }

    private fun stopCountDown() {
        val fragment = stateAdapter?.findFragment(binding.viewPager2.currentItem)
        fragment?.clearStateView()
    }

    companion object {
        /**
         * @param placeTopRoomId    置顶房间id
         * @param topRoomSource     置顶房间来源
         */
        fun newInstance(placeTopRoomId: String?, topRoomSource: Int?): ChatRoomRecommendFragment {
            // Each key is written only when a value is present, so an empty id or a null source
            // leaves that key out of the bundle.
            val fragment = ChatRoomRecommendFragment()
            val bundle = Bundle()
            if (!placeTopRoomId.isNullOrEmpty()) {
                bundle.putString("placeTopRoomId", placeTopRoomId)
            }
            if (topRoomSource != null) {
                bundle.putInt("topRoomSource", topRoomSource)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
