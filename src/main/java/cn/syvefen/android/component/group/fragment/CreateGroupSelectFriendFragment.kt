/*
 * Shows the user's follow list as a paged, selectable list for choosing members of a new group.
 * initView sets up the RecyclerView, subscribes to the activity-scoped GroupSelectPersonViewModel
 * and then requests the first page. Each response goes through handleUserList, which replaces or
 * appends rows depending on pageCursor, then stores the cursor the server returned for the next
 * load-more. A click toggles a row's isSelected and posts it to selectedUserLiveData. The
 * selection observer then finds that row by userIdEcpt and redraws only that item.
 */
package cn.syvefen.android.component.group.fragment

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.context.AppHolder
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.GroupSelectUserAdapter
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel
import cn.syvefen.android.component.group.vm.GroupSelectPersonViewModel
import cn.syvefen.android.component.utils.GroupUserConverter
import cn.syvefen.android.user.api.bean.UserFollowBean
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.lib.widget.toast.ToastPresenter

class CreateGroupSelectFriendFragment : BaseKotlinFragment() {
    // "0"表示第一页
    private var pageCursor = "0"

    /**
     * Built on first use in setupRecyclerView. It reads viewModel, which calls requireActivity, so
     * it must not be touched before the fragment is attached.
     */
    private val adapter: GroupSelectUserAdapter by lazy {
        GroupSelectUserAdapter().apply {
            selectViewModel = viewModel
            setLabelVisible(false)
            mode = 1
        }
    }

    /**
     * Read once when the fragment is constructed. It is null when the driver or its config is
     * absent, and the click handler then falls back to a limit of 14.
     */
    private val limitConfig: GroupConfigLimitModel? =
        GroupChatGlobalDriver.getInstance()?.get<GroupConfigLimitModel>(
            GroupConfigLimitModel::class.java
        )

    /**
     * Each access asks the provider again, but an activity-scoped provider returns the same
     * instance every time. Selection state is therefore shared with anything else that uses this
     * activity's provider.
     */
    private val viewModel: GroupSelectPersonViewModel
        get() = ViewModelProvider(requireActivity())[GroupSelectPersonViewModel::class.java]

    companion object {
        fun create(): CreateGroupSelectFriendFragment = CreateGroupSelectFriendFragment()
    }

    override fun getRootLayoutRes(): Int = R.layout.c_ct_fra_group_select_friend

    override fun initView() {
        // The adapter and observers are set up before the first request, so its response has a
        // list and a handler to land in.
        setupRecyclerView()
        observeViewModel()
        loadUsers()
    }

    /**
     * 加载用户列表
     */
    private fun loadUsers() {
        // 请求用户列表
        viewModel.loadFollowList(
            "2",
            pageCursor,
            30,
            ""
        )
    }

    /**
     * 设置RecyclerView
     */
    private fun setupRecyclerView() {
        rootView.findViewById<RecyclerView>(R.id.rv_member).apply {
            layoutManager = WrapContentLinearLayoutManager(this@CreateGroupSelectFriendFragment.context)
            adapter = this@CreateGroupSelectFriendFragment.adapter
        }

        adapter.apply {
            setOnItemClickListener { _, _, position ->
                val totalSize = (limitConfig?.limitSize ?: 14) + 1
                // The limit counts limitSize + 1 selected users (15 with the default of 14). Once
                // the selection holds that many, a click on an unselected user only shows the toast
                // and returns without toggling.
                if (totalSize == viewModel.selectedUsers.size && !adapter.data[position].isSelected) {
                    ToastPresenter.showString(
                        AppHolder.getContext().resources.getString(R.string.c_ct_group_max_over)
                    )
                    return@setOnItemClickListener
                }
                // 切换选中状态并通知变化
                adapter.data[position].run {
                    isSelected = !isSelected
                    // The posted object is the same model held in adapter.data, so the selection
                    // observer can find it by userIdEcpt and redraw that row.
                    viewModel.selectedUserLiveData.value = this
                }
            }

            // Load-more reuses loadUsers, which sends whatever cursor the previous response
            // stored.
            loadMoreModule.setOnLoadMoreListener { loadUsers() }
        }
    }

    /** 观察ViewModel数据变化 */
    private fun observeViewModel() {
        // 观察用户列表数据
        viewModel.userFollowLiveData.observe(this) { bean ->
            handleUserList(bean)
        }

        viewModel.observeSelection(this) { clickUser ->
            val index = adapter.data.indexOfFirst { it.userIdEcpt == clickUser.userIdEcpt }
            // The payload turns this into a partial rebind of one row instead of a full redraw.
            adapter.notifyItemChanged(index, listOf(1))
        }
    }

    /**
     * 处理用户列表数据
     * 包含空数据处理、UI更新、分页处理等逻辑
     * @param bean 用户关注数据
     */
    private fun handleUserList(bean: UserFollowBean?) {
        // 第一步：空数据校验与处理
        // 将UserBean转换为GroupUserModel
        val userList = bean?.userList?.map { GroupUserConverter.fromUserBean(it) }?.toMutableList()
        // 如果用户列表为空或为null
        if (userList.isNullOrEmpty()) {
            // 处理加载完成状态
            if (pageCursor != "0") {
                // An empty later page only ends the pending load-more; rows already shown are
                // kept.
                adapter.loadMoreModule.loadMoreComplete()
            } else {
                // 显示空数据界面
                requireView().findViewById<TextView>(R.id.tv_search_empty).visibility =
                    View.VISIBLE
                // 清空列表数据
                adapter.apply {
                    data.clear()
                    notifyDataSetChanged()
                    // An empty first page leaves nothing to page through, so load-more is closed
                    // here.
                    loadMoreModule.loadMoreEnd()
                }
            }
        } else {
            // 如果有数据
            requireView().findViewById<TextView>(R.id.tv_search_empty).visibility =
                View.GONE
        }

        // 第二步：列表更新与分页处理
        // 如果是新页面加载
        if (pageCursor == "0") {
            // 设置新数据
            adapter.setNewInstance(userList)
        } else if (userList != null) {
            // 加载更多时追加数据
            userList.let { adapter.addData(it) }
        }
        // 更新加载更多状态
        if ("-1" == bean?.pageCursor) {
            // A cursor of "-1" marks the last page. For example, a first response with 30 users
            // and cursor "-1" fills the list, disables further load-more and leaves pageCursor as
            // "-1".
            adapter.loadMoreModule.loadMoreEnd(true)
        } else {
            // Any other cursor keeps load-more open. If bean is null, the stored cursor becomes an
            // empty string, which is not "0", so a later response is appended rather than
            // replacing the list.
            adapter.loadMoreModule.loadMoreComplete()
        }
        // 更新分页游标
        pageCursor = bean?.pageCursor ?: ""
    }

}
