/*
 * Shows a paged list of the groups the user follows, with pull-to-refresh, a load-more footer,
 * long-press removal and an optional share-forward mode. UserGroupPresenter loads groups 100 at a
 * time and reports back through getUserGroupSuccess or showError. cursorId drives paging: 0 asks
 * for the first page and replaces the rows, and any other value appends to them. After each
 * non-empty page, cursorId becomes the id of the page's last item. The result callbacks
 * dereference both adapters with !!, so they rely on onViewCreated having built them, while
 * onAttach reads the share arguments before any view exists.
 */
package cn.syvefen.android.component.home.user.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.syvefen.android.chat.bean.FollowGroupModel
import cn.syvefen.android.chat.service.IPrivateChatService
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.user.adapter.FollowGroupAdapter
import cn.syvefen.android.component.home.user.interface_.ItemLongClick
import cn.syvefen.android.component.home.user.interface_.PopDelClick
import cn.syvefen.android.component.home.user.view.IUserGroupView
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.platform.adapter.NBLoadMoreAdapter
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.cynevel.android.component.SoulRouter
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import org.greenrobot.eventbus.Subscribe
import app.chat.group.ChatGroupRepository
import app.chat.model.GroupIdHolder
import app.group.GroupDeletePopup
import app.usergroup.UserGroupPresenter
import app.util2.CollectionUtils2

@RegisterEventBus
class UserGroupListFragment : BaseFragment<UserGroupPresenter>(), IUserGroupView {
    /**
     * Footer wrapper around groupAdapter and the adapter actually set on the RecyclerView; this
     * screen uses status 1 after a paging error, 2 while more pages may follow and 3 when no more
     * will come.
     */
    private var loadMoreAdapter: NBLoadMoreAdapter<FollowGroupModel, EasyViewHolder>? = null
    private var groupAdapter: FollowGroupAdapter? = null

    /**
     * 列表游标 0：第一页 >0：翻页[id指针]
     */
    private var cursorId: Long = 0L
    /**
     * Read from the "share_data" argument in onAttach; forwardMode is true exactly when it was
     * present, which switches item clicks to a confirm-then-share flow.
     */
    private var shareInfo: ChatShareInfo? = null
    private var forwardMode: Boolean = false

    /**
     * Handles an empty page: while paging it only marks the footer as finished and keeps the rows,
     * but on the first page it shows the empty view and clears any rows left from earlier loads.
     */
    private fun refreshEmptyState() {
        if (0L != cursorId) {
            loadMoreAdapter!!.setStatus(3)
        } else {
            requireView().findViewById<NestedScrollView>(R.id.refresh_empty).visibility = View.VISIBLE
            groupAdapter!!.dataList.clear()
            groupAdapter!!.notifyDataSetChanged()
        }
    }

    override fun getRootLayoutRes(): Int = R.layout.c_usr_fragment_user_follow_group

    private fun loadGroups(id: Long) {
        // Page size is fixed at 100; the presenter gets the cursor as the paging pointer.
        presenter.loadUserGroups(id, 100)
    }

    override fun getUserGroupSuccess(newGroups: ArrayList<FollowGroupModel>?) {
        // The spinner is stopped for every result, whether it came from a refresh or from paging.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
        if (newGroups != null && !CollectionUtils2.isEmpty(newGroups)) {
            requireView().findViewById<NestedScrollView>(R.id.refresh_empty).visibility = View.GONE
            if (cursorId == 0L) {
                groupAdapter!!.updateDataSet(newGroups)
            } else {
                groupAdapter!!.dataList.addAll(newGroups)
                groupAdapter!!.notifyDataSetChanged()
            }
            // An id of -1 on the last item marks the final page and sets status 3, and cursorId
            // then becomes -1, so any later empty or failed load counts as paging rather than as
            // the first page.
            if (-1L == newGroups[newGroups.size - 1].id) {
                loadMoreAdapter!!.setStatus(3)
            } else {
                loadMoreAdapter!!.setStatus(2)
            }
            // 更新id指针
            cursorId = newGroups[newGroups.size - 1].id
        } else {
            refreshEmptyState()
        }
    }

    override fun showError() {
        // Any error stops the refresh spinner; first-page errors change nothing else on screen.
        // Paging errors set status 1, and a click on the footer in that state retries from the
        // same cursor.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
        // A failed first page leaves the current rows and the empty view as they were.
        if (0L != cursorId) {
            loadMoreAdapter!!.setStatus(1)
        }
    }

    override fun createPresenter(): UserGroupPresenter {
        return UserGroupPresenter(this)
    }

    @Subscribe
    fun handleRemoveGroupEvent(removeGroupEvent: GroupIdHolder) {
        // Removes every row whose groupId matches the posted id and whose groupName is non-empty,
        // so rows with an empty name stay even when the ids match; the empty view is shown as soon
        // as the last row is gone.
        if (groupAdapter?.dataList != null) {
            // iterate over a copy, the list is modified inside the loop
            for (it in groupAdapter!!.dataList!!.toList()) {
                if (!TextUtils.isEmpty(it.groupName) && it.groupId == removeGroupEvent.groupId) {
                    groupAdapter?.dataList?.remove(it)
                    val isRenderEmptyView = groupAdapter != null && groupAdapter!!.dataList != null && groupAdapter!!.dataList!!.size == 0
                    if (isRenderEmptyView) {
                        requireView().findViewById<NestedScrollView>(R.id.refresh_empty).visibility = View.VISIBLE
                    }
                    groupAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun initData() {
        loadGroups(cursorId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context, the fragment returns before any listener or adapter is set up.
        if (context == null) return
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener {
            // Resetting the cursor makes the next result replace the list instead of appending to
            // it.
            cursorId = 0
            loadGroups(cursorId)
        }
        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        groupAdapter = FollowGroupAdapter(requireContext())
        loadMoreAdapter = NBLoadMoreAdapter<FollowGroupModel, EasyViewHolder>(groupAdapter)

        loadMoreAdapter!!.setOnLoadMoreListener{
            loadGroups(cursorId)
        }
        // Clicking the footer in status 1 shows status 2 and retries from the same cursor;
        // clicking it in status 3 sets the same status again.
        loadMoreAdapter?.setOnLoadMoreViewClickListener { _, status ->
            when (status) {
                1 -> {
                    loadMoreAdapter?.setStatus(2)
                    loadGroups(cursorId)
                }
                3 -> {
                    loadMoreAdapter?.setStatus(3)
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.list).adapter = loadMoreAdapter
        // In forward mode a confirm dialog titled with the group name comes first, and accepting
        // it opens the chat carrying shareInfo; otherwise the chat opens directly without share
        // data. The listener always returns false.
        groupAdapter?.setOnItemClickListener { data, view, pos ->
            if (forwardMode) {
                activity?.let {
                    SoulRouter.instance().service(IPrivateChatService::class.java)
                            ?.getForwardConfirmDialog(it, "分享给 ${data.groupName}") { jumpToGroupChat(data) }
                }
            } else {
                SoulRouter.instance().service(ChatService::class.java)?.jumpToGroupChat(activity, data.groupId, "group_follow_source")
            }
            false
        }
        groupAdapter?.setItemLongClick(object: ItemLongClick{
            override fun onItemLongClick(position: Int, follow: FollowGroupModel?) {
                if (follow == null) return
                activity?.let {
                    // The popup is anchored to the row's view; findViewByPosition returns null for
                    // a row that is not currently laid out.
                    val manager = requireView().findViewById<RecyclerView>(R.id.list).layoutManager as LinearLayoutManager
                    val view = manager.findViewByPosition(position)
                    GroupDeletePopup.showDeletePopup(it, view, object : PopDelClick {
                        override fun deleteGroup() {
                            this@UserGroupListFragment.deleteGroup(follow)
                        }
                    })
                }
            }

        })
    }

    override fun initViewsAndEvents(view: View?) {
    }

    private fun deleteGroup(model: FollowGroupModel){

        // The row is removed locally only when the call reports true, and this path leaves the
        // empty view as it is.
        ChatGroupRepository.saveGroup(model.groupId, 0, object : SimpleHttpCallback<Boolean?>() {
            override fun onNext(isSuccess: Boolean?) {
                if (isSuccess == true) {
                    groupAdapter?.dataList?.remove(model)
                    groupAdapter?.notifyDataSetChanged()
                }
            }
        })
    }


    private fun jumpToGroupChat(data: FollowGroupModel) {
        SoulRouter.instance().service(ChatService::class.java)?.jumpToGroupChat(activity, data.groupId, shareInfo, "group_follow_source")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before the views are built, so forwardMode is already set when the item click
        // listener first reads it.
        shareInfo = arguments?.getParcelable<ChatShareInfo>("share_data")
        if (shareInfo != null) {
            forwardMode = true
        }
    }

    companion object {
        /**
         * Any arguments given here are kept; a ChatShareInfo under "share_data" turns on forward
         * mode.
         */
        fun newInstance(args: Bundle?): UserGroupListFragment = UserGroupListFragment().apply { arguments = args }
    }

    fun getGroupList(): ArrayList<FollowGroupModel>?{
       // Returns the adapter's live list and not a copy, or null before onViewCreated has created
       // the adapter.
       return groupAdapter?.dataList as ArrayList<FollowGroupModel>?
    }
}
