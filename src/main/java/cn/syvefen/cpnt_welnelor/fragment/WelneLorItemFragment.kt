/*
 * Shows one page of a chat-room list, loading it through ChatRoomViewModel and rendering it into
 * chatRoomAdapter, with optional header views above the rooms. Every request goes through
 * loadData, which records loadState, moves or resets paging, and sends a parameter map to joinRoom
 * (classify code 12) or createRoom (all other codes). The roomData observer reads that same
 * loadState to replace the list, append a page, show the empty view, or end or fail load-more.
 * bindViews picks the headers from displayModel and roomClassifyCode, and their click listeners
 * reload from the first page. onDetach removes the headers, listeners, LiveData references and the
 * RoomAutoUtils helper.
 */
package cn.syvefen.cpnt_welnelor.fragment

import cn.syvefen.android.lib.common.utils.dp
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import app.abtest.ABTestManager
import app.analytics.ChatRoomAnalytics
import config.ConfigDefaultProvider
import app.context.AppHolder
import app.store.AppStore
import cn.melvono.lib.ring_entity.OperationModel
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.syvefen.android.chatroom.adapter.MultiChatRoomAdapter
import cn.syvefen.android.chatroom.bean.ChatRoom
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.fragment.BaseWelneLorFragment
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.RingRoomPowerBandModel
import cn.syvefen.cpnt_welnelor.mvvm.ChatRoomListViewModel
import cn.syvefen.cpnt_welnelor.mvvm.ChatRoomViewModel
import cn.syvefen.cpnt_welnelor.service.ChatRoomCellImpl
import cn.syvefen.cpnt_welnelor.util.RoomAutoUtils
import cn.syvefen.cpnt_welnelor.widget.HotBannerView
import cn.syvefen.cpnt_welnelor.widget.PlayAreaView
import cn.syvefen.cpnt_welnelor.widget.PowerBandView
import cn.cynevel.insight.log.core.SLogHolder
import app.util2.CollectionUtils2
import cn.syvefen.android.lib.common.utils.DateUtil
import app.util2.GsonUtils2

class WelneLorItemFragment : BaseWelneLorFragment<ChatRoomViewModel>() {

    /**
     * Obtained from the activity's ViewModelProvider in initView, so it is shared with other
     * fragments of the same activity; loadData reads and clears its initialized flag once.
     */
    private var listViewModel: ChatRoomListViewModel? = null

    /**
     * The selected power-band tab; sent as "tabType" in createRoom requests and stored per
     * roomClassifyCode in AppStore.cache when a tab is clicked.
     */
    private var tabType = AppStore.TYPE_PRIMARY

    /**
     * A one-shot flag set by reloadWithScroll and cleared the next time a type-3 load returns
     * rooms.
     */
    private var scrollOnLoad = false

    private var hasGiftData = false

    private var autoUtils: RoomAutoUtils? = null
    /**
     * Copied from each room response and sent back as "currClassifyCode" in the next createRoom
     * request.
     */
    private var currClassifyCode = 0

    /**
     * The play types selected for classify code 12; sent as searchTypeList and serialized by
     * getSceneCode.
     */
    private var playTypeIds: IntArray? = null

    private val soulRoomPowerBandModel: RingRoomPowerBandModel by lazy {
        RingRoomPowerBandModel()
    }

    private val hotBannerView: HotBannerView by lazy {
        HotBannerView(requireContext())
    }

    private val powerBandView: PowerBandView by lazy {
        PowerBandView(requireContext())
    }

    private val playAreaView: PlayAreaView by lazy {
        PlayAreaView(requireContext())
    }

    /**
     * Built once and reused each time a load returns no rooms.
     */
    private val commonEmptyView: CommonEmptyView by lazy {
        var commonEmptyView = CommonEmptyView(requireContext())
        commonEmptyView.emptyMarginTop = dp(50)
        commonEmptyView.emptyDesc = this@WelneLorItemFragment.getString(R.string.c_vp_chat_room_empty_tip)
        commonEmptyView.emptyImage = R.drawable.img_empty_chat
        commonEmptyView
    }

    /**
     * Nullable so that onDetach can drop it; clicks only count while resumed, and each one
     * restarts the list from the first page with load type 3.
     */
    private var tabClickListener: PowerBandView.OnTabClickListener? =
        object : PowerBandView.OnTabClickListener {
            override fun onTabClick(position: Int) {
                if (isResumed) {
                    tabType = position
                    // onRoomClick reads this cached position back as the tab type it reports to
                    // analytics.
                    AppStore.cache.put(roomClassifyCode, position)
                    loadData(3)
                }
            }
        }

    private var playClickListener: PlayAreaView.OnPlayClickListener? =
        object : PlayAreaView.OnPlayClickListener {
            override fun onPlayClick(typeIds: IntArray?) {
                if (isResumed) {
                    playTypeIds = typeIds
                    loadData(3)
                    // A cached tag count above zero overrides playTypeIds in loadData, so it is
                    // cleared here to let the new play selection take effect.
                    resetCellState()
                }
            }
        }

    /**
     * sourceType is 0 when displayModel is 1 and 1 otherwise; a null cursor is sent as an empty
     * string, and the page size is fixed at 30.
     */
    private fun buildRequestParams(
        nextPageCursor: String?,
        pageIndex: Int,
    ): MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
        put("sourceType", if (displayModel == 1) 0 else 1)
        put("pageCursor", nextPageCursor.orEmpty())
        put("pageIndex", pageIndex)
        put("pageSize", 30)
    }

    /**
     * 同时恢复清除cachedTagCount
     */
    private fun resetCellState() {
        ChatRoomCellImpl.setCachedTagCount(0)
    }

    /**
     * Returns null when the banner was closed today, the tab is not the primary tab of classify
     * code 0, the room has no position content, or the adapter is empty. Otherwise it collects
     * every item whose code starts with the banner prefix, and any such item with empty params
     * cancels them all. Only item 0 sets the insert position, from its first param, which must
     * have code 6. Example: with 7 rooms and seq 3, the position is 2*2 = 4; with seq 5 the slot
     * equals the bound and the count is odd, so the result is null. With 8 rooms and seq 5, the
     * position is 8.
     */
    private fun getBannerOperations(room: ChatRoom?): Pair<Int, List<OperationModel>>? {
        if (DateUtil.isToday(ChatMKVUtil.getLong("chat_room_list_banner_close", 0L))) return null
        val isProperTab =
            tabType == AppStore.TYPE_PRIMARY && roomClassifyCode == 0
        val validContent =
            room?.positionContentRespList?.isNotEmpty()
        if (room == null || !isProperTab || validContent != true || chatRoomAdapter.data.size <= 0) return null

        val operations = mutableListOf<OperationModel>()
        var typePosition = 0

        room.positionContentRespList.forEachIndexed { index, operation ->
            if (operation.positionDetailCode.orEmpty()
                    .startsWith("GROUP_CHAT_ALL_FEED_BANNER_")
            ) {
                val params = operation.bizObtainParams
                if (params.isNullOrEmpty()) return null
                if (index == 0) {
                    // 首个banner规则不合法，过滤所有
                    if (operation.bizObtainParams?.get(0)?.paramCode != 6) return null
                    val seq = operation.bizObtainParams?.get(0)?.paramValue?.toInt() ?: 0
                    // Half the list size, rounded up: 7 rooms give 4, and 8 rooms give 4.
                    val bound =
                        chatRoomAdapter.data.size.let { if (it % 2 == 0) it / 2 else it / 2 + 1 }
                    if (seq < 1) return null
                    // A seq of 1 leaves typePosition at 0, which puts the banners at the top.
                    if (seq != 1) {
                        val validSeq = seq - 1
                        typePosition = when {
                            validSeq > bound -> return null
                            validSeq == bound -> {
                                if (chatRoomAdapter.data.size % 2 != 0) {
                                    // 数据长度为奇数，不支持2倍增长
                                    return null
                                }
                                chatRoomAdapter.data.size
                            }
                            else -> validSeq * 2
                        }
                    }
                }
                operations.add(operation)
            }
        }

        return if (operations.isNotEmpty()) {
            typePosition to operations
        } else {
            null
        }
    }

    /**
     * Header layout: outside displayModel 1, code 12 gets the power band plus the full play area,
     * and codes other than 11 get the power band with its switch. In displayModel 1, only code 12
     * gets a header, the compact play area.
     */
    private fun bindViews() {
        if (displayModel != 1) {
            if (roomClassifyCode == 12) {
                powerBandView.setSwitchVisibility(false)
                chatRoomAdapter.setHeaderView(powerBandView)
                // Index 1 places the play area below the power band.
                chatRoomAdapter.setHeaderView(playAreaView, 1)

                playAreaView.setCompact(false)
                powerBandView.mOnTabClickListener = tabClickListener
                playAreaView.mOnPlayClickListener = playClickListener
            } else if (roomClassifyCode != 11) {
                powerBandView.setSwitchVisibility(true)
                chatRoomAdapter.setHeaderView(powerBandView)
                powerBandView.mOnTabClickListener = tabClickListener
            } else {
                powerBandView.setSwitchVisibility(false)
            }
        } else {
            if (roomClassifyCode == 12) {
                chatRoomAdapter.setHeaderView(playAreaView)
                playAreaView.setCompact(true)
                playAreaView.mOnPlayClickListener = playClickListener
            }
        }
    }

    /**
     * Visible items are reported before the list is replaced. Feature tags are fetched only if
     * neither the play area nor the shared cache has any, and then a type-2 (pull-to-refresh) load
     * follows.
     */
    override fun onRefreshData() {
        super.onRefreshData()
        autoUtils?.apply {
            reportVisibleItems()
        }
        if (roomClassifyCode == 12) {
            if (playAreaView.classifyPlayTypeList.isNullOrEmpty()) {
                if (PagesFragment.cachedFeatureTags.isNullOrEmpty()) {
                    viewModel?.fetchFeatureTags()
                }
            }
        }
        if (displayModel == 3) {
            if (ABTestManager.getValue(
                    "2105",
                    Char::class,
                    ConfigDefaultProvider.defaultValueOf(Char::class),
                    false
                ) == 'a'
            ) {
                roomClassifyCode
            }
        }
        loadData(2)
    }

    override fun onRoomClick(room: RoomModel, position: Int) {
        super.onRoomClick(room, position)
        // The cached tab position is sent as a string and falls back to "0" when nothing is cached
        // for this classify code.
        val cachedTab = AppStore.cache[roomClassifyCode]
        val tabType =
            (cachedTab == null).select("0", cachedTab?.toString() ?: "0")
        ChatRoomAnalytics.trackRoomEnterClick(
            room.id,
            roomClassifyCode,
            0,
            2,
            room.classifyName,
            tabType,
            (room.cornerMark?.isHot == true).select(1, 0),
            displayModel,
            room.recPageId
        )
        // The recommendation click is tracked only outside displayModel 1, and only for rooms that
        // carry a flowRecFlag.
        if (displayModel != 1) {
            room.flowRecFlag?.let {
                RoomChatEventUtilsV2.trackRecommendRoomClick(
                    it,
                    room.id
                )
            }
        }
    }

    override fun createViewModel(): ChatRoomViewModel =
        ViewModelProvider(this)[ChatRoomViewModel::class.java]


    override fun getRootLayoutRes(): Int = R.layout.c_vp_fragment_voice_party_item

    override fun initView() {
        super.initView()
        if (listViewModel == null) {
            activity?.let {
                listViewModel = ViewModelProvider(it)[ChatRoomListViewModel::class.java]
            }
        }

        bindViews()

        // The helper is bound to this RecyclerView, reports tab type 1, and orders items only when
        // displayModel is 1.
        recyclerView?.let {
            autoUtils = RoomAutoUtils(it).apply {
                tabType = 1
                setRoomType(roomClassifyCode)
                setOrderEnabled(
                    displayModel == 1
                )
            }
        }
    }

    /**
     * The scroll request takes effect only after the type-3 reload returns rooms.
     */
    fun reloadWithScroll(scroll: Boolean) {
        scrollOnLoad = scroll
        loadData(3)
    }

    fun scrollToTop() {
        recyclerView?.layoutManager?.scrollToPosition(0)
    }

    fun scrollToPosition(position: Int) {
        recyclerView?.let {
            autoUtils?.handleScroll(it, position)
        }
    }

    /**
     * The gift-data observer exists only for displayModel 3 and the tag observer only for classify
     * code 12, so neither LiveData is watched in other configurations.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        if (displayModel == 3) {
            viewModel?.giftData?.observe(this) { resp ->
                hasGiftData = resp != null
                resp?.let {
                    soulRoomPowerBandModel.apply {
                        bandName =
                            AppHolder.getContext().resources.getString(R.string.c_vp_soul_power_band)
                        partyNotice = resp.partyNotice
                        bandList = resp.soulGiftItemModelSet
                        soulStarRankModel = resp.model
                    }
                    powerBandView.bindModel(soulRoomPowerBandModel)
                    // For code 11 the power band is installed only when there is no header yet, or
                    // when the first header child is a HotBannerView; the list then scrolls to the
                    // top so the band is visible.
                    if (roomClassifyCode == 11) {
                        if (chatRoomAdapter.headerLayoutCount > 0) {
                            val firstChild = chatRoomAdapter.headerLayout?.getChildAt(0)
                            if (firstChild is HotBannerView) {
                                chatRoomAdapter.setHeaderView(powerBandView)
                            }
                        } else {
                            chatRoomAdapter.setHeaderView(powerBandView)
                        }
                        scrollToTop()
                        powerBandView.mOnTabClickListener = tabClickListener
                    }
                }
            }
        }

        if (roomClassifyCode == 12) {
            viewModel?.tagData?.observe(this) { tags ->
                if (!tags.isNullOrEmpty()) {
                    // Stored in the shared cache so that onResume and the first load of any
                    // instance can reuse the tags without fetching them again.
                    PagesFragment.cachedFeatureTags = tags
                    playAreaView.bindData(tags)
                } else {
                    SLogHolder.e(
                        "WelneLorItemFragment load play type list",
                        "api 接口返回结果为空"
                    )
                }
            }

        }


        // Stops the refresh spinner only for pull-to-refresh loads and only outside displayModel
        // 1.
        viewModel?.countLiveData?.observe(this) {
            if (loadState == 2) {
                if (displayModel != 1) {
                    if (refreshLayout?.isRefreshing == true) {
                        refreshLayout?.isRefreshing = false
                    }
                }
            }
        }
        viewModel?.roomData?.observe(this) { room ->
            room?.let {
                // An empty adapter means this is the first data shown, so visible views are
                // collected 800 ms later, after the new items are laid out.
                if (chatRoomAdapter.data.isEmpty()) {
                    recyclerView?.postDelayed({
                        autoUtils?.collectVisibleViews()
                    }, 800)
                }
                // The response cursor becomes extraTag, which loadData sends as pageCursor for the
                // next page.
                extraTag = room.pageCursor
                currClassifyCode = room.currClassifyCode
                if (CollectionUtils2.isEmpty(room.roomList)) {
                    if (loadState == 4) {
                        chatRoomAdapter.loadMoreModule.loadMoreEnd()
                    } else if (loadState in 1..3) {
                        if (loadState == 1) {
                            hideLoading()
                        }
                        chatRoomAdapter.setList(null)
                        chatRoomAdapter.setEmptyView(commonEmptyView)
                    }
                } else {
                    if (loadState in 1..3) {
                        if (loadState == 1) {
                            hideLoading()
                        }
                        // Turned off so that the empty view set by an earlier empty result does
                        // not stay over the new rows.
                        chatRoomAdapter.isUseEmpty = false
                        chatRoomAdapter.setList(room.roomList)

                        getBannerOperations(room)?.let {
                            (chatRoomAdapter as? MultiChatRoomAdapter)?.lastType = it.first
                            insertOperations(
                                it.first,
                                it.second.toMutableList()
                            )
                        }

                        if (loadState == 3) {
                            if (scrollOnLoad) {
                                scrollOnLoad = false
                                scrollToTop()
                            }
                            autoUtils?.reportVisibleItems()
                        }
                    } else {
                        // Only load type 4 reaches here with rooms, so the page is appended rather
                        // than replacing the list.
                        appendData(room.roomList)
                        chatRoomAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            } ?: run {
                if (loadState in 1..3) {
                    if (loadState == 1) {
                        hideLoading()
                    }
                    chatRoomAdapter.setList(null)
                    chatRoomAdapter.setEmptyView(commonEmptyView)
                } else if (loadState == 4) {
                    // A failed load-more undoes the increment made in loadData, so a retry asks
                    // for the same page again.
                    pageIndex--
                    chatRoomAdapter.loadMoreModule.loadMoreFail()
                }
            }
            // Runs after every result, empty or not, to restart the helper's show timer.
            startAutoRefresh()
        }
    }

    /**
     * Header views are removed first; the power band releases its references for every
     * configuration except displayModel 1, and the play area is released only for code 12.
     */
    override fun onDetach() {
        super.onDetach()
        resetCellState()
        chatRoomAdapter.removeAllHeaderView()
        chatRoomAdapter.removeAllFooterView()
        if (displayModel != 1) {
            if (roomClassifyCode != 11) {
                if (roomClassifyCode == 12) {
                    playAreaView.release()
                }
                powerBandView.clearReferences()
            } else {
                powerBandView.clearReferences()
            }
        } else {
            if (roomClassifyCode == 12) {
                playAreaView.release()
            }
        }
        playTypeIds = null
        // The LiveData fields are nulled and viewModel is cleared, so later viewModel?. calls in
        // loadData and in the observers do nothing.
        viewModel?.let { model ->
            model.roomData = null
            model.tagData = null
            model.giftData = null
            viewModel = null
        }
        // Visible items are reported one last time before the helper's state is reset.
        autoUtils?.apply {
            reportVisibleItems()
            reset()
        }
        autoUtils = null
        tabClickListener = null
        playClickListener = null
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        startAutoRefresh()
    }

    private fun startAutoRefresh() {
        autoUtils?.resetShowTime()
    }

    override fun onResume() {
        super.onResume()
        // Play tags are restored when the play area has none, from ChatRoomCellImpl in
        // displayModel 1 and from the shared cache otherwise.
        if (roomClassifyCode == 12) {
            if (playAreaView.classifyPlayTypeList.isNullOrEmpty()) {
                if (displayModel == 1) {
                    ChatRoomCellImpl.getFeatureTags()?.let {
                        if (it.isNotEmpty()) {
                            playAreaView.bindData(it)
                        }
                    }
                } else {
                    PagesFragment.cachedFeatureTags?.let {
                        if (it.isNotEmpty()) {
                            playAreaView.bindData(it)
                        }
                    }
                }
            }
        }
        if (loadEnabled) {
            if (displayModel == 3) {
                if (ABTestManager.getValue(
                        "2105",
                        Char::class,
                        ConfigDefaultProvider.defaultValueOf(Char::class),
                        false
                    ) == 'a'
                ) {
                    roomClassifyCode
                }
            }
            // loadEnabled is cleared only after loadData, because loadData sends it as firstLoad
            // and uses it to decide whether to forward the pinned-room arguments.
            loadData(1)
            loadEnabled = false
        } else {
            startAutoRefresh()
        }
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        autoUtils?.reportVisibleItems()
    }

    override fun onLoadMoreData() {
        super.onLoadMoreData()
        loadData(4)
    }

    /**
     * For code 12 with play types selected, returns JSON of the form {"playType":[...]}; every
     * other case returns null.
     */
    override fun getSceneCode(): String? {
        if (roomClassifyCode == 12) {
            val ids = playTypeIds
            if (ids != null && ids.isNotEmpty()) {
                val gsonMap = mutableMapOf<String, Any>()
                gsonMap["playType"] = ids
                return GsonUtils2.toJson(gsonMap)
            }
        }
        return null
    }

    /**
     * 1：页面初次加载（onResume）
     * 2：下拉刷新
     * 3：tab切换、玩法筛选等刷新
     * 4：列表上拉加载更多
     */
    private fun loadData(loadType: Int) {
        // Set before the request so that the roomData observer knows how to apply the response.
        this@WelneLorItemFragment.loadState = loadType
        if (loadType == 4) {
            // Load-more moves to the next page without resetting the cursor; if it fails, the
            // roomData observer undoes this step.
            pageIndex++
        } else if (loadType == 2 || loadType == 3) {
            resetPaging()
        } else if (loadType == 1) {
            resetPaging()
            showLoading()
        }
        SKV.single().putLong("chat_room_list_request_time", System.currentTimeMillis())
        if (roomClassifyCode == 12) {
            // On the first load, playTypeIds is taken from the tags marked selected in the shared
            // cache.
            if (loadType == 1) {
                PagesFragment.cachedFeatureTags?.let {
                    playTypeIds =
                        it.mapNotNull { tag -> tag.playType.takeIf { tag.isSelected } }
                            .toIntArray()
                }
            }

            val params =
                buildRequestParams(extraTag, pageIndex).apply {
                    put("classifyCode", roomClassifyCode)
                    // A cached tag count above zero wins over playTypeIds and is sent as a
                    // one-element list; the matching tab is also selected in the play area.
                    if (ChatRoomCellImpl.getCachedTagCount() > 0) {
                        put("searchTypeList", intArrayOf(ChatRoomCellImpl.getCachedTagCount()))
                        playAreaView.setSelectTab(ChatRoomCellImpl.getCachedTagCount())
                    } else {
                        playTypeIds?.let { if (it.isNotEmpty()) put("searchTypeList", it) }
                    }
                }

            viewModel?.joinRoom(params)

        } else {
            val params =
                buildRequestParams(extraTag, pageIndex).apply {
                    put("roomClassifyCode", roomClassifyCode)
                    put("currClassifyCode", currClassifyCode)
                    put("hotTopicId", 0)
                    put("tabType", tabType)

                    // This is true only during the initial load, because onResume clears
                    // loadEnabled right after loadData(1).
                    put("firstLoad", loadEnabled)
                    if (loadEnabled) {
                        // The pinned-room arguments are forwarded once per activity: only when the
                        // shared initialized flag is set, which this block then clears. An empty
                        // room id or a topRoomSource of 0 is left out.
                        listViewModel?.let { listViewModel ->
                            if (listViewModel?.initialized == true) {
                                arguments?.getString("placeTopRoomId")
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.let { put("placeTopRoomId", it) }

                                arguments?.getInt("topRoomSource")?.takeIf { it != 0 }
                                    ?.let { put("topRoomSource", it) }
                                listViewModel?.initialized = false
                            }
                        }
                    }
                }

            viewModel?.createRoom(params)
        }
    }

    /**
     * Puts the arguments into a Bundle. An empty or null placeTopRoomId and a null topRoomSource
     * are omitted, and Bundle.getInt then returns 0 for the missing source, which loadData skips.
     */
    companion object {
        /**
         * @param classifyCode 分类类型
         * @param chatRoomSource 语音派对类型
         */
        fun createFragment(
            classifyCode: Int,
            chatRoomSource: Int,
            placeTopRoomId: String?,
            topRoomSource: Int?
        ): WelneLorItemFragment {
            val fragment = WelneLorItemFragment()
            val bundle = Bundle()
            bundle.putInt("room_classify_code", classifyCode)
            bundle.putInt("display_model", chatRoomSource)
            if (!TextUtils.isEmpty(placeTopRoomId)) {
                bundle.putString("placeTopRoomId", placeTopRoomId)
            }
            topRoomSource?.let {
                bundle.putInt("topRoomSource", it)
            }

            fragment.arguments = bundle
            return fragment
        }
    }
}
