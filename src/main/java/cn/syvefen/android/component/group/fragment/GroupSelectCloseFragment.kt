/*
 * Shows the user's close friends as a paged, selectable list for adding members to a group. The
 * activity-scoped GroupAddUserViewModel carries both the page data and the selection. Pages
 * fetched with the query map come back through closeFriendListLiveData, and each tap publishes the
 * toggled user to selectedUserLiveData. Selection changes observed from the view model refresh the
 * matching row. loadGroupId runs before the query map is built because the map takes groupId, and
 * the first page is requested only after the observers are registered.
 */
package cn.syvefen.android.component.group.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.context.AppHolder
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.GroupSelectUserAdapter
import cn.syvefen.android.component.group.vm.GroupAddUserViewModel
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.widget.toast.ToastPresenter

/**
 * 从密友列表中选择要加入群聊的成员
 */
class GroupSelectCloseFragment : BaseKotlinFragment() {
    private var recyclerView: RecyclerView? = null
    private var emptyView: TextView? = null
    private var pageNum: Int = 1
    /**
     * Set from each page response; load-more requests do nothing while it is false.
     */
    private var hasMore = false
    private val mQueryMap: HashMap<String, Any> by lazy { hashMapOf() }
    /**
     * Scoped to the activity, so other fragments that obtain it the same way share this selection
     * and list data.
     */
    private val mGroupAddUserViewModel by lazy {
        ViewModelProvider(requireActivity())[GroupAddUserViewModel::class.java]
    }
    private var groupId: String? = null

    private val mAdapter by lazy {
        GroupSelectUserAdapter().apply {
            selectViewModel = mGroupAddUserViewModel
            setLabelVisible(false)
            mode = 1
        }
    }

    companion object {
        fun newInstance(groupId: String?): GroupSelectCloseFragment {
            return GroupSelectCloseFragment().apply {
                arguments = Bundle().apply {
                    putString("groupId", groupId)
                }
            }
        }
    }

    private fun loadGroupId() {
        groupId = arguments?.getString("groupId")
    }

    override fun getRootLayoutRes(): Int = R.layout.c_ct_fra_group_select_friend

    private fun initViewModel() {
        // Rows are matched by userIdEcpt, and a user not in this list (index -1) is skipped. The
        // payload lets the adapter rebind only part of the row.
        mGroupAddUserViewModel.observeSelection(this) { userModel ->
            val position = mAdapter.data.indexOfFirst {
                userModel.userIdEcpt == it.userIdEcpt
            }
            if (position != -1) {
                mAdapter.notifyItemChanged(position, mutableListOf(1))
            }
        }

        mGroupAddUserViewModel.closeFriendListLiveData.observe(this) { model ->
            if (model == null) {
                emptyView.ensureVisible()
                return@observe
            }
            // Page 1 replaces the list and later pages append to it. An empty first page shows the
            // empty view and returns before the load-more state is touched.
            if (model.pageNum == 1) {
                if (model.list.isNullOrEmpty()) {
                    emptyView.ensureVisible()
                    return@observe
                }
                emptyView.ensureInvisible()
                mAdapter.setList(model.list)
            } else {
                mAdapter.addData(model.list)
            }
            mAdapter.loadMoreModule.loadMoreComplete()
            // For example, page 2 of totalPage 3 leaves hasMore true, while page 3 of 3 sets it
            // false and ends load-more.
            hasMore = model.pageNum < model.totalPage
            if (!hasMore) {
                mAdapter.loadMoreModule.loadMoreEnd(true)
            }
        }
    }

    override fun initView() {
        loadGroupId()
        initViewModel()
        rootView?.run {
            recyclerView = findViewById(R.id.rv_member)
            emptyView = findViewById(R.id.tv_search_empty)
        }
        recyclerView?.run {
            adapter = mAdapter
            layoutManager = WrapContentLinearLayoutManager(context)
        }

        mQueryMap.put("groupId", groupId.toString())
        mQueryMap["pageNum"] = pageNum

        // Keeps load-more from firing when the first page does not fill the screen.
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            if (hasMore) {
                pageNum++
                mQueryMap["pageNum"] = pageNum
                mGroupAddUserViewModel.fetchCloseFriendList(mQueryMap)
            }
        }

        mAdapter.setOnItemClickListener { baQuickAdapter, view, position ->
            val item = mAdapter.getItem(position)
            // The toggle comes first, so the limit check runs only when a row is being selected,
            // and deselecting always goes through. A rejected selection is reverted and nothing is
            // published.
            item.isSelected = !item.isSelected
            if (item.isSelected) {
                // 1: member selection limit reached, 2: group member limit exceeded
                val code = mGroupAddUserViewModel.checkSelectLimit()
                if (code == 1) {
                    item.isSelected = false
                    ToastPresenter.showString(getString(R.string.c_ct_max_select_member))
                    return@setOnItemClickListener
                } else if (code == 2) {
                    item.isSelected = false
                    ToastPresenter.showString(
                        AppHolder.getContext().resources
                        .getString(R.string.c_ct_group_max_over))
                    return@setOnItemClickListener
                }
            }
            // Set before publishing, so observers of selectedUserLiveData receive both selections
            // and deselections from this list flagged as close friends.
            item.isCloseFriend = true
            mGroupAddUserViewModel.selectedUserLiveData.value = item
        }
        // Requests page 1.
        mGroupAddUserViewModel.fetchCloseFriendList(mQueryMap)
    }

}
