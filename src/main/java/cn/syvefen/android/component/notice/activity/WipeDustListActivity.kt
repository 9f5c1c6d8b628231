/*
 * Loads stored wipe-dust notices page by page off the main thread and shows them in a notice list.
 * loadPage reserves the next page index and reads that page from NoticeManager on an IO thread. It
 * then posts the notices back to showPage on the main thread, which replaces the list for the
 * first page and appends later pages.
 */
package cn.syvefen.android.component.notice.activity

import cn.cynevel.android.component.annotation.Router
import cn.melvono.lib.ring_view.CommonNavigateBar
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.notice.adapter.NoticeListAdapter
import cn.syvefen.android.component.notice.utils.NoticeManager
import cn.syvefen.lib.executors.LightExecutor
import com.lufficc.lightadapter.view.SuperRecyclerView
import task.NamedTask

/**
 * The wipe-dust notices (a notice row whose wipeDustNum is above 1 opens it): the stored ones, newest first, in
 * pages of 50, as the notice list shows its rows.
 */
@Router(path = "bell/wipelist")
class WipeDustListActivity : BaseKotlinActivity() {
    private val adapter = NoticeListAdapter()
    /**
     * Index of the next page to read; it is raised as each load starts.
     */
    private var page = 0

    override fun getLayoutId(): Int = R.layout.c_ct_frg_notice_fold_detail_list

    override fun initView() {
        val navigateBar = findViewById<CommonNavigateBar>(R.id.c_ct_notice_list_title)
        navigateBar.addLeftBackButton().setOnClickListener { finish() }
        navigateBar.setTitleFromResource(R.string.c_ct_notice_detail_wipe)
        val list = findViewById<SuperRecyclerView>(R.id.c_ct_notice_fold_list)
        list.setAdapter(adapter)
        list.setRefreshing(false)
        adapter.loadMoreModule.setOnLoadMoreListener { loadPage() }
        loadPage()
    }

    private fun loadPage() {
        // The index is taken and raised before the IO task runs, so each load gets its own page
        // even if two loads overlap.
        val pageIndex = page++
        LightExecutor.executeIo(object : NamedTask("loadWipeDusts") {
            override fun execute() {
                val notices = ArrayList<Notice>()
                // A null page reads as empty, and entries without a notice are skipped.
                NoticeManager.getWipeDusts(pageIndex)?.forEach { dust -> dust.notice?.let { notices.add(it) } }
                LightExecutor.getMainHandler().post { showPage(pageIndex, notices) }
            }
        })
    }

    private fun showPage(pageIndex: Int, notices: List<Notice>) {
        // Nothing is drawn once the page is closing.
        if (isFinishing) return
        adapter.loadMoreModule.loadMoreComplete()
        if (pageIndex == 0) adapter.setList(notices) else adapter.addData(notices)
        // A page with fewer than 50 notices ends loading, and on the first page the end footer is
        // hidden; e.g. 12 notices on page 0 show the list with no end footer.
        if (notices.size < 50) adapter.loadMoreModule.loadMoreEnd(pageIndex == 0)
    }
}
