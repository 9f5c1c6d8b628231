/*
 * Shows a paged list of users and lets the current user hand room ownership to one of them after a
 * confirmation dialog. Loading and transfer go through a BoardPermissionViewModel scoped to the
 * parent fragment, and every request carries the room id taken from getAlleTorDriver(dataBus). The
 * first request sends no paging keys; each load-more request sends back the index and sortOffset
 * copied by the observer from the last response. Without a parent fragment the view model is null
 * and nothing is loaded or transferred.
 */
package cn.syvefen.cpnt_welnelor.alletor.match

import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingFragment
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpSpeedMatchFragmentMyFollowBinding
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.logInfo

/**
 * 我的关注
 **/
class SpeedMatchMyFollowFragment :
    BaseBindingFragment<CVpSpeedMatchFragmentMyFollowBinding>() {
    /**
     * Paging cursor, overwritten by each response and echoed in the next load-more request.
     */
    private var index = 0
    private var sortOffset: String = ""
    private val userAdapter: SpeedMatchOnlineUserAdapter by lazy {
        SpeedMatchOnlineUserAdapter(dataBus)
    }
    /**
     * Scoped to the parent, so any fragment requesting it from the same parent gets this instance
     * and its onlineUsers data.
     */
    private val permissionViewModel: BoardPermissionViewModel? by lazy {
        parentFragment?.let { ViewModelProvider(it).get(BoardPermissionViewModel::class.java) }
    }
    /**
     * Assigned only in newInstance; when null, requests carry a null room id.
     */
    private var dataBus: DataBus? = null

    companion object {
        fun newInstance(dataBus: DataBus?): SpeedMatchMyFollowFragment {
            return SpeedMatchMyFollowFragment().apply {
                this.dataBus = dataBus
            }
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun initViewsAndEvents(savedInstanceState: View?) {
        super.initViewsAndEvents(savedInstanceState)
        binding.rvUser.layoutManager = LinearLayoutManager(context)
        binding.rvUser.adapter = userAdapter
        context?.let {
            userAdapter.setEmptyView(CommonEmptyView(it).also { view ->
                view.emptyCenter = true
            })
        }
        // 加载更多
        userAdapter.loadMoreModule.apply {
            isAutoLoadMore = true
            // Also loads more when the first page does not fill the list.
            isEnableLoadMoreIfNotFullPage = true
            setOnLoadMoreListener {
                permissionViewModel?.loadUserList(
                    mapOf(
                        "outerRoomId" to getAlleTorDriver(dataBus)?.roomId,
                        "outerRoomType" to "chat_live",
                        "pageType" to 4,
                        "sortOffset" to sortOffset,
                        "index" to index,
                    )
                )
            }
        }
        userAdapter.addChildClickViewIds(R.id.tvTurnOver)
        userAdapter.setOnItemChildClickListener { adapter, view, position ->
            val body = adapter.getItem(position) as? RoomUser
            if (view.id == R.id.tvTurnOver) {
                PermissionConfirmDialog.newInstance(body).apply {
                    listener = object : PermissionConfirmDialog.ActionListener {
                        override fun onClickConfirm(body: RoomUser?) {
                            // Uses the user passed back by the dialog, not the row captured here.
                            permissionViewModel?.transferOwner(
                                mapOf(
                                    "outerRoomId" to getAlleTorDriver(dataBus)?.roomId,
                                    "outerRoomType" to "chat_live",
                                    "targetUserId" to body?.userId,
                                )
                            )
                        }
                    }
                }.show(childFragmentManager)
            }
        }
        // Registered before the first load so that its response is handled.
        observeOnlineUsers()
        permissionViewModel?.loadUserList(
            mapOf(
                "outerRoomId" to getAlleTorDriver(dataBus)?.roomId,
                "outerRoomType" to "chat_live",
                "pageType" to 4,
            )
        )
    }

    private fun observeOnlineUsers() {
        permissionViewModel?.onlineUsers?.observe(viewLifecycleOwner) {
            alleTorInfo("SpeedMatchMyFollowFragment", "收到消息 $it")
            userAdapter.loadMoreModule.loadMoreComplete()
            // A response with index 1 replaces the list; any other index appends its rows, and a
            // null list adds nothing.
            if (it?.index == 1) {
                userAdapter.setNewInstance(it.roomerModelList)
            } else {
                it?.roomerModelList?.apply {
                    userAdapter.addData(this)
                }
            }
            // Only an explicit false ends load-more; a null hasNext keeps it enabled.
            if (it?.hasNext == false) {
                userAdapter.loadMoreModule.loadMoreEnd()
            }
            // A null response resets both cursor fields.
            index = it?.index ?: 0
            sortOffset = it?.sortOffset ?: ""
        }
    }
}
