/*
 * Sets up a list screen for group square search results. It uses a fixed-size recycler view with a
 * linear layout manager, a GroupClassifyAdapter created lazily on first access, an empty view and
 * a load-more listener that calls onLoadMore. initView only builds this list.
 */
package cn.syvefen.android.component.group.fragment

import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.syvefen.android.chatroom.adapter.GroupClassifyAdapter
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.view.WrapContentLinearLayoutManager

class GroupSquareSearchFragment : BaseKotlinFragment() {
    private var keyword: String = ""
    private var searchType: String = "0"
    private var emptyView: CommonEmptyView? = null

    private val adapterLazy = lazy {
        GroupClassifyAdapter()
    }

    private val adapter: GroupClassifyAdapter
        get() = adapterLazy.value

    companion object {}

    override fun getRootLayoutRes(): Int = R.layout.c_ct_fra_group_square_search

    private fun initRecyclerView() {
        // Returns before any view work when the fragment has no context.
        context ?: return
        rootView!!.findViewById<RecyclerView>(R.id.recycleView).setHasFixedSize(true)
        rootView!!.findViewById<RecyclerView>(R.id.recycleView).layoutManager =
            WrapContentLinearLayoutManager(context)
        emptyView = CommonEmptyView(requireContext())
        adapter.setEmptyView(emptyView!!)
        adapter.loadMoreModule.setOnLoadMoreListener {
            onLoadMore()
        }
        // The adapter is attached only after its empty view and load-more listener are configured.
        rootView!!.findViewById<RecyclerView>(R.id.recycleView).adapter = adapter
    }

    override fun initView() {
        initRecyclerView()
    }

    private fun onLoadMore() {

    }

}
