/*
 * Shows a paged, pull-to-refresh list of users for the current room and lets the viewer invite a
 * listed user to a seat. The factory puts page type, seat type and seat tag into the arguments and
 * hands over the DataBus directly. onViewCreated reads these values, wires the adapter and
 * listeners, and then loads the first page. Each response either replaces or extends the list and
 * stores the cursor that the next load-more request sends back. A row tap asks the driver's
 * container to show a user card, and an operation-button tap sends an invite, restyling that
 * button on success.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.utils.toAutoDispose
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.SpeedMatchUserListAdapter
import cn.syvefen.cpnt_welnelor.bean.HeartBeatModel
import cn.syvefen.cpnt_welnelor.bean.SpeedMatchUpdateResult
import cn.syvefen.cpnt_welnelor.bean.SpeedMatchUserModel
import cn.syvefen.cpnt_welnelor.bean.UserListResult
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.widget.ViewLoadMoreView
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import com.chad.library.adapter.base.BaseQuickAdapter
import com.walid.rxretrofit.HttpSubscriber
import kotlin.jvm.JvmStatic

class SpeedMatchUserListFragment : BaseKotlinFragment() {

    /**
     * Assigned only by create, and read when the adapter is first built and whenever the driver is
     * looked up.
     */
    private var dataBus: DataBus? = null

    /**
     * offset, index and sortOffset together form the paging cursor taken from the last non-null
     * user list, and onLoadMore sends them back unchanged.
     */
    private var offset: Long = 0
    private var index: Int = 0
    private var heartBeatModel: HeartBeatModel? = null

    private var seatType = 0

    private var sortOffset: String = ""

    private var roomId = ""
    /**
     * Matches the fallback in onViewCreated, which applies only when arguments is null, because
     * Bundle.getInt returns 0 for a missing key.
     */
    private var pageType = 2

    /**
     * Built lazily on first access and captures dataBus at that moment, so dataBus must already be
     * set; create does this before the view exists.
     */
    private val adapter: SpeedMatchUserListAdapter by lazy {
        SpeedMatchUserListAdapter(dataBus)
    }

    /**
     * Lazy because requireContext throws until the fragment is attached; it is first touched in
     * onViewCreated.
     */
    private val emptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyActionText = ""
            emptyDesc = "还没有符合条件的成员哦～"
            emptyMarginTop = dp(129)
            emptyImage = R.drawable.c_vp_image_empty_banned
        }
    }

    override fun getRootLayoutRes() = R.layout.c_vp_fragment_online_users

    override fun initView() {

    }

    companion object Factory {
        // Shared by all instances; set from the arguments of the last created view
        private var seatTag: String? = null

        /**
         * A null selectSeatType is stored as 0, and a null seatTag is stored as-is so that
         * applyForSeat can fall back to "normal".
         */
        @JvmStatic
        fun create(
            dataBus: DataBus?,
            pageType: Int,
            selectSeatType: Int?,
            seatTag: String?
        ): SpeedMatchUserListFragment {
            val args = Bundle().apply {
                putInt("pageType", pageType)
                putInt("selectSeatType", selectSeatType ?: 0)
                putString("seatTag", seatTag)
            }
            val fragment = SpeedMatchUserListFragment().apply {
                arguments = args
                this.dataBus = dataBus
            }
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a driver the room id is an empty string, and it is still sent in every request.
        roomId = getAlleTorDriver(dataBus)?.roomId ?: ""

        seatType = arguments?.getInt("selectSeatType") ?: 0
        seatTag = arguments?.getString("seatTag")
        pageType = arguments?.getInt("pageType") ?: 2
        heartBeatModel = getAlleTorDriver(dataBus)?.getX(RoomBlocks.heartBeatBlock)

        val recycler = view.findViewById<RecyclerView>(R.id.rvBannedUsers)
        recycler?.layoutManager = LinearLayoutManager(context)
        recycler?.adapter = adapter
        // The empty view is registered, but isUseEmpty below keeps it from being shown.
        adapter.setEmptyView(emptyView)
        adapter.loadMoreModule.apply {
            loadMoreView = ViewLoadMoreView()
            setOnLoadMoreListener { this@SpeedMatchUserListFragment.onLoadMore() }
        }
        adapter.selectSeatId = seatType
        adapter.pageType = pageType
        adapter.heartBeatModel = heartBeatModel
        adapter.isUseEmpty = false
        // Listeners must be set before loadUsers so that a quick response can already be refreshed
        // or paged.
        setupListeners()
        loadUsers(roomId)

    }

    private fun setupListeners() {

        // tvOperation is the only child id registered, so every child click passes that view to
        // applyForSeat.
        adapter.addChildClickViewIds(R.id.tvOperation)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }

        adapter.setOnItemClickListener { adapter, _, position ->
            onItemClick(adapter, position)
        }

        // 下拉刷新
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            onRefresh()
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val model = adapter.getItem(position) as SpeedMatchUserModel?
        applyForSeat(model, view)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        (adapter.getItem(position) as? RoomUser)?.let {
            val driver = getAlleTorDriver(dataBus)
            driver?.getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_SHOW_USER_CARD, it)
        }
    }

    private fun onRefresh() {
        // Clearing the data makes the next response take the replace branch, and the default
        // arguments of loadUsers reset the cursor to the first page.
        adapter.setNewInstance(ArrayList())
        loadUsers(roomId)
    }

    /**
     * The defaults (0, "", 0) request the first page; a null argument leaves its key out of the
     * request, though the callers here never pass null.
     */
    private fun loadUsers(roomId: String, offset: Long? = 0L, sortOffset: String? = "", index: Int? = 0) {
        val params = hashMapOf<String, Any>(
                "outerRoomType" to "chat_live",
                "outerRoomId" to roomId,
                "seatType" to seatType,
                "pageType" to pageType
        )
        offset?.let { params["offset"] = it }
        sortOffset?.let { params["sortOffset"] = it }
        index?.let { params["index"] = it }
        AlleTorRequests.queryOnlineUserList(params).toAutoDispose(this).subscribe(HttpSubscriber.create(object : HttpCallback<UserListResult>() {

            override fun onNext(result: UserListResult?) {
                adapter.loadMoreModule.loadMoreComplete()
                // Both the load-more and refresh indicators are stopped before any data is
                // applied.
                requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                result?.userList?.let {
                    // With an empty list, a non-empty page replaces it and an empty page leaves it
                    // unchanged; otherwise the page is appended. For example, a refresh yields 20
                    // rows, and a following load-more adds 20 more for 40.
                    if (adapter.data.isNullOrEmpty()) {
                        if (it.isNotEmpty()) {
                            adapter.setNewInstance(it)
                        }
                    } else {
                        adapter.addData(it)
                    }

                    // The cursor advances only when userList is non-null, so a null list makes the
                    // next load-more repeat the same request.
                    this@SpeedMatchUserListFragment.offset = result.offset
                    this@SpeedMatchUserListFragment.sortOffset = result.sortOffset ?: ""
                    this@SpeedMatchUserListFragment.index = result.index
                }
                // Only an explicit false ends paging; a null result or null hasNext leaves
                // load-more available.
                if (result?.hasNext == false) {
                    adapter.loadMoreModule.loadMoreEnd()
                }
            }

            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                // Clears the refresh spinner and shows the server message, or an empty toast when
                // the message is null.
                toast(message ?: "")
            }
        }))
    }

    private fun applyForSeat(model: RoomUser?, view: View) {
        // The two maps differ only in seatTag: the shared companion value when set, or "normal"
        // otherwise. A missing user id is sent as "".
        val parameter = seatTag?.let {
            hashMapOf<String, Any>(
                "outerRoomType" to "chat_live",
                "outerRoomId" to roomId,
                "applyUserId" to (model?.userId ?: ""),
                "seatType" to seatType,
                "seatTag" to it
            )
        } ?: run {
            hashMapOf<String, Any>(
                "outerRoomType" to "chat_live",
                "outerRoomId" to roomId,
                "applyUserId" to (model?.userId ?: ""),
                "seatType" to seatType,
                "seatTag" to "normal"
            )
        }

        AlleTorRequests.inviteToSeat(parameter).toAutoDispose(this).subscribe(HttpSubscriber.create(object : HttpCallback<SpeedMatchUpdateResult>() {
            override fun onNext(result: SpeedMatchUpdateResult?) {
                // Only an explicit false result shows resMsg; a null result or a true result
                // restyles the button.
                if (result?.result == false) {
                    toast(result.resMsg ?: "")
                } else {
                    updateSeatView(view, model)
                }
            }

            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
            }
        }))
    }

    /**
     * 更新座位状态视图
     */
    private fun updateSeatView(view: View, model: RoomUser?) {
        // The view is the clicked tvOperation child, so this cast relies on it being a TextView.
        val textView = view as TextView
        // Uses comparisons with false, so only an explicit false counts: a user who is neither
        // seated nor owner (or a null model) shows "invited", and everyone else shows
        // "participated".
        val isEmptySeat = model == null || (model.userIsOnSeat() == false && model.isOwner() == false)
        textView.text = getString(if (isEmptySeat) R.string.c_vp_invited else R.string.c_vp_participated)
        textView.setTextColor(resources.getColor(R.color.color_s06))
        textView.setBackgroundResource(R.drawable.c_vp_bg_color_ed_corner_14)
    }

    private fun onLoadMore() {
        // Sends the cursor stored by the last response, so it must follow at least one successful
        // load.
        loadUsers(roomId, offset, sortOffset, index)
    }
}
