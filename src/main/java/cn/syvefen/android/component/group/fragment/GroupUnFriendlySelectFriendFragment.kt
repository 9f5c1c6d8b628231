/*
 * Lets the user pick group invitees from a list of unfriendly users and publishes each accepted
 * pick to a GroupAddUserViewModel shared with the host activity. newInstance packs the tab config
 * and group ID into the arguments; initView reads them back, builds the list with a header tip and
 * starts the load. The loaded result sets the remaining notice capacity that every later tap is
 * checked against. A tap flips the row's selection, then runs the limit, teenager,
 * invitation-count and capacity checks in that order, undoing the flip on the first failure, and
 * otherwise posts the row to selectedUserLiveData.
 */
package cn.syvefen.android.component.group.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.context.AppHolder
import app.util2.ToastUtils
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.GroupSelectUserAdapter
import cn.syvefen.android.component.group.bean.UnFriendlyTabConfig
import cn.syvefen.android.component.group.bean.UnFriendlyUserParentModel
import cn.syvefen.android.component.group.vm.GroupAddUserViewModel
import cn.syvefen.android.user.api.bean.UserBean
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.chad.library.adapter.base.BaseQuickAdapter

class GroupUnFriendlySelectFriendFragment : BaseKotlinFragment() {

    companion object {
        /**
         * Keys written here must match the ones initView reads; the tab config and user list go in
         * through putSerializable, so their types must stay Serializable.
         */
        fun newInstance(
            unFriendlyTabConfig: UnFriendlyTabConfig?,
            currentGroupUserList: ArrayList<UserBean>?,
            groupId: Long): GroupUnFriendlySelectFriendFragment {
            val fragment = GroupUnFriendlySelectFriendFragment()
            val bundle = Bundle()
            bundle.putLong("GROUP_ID",groupId)
            bundle.putSerializable("current_group_user_list", currentGroupUserList)
            bundle.putSerializable("UNFRIENDLY_TAB_CONFIG", unFriendlyTabConfig)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var tabConfig: UnFriendlyTabConfig? = null
    private var adapter: GroupSelectUserAdapter? = null
    /**
     * Remaining invitation-notice capacity from the last load; it starts at 0 and stays there
     * until onUnFriendlyUsersLoaded runs, and any value at or below 0 blocks selection.
     */
    private var invitationNoticeResidualCapacity = 0
    private var groupId: Long = 0

    /**
     * Both delegates resolve the same GroupAddUserViewModel, because ViewModelProvider keeps one
     * instance per class per activity store, so the limit check and the selection LiveData share
     * state.
     */
    private val addUserViewModel: GroupAddUserViewModel by lazy {
        ViewModelProvider(requireActivity()).get(GroupAddUserViewModel::class.java)
    }

    private val atUserViewModel: GroupAddUserViewModel by lazy {
        ViewModelProvider(requireActivity()).get(GroupAddUserViewModel::class.java)
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fra_group_select_friend
    }

    /**
     * Without arguments, tabConfig stays null and groupId stays 0, and that 0 is what
     * fetchUnFriendlyUsers then receives.
     */
    override fun initView() {
        arguments?.let {
            tabConfig = it.getSerializable("UNFRIENDLY_TAB_CONFIG") as UnFriendlyTabConfig?
            groupId = it.getLong("GROUP_ID")
        }
        // The adapter must exist before observeViewModel runs, since its callbacks fill and
        // refresh this adapter.
        setupAdapter()
        observeViewModel()

    }

    // 设置适配器
    private fun setupAdapter() {
        rootView.findViewById<RecyclerView>(R.id.rv_member)?.layoutManager =
            WrapContentLinearLayoutManager(context)
        adapter = GroupSelectUserAdapter().apply {
            mode = 1
            // Gives the adapter the same shared view model that this fragment posts picks to.
            selectViewModel = atUserViewModel
            setOnItemClickListener { adapter, view, position ->
                onMemberItemClick(adapter, view, position)
            }
        }

        val headerView = View.inflate(context, R.layout.c_ct_item_select_unfriend_user_head, null)
        val tvHead = headerView.findViewById<TextView>(R.id.tv_head)
        // The tip string receives the notice limit and then the invited limit from tabConfig;
        // without a context the format string falls back to empty.
        val headerText = String.format(
            context?.resources?.getString(R.string.c_ct_unfriendly_tip) ?: "",
            tabConfig?.invitationNoticeLimit,
            tabConfig?.invitedLimit
        )
        tvHead.text = headerText

        // The header occupies adapter position 0, which is why the refresh in observeViewModel
        // adds 1 to a data index.
        adapter?.addHeaderView(headerView)
        rootView.findViewById<RecyclerView>(R.id.rv_member).adapter = adapter
    }

    private  fun onMemberItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row's flag is flipped at once; each failed check below flips it back, so a rejected
        // tap leaves the row as it was.
        val item = this.adapter?.data?.get(position) as GroupUserModel?
        if (item != null) {
            item.isSelected = !item.isSelected
            item.isCloseFriend = false
        }

        // 限制数量检查
        if (item != null && item.isSelected) {
            // Only runs when the tap selected the row, so deselecting skips the limit check;
            // results 1 and 2 undo the pick with different toasts, and any other value continues.
            val result = addUserViewModel.checkSelectLimit()
            if (result == 1) {
                item.isSelected = false
                ToastPresenter.showString(getString(R.string.c_ct_max_select_member))
                return
            } else if (result == 2) {
                item.isSelected = false
                ToastPresenter.showString(AppHolder.getContext().resources.getString(R.string.c_ct_group_max_over))
                return
            }
        }

        // 状态检查和选择处理
        if (item?.teenager == true) {
            item.isSelected = !item.isSelected
            ToastUtils.showStringResToast(R.string.c_ct_group_teenager_toast)
            return
        }

        // A null invitation count counts as 0: a row with a count of null or 0 is reverted, while
        // a count of 3 goes on to the capacity check.
        if ((item?.residualInvitationCount ?: 0) <= 0) {
            item?.let { it.isSelected = !it.isSelected }
            ToastUtils.showStringResToast(R.string.c_ct_unfriendly_can_not_invite_tip)
            return
        }

        // Unlike the per-row count, this capacity is a single fragment-wide value taken from the
        // last load.
        if (invitationNoticeResidualCapacity <= 0) {
            item?.let { it.isSelected = !it.isSelected }
            ToastUtils.showStringResToast(R.string.c_ct_unfriendly_can_not_invite_tip2)
            return
        }

        // Rows with userInGroupStatus 1 are not posted to the shared selection.
        if (item?.userInGroupStatus == 1) {
            return
        }

        // Reached only when every check has passed; the row is handed to the shared selection
        // LiveData.
        atUserViewModel.selectedUserLiveData.value = item
    }

    private fun observeViewModel() {
        // The fetch starts before the observers are attached, and its result arrives through
        // unFriendlyUserLiveData.
        atUserViewModel.fetchUnFriendlyUsers(groupId)

        atUserViewModel.unFriendlyUserLiveData.observe(this) { result ->
            onUnFriendlyUsersLoaded(result)
        }

        // 观察选择变化，以更新此fragment的UI
        atUserViewModel.observeSelection(this) { selectedUser ->
            // 查找此用户在适配器中的位置（位置需跳过头部）
            val position = adapter?.data?.indexOfFirst { it.userIdEcpt == selectedUser.userIdEcpt } ?: 0
            // 使用payload触发刷新
            adapter?.notifyItemChanged(position + 1, listOf(1))
        }
    }

    private fun onUnFriendlyUsersLoaded(result: UnFriendlyUserParentModel?) {
        // Capacity is stored before the empty check, so it updates even when no list is shown; a
        // null result or null data gives 0.
        invitationNoticeResidualCapacity = result?.data?.invitationNoticeResidualCapacity ?: 0

        // A null result, null data, null list or empty list all show the empty text, using the
        // server desc when it is non-empty and the default string otherwise; the adapter keeps
        // whatever rows it already had.
        if (result == null || result.data?.userList.isNullOrEmpty()) {
            rootView.findViewById<TextView>(R.id.tv_search_empty).apply {
                visibility = View.VISIBLE
                text = if (TextUtils.isEmpty(result?.desc)) {
                    getString(R.string.c_ct_no_unfriendly_user)
                } else {
                    result?.desc
                }
            }
            return
        }

        rootView.findViewById<TextView>(R.id.tv_search_empty).visibility = View.GONE
        // setNewInstance replaces the whole list; these GroupUserModel rows are what
        // onMemberItemClick later casts to.
        adapter?.setNewInstance(result.data?.userList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
