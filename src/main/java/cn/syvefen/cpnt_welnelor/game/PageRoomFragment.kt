/*
 * Shows one category of party rooms as a paged list inside PartyGameListFragment, loading pages
 * from DreamRoomApi.getClassifyRoomList2 by cursor and dropping rooms whose androidVersion is
 * above the app's VERSION_NAME. The first resume loads page one. Later loads come from the
 * adapter's load-more callback or from the parent's shared PartyGameListViewModel, whose
 * gameRoomType and loadingState values trigger a reload or a scroll to top. pageCursor carries the
 * paging state between requests, while clicks route each room by playType and clicks and visible
 * rows are reported as analytics events.
 */
package cn.syvefen.cpnt_welnelor.game

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.party.api.DreamRoomApi
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.syvefen.android.chatroom.utils.ShareUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingFragment
import cn.syvefen.android.client.component.middle.platform.ixderia.bean.GameConstant
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.utils.toAutoDispose
import cn.syvefen.cpnt_welnelor.PartyGameListFragment
import cn.syvefen.cpnt_welnelor.databinding.CVpFragmentPageRoomBinding
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.cynevel.android.component.SoulRouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.walid.rxretrofit.HttpSubscriber
import app.context.AppConfig2
import app.game.GameRoomLauncher

class PageRoomFragment : BaseBindingFragment<CVpFragmentPageRoomBinding>() {

    companion object {
        /**
         * Returns early when ShareUtils.checkSharePermission() is true. A missing or
         * non-GameRoomModel item still logs the click with roomid 0, then matches no branch
         * because its playType is null.
         */
        private fun onRoomItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            if (ShareUtils.checkSharePermission()) return
            val item = adapter.getItem(position) as? GameRoomModel
            val roomId = item?.roomId ?: 0L
            RingAnalyticsV2.getInstance().onEvent(
                "clk", "MengHeLeYuan_HomePage_RecommendedRoomClk",
                hashMapOf(
                    "roomid" to roomId,
                    "scene" to GameRoomLauncher.toGameIndex(item?.playType)
                )
            )
            // Picks the destination by playType; a playType matching none of these codes does
            // nothing after the click is logged.
            when (item?.playType) {
                GameConstant.WOLFGAME.code -> GameRoomLauncher.enterGameRoom(roomId.toString())
                GameConstant.WESTWORLD.code -> GameRoomLauncher.openReceptionistChat(
                    item.encryptUserId,
                    item.signature
                )

                // These three play types all open the chat room detail route with the room id
                // passed as a string.
                GameConstant.WORDGUESS.code,
                GameConstant.WHOISSPY.code,
                GameConstant.TURTLESOUP.code -> {
                    SoulRouter.instance().build("/chat/chatRoomDetail")
                        .withString("roomId", roomId.toString()).navigate()
                }

                GameConstant.ADVERTISEMENT.code -> {

                }
            }
        }

        /**
         * The bundle key must match the one read in initViewsAndEvents, or roomTypeModel stays
         * null and requests go out with a null playType.
         */
        fun newInstance(gameRoomTypeModel: GameRoomTypeModel): PageRoomFragment {
            val bundle = Bundle()
            bundle.putSerializable("param_room_type_model", gameRoomTypeModel)
            val fragment = PageRoomFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var roomTypeModel: GameRoomTypeModel? = null

    private var gameListViewModel: PartyGameListViewModel? = null

    /**
     * Cursor sent with the next request; a refresh resets it to "0", each successful response
     * replaces it, and null or "-1" stops further load-more requests.
     */
    private var pageCursor: String? = "0"

    /**
     * Only the first onResume loads; nothing in this class sets it back to true, so later reloads
     * come from the view model or from load-more.
     */
    private var needRefresh = true

    private val roomListAdapter: RoomListAdapter by lazy { RoomListAdapter(lifecycle) }

    /**
     * Built lazily because requireContext() only works once the fragment is attached.
     */
    private val emptyView: CommonEmptyView by lazy { CommonEmptyView(requireContext()) }

    override fun initViewsAndEvents(view: View?) {
        super.initViewsAndEvents(view)

        roomTypeModel = arguments?.getSerializable("param_room_type_model") as? GameRoomTypeModel

        (parentFragment as? PartyGameListFragment)?.let {
            // Scoping the view model to the parent shares it across sibling pages; under any other
            // parent it stays null, and the observers and the refreshState update below are
            // skipped.
            gameListViewModel = ViewModelProvider(it).get(PartyGameListViewModel::class.java)
        }

        binding.rvRoomList.layoutManager = LinearLayoutManager(context)
        binding.rvRoomList.adapter = roomListAdapter
        roomListAdapter.loadMoreModule.setOnLoadMoreListener {
            onLoadMore()
        }

        // roomType 1 picks the game wording and, in the action listener, openWerewolfCard; any
        // other value, including null, uses the party wording and the createChatRoom route.
        val isGame = roomTypeModel?.roomType == 1
        if (isGame) {
            emptyView.emptyDesc = "\u7a7a\u7a7a\u5982\u4e5f\uff0c\u5feb\u53bb\u5f00\u4e00\u5c40\u6e38\u620f\u5427"
            emptyView.emptyActionText = "\u521b\u5efa\u6e38\u620f"
        } else {
            emptyView.emptyDesc = "\u7a7a\u7a7a\u5982\u4e5f\uff0c\u5feb\u53bb\u5f00\u4e00\u5c40\u6d3e\u5bf9\u5427"
            emptyView.emptyActionText = "\u521b\u5efa\u6d3e\u5bf9"
        }

        emptyView.onActionClickListener = object : CommonEmptyView.OnActionClickListener {
            override fun onActionClick(view: View) {
                if (roomTypeModel?.roomType == 1) {
                    GameRoomLauncher.openWerewolfCard(true)
                } else {
                    SoulRouter.instance().build("/chat/createChatRoom").navigate()
                }
            }
        }
        roomListAdapter.setEmptyView(emptyView)

        setItemClickListener()

        gameListViewModel?.gameRoomType?.observe(viewLifecycleOwner) {
            onRoomTypeChanged(it)
        }
        gameListViewModel?.loadingState?.observe(viewLifecycleOwner) {
            onScrollToTopRequested(it)
        }

        binding.rvRoomList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // When nothing is laid out, LinearLayoutManager returns -1 for both positions, so
                // the loop still runs once for position -1. Exposure is reported on every
                // onScrolled callback, so the same row can be logged many times.
                val lastVisibleItemPosition =
                    (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
                        ?: 0
                val firstVisibleItemPosition =
                    (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                        ?: 0
                if (firstVisibleItemPosition <= lastVisibleItemPosition) {
                    for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
                        val model = (
                            recyclerView.adapter as? RoomListAdapter
                        )?.getItemOrNull(position)
                        trackRoomExposure(model)
                    }
                }
                // Publishes true to the shared view model once the first row has scrolled off the
                // top, and false while it is visible.
                gameListViewModel?.refreshState?.value =
                    firstVisibleItemPosition > 0
            }
        })

        logInfo(this, "PageRoomFragment", "initViewsAndEvents:${roomTypeModel?.name}")
    }

    override fun onResume() {
        super.onResume()
        logInfo(this, "PageRoomFragment", "onResume:${roomTypeModel?.name},needRefresh=$needRefresh")
        if (needRefresh) {
            loadRooms(true)
            needRefresh = false
        }
    }

    override fun onPause() {
        super.onPause()
        logInfo(this, "PageRoomFragment", "onPause:${roomTypeModel?.name}")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setItemClickListener() {
        roomListAdapter.setOnItemClickListener { adapter, view, position ->
            onRoomItemClick(adapter, view, position)
        }
    }

    private fun onRoomTypeChanged(t: GameRoomTypeModel?) {
        val roomType = t?.roomType
        // Reloads only when the emitted type equals this page's type and this page is resumed, so
        // hidden sibling pages ignore the change; two null types also count as equal.
        if (roomType == roomTypeModel?.roomType && this.isResumed) {
            loadRooms(true)
        }
    }

    private fun onScrollToTopRequested(t: Boolean) {
        // Only the resumed page scrolls, so sibling pages keep their positions.
        if (t && this.isResumed) {
            binding.rvRoomList.smoothScrollToPosition(0)
        }
    }

    private fun onLoadMore() {
        loadRooms(false)
    }

    /**
     * Compares dotted versions part by part, keeping only each part's leading digits and treating
     * missing or non-numeric parts as 0. Example: "1.10.0" vs "1.9" compares 10 with 9 and returns
     * a positive value; "1.3" vs "1.3.0" returns 0; "2.0-beta" reads its second part as 0.
     */
    private fun compareVersion(a: String, b: String): Int {
        val x = a.split(".")
        val y = b.split(".")
        for (i in 0 until maxOf(x.size, y.size)) {
            val p = x.getOrNull(i)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
            val q = y.getOrNull(i)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
            if (p != q) return p.compareTo(q)
        }
        return 0
    }

    /**
     * A refresh restarts from cursor "0"; a load-more with an exhausted cursor marks the end
     * without sending a request.
     */
    private fun loadRooms(refresh: Boolean) {
        if (refresh) {
            pageCursor = "0"
        } else if (pageCursor == null || pageCursor == "-1") {
            roomListAdapter.loadMoreModule.loadMoreEnd(true)
            return
        }

        val params = mutableMapOf<String, Any?>()
        // Asks for 30 rooms per page, filtered by this page's roomType.
        params["pageNumber"] = 30
        params["pageCursor"] = pageCursor
        params["playType"] = roomTypeModel?.roomType
        DreamRoomApi.getClassifyRoomList2(params).toAutoDispose(this)
            .subscribe(object : HttpSubscriber<PageRoomModel>() {
                override fun success(data: PageRoomModel?) {
                    // The cursor is stored before the empty check, so an empty page still moves it
                    // on.
                    pageCursor = data?.pageCursor
                    val rooms = data?.roomRecommendList
                    // An empty page ends paging; on a refresh the adapter's data is also reset
                    // instead of keeping the previous rows.
                    if (rooms.isNullOrEmpty()) {
                        roomListAdapter.loadMoreModule.loadMoreEnd()
                        if (refresh) {
                            roomListAdapter.setNewInstance(null)
                        }
                        return
                    }

                    // Versions are compared numerically, part by part. A room with no
                    // androidVersion counts as "1.3.0" and is kept only when that version is at
                    // or below VERSION_NAME.
                    val finalRooms = rooms.filter {
                        compareVersion(it.androidVersion ?: "1.3.0", AppConfig2.VERSION_NAME) <= 0
                    }
                    // A refresh replaces the list and, after a 1000 ms delay that lets the new
                    // rows lay out, logs exposure for the rows then visible; load-more appends
                    // instead. Because of the version filter, a page may add fewer than 30 rows or
                    // none.
                    if (refresh) {
                        roomListAdapter.setNewInstance(finalRooms.toMutableList())
                        binding.rvRoomList.postDelayed({
                            trackVisibleRoomExposure(binding.rvRoomList)
                        }, 1000)
                    } else {
                        roomListAdapter.addData(finalRooms)
                    }
                    roomListAdapter.loadMoreModule.loadMoreComplete()
                }

                // The cursor is left unchanged, so a retried load-more asks for the same page
                // again.
                override fun error(errorCode: Int, errorMessage: String?) {
                    roomListAdapter.loadMoreModule.loadMoreFail()
                }
            })
    }

    /**
     * 房间"曝光"事件处理
     */
    private fun trackRoomExposure(room: GameRoomModel?) {
        // A null room is logged with roomid 0.
        val roomId = room?.roomId ?: 0L
        RingAnalyticsV2.getInstance().onEvent(
            "exp", "MengHeLeYuan_HomePage_RecommendedRoomExp",
            hashMapOf(
                "roomid" to roomId,
                "scene" to GameRoomLauncher.toGameIndex(room?.playType)
            )
        )
    }

    /**
     * Logs exposure for each position from the first to the last visible row, and does nothing
     * when the adapter is absent or empty. Called after a refresh once the rows have had time to
     * lay out.
     */
    fun trackVisibleRoomExposure(recyclerView: RecyclerView?) {
        val itemCount = recyclerView?.adapter?.itemCount ?: 0
        if (itemCount > 0) {
            val lastVisibleItemPosition =
                (recyclerView?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
                    ?: 0
            val firstVisibleItemPosition =
                (recyclerView?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                    ?: 0
            if (firstVisibleItemPosition <= lastVisibleItemPosition) {
                for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
                    val model = (
                        recyclerView?.adapter as? RoomListAdapter
                    )?.getItemOrNull(position)
                    trackRoomExposure(model)
                }
            }
        }
    }
}
