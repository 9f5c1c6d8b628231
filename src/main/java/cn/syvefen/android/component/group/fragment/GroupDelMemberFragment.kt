/*
 * Shows a paged list of a group's members so the user can pick members to remove, and records the
 * picks in a ViewModel that it shares with its host activity. Each page comes in through
 * userListLiveData. Rows are filtered by the current user's role in the group. Page 1 replaces the
 * rows and later pages are appended, with the adapter's load-more callback requesting the next
 * page. Tapping a row toggles its selection, limited to maxCount, and publishes the row. The
 * selection observer then redraws only the matching row. A new value on memberCountLiveData
 * changes the sort type and reloads from page 1.
 */
package cn.syvefen.android.component.group.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.groupchat.util.getMyInfoInGroup
import app.profile.UserSession
import cn.melvono.lib.ring_view.search.CommonSearchView
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.GroupDelMemberActivity
import cn.syvefen.android.component.group.adapter.NormalFriendAdapter
import cn.syvefen.android.component.group.vm.GroupDeleteMemberViewModel
import cn.syvefen.android.view.WrapContentLinearLayoutManager

class GroupDelMemberFragment : BaseKotlinFragment() {

    private var groupId: String? = null
    private var hasMore = false
    private val queryParams = HashMap<String, Any?>()
    /**
     * Scoped to the activity, so the activity and the sibling search fragment share this instance
     * and its selection state.
     */
    private val viewModel: GroupDeleteMemberViewModel by lazy {
        ViewModelProvider(requireActivity()).get(GroupDeleteMemberViewModel::class.java)
    }
    private var pageNum: Int = 1
    private val adapter by lazy {
        NormalFriendAdapter().apply { bindViewModel(viewModel) }
    }

    override fun getRootLayoutRes(): Int = R.layout.c_ct_fra_del_member2

    override fun initView() {
        // Without arguments nothing is wired up and no load is issued.
        if (arguments == null) return
        groupId = arguments?.getString("groupId")
        queryParams["groupId"] = groupId
        queryParams["sortType"] = 0
        queryParams["pageNum"] = pageNum

        rootView?.findViewById<RecyclerView>(R.id.normalFriendRv)?.apply {
            layoutManager = WrapContentLinearLayoutManager(context)
            adapter = this@GroupDelMemberFragment.adapter
        }

        bindItemClick()
        adapter.loadMoreModule.apply {
            // A first page shorter than the screen does not by itself trigger loadMore.
            isEnableLoadMoreIfNotFullPage = false
            setOnLoadMoreListener { loadMore() }
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.userListLiveData.observe(this) { listModel ->
            listModel?.let {
                // The value is null when the host is not a GroupDelMemberActivity.
                viewModel.loadingLiveData
                    .setValue((requireActivity() as? GroupDelMemberActivity)?.isSelectAllEnabled())
                // The role filter runs on each page separately, so a page can show fewer rows than
                // the server returned.
                val list = filterDelUsers(ArrayList(it.userList.orEmpty()))
                if (it.pageNum == 1) {
                    adapter.setList(list.toMutableList())
                } else {
                    adapter.addData(list)
                }
                adapter.loadMoreModule.loadMoreComplete()
                hasMore = it.hasMore
                // pageNum follows the response, so loadMore continues from the server's page: if
                // the response says page 2, the next request asks for page 3.
                pageNum = it.pageNum
                if (!it.hasMore) {
                    // Passing true hides the end-of-list footer instead of showing it.
                    adapter.loadMoreModule.loadMoreEnd(true)
                }
            }
        }

        viewModel.memberCountLiveData
            .observe(this) { type ->
                queryParams["sortType"] = type
                // A new sort type reloads the list from page 1, which replaces the rows shown.
                queryParams["pageNum"] = 1
                viewModel.loadGroupUsers(queryParams)
            }

        // This is the first load, with sortType 0 and page 1.
        viewModel.loadGroupUsers(queryParams)

        viewModel.observeSelection(this) { model ->
            val pos = adapter.data.indexOfFirst { it?.userIdEcpt == model.userIdEcpt }
            if (pos != -1) {
                // The payload asks the adapter for a partial rebind of that row. A model that is
                // not on screen changes nothing.
                adapter.notifyItemChanged(pos, listOf(1))
            }
        }
    }

    private fun loadMore() {
        if (hasMore) {
            pageNum++
            queryParams["pageNum"] = pageNum
            viewModel.loadGroupUsers(queryParams)
        }
    }

    private fun bindItemClick() {
        adapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data[position] as GroupUserModel
            toggleSelect(data)
        }
    }

    // Role 1 may remove everyone except themselves, role 2 only members with role 3.
    private fun filterDelUsers(delUserList: ArrayList<GroupUserModel>): List<GroupUserModel> {
        // When allowDelete is false, rows are not filtered at all.
        if (!viewModel.allowDelete) return delUserList

        // If the driver is missing, group is null and the else branch keeps every row.
        val group = GroupChatDriver.getInstance()?.let { (it).getMyInfoInGroup() }
        return when {
            group?.role == 1 -> delUserList.filter { it.userIdEcpt != UserSession.getCurrentUserIdEcpt() }
            group?.role == 2 -> delUserList.filter { it.role == 3 }
            else -> delUserList
        }
    }

    private fun toggleSelect(data: GroupUserModel) {
        // The flag is flipped before the limit check, so only a new selection is checked. With
        // maxCount 10 and 10 users already selected, tapping an unselected row sets it true, then
        // back to false, and raises confirmLiveData. Deselecting always goes through.
        data.isSelected = !data.isSelected
        if (data.isSelected && viewModel.selectedUsers.size >= viewModel.maxCount) {
            viewModel.confirmLiveData.setValue(true)
            data.isSelected = false
            return
        }
        // Observers of selectedUserLiveData get the changed model. The search field's keyboard is
        // hidden afterwards.
        viewModel.selectedUserLiveData.setValue(data)
        activity?.let { act ->
            act.findViewById<CommonSearchView>(R.id.searchLayout)
                ?.etSearch?.let { KeyboardUtils2.toggleKeyboard(act, it, false) }
        }
    }

    companion object {
        /**
         * The groupId stored here is what initView reads back from the arguments.
         */
        fun newInstance(groupId: String?): GroupDelMemberFragment {
            val fragment = GroupDelMemberFragment()
            val args = Bundle()
            args.putString("groupId", groupId)
            fragment.arguments = args
            return fragment
        }
    }
}
