/*
 * Shows a paged list of followed groups for one role in a RecyclerView whose load-more adapter
 * wraps the group adapter, with swipe-to-refresh on top. Refresh, load-more and retry all call
 * loadPage, which asks the view model for a page by number, role and a page size of 50. Results
 * come back through two LiveData streams, a page model and a failure flag, and are applied on the
 * main thread. Page 1 replaces the adapter's data and later pages are appended to it.
 * Group-removal events from the event bus edit that same list directly.
 */
package cn.syvefen.android.component.home.user.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.syvefen.android.chat.bean.FollowGroupModel
import cn.syvefen.android.chat.bean.MyGroupModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.mvvm.MyGroupViewModel
import cn.syvefen.android.component.home.user.MyGroupActivity
import cn.syvefen.android.component.home.user.adapter.FollowGroupAdapter
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.platform.adapter.NBLoadMoreAdapter
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.cynevel.android.component.SoulRouter
import app.chat.model.GroupIdHolder
import executor.BackgroundExecutor
import kotlinx.android.synthetic.main.c_usr_fragment_my_group_list.*
import org.greenrobot.eventbus.Subscribe

@RegisterEventBus
class MyGroupListFragment : BaseKotlinFragment(), IPageParams {

    private var role: Int = 1
    private var pageNum: Int = 1
    /**
     * Last page model applied from the LiveData. It is compared by identity, so the same object
     * delivered again to a new view observer is skipped.
     */
    private var lastGroupModel: MyGroupModel? = null
    private var loadMoreAdapter: NBLoadMoreAdapter<FollowGroupModel, EasyViewHolder>? = null

    private val followGroupAdapter: FollowGroupAdapter by lazy {
        FollowGroupAdapter(requireContext())
    }

    /**
     * ViewModelProvider returns the same instance for this fragment on every access, so the
     * observers and the requests share one view model.
     */
    private val groupViewModel: MyGroupViewModel
        get() = ViewModelProvider(this).get(MyGroupViewModel::class.java)

    /**
     * This is the adapter's own data list, not a copy, so any change made through it needs a
     * notify call on the adapter.
     */
    val followGroups: ArrayList<FollowGroupModel>?
        get() = followGroupAdapter.dataList as ArrayList<FollowGroupModel>?

    override fun getRootLayoutRes(): Int = R.layout.c_usr_fragment_my_group_list

    @Subscribe
    fun handleRemoveGroupEvent(removeGroupEvent: GroupIdHolder) {
        // Only rows with a non-empty name and a matching id are removed. A null list yields false,
        // so no notify happens.
        val removed = followGroups?.removeAll { group ->
            !TextUtils.isEmpty(group.groupName) && group.groupId == removeGroupEvent.groupId
        } ?: false
        if (removed) {
            followGroupAdapter.notifyDataSetChanged()
        }
        // This runs even when nothing was removed, so an already empty list still gets the empty
        // view.
        if (followGroups.isNullOrEmpty()) {
            updateEmptyView()
        }
    }

    override fun initView() {
        // When arguments is non-null but has no "role" key, getInt returns 0, so the default of 1
        // applies only when arguments is null.
        role = arguments?.getInt("role") ?: 1
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        bindListeners()
        observeGroupList()
        observeRefresh()
        onViewReady()
        // The first request is sent only after the adapters, listeners and observers are set up,
        // so its result is handled. It starts from page 1 so the kept data is replaced.
        pageNum = 1
        loadPage(pageNum)
    }

    override fun id(): String {
        return "ChatMailList_ChatGroupList"
    }

    override fun params(): MutableMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            put("list_type", role)
        }
    }

    private fun onViewReady() {
        // Fragment view is ready at this point.
    }

    private fun initRecyclerView() {
        list.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        loadMoreAdapter = NBLoadMoreAdapter(followGroupAdapter)
        list.adapter = loadMoreAdapter
    }

    private fun bindListeners() {
        swipe_refresh.setOnRefreshListener {
            onRefresh()
        }

        loadMoreAdapter?.setOnLoadMoreListener {
            onLoadMore()
        }

        loadMoreAdapter?.setOnLoadMoreViewClickListener { _: View?, state: Int ->
            onLoadMoreStateClick(state)
        }

        followGroupAdapter.setOnItemClickListener { data, view, position ->
            onGroupItemClick(data, view, position)
        }
    }

    private fun onRefresh() {
        pageNum = 1
        loadPage(pageNum)
    }

    private fun onLoadMore() {
        // The page number is raised before the request. If that request fails it stays raised, so
        // a retry from onLoadMoreStateClick asks for the same page again.
        pageNum++
        loadPage(pageNum)
    }

    /**
     * State 1 is the status set on failure in handleRefreshState. Clicking the footer sets status
     * 2 and retries the current page. State 3, set when there is no next page, is set again
     * unchanged.
     */
    private fun onLoadMoreStateClick(state: Int) {
        if (state == 1) {
            loadMoreAdapter?.setStatus(2)
            loadPage(pageNum)
            return
        }
        if (state == 3) {
            loadMoreAdapter?.setStatus(3)
        }
    }

    private fun onGroupItemClick(data: FollowGroupModel, view: View?, position: Int): Boolean {
        val service = SoulRouter.instance().service(ChatService::class.java)
        service?.jumpToGroupChat(requireActivity(), data.groupId, "group_follow_source")
        // The status is "1" only when chatLiveRoomStatus is 200. Any other value sends "0".
        trackGroupClick(data.groupId.toString(), if (data.chatLiveRoomStatus == 200) "1" else "0")
        return false
    }

    private fun observeGroupList() {
        groupViewModel.groupListLiveData().observe(viewLifecycleOwner) {
            // A page already handled before the view was recreated is not applied again.
            if (it === lastGroupModel) return@observe
            lastGroupModel = it
            // The page number follows the page the response reports, so a later load-more
            // continues from there.
            pageNum = it.curPageNum
            BackgroundExecutor.runOnMain { handleGroupListLoaded(it) }
        }
    }

    private fun observeRefresh() {
        groupViewModel.loadFailedLiveData().observe(viewLifecycleOwner) { isError ->
            BackgroundExecutor.runOnMain { handleRefreshState(isError) }
        }
    }

    private fun handleRefreshState(isError: Boolean) {
        swipe_refresh.isRefreshing = false
        if (isError) {
            loadMoreAdapter?.setStatus(1)
            if (followGroups.isNullOrEmpty()) updateEmptyView()
        } else {
            refresh_empty.visibility = View.INVISIBLE
        }
    }

    private fun handleGroupListLoaded(myGroupModel: MyGroupModel?) {
        swipe_refresh.isRefreshing = false
        if (myGroupModel == null) {
            updateEmptyView()
            return
        }

        // Tab titles are refreshed only from first pages. The cast requires the host activity to
        // be MyGroupActivity.
        if (myGroupModel.curPageNum == 1) {
            (requireActivity() as MyGroupActivity).updateTabTitles(myGroupModel)
        }

        if (myGroupModel.followGroupModels.isNullOrEmpty()) {
            // An empty first page clears the old rows. An empty later page keeps them, and
            // updateEmptyView then sets footer status 3 because the list is not empty.
            if (myGroupModel.curPageNum == 1) followGroups?.clear()
            updateEmptyView()
        } else {
            updateGroupList(myGroupModel)
            updateLoadMoreState(myGroupModel)
        }

        // A null group list has already gone through updateEmptyView in the branch above, so this
        // calls it a second time.
        if (myGroupModel.followGroupModels == null) {
            updateEmptyView()
        }
    }

    private fun updateGroupList(myGroupModel: MyGroupModel?) {
        if (myGroupModel != null && myGroupModel.curPageNum == 1) {
            followGroupAdapter.updateDataSet(myGroupModel.followGroupModels)
            return
        }

        // A copy of the page is appended. A null model or a null list appends nothing, but the
        // adapter is still notified.
        followGroups?.addAll(myGroupModel?.followGroupModels?.toList() ?: ArrayList())
        followGroupAdapter.notifyDataSetChanged()
    }

    private fun updateLoadMoreState(myGroupModel: MyGroupModel?) {
        // Status 3 is set only when the model says there is no next page. A null model leaves
        // status 2.
        if (myGroupModel != null && !myGroupModel.hasNext) {
            loadMoreAdapter?.setStatus(3)
        } else {
            loadMoreAdapter?.setStatus(2)
        }
    }

    /**
     * With rows present, this only sets footer status 3. With no rows, it shows the empty view if
     * the load-more adapter's list is also empty, then clears and notifies.
     */
    private fun updateEmptyView() {
        if (!followGroups.isNullOrEmpty()) {
            loadMoreAdapter?.setStatus(3)
            return
        }

        if (loadMoreAdapter?.dataList.isNullOrEmpty()) {
            refresh_empty.visibility = View.VISIBLE
        }
        followGroups?.clear()
        followGroupAdapter.notifyDataSetChanged()
    }

    private fun loadPage(pageNumber: Int) {
        groupViewModel.requestGroupList(pageNumber, role, 50)
    }

    private fun trackGroupClick(groupId: String, state: String) {
        val params = HashMap<String, Any>()
        params["group_id"] = groupId
        params["status"] = state
        RingAnalyticsV2.getInstance().onEvent("clk", "MailListChatGroupList_GroupClk", params)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The role is stored in the arguments under "role", where initView reads it back.
         */
        fun createInstance(role: Int): MyGroupListFragment {
            val fragment = MyGroupListFragment()
            val bundle = Bundle().apply {
                putInt("role", role)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
