/*
 * Shows one folded group of notices as a paged list, with the group chosen by the foldType and
 * foldKey arguments. initView reads the arguments before it creates the view model and builds the
 * list, so the first request uses the parsed values. Refresh and load-more send that same pair to
 * the view model. Each result comes back through onDataChanged as a flag and a page.
 */
package cn.syvefen.android.component.notice.fragment

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import cn.melvono.lib.ring_view.CommonNavigateBar
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.notice.adapter.NoticeListAdapter
import cn.syvefen.android.component.notice.viewmodel.ChatNoticeFoldViewModel
import com.lufficc.lightadapter.view.SuperRecyclerView
import density.DensityUtils

class ChatFoldDetailFragment : BaseKotlinFragment() {
    private var viewModel: ChatNoticeFoldViewModel? = null
    private var adapter: NoticeListAdapter? = null
    private var recyclerView: SuperRecyclerView? = null
    /**
     * Stays 0 when no arguments are given, and is passed unchanged to every view model request.
     */
    private var foldKey: Long = 0
    private var foldType: String? = ""

    override fun getRootLayoutRes(): Int = R.layout.c_ct_frg_notice_fold_detail_list

    override fun initView() {
        val args = arguments
        foldType = args?.getString("foldType")
        foldKey = args?.getLong("foldKey") ?: 0
        observeViewModel()
        setupViews()
    }

    private fun observeViewModel() {
        viewModel = ViewModelProvider(this).get(ChatNoticeFoldViewModel::class.java)
        viewModel?.notices?.observe(this) { onDataChanged(it) }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupViews() {
        val adapter = NoticeListAdapter().also { adapter = it }
        val footerView = LinearLayout(context)
        // A freshly built view has no layout params, so the fallback is always used; the blank
        // 400dp footer leaves room below the last row.
        val layoutParams = footerView.layoutParams ?: LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DensityUtils.dp2px(400f)
        )
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = DensityUtils.dp2px(400f)
        footerView.layoutParams = layoutParams
        adapter.setFooterView(footerView)

        // If the title bar is missing, setup stops here, so no list is attached and no first page
        // is requested.
        val navigateBar = mRootView.findViewById<View>(R.id.c_ct_notice_list_title) as? CommonNavigateBar ?: return
        navigateBar.addLeftBackButton().setOnClickListener { onBackClick(it) }
        navigateBar.setTitleFromResource(getTitleRes())

        mRootView.findViewById<View>(R.id.c_ct_notice_fold_list)?.let { view ->
            val v = view as? SuperRecyclerView ?: return
            recyclerView = v
            recyclerView?.setAdapter(adapter)
            recyclerView?.setRefreshing(false)
            recyclerView?.setRefreshListener { onRefresh() }

            // Load-more requests the next page with the same fold arguments when the list reaches
            // its end.
            adapter.loadMoreModule.setOnLoadMoreListener { onLoadMore() }
            // Requests the first page; the result reaches onDataChanged through the observer
            // registered in observeViewModel.
            viewModel?.loadMoreNotices(foldType, foldKey)
        }
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onRefresh() {
        // The pull indicator is stopped at once, not when the data arrives.
        recyclerView?.setRefreshing(false)
        viewModel?.refresh(foldType, foldKey)
    }

    private fun onLoadMore() {
        viewModel?.loadMoreNotices(foldType, foldKey)
    }

    /**
     * Compares foldType with NoticeType names; both background-clean types share one title, and a
     * null or unmatched type gets the generic title.
     */
    private fun getTitleRes(): Int {
        return when (foldType) {
            NoticeType.HOME_PAGE_LIKED.name -> R.string.c_ct_notice_detail_like
            NoticeType.PRICK_BUBBLING_PUSH.name -> R.string.c_ct_notice_detail_bubble
            NoticeType.BG_IMG_CLEAN.name, NoticeType.BG_IMG_CLEAN_ONLINE.name -> R.string.c_ct_notice_detail_wipe
            else -> R.string.c_ct_notice_detail
        }
    }

    /**
     * first true replaces the whole list, and an empty list marks the end with the end view shown. false
     * appends a page, and an empty page ends loading with the end view hidden.
     */
    private fun onDataChanged(listPair: Pair<Boolean, List<Any>>) {
        // The pending load is marked complete first, so load-more is accepted again even when this
        // result came from a refresh.
        adapter?.loadMoreModule?.loadMoreComplete()
        if (listPair.first) {
            adapter?.setList(listPair.second)
            if (listPair.second.isEmpty()) {
                adapter?.loadMoreModule?.loadMoreEnd(false)
            }
        } else {
            if (listPair.second.isEmpty()) {
                adapter?.loadMoreModule?.loadMoreEnd(true)
            }
            adapter?.addData(listPair.second)
        }
    }
}
