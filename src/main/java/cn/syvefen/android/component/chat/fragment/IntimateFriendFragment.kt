/*
 * Shows the user's follow list page by page through FriendSelectPresenter as a selectable list and
 * passes taps to a callback set by the host. initViewsAndEvents reads the arguments written by
 * newInstance. onViewCreated then builds the adapter from those values and asks for the first page
 * with cursor "0". The presenter answers through getUserFriendsSuccess or getUserFriendsError,
 * which fill the list, move the load-more footer between statuses and keep the cursor for the next
 * request. The host pushes selection changes back in through updateItem.
 */
package cn.syvefen.android.component.chat.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.friend.select.FriendSelectPresenter
import app.util2.CollectionUtils2
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment
import cn.syvefen.android.component.chat.ChatSelectFriendsActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.adapter.SelectFriendsIntimateAdapter
import cn.syvefen.android.component.group.bean.UnFriendlyUserParentModel
import cn.syvefen.android.component.group.view.SelectFriendView
import cn.syvefen.android.component.interfaces.SelectItemClick
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.platform.adapter.NBLoadMoreAdapter
import cn.syvefen.android.user.api.bean.UserBean
import cn.syvefen.android.user.api.bean.UserFollowBean

class IntimateFriendFragment : BaseFragment<FriendSelectPresenter>(), SelectFriendView {
    private var loadMoreAdapter: NBLoadMoreAdapter<UserBean, EasyViewHolder>? = null
    private var friendsAdapter: SelectFriendsIntimateAdapter? = null
    private var selectType = 0
    private var maxSize = 0
    private var resultCallBack: ChatSelectFriendsActivity.ResultCallBack<UserBean>? = null

    /**
     * 被选性别
     */
    private var genderType = 0

    /**
     * 是否限制同性、异性最大被选择人数
     */
    private var strictGender = false
    /**
     * Cursor sent with the next request. "0" marks the first page and decides whether results
     * replace or extend the list; "-1" from the server means there are no more pages.
     */
    private var pageCursor = "0"
    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fra_group_select_friend
    }

    override fun createPresenter(): FriendSelectPresenter {
        return FriendSelectPresenter(this)
    }

    override fun initData() {}
    override fun initViewsAndEvents(view: View?) {
        val bundle = arguments
        if (bundle != null) {
            selectType = bundle.getInt("select_type", 0)
            // maxSize falls back to 1 only when the key is missing. With no arguments at all,
            // every field keeps its initial value, so maxSize stays 0.
            maxSize = bundle.getInt("maxSize", 1)
            genderType = bundle.getInt("genderType", 0)
            strictGender = bundle.getBoolean("strictGender", false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun loadFriends() {
        // Asks for 30 entries from the current cursor. The first load, every load-more and every
        // retry all come through here, so pageCursor alone decides which page is returned.
        presenter.loadFollowList("2", pageCursor, 30, "")
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rv_member).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The adapter takes maxSize, genderType and strictGender at this moment, so the arguments
        // must already have been read; later changes to these fields do not reach it.
        friendsAdapter = SelectFriendsIntimateAdapter(context, maxSize, genderType, strictGender)
        loadMoreAdapter = NBLoadMoreAdapter(friendsAdapter)
        friendsAdapter?.setItemClickListener(object : SelectItemClick<UserBean> {
            override fun onItemClick(userBean: UserBean, type: Int, position: Int) {
                with(this@IntimateFriendFragment) {
                    // The tap is only forwarded, and the host decides what happens. updateItem is
                    // the way back into this list.
                    resultCallBack?.onReceiveResult(userBean, position)
                }
            }
        })
        loadMoreAdapter?.setOnLoadMoreListener { this@IntimateFriendFragment.refreshFriends() }
        loadMoreAdapter?.setOnLoadMoreViewClickListener { view, position -> this@IntimateFriendFragment.onLoadMoreEvent(view, position) }
        requireView().findViewById<RecyclerView>(R.id.rv_member).adapter = loadMoreAdapter
    }

    override fun getUserFriendsError() {
        // A failed first page changes nothing on screen. Only a failed later page sets footer
        // status 1, the value onLoadMoreEvent answers with a retry.
        if ("0" != pageCursor) {
            loadMoreAdapter!!.setStatus(1)
        }
    }

    override fun getUserFriendsSuccess(userFollowBean: UserFollowBean?) {
        if (userFollowBean != null && !CollectionUtils2.isEmpty(userFollowBean.userList)) {
            requireView().findViewById<TextView>(R.id.tv_search_empty).visibility = View.GONE
        } else {
            // An empty or missing result on a later page only marks the end with status 3. On the
            // first page it shows the empty hint and clears old rows. pageCursor is left unchanged
            // in both cases.
            if ("0" != pageCursor) {
                loadMoreAdapter!!.setStatus(3)
            } else {
                requireView().findViewById<TextView>(R.id.tv_search_empty).visibility = View.VISIBLE
                friendsAdapter!!.dataList.clear()
                friendsAdapter!!.notifyDataSetChanged()
            }
            return
        }
        friendsAdapter?.let {
            // A first page replaces the rows; a later page is appended to them.
            if (pageCursor == "0") {
                it.updateDataSet(userFollowBean.userList)
            } else {
                it.dataList.addAll(userFollowBean.userList)
                it.notifyDataSetChanged()
            }
        }
        // 游标为 "-1" 表示没有更多数据
        if ("-1" == userFollowBean.pageCursor) {
            // For example, a first page of 30 users with cursor "-1" replaces the list, ends
            // paging with status 3 and stores "-1" as pageCursor.
            loadMoreAdapter!!.setStatus(3)
        } else {
            loadMoreAdapter!!.setStatus(2)
        }
        pageCursor = userFollowBean.pageCursor
    }

    private fun refreshFriends() {
        loadFriends()
    }

    private fun onLoadMoreEvent(view: View?, position: Int) {
        // A value of 1, the same status a failed page sets, switches the footer to 2 and retries
        // with the unchanged cursor. A value of 3 just sets 3 again, and other values are ignored.
        when (position) {
            1 -> {
                loadMoreAdapter?.setStatus(2)
                loadFriends()
            }

            3 -> loadMoreAdapter?.setStatus(3)
            else -> {}
        }
    }

    fun setResultCallBack(resultCallBack: ChatSelectFriendsActivity.ResultCallBack<UserBean>) {
        this.resultCallBack = resultCallBack
    }

    override fun getUnFriendlySuccess(userModel: UnFriendlyUserParentModel?) {

    }

    override fun getUnFriendlyError() {

    }

    fun updateItem(userBean: UserBean, position: Int) {
        friendsAdapter?.updateSelection(userBean, position)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            type: Int,
            maxSize: Int,
            genderType: Int,
            strictGender: Boolean
        ): IntimateFriendFragment {
            // These keys must match the ones read in initViewsAndEvents, or the defaults are used
            // there instead.
            val fragment = IntimateFriendFragment()
            val bundle = Bundle()
            bundle.putInt("select_type", type)
            bundle.putInt("genderType", genderType)
            bundle.putInt("maxSize", maxSize)
            bundle.putBoolean("strictGender", strictGender)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before the first request, because getUserFriendsSuccess writes
        // into it.
        initRecyclerView()
        loadFriends()
    }
}
