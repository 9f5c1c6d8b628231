/*
 * Lists the user's recent conversations and opens the complaint web page for the person behind a
 * tapped row. initView sets up the RecyclerView with a UserConversationAdapter and its click
 * handler. initData loads recent conversations from ChatService and drops those with no user or
 * whose user MpChatViewState.isMpBoundUser reports. It gives the rest to the adapter, or an empty
 * view when none remain. Both data calls go through the nullable adapter, so they only take effect
 * after initView has created it.
 */
package cn.syvefen.android.component.chat.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.adapter.UserConversationAdapter
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState
import cn.syvefen.android.component.square.service.ChatService
import cn.cynevel.android.component.SoulRouter
import com.chad.library.adapter.base.BaseQuickAdapter
import web.UrlBuilder
import app.util2.CollectionUtils2
import java.util.HashMap

class MyRecentFragment : BaseKotlinFragment() {

    private var conversationAdapter: UserConversationAdapter? = null
    /**
     * Recent conversations after filtering; null when ChatService cannot be resolved.
     */
    private var conversations: List<UserConversation>? = null

    companion object {
        fun createInstance(): MyRecentFragment = MyRecentFragment().apply { arguments = Bundle() }
    }

    /**
     * One empty view is created lazily and reused, so each showEmptyState call overwrites its
     * image and text.
     */
    private val emptyView: CommonEmptyView by lazy {
        CommonEmptyView(requireContext())
    }


    override fun getRootLayoutRes(): Int = R.layout.layout_follow_friend_fragment

    override fun initData() {
        super.initData()
        val service = SoulRouter.instance().service(ChatService::class.java)
        conversations = service?.recentConversationList
        val filteredConversations =
            conversations?.filter { conversation -> conversation.user != null && !MpChatViewState.isMpBoundUser(conversation.user!!.userId.toString()) }

        // 用过滤后的列表替换 conversations
        conversations = filteredConversations
        if (!CollectionUtils2.isEmpty(conversations)) {
            conversationAdapter?.setList(conversations)
        } else {
            // Clears the rows before the empty view for the recent page is shown.
            conversationAdapter?.setList(null)
            conversationAdapter?.setEmptyView(showEmptyState("page_recent"))
        }
    }

    /**
     * Sets the shared view's image and text for the given page key; an unknown key returns the
     * view with whatever it showed last. Only page_recent is used here.
     */
    fun showEmptyState(pageFrom: String): CommonEmptyView {
        when (pageFrom) {
            "page_recent" -> {
                emptyView.emptyImage = R.drawable.school_data_result_empty
                emptyView.emptyDesc = "没有找到相关用户"
            }

            "page_friend" -> {
                emptyView.emptyImage = R.drawable.school_data_result_empty
                emptyView.emptyDesc = "没有找到相关用户"
            }

            "page_group" -> {
                emptyView.emptyImage = R.drawable.school_data_result_empty
                emptyView.emptyDesc = "没有找到相关群组"
            }

            "page_search" -> {
                emptyView.emptyImage = R.drawable.pic_search_result_empty
                emptyView.emptyDesc = "没有搜索到相关的结果哦"
            }
        }
        return emptyView
    }


    override fun initView() {
        mRootView.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = null
        }
        conversationAdapter = UserConversationAdapter()
        mRootView.findViewById<RecyclerView>(R.id.recycler_view).adapter = conversationAdapter
        conversationAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            openComplaint(
                adapter,
                view,
                position
            )
        }

    }

    /**
     * Reads the row from the adapter's data by position and casts it; view is not used. Rows come
     * from initData's filtered list, so item.user is non-null there. The URL and route match the
     * follow list's complaint flow.
     */
    private fun openComplaint(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as UserConversation
        var url = Const.appBaseUrl + "webview/#/complaints?source=707"
        val params: MutableMap<String, String> = HashMap()
        params["origin"] = "master"
        params["targetUserIdEcpt"] = item.user.userIdEcpt
        params["avatarName"] = item.user.avatarName
        params["signature"] = item.user.signature
        params["avatarColor"] = item.user.avatarColor
        url = UrlBuilder.buildUrl(url, params)
        SoulRouter.instance()
            .build("/H5/H5Activity")
            .withString("url", url)
            .withBoolean("isShare", false)
            .navigate()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
