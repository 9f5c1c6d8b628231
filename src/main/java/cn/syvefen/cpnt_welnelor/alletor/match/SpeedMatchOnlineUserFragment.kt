/*
 * Shows a paged list of online users and lets the viewer hand ownership to one of them. Page
 * requests and owner transfers go through a BoardPermissionViewModel owned by the parent fragment.
 * Its pageUsers stream fills the adapter, and each response also carries the sortOffset and index
 * used for the next request. The adapter is created lazily and captures dataBus when first used,
 * so newInstance must set dataBus before the view is built. With no parent fragment the view model
 * is null, and every request and observation is silently skipped.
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
import cn.syvefen.cpnt_welnelor.databinding.CVpSpeedMatchFragmentOnlineUserBinding
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.logInfo

class SpeedMatchOnlineUserFragment :
    BaseBindingFragment<CVpSpeedMatchFragmentOnlineUserBinding>() {

    private var dataBus: DataBus? = null
    /**
     * Scoped to the parent fragment, so sibling fragments under the same parent share this
     * instance.
     */
    private val viewModel by lazy {
        parentFragment?.let {
            ViewModelProvider(
                it
            )[BoardPermissionViewModel::class.java]
        }
    }
    private val adapter by lazy { SpeedMatchOnlineUserAdapter(dataBus) }
    /**
     * Paging cursor echoed back to the server. It starts at "" and 0 and is replaced by each
     * response's values.
     */
    private var sortOffset = ""
    private var index = 0

    override fun initData() {
        super.initData()
    }

    override fun initViewsAndEvents(view: View?) {
        super.initViewsAndEvents(view)

        //列表
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        context?.let {
            adapter.setEmptyView(CommonEmptyView(it).apply { emptyCenter = true })
        }

        //加载更多
        with(adapter.loadMoreModule) {
            isEnableLoadMore = true
            isAutoLoadMore = true
            setOnLoadMoreListener {
                // Called only when load-more fires. roomId is null when getAlleTorDriver returns
                // null, and the map still sends that null.
                viewModel?.loadUserList(
                    mapOf(
                        "outerRoomId" to getAlleTorDriver(dataBus)?.roomId,
                        "outerRoomType" to "chat_live",
                        "pageType" to 2,
                        "sortOffset" to sortOffset,
                        "index" to index
                    )
                )
            }
        }

        //权限管理
        adapter.addChildClickViewIds(R.id.tvTurnOver)
        // The item comes from a safe cast, so the dialog may receive null, and confirming would
        // then send a null targetUserId.
        adapter.setOnItemChildClickListener { baseAdapter, view, pos ->
            val item = baseAdapter.getItem(pos) as? RoomUser
            when (view.id) {
                R.id.tvTurnOver -> {
                    PermissionConfirmDialog.newInstance(item).apply {
                        listener = object : PermissionConfirmDialog.ActionListener {
                            override fun onClickConfirm(user: RoomUser?) {
                                // Uses the user handed back by the dialog on confirm, not the
                                // tapped item directly.
                                viewModel?.transferOwner(
                                    mapOf(
                                        "outerRoomId" to getAlleTorDriver(dataBus)?.roomId,
                                        "outerRoomType" to "chat_live",
                                        "targetUserId" to user?.userId
                                    )
                                )
                            }
                        }
                    }.show(childFragmentManager)
                }
            }
        }
        observeViewModel()
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed.
        viewModel?.pageUsers?.observe(viewLifecycleOwner) {
            alleTorInfo("SpeedMatchOnlineUserFragment", "收到消息 $it")
            // Ends the pending load-more state before the data changes, so later scrolling can
            // trigger another page.
            adapter.loadMoreModule.loadMoreComplete()
            // Index 1 replaces the whole list, and any other index appends. For example, responses
            // with index 1 then 2 first reset the list and then add to it.
            if (it?.index == 1) {
                adapter.setNewInstance(it.roomerModelList)
            } else {
                it?.roomerModelList?.let { list -> adapter.addData(list) }
            }
            // Only an explicit false ends paging; a null hasNext leaves load-more enabled.
            if (it?.hasNext == false) {
                adapter.loadMoreModule.loadMoreEnd()
            }
            // A null response resets the cursor to 0 and "", so the next request starts over.
            index = it?.index ?: 0
            sortOffset = it?.sortOffset ?: ""
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(dataBus: DataBus?) = SpeedMatchOnlineUserFragment().apply {
            this.dataBus = dataBus
        }
    }
}
