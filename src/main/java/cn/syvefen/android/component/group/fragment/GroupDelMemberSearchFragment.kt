/*
 * Shows member search results for the group and lets the user pick members to remove, using the
 * same activity-scoped ViewModel as the paged member list. The keyword arrives on titleLiveData.
 * An empty keyword clears the results. Any other keyword switches the activity to this fragment
 * and calls searchMembers. Results come back whole on memberListLiveData with no paging: an empty
 * result shows an empty layout quoting the keyword, while a non-empty one is filtered by role and
 * replaces the rows. Selection toggling, the maxCount limit and redrawing a single row work the
 * same way as in the member list, and a sort-type change sends the activity back to the member
 * list.
 */
package cn.syvefen.android.component.group.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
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
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible

class GroupDelMemberSearchFragment : BaseKotlinFragment() {

    /**
     * This holds the latest keyword from titleLiveData, so the empty layout can quote it.
     */
    private var keyword: String? = ""
    private var groupId: String? = null
    private val queryParams = HashMap<String, Any?>()
    private val viewModel: GroupDeleteMemberViewModel by lazy {
        ViewModelProvider(requireActivity()).get(GroupDeleteMemberViewModel::class.java)
    }
    private var pageNum: Int = 1
    private val adapter by lazy {
        NormalFriendAdapter().apply { bindViewModel(viewModel) }
    }
    private var searchRv: RecyclerView? = null

    override fun getRootLayoutRes(): Int = R.layout.c_ct_fra_del_search_member2

    override fun initView() {
        // Without arguments none of the observers are registered.
        if (arguments == null) return
        arguments?.getString("groupId").also { groupId = it }
        queryParams.apply {
            set("groupId", groupId)
            set("sortType", 0)
            set("pageNum", pageNum)
        }

        searchRv = rootView.findViewById(R.id.search_result_rv)

        searchRv?.layoutManager = WrapContentLinearLayoutManager(context)
        searchRv?.adapter = adapter


        observeViewModel()
        bindItemClick()
    }

    private fun bindItemClick() {
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.data[position] as GroupUserModel
            toggleSelect(data)
        }
    }



    // Role 1 may remove everyone except themselves, role 2 only members with role 3.
    private fun filterDelUsers(delUserList: List<GroupUserModel>): List<GroupUserModel> =
        if (viewModel.allowDelete) {
            GroupChatDriver.getInstance()?.let { (it).getMyInfoInGroup() }.let { group ->
                when {
                    group?.role == 1 -> delUserList.filter { it.userIdEcpt != UserSession.getCurrentUserIdEcpt() }
                    group?.role == 2 -> delUserList.filter { it.role == 3 }
                    else -> delUserList
                }
            }
        } else {
            delUserList
        }

    private fun toggleSelect(data: GroupUserModel) {
        data.isSelected = !data.isSelected
        if (data.isSelected && viewModel.selectedUsers.size >= viewModel.maxCount) {
            viewModel.confirmLiveData.setValue(true)
            data.isSelected = false
            return
        }
        viewModel.selectedUserLiveData.setValue(data)
        activity?.let { act ->
            act.findViewById<CommonSearchView>(R.id.searchLayout)
                ?.etSearch?.let { KeyboardUtils2.toggleKeyboard(act, it, false) }
        }
    }

    private fun observeViewModel() {
        viewModel.memberListLiveData.observe(this@GroupDelMemberSearchFragment) { listModel ->
            listModel.let {
                // The empty check runs before role filtering, so results that are all filtered out
                // show an empty list rather than the empty layout. On this path loadingLiveData is
                // not updated.
                if (it.isNullOrEmpty()) {
                    showEmptyState(keyword)
                    return@observe
                }
                hideEmptyState()
                val list = filterDelUsers(it.toMutableList())
                // Each result replaces the whole list, because search has no pages.
                adapter.setList(list.toMutableList())
                viewModel.loadingLiveData
                    .setValue((requireActivity() as? GroupDelMemberActivity)?.isSelectAllEnabled())
            }
        }

        viewModel.observeSelection(this@GroupDelMemberSearchFragment) { model ->
            val pos = adapter.data.indexOfFirst { it?.userIdEcpt.toString() == model.userIdEcpt }
            if (pos != -1) {
                adapter.notifyItemChanged(pos, listOf(1))
            }
        }

        // Any sort-type change hands control back to the member list fragment.
        viewModel.memberCountLiveData
            .observe(this@GroupDelMemberSearchFragment) {
                (activity as GroupDelMemberActivity).showMemberFragment()
            }

        viewModel.titleLiveData
            .observe(this@GroupDelMemberSearchFragment) {
                // The keyword is stored before the empty check, so the empty state always reflects
                // the latest title.
                keyword = it
                if (it.isNullOrEmpty()) {
                    // The adapter's backing list is cleared directly, so a full notify is needed
                    // to redraw.
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                    showEmptyState("")
                    return@observe
                }
                (activity as GroupDelMemberActivity).showSearchFragment()
                viewModel.searchMembers(groupId, keyword)
            }
    }

    private fun showEmptyState(keyword: String?) {
        // An empty keyword only hides the empty layout and leaves the RecyclerView's visibility as
        // it was.
        if (TextUtils.isEmpty(keyword)) {
            view?.findViewById<View>(R.id.mEmptyLayout)?.ensureInvisible()
        } else {
            view?.findViewById<View>(R.id.mEmptyLayout)?.ensureVisible()
            searchRv?.ensureInvisible()
            // The span starts at 1 and ends at 1 + length, so it colours only the keyword and not
            // the quotes: for "ab" the text is four characters long and the span covers indices 1
            // to 3.
            val spannableString = SpannableStringBuilder("\"$keyword\"")
            keyword?.let {
                val colorSpan = ForegroundColorSpan(Color.parseColor("#25d4d0"))
                spannableString.setSpan(colorSpan, 1, 1 + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // The non-null assertions throw if the view or either layout child is missing.
            view?.findViewById<View>(R.id.mEmptyLayout)!!
                .findViewById<TextView>(R.id.searchName)!!.text = spannableString
        }
    }

    private fun hideEmptyState() {
        view?.findViewById<View>(R.id.mEmptyLayout)?.ensureInvisible()
        // This is the reverse of the keyword branch of showEmptyState: the layout is hidden and
        // the results list is shown.
        searchRv?.ensureVisible()
    }

    companion object {
        /**
         * The groupId stored here is what initView reads back and uses for each searchMembers
         * call.
         */
        fun newInstance(groupId: String?): GroupDelMemberSearchFragment {
            val fragment = GroupDelMemberSearchFragment()
            val args = Bundle()
            args.putString("groupId", groupId)
            fragment.arguments = args
            return fragment
        }
    }
}
