/*
 * Lists the user's recent conversations from ChatService so the host can pick friends. create()
 * packs the selection options into arguments, initViewsAndEvents copies them into fields, and
 * setupRecyclerView passes them to SelectFriendsUserConversationAdapter. That adapter is wrapped
 * in NBLoadMoreAdapter. loadRecentConversations filters the list on LightExecutor and hands the
 * result to the adapter on the main thread. Item clicks go to the ResultCallBack the host sets
 * through setResultCallBack, and getSelectedUsers converts the stored conversations back into
 * UserBean objects through the adapter.
 */
package cn.syvefen.android.component.chat.fragment

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment
import cn.syvefen.android.component.chat.ChatSelectFriendsActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.adapter.SelectFriendsUserConversationAdapter
import cn.syvefen.android.component.interfaces.SelectItemClick
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.platform.adapter.NBLoadMoreAdapter
import cn.syvefen.android.user.api.bean.UserBean
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.sensetime.ui.page.launch.Presenter
import cn.cynevel.android.component.SoulRouter
import task.NamedTask
import app.util2.CollectionUtils2

/**
 * 最近聊天列表
 */
class RecentChatSelectFriendFragment : BaseFragment<Presenter>() {

    /**
     * Null until the first background load. It is rebuilt only when selectType is 0, so for any
     * other type it keeps its earlier value, and at first that is null.
     */
    private var conversations: ArrayList<UserConversation>? = null
    private var loadMoreAdapter: NBLoadMoreAdapter<UserConversation, EasyViewHolder>? = null
    private var friendsAdapter: SelectFriendsUserConversationAdapter? = null
    private var resultCallBack: ChatSelectFriendsActivity.ResultCallBack<UserBean>? = null
    private var selectType = 0
    private var maxSize = 0
    private var genderType = 0
    private var strictGender = false
    companion object {
        /**
         * The bundle keys written here must match the ones read in initViewsAndEvents. Note that
         * selectSize is stored under "maxSize".
         */
        fun create(selectType: Int, selectSize: Int, selectGender: Int, strictGender: Boolean): RecentChatSelectFriendFragment {
            val fragment = RecentChatSelectFriendFragment()
            val bundle = Bundle()
            bundle.putInt("select_type", selectType)
            bundle.putInt("genderType", selectGender)
            bundle.putInt("maxSize", selectSize)
            bundle.putBoolean("strictGender", strictGender)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createPresenter(): Presenter? {
        return null
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fra_group_select_friend
    }

    override fun initData() {
    }

    /**
     * Converts every stored conversation's user, not only the checked ones, skipping null users
     * and null conversions. Returns null before any load and an empty list if the adapter was
     * never built.
     */
    fun getSelectedUsers() : ArrayList<UserBean>? {
        return conversations?.let { list ->
            val beans = arrayListOf<UserBean>()
            list.forEach {
                it.user?.let { imUserBean ->
                    friendsAdapter?.let { adapter ->
                        adapter.toUserBean(imUserBean)?.let { user ->
                            beans.add(user)
                        }
                    }

                }
            }
            beans
        }
    }

    override fun initViewsAndEvents(view: View?) {
        arguments?.let {
            selectType = it.getInt("select_type", 0)
            // When the key is absent, the default here is 1, although the field itself starts at
            // 0.
            maxSize = it.getInt("maxSize", 1)
            genderType = it.getInt("genderType", 0)
            strictGender = it.getBoolean("strictGender", false)
        }
    }

    fun getFriendsAdapter(): SelectFriendsUserConversationAdapter? = friendsAdapter

    fun setResultCallBack(callBack: ChatSelectFriendsActivity.ResultCallBack<UserBean>) {
        resultCallBack = callBack
    }

    /**
     * The adapter must exist before the load starts, because the load's result is delivered to
     * friendsAdapter.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupRecyclerView()
        loadRecentConversations()
    }

    /**
     * The emptiness check runs synchronously on the router result. The filtering and the adapter
     * update run in a NamedTask, which writes the shared conversations field off the main thread
     * before the UI reads it.
     */
    private fun loadRecentConversations() {
        val conversationList: List<UserConversation>? =
            SoulRouter.instance().service(ChatService::class.java)?.getRecentConversationList()

        if (!CollectionUtils2.isEmpty(conversationList)) {
            LightExecutor.execute(object : NamedTask("getUserFriends") {
                override fun execute() {

                    if (selectType == 0) {
                        conversations = arrayListOf()
                        conversationList?.forEach {
                            if (it.user != null) {
                                conversations?.add(it)
                            }
                        }
                    }

                    // If the executor happened to run the task on the main thread, the update is
                    // applied directly; otherwise it is posted to the main handler.
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        LightExecutor.getMainHandler().post {
                            // After onDestroyView the view is null, and showEmptyView's
                            // requireView would throw, so a late result is dropped.
                            if (this@RecentChatSelectFriendFragment.view == null) return@post
                            if (conversations.isNullOrEmpty()) {
                                showEmptyView()
                            } else {
                                friendsAdapter?.updateDataSet(conversations)
                            }
                        }
                    } else {
                        if (conversations.isNullOrEmpty()) {
                            showEmptyView()
                        } else {
                            friendsAdapter?.updateDataSet(conversations)
                        }
                    }
                }
            })
        } else {
            showEmptyView()
        }
        // This runs right after the task is scheduled, before the background filtering finishes.
        loadMoreAdapter?.setStatus(3)
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rv_member).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // maxSize, genderType and strictGender must already be read from arguments; otherwise the
        // adapter gets 0, 0 and false.
        friendsAdapter = SelectFriendsUserConversationAdapter(context, maxSize, genderType, strictGender)
        loadMoreAdapter = NBLoadMoreAdapter(friendsAdapter)

        friendsAdapter?.setItemClickListener(object : SelectItemClick<UserBean> {
            override fun onItemClick(t: UserBean, position: Int, contentType: Int) {
                resultCallBack?.onReceiveResult(t, contentType)
            }
        })

        // Loading more just reloads the whole recent list and replaces the adapter's data set; it
        // does not page.
        loadMoreAdapter?.setOnLoadMoreListener {
            loadRecentConversations()
        }
        // Only statuses 1 and 3 are handled. A tap at status 1 sets 2 and reloads, status 3 is
        // re-applied, and any other status is ignored.
        loadMoreAdapter?.setOnLoadMoreViewClickListener { _, status ->
            when (status) {
                1 -> {
                    loadMoreAdapter?.setStatus(2)
                    loadRecentConversations()
                }

                3 -> {
                    loadMoreAdapter?.setStatus(3)
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_member).adapter = loadMoreAdapter
    }

    /**
     * Clears the adapter's list in place and refreshes it, so stale rows from an earlier load
     * disappear along with showing the empty text.
     */
    private fun showEmptyView() {
        requireView().findViewById<TextView>(R.id.tv_search_empty).text =
            "暂无最近聊天"
        requireView().findViewById<TextView>(R.id.tv_search_empty).visibility = View.VISIBLE
        friendsAdapter?.dataList?.clear()
        friendsAdapter?.notifyDataSetChanged()
    }

    /**
     * Does nothing before setupRecyclerView has created the adapter.
     */
    fun updateUserItem(userBean: UserBean, position: Int) {
        friendsAdapter?.updateSelected(userBean, position)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
