/*
 * Shows the accounts the current user follows in a paged list and opens a complaint web page for a
 * chosen account. initView connects a RecyclerView to MpFollowNewAdapter, wrapped in
 * NBLoadMoreAdapter, and then fetches the first page. Later pages load when the load-more adapter
 * asks for them, or when its footer is tapped after an error. Each response adds users to the
 * inner adapter, sets the footer status and replaces pageCursor, so every request continues from
 * the last page received.
 */
package cn.syvefen.android.component.chat.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.group.api.GroupChatApiService
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.platform.adapter.NBLoadMoreAdapter
import cn.syvefen.android.user.adapter.MpFollowNewAdapter
import cn.syvefen.android.user.api.bean.UserBean
import cn.syvefen.android.user.api.bean.UserFollowBean
import cn.cynevel.android.component.SoulRouter
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.Observable
import web.UrlBuilder
import app.util2.CollectionUtils2
import java.util.ArrayList
import java.util.HashMap

class MyFollowListFragment : BaseKotlinFragment() {

    /**
     * Holds the user rows; loadMoreAdapter wraps it and is the adapter actually set on the
     * RecyclerView.
     */
    private var followAdapter: MpFollowNewAdapter? = null
    private var loadMoreAdapter: NBLoadMoreAdapter<UserBean, EasyViewHolder>? = null

    /**
     * Cursor sent with each request; only a successful response with users replaces it, so failed
     * or empty loads leave it for the next attempt.
     */
    private var pageCursor: String = ""

    companion object {
        fun createInstance(): MyFollowListFragment =
            MyFollowListFragment().apply { arguments = Bundle() }
    }

    override fun getRootLayoutRes(): Int = R.layout.layout_follow_friend_fragment

    override fun initView() {
        mRootView.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = null
        }
        followAdapter = MpFollowNewAdapter(activity)
        loadMoreAdapter = NBLoadMoreAdapter<UserBean, EasyViewHolder>(followAdapter)
        loadMoreAdapter?.setOnLoadMoreListener {
            loadFollowList()
        }
        // Footer taps: status 1 is set by onError, so a tap retries with the same cursor; status 3
        // is set again so the end state stays; any other status is ignored.
        loadMoreAdapter?.setOnLoadMoreViewClickListener { _: View?, status: Int ->
            // 1: retry after an error, 3: end of list reached
            if (status == 1) {
                loadFollowList()
            } else if (status == 3) {
                loadMoreAdapter?.setStatus(3)
            }
        }

        mRootView.findViewById<RecyclerView>(R.id.recycler_view)
            ?.adapter = loadMoreAdapter
        // Each click passes the row's action code; openComplaint acts only on action 0.
        followAdapter?.setItemClickListener { item, position, action ->
            openComplaint(
                item,
                position,
                action
            )
        }
        loadFollowList()


    }

    /**
     * For action 0 it adds the clicked user's userIdEcpt, avatar name, signature and avatar color
     * to the complaints URL as query parameters, then routes to the H5 page with sharing turned
     * off; other actions do nothing.
     */
    private fun openComplaint(item: UserBean, position: Int, action: Int) {
        when (action) {
            0 -> {
                var url = Const.appBaseUrl + "webview/#/complaints?source=707"
                val params: MutableMap<String, String> = HashMap()
                params["origin"] = "master"
                params["targetUserIdEcpt"] = item.userIdEcpt
                params["avatarName"] = item.avatarName
                params["signature"] = item.signature
                params["avatarColor"] = item.avatarColor
                url = UrlBuilder.buildUrl(url, params)
                SoulRouter.instance()
                    .build("/H5/H5Activity")
                    .withString("url", url)
                    .withBoolean("isShare", false)
                    .navigate()
            }
        }
    }

    @SuppressLint("AutoDispose")
    private fun loadFollowList() {
        // The emitter is never used: subscribing just runs the request, and results arrive through
        // the callback rather than the stream.
        Observable.create<Any> {
            GroupChatApiService.getFollowUserLists(
                "1", pageCursor, 30, "", 1,
                object : SimpleHttpCallback<UserFollowBean?>() {
                    override fun onError(errorCode: Int, message: String) {
                        // Status 1 lets a tap on the footer call loadFollowList again.
                        loadMoreAdapter!!.setStatus(1)
                    }

                    override fun onNext(result: UserFollowBean?) {
                        // A null result or an empty user list marks the end with status 3 and
                        // leaves the cursor and the rows already shown unchanged.
                        if (result == null || CollectionUtils2.isEmpty(result.userList)) {
                            loadMoreAdapter!!.setStatus(3)
                            return
                        }
                        loadMoreAdapter!!.setStatus(2)
                        // Copies the returned users into a new list before adding them below the
                        // rows already shown.
                        val tmp: List<UserBean> = ArrayList(result.userList)
                        followAdapter?.addDataList(tmp)
                        pageCursor = result.pageCursor
                    }
                })
        }.subscribe()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
