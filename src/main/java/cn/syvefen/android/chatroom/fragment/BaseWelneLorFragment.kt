/*
 * Shows a paged, pull-to-refresh two-column grid of chat rooms and turns a tap on a room card into
 * a join request. initView reads the fragment arguments first, then binds the views, wires the
 * refresh layout, grid and adapter, and finally creates the subclass's view model and observes its
 * count LiveData. The display model from the arguments picks the adapter, the span sizes, the
 * background and which card view and codes a click uses, so it must be set before the adapter is
 * first touched. Subclasses fetch data in onRefreshData and onLoadMoreData, push results through
 * appendData and insertOperations, and react to a successful join in onRoomClick.
 */
package cn.syvefen.android.chatroom.fragment

import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.melvono.lib.ring_entity.OperationModel
import cn.melvono.lib.ring_view.loadview.RingLoadingView
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.adapter.ChatMusicRoomAdapter
import cn.syvefen.android.chatroom.adapter.FollowChatRoomAdapter
import cn.syvefen.android.chatroom.adapter.MultiChatRoomAdapter
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.mvvm.BaseWelneLorViewModel
import cn.syvefen.android.chatroom.utils.TimestampHolder
import cn.syvefen.android.chatroom.view.CommonChatMusicRoomView
import cn.syvefen.android.chatroom.view.CommonChatRoomView
import cn.syvefen.android.chatroom.view.CustomLoadMoreView
import cn.syvefen.android.chatroom.view.FollowChatRoomView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.Glide

/**
 * Generic over the view model type so createViewModel and the viewModel field share the subclass's
 * concrete type.
 */
abstract class BaseWelneLorFragment<T : BaseWelneLorViewModel> : BaseKotlinFragment() {
    // 最近一次点击房间的时间
    private var lastClickTime = 0L

    //下拉刷新
    protected var refreshLayout: SwipeRefreshLayout? = null
        private set

    //recyclerView
    protected var recyclerView: RecyclerView? = null
        private set

    //loading
    private var loadingView: RingLoadingView? = null

    /**
     * Container whose background is darkened for display model 1 in bindViews.
     */
    private var flContainer: FrameLayout? = null

    //房间类型代码
    protected var roomClassifyCode = 0
        /**
         * Written only from the arguments in initView; Bundle.getInt gives 0 for a missing key,
         * and 0 maps to the TAB_ALL codes in the lookup tables.
         */
        private set

    //加入房间类型
    private var joinRoomType = 0

    //加入房间场景
    private var joinRoomScene: String? = null

    /**
     * Join code from the arguments; when it is null, the click path falls back to
     * getChoicenessCode.
     */
    private var joinCode: String? = null

    //额外参数
    protected var extraTag: String? = null

    //viewModel
    protected var viewModel: T? = null

    //外观模式
    protected var displayModel = 3
        /**
         * Stays 3 only when there are no arguments at all; with arguments but no display_model
         * key, getInt makes it 0, which still selects the multi-type adapter.
         */
        private set

    //加载状态
    protected var loadState = 1

    //允许加载更多
    protected var loadEnabled = true

    //分页请求
    protected var pageIndex = 1

    /**
     * Built lazily on first access, so it uses whatever displayModel holds at that moment;
     * initView sets displayModel before setupViews first reads this, and a later change of
     * displayModel does not swap the adapter.
     */
    protected val chatRoomAdapter: BaseQuickAdapter<Any, BaseViewHolder> by lazy {
        if (displayModel == 6) {
            ChatMusicRoomAdapter(displayModel)
        } else if (displayModel == 5) {
            FollowChatRoomAdapter(true, displayModel)
        } else {
            MultiChatRoomAdapter(displayModel)
        }
    }

    /**
     * Order matters: bindViews fills the view fields that setupViews reads, and observeViewModel
     * runs last so the view model is created only after the list is wired.
     */
    override fun initView() {
        val bundle = arguments
        bundle?.let {
            roomClassifyCode = it.getInt("room_classify_code")
            displayModel = it.getInt("display_model")
            joinRoomType = it.getInt("join_room_type")
            joinRoomScene = it.getString("join_room_scene")
            joinCode = it.getString("join_code")
        }
        bindViews()
        setupViews()
        observeViewModel()
    }

    /**
     * bindView
     */
    private fun bindViews() {
        // findViewById returns null when the layout lacks an id, so every view field stays
        // nullable and each use goes through a null check.
        refreshLayout = mRootView.findViewById(R.id.refreshLayout)
        recyclerView = mRootView.findViewById(R.id.recyclerView)
        loadingView = mRootView.findViewById(R.id.loadingView)
        flContainer = mRootView.findViewById(R.id.flContainer)
        // A local copy of the mutable property lets the null check smart-cast it.
        val flContainer = flContainer
        if (displayModel == 1 && flContainer != null) {
            flContainer.setBackgroundColor(Color.parseColor("#12121f"))
        }
    }

    /**
     * set views
     */
    private fun setupViews() {
        refreshLayout?.let {
            // For display model 1 pull-to-refresh is turned off, so onRefresh and onRefreshData
            // are never triggered by a swipe there.
            if (displayModel == 1) {
                it.isEnabled = false
            } else {
                it.isEnabled = true
                it.setColorSchemeColors(
                    it.resources.getColor(
                        R.color.colorPrimary
                    )
                )
                it.setOnRefreshListener { onRefresh() }
            }
        }
        recyclerView?.let {
            // With no item animator, the range inserts made by appendData and insertOperations
            // appear without animation.
            it.itemAnimator = null
            it.isVerticalScrollBarEnabled = false
            it.setHasFixedSize(true)
            // Two spans per row: getSpanSize returns 1 for a half-width card and 2 for a
            // full-width row; e.g. with display model 3, an item of view type 1 takes span 1, so
            // two such cards share a row, while any other view type fills the row.
            val gridLayoutManager = GridLayoutManager(it.context, 2)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // In models 6 and 5 every position, including headers and the load-more
                    // footer, takes one span.
                    return if (displayModel == 6 ||
                        displayModel == 5 ||
                        chatRoomAdapter.getItemViewType(position) == 1)
                        1 else 2
                }
            }
            it.layoutManager = gridLayoutManager
            it.adapter = chatRoomAdapter
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Image requests are paused while the list flings on its own (SETTLING) and
                    // resumed once the user drags or the list stops.
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE, RecyclerView.SCROLL_STATE_DRAGGING -> {
                            // Glide.with throws for a destroyed activity, so the context is
                            // checked first.
                            if (!GlideUtils.isContextDestroyed(activity)) {
                                activity?.let {
                                    Glide.with(it).resumeRequests()
                                }
                            }
                        }
                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            if (!GlideUtils.isContextDestroyed(activity)) {
                                activity?.let {
                                    Glide.with(it).pauseRequests()
                                }
                            }
                        }
                    }
                }
            })
        }
        // Lets headers stay visible together with the empty view when there is no data.
        chatRoomAdapter.headerWithEmptyEnable = true
        val loadMoreModule = chatRoomAdapter.loadMoreModule
        loadMoreModule.loadMoreView = CustomLoadMoreView()
        loadMoreModule.setOnLoadMoreListener { onLoadMore() }
        chatRoomAdapter.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
    }

    /**
     * on room item click
     */
    private fun onItemClick(adapter: BaseQuickAdapter<out Any?, out BaseViewHolder>, view: View?, position: Int) {
        // Double-tap guard: a click less than 500 ms after the last accepted one is dropped; with
        // an accepted tap at 1000 ms, a tap at 1300 ms is ignored and one at 1600 ms passes,
        // because only accepted clicks move lastClickTime.
        if (System.currentTimeMillis() - lastClickTime < 500) {
            return
        }
        lastClickTime = System.currentTimeMillis()
        // Stores the monotonic click moment in the shared TimestampHolder before the join starts.
        TimestampHolder.timestampOne = SystemClock.elapsedRealtime()
        // Only RoomModel items start a join; the operation lists added by insertOperations are
        // ignored here.
        adapter.getItem(position)?.let { item ->
            if (item is RoomModel) {
                // Music cards join with fixed type 30 and fixed codes, and follow cards (model 5)
                // use joinRoomType with fixed codes; in each branch onRoomClick runs only when the
                // join call returns true, and a view of another type does nothing.
                if (displayModel == 6) {
                    (view as? CommonChatMusicRoomView)?.joinRoom(
                        30, null,
                        "CARD:MUSIC_QUALITY_ROOM",
                        "MAIN_HALL:TAB_MUSIC:CHOICENESS"
                    )?.let {
                        if (it) {
                            onRoomClick(item, position)
                        }
                    }
                } else if (displayModel == 5) {
                    (view as? FollowChatRoomView)?.joinRoom(
                        joinRoomType,
                        "CARD:FOLLOW_MY",
                        "MAIN_HALL:TAB_FOLLOW:MINE"
                    )
                        ?.let {
                            if (it) {
                                onRoomClick(item, position)
                            }
                        }
                } else {
                    (view as? CommonChatRoomView)?.let {
                        // The scene stays null unless classify code is 12 or 21 or the display
                        // model is 4, where the subclass's getSceneCode supplies it.
                        var scene: String? = null
                        val fromPlanet = displayModel == 1
                        if (fromPlanet) {
                            // This overwrites the field, so the value stays 9 for every later
                            // click in this fragment.
                            joinRoomType = 9
                        }
                        if (roomClassifyCode == 12 || roomClassifyCode == 21 || displayModel == 4) {
                            scene = getSceneCode()
                        }
                        val type = joinRoomType
                        // Codes from the arguments win; only when they are null do the tables
                        // supply one, e.g. classify code 2 off the planet view gives
                        // "CARD:TAB_HEART" and "MAIN_HALL:TAB_ALL:HEART", and the second argument
                        // is 1 on the planet view, otherwise 0.
                        it.joinChatRoom(
                            type,
                            if (fromPlanet) 1 else 0,
                            joinRoomScene ?: getTabCode(roomClassifyCode, fromPlanet),
                            scene,
                            joinCode ?: getChoicenessCode(roomClassifyCode, fromPlanet)
                        )?.let {
                            if (it) {
                                this@BaseWelneLorFragment.onRoomClick(item, position)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取tabCode
     */
    private fun getTabCode(roomClassifyCode: Int, fromPlanet: Boolean) =
        when (roomClassifyCode) {
            // Code 21 returns the same string whether or not fromPlanet is set.
            0 -> if (fromPlanet) "PLANET:TAB_ALL" else "CARD:TAB_ALL"
            1 -> if (fromPlanet) "PLANET:TAB_SING" else "CARD:TAB_SING"
            2 -> if (fromPlanet) "PLANET:TAB_HEART" else "CARD:TAB_HEART"
            4 -> if (fromPlanet) "PLANET:TAB_TALK" else "CARD:TAB_TALK"
            5 -> if (fromPlanet) "PLANET:TAB_STORY" else "CARD:TAB_STORY"
            6 -> if (fromPlanet) "PLANET:TAB_ARGUE" else "CARD:TAB_ARGUE"
            10 -> if (fromPlanet) "PLANET:TAB_INTEREST" else "CARD:TAB_INTEREST"
            12 -> if (fromPlanet) "PLANET:TAB_PLAY" else "CARD:TAB_PLAY"
            11 -> if (fromPlanet) "PLANET:TAB_HOT" else "CARD:TAB_HOT"
            21 -> "CARD:LOCAL_CITY"
            else -> ""
        }

    /**
     * 获取choicenessCode
     */
    private fun getChoicenessCode(roomClassifyCode: Int, fromPlanet: Boolean) =
        when (roomClassifyCode) {
            // Uses the same keys as getTabCode, so a classify code added to one table also needs
            // an entry in the other.
            0 -> if (fromPlanet) "PLANET:CHOICENESS:ALL" else "MAIN_HALL:TAB_ALL:ALL"
            1 -> if (fromPlanet) "PLANET:CHOICENESS:SING" else "MAIN_HALL:TAB_ALL:SING"
            2 -> if (fromPlanet) "PLANET:CHOICENESS:HEART" else "MAIN_HALL:TAB_ALL:HEART"
            4 -> if (fromPlanet) "PLANET:CHOICENESS:TALK" else "MAIN_HALL:TAB_ALL:TALK"
            5 -> if (fromPlanet) "PLANET:CHOICENESS:STORY" else "MAIN_HALL:TAB_ALL:STORY"
            6 -> if (fromPlanet) "PLANET:CHOICENESS:ARGUE" else "MAIN_HALL:TAB_ALL:ARGUE"
            10 -> if (fromPlanet) "PLANET:CHOICENESS:INTEREST" else "MAIN_HALL:TAB_ALL:INTEREST"
            12 -> if (fromPlanet) "PLANET:CHOICENESS:PLAY" else "MAIN_HALL:TAB_ALL:PLAY"
            11 -> if (fromPlanet) "PLANET:CHOICENESS:HOT" else "MAIN_HALL:TAB_ALL:HOT"
            21 -> "MAIN_HALL:TAB_LOCAL_CITY"
            else -> ""
        }

    //region 以下为可覆盖方法
    /**
     * 获取SceneCode
     */
    protected open fun getSceneCode(): String? = null

    /**
     * 创建viewModel
     */
    abstract fun createViewModel(): T?

    /**
     * on room item click
     */
    protected open fun onRoomClick(roomModel: RoomModel, position: Int) {}

    /**
     * on refresh
     */
    protected open fun onRefreshData() {}

    /**
     * on load more
     */
    protected open fun onLoadMoreData() {}
    //endregion 以上为可覆盖的方法

    //region 以下为可访问方法
    /**
     * on refresh swipe layout
     */
    private fun onRefresh() {
        onRefreshData()
    }

    /**
     * on load more chat room data
     */
    private fun onLoadMore() {
        onLoadMoreData()
    }

    /**
     * on chat room data load state change
     */
    private fun onLoadStateChanged(integer: Int?) {
        // The check reads the loadState field, which subclasses update; the refresh spinner is
        // cleared only when that field equals 2.
        if (loadState == 2) {
            refreshLayout?.isRefreshing = false
        }
    }

    /**
     * create view model and observe its load state
     */
    @CallSuper
    protected open fun observeViewModel() {
        // createViewModel may return null, in which case nothing is observed; @CallSuper means
        // overrides must call this for viewModel to be set.
        viewModel = createViewModel()
        viewModel?.apply {
            // The fragment itself is the lifecycle owner, so the observer is removed when the
            // fragment is destroyed.
            countLiveData?.observe(this@BaseWelneLorFragment) { integer: Int -> onLoadStateChanged(integer) }
        }
    }

    /**
     * reset paging status
     */
    protected fun resetPaging() {
        // Back to page 1 with no extraTag, the state a first-page request starts from.
        pageIndex = 1
        extraTag = null
    }

    /**
     * append chat rooms to recycler
     */
    protected fun appendData(newData: MutableList<RoomModel>) {
        // Adapter positions count headers: with 10 rooms already loaded, 1 header and 5 new rooms,
        // data size becomes 15 and the insert starts at 15 − 5 + 1 = 11 for 5 items.
        chatRoomAdapter.data.addAll(newData)
        chatRoomAdapter.notifyItemRangeInserted(
            chatRoomAdapter.data.size - newData.size + chatRoomAdapter.headerLayoutCount,
            newData.size
        )
        // Equal sizes mean the list was empty before, so a full refresh replaces the empty view.
        if (chatRoomAdapter.data.size == newData.size) {
            chatRoomAdapter.notifyDataSetChanged()
        }
    }

    /**
     * insert operations
     */
    protected fun insertOperations(position: Int, data: MutableList<OperationModel>) {
        // The whole operations list becomes a single item at this data index, shifted by the
        // header count for the notify call; an index past the current size makes add throw.
        chatRoomAdapter.data.add(position, data)
        chatRoomAdapter.notifyItemInserted(position + chatRoomAdapter.headerLayoutCount)
        // A size of 1 means this was the first item, so a full refresh follows as in appendData.
        if (chatRoomAdapter.data.size == 1) {
            chatRoomAdapter.notifyDataSetChanged()
        }
    }

    /**
     * hide loadingView
     */
    protected fun hideLoading() {
        loadingView?.hide()
    }

    /**
     * show loadingView
     */
    protected fun showLoading() {
        loadingView?.show()
    }
    //endregion 以上为可访问方法

    //region 以下可执行生命周期
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the data and drops the click and load-more listeners, headers, footers and empty
        // view, then detaches the adapter from the list and the refresh listener from the layout.
        chatRoomAdapter.data.clear()
        chatRoomAdapter.setOnItemClickListener(null)
        chatRoomAdapter.loadMoreModule.setOnLoadMoreListener(null)
        chatRoomAdapter.removeAllHeaderView()
        chatRoomAdapter.removeAllFooterView()
        chatRoomAdapter.removeEmptyView()
        recyclerView?.adapter = null
        refreshLayout?.setOnRefreshListener(null)
        hideLoading()
    }
    //endregion 以上可执行生命周期
    companion object
}
