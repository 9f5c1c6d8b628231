/*
 * Shows one tab's paged list of digital humans and opens a chat page when an item is tapped. The
 * tab model arrives through the arguments bundle built by newInstance and supplies the tabType for
 * each request. requestList fetches pages of 20 and keeps the server's pageCursor between calls. A
 * refresh clears the cursor and replaces the data, while a load-more appends to it. The first load
 * happens in onResume, and needsLoad stops later resumes from reloading.
 */
package cn.syvefen.westworld

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.syvefen.android.chat.bean.AiListBean
import cn.syvefen.android.chat.bean.DigitalHumanInfo
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingFragment
import cn.syvefen.android.component.chat.databinding.CCtFragmentAiListBinding
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.utils.toAutoDispose
import cn.cynevel.android.component.SoulRouter
import com.walid.rxretrofit.HttpSubscriber
import app.chat.remote.ChatRepository

class AiListFragment : BaseBindingFragment<CCtFragmentAiListBinding>() {

    companion object {
        fun newInstance(tabModel: AiTabModel): AiListFragment {
            val bundle = Bundle().apply {
                putSerializable("tab_model", tabModel)
            }
            return AiListFragment().apply { arguments = bundle }
        }
    }

    private var tabModel: AiTabModel? = null
    /**
     * Cursor from the last successful response; when it is null or "-1", load-more stops without
     * making a request.
     */
    private var pageCursor: String? = null
    /**
     * True until the first onResume starts a refresh and never set back to true, so the refresh
     * runs once per fragment instance.
     */
    private var needsLoad = true

    private val emptyView: CommonEmptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyDesc = "空空如也，AI仿生体失联了"
            emptyActionText = ""
        }
    }

    private val adapter: AiListAdapter by lazy {
        AiListAdapter()
    }

    private fun requestList(refresh: Boolean) {
        if (refresh) {
            pageCursor = null
        } else if (pageCursor == null || pageCursor == "-1") {
            // Ends paging without a request when there is no cursor, for example before the first
            // refresh returns or after a response set the cursor to "-1".
            adapter.loadMoreModule.loadMoreEnd(true)
            return
        }

        val params = linkedMapOf<String, Any?>(
            "pageSize" to 20,
            "pageCursor" to pageCursor,
            "tabType" to tabModel?.tabId
        )
        ChatRepository.fetchAiList(params)
            .toAutoDispose(this)
            .subscribe(object : HttpSubscriber<AiListBean?>() {
                override fun success(bean: AiListBean?) {
                    // The cursor is taken from every response, even an empty one, before the list
                    // is checked.
                    pageCursor = bean?.pageCursor
                    val list = bean?.digitalHumanInfoList
                    // A missing or empty list ends paging, and on a refresh it also clears the
                    // rows.
                    if (list.isNullOrEmpty()) {
                        adapter.loadMoreModule.loadMoreEnd()
                        if (refresh) {
                            adapter.setNewInstance(null)
                        }
                    } else {
                        if (refresh) {
                            adapter.setNewInstance(list.toMutableList())
                        } else {
                            adapter.addData(list)
                        }
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                }

                override fun error(code: Int, message: String?) {
                    // A failed request only marks load-more as failed; on a failed refresh the
                    // existing rows stay.
                    adapter.loadMoreModule.loadMoreFail()
                }
            })
    }

    override fun initViewsAndEvents(rootView: View?) {
        super.initViewsAndEvents(rootView)

        // This is null if the fragment was created without newInstance; requests then send a null
        // tabType.
        tabModel = arguments?.getSerializable("tab_model") as? AiTabModel

        binding.rvAiList.layoutManager = LinearLayoutManager(context)
        binding.rvAiList.adapter = adapter
        adapter.setEmptyView(emptyView)

        adapter.loadMoreModule.setOnLoadMoreListener {
            requestList(false)
        }

        // Logs the click, then passes the item's digitalUserIdEcpt and userName to the chat page;
        // if the item is not a DigitalHumanInfo, both values are null.
        adapter.setOnItemClickListener { quickAdapter, _, position ->
            val item = quickAdapter.getItem(position) as? DigitalHumanInfo
            RingAnalyticsV2.getInstance().onEvent("clk","MengHeLeYuan_WestWorldPage_ChooseHostClk", HashMap<String, Any>())
            SoulRouter.instance().build("/chat/receptionistChatPage")
                .withString("tuidEcpt", item?.digitalUserIdEcpt)
                .withString("signature", item?.userName)
                .navigate()
        }
    }

    override fun onResume() {
        super.onResume()
        if (needsLoad) {
            requestList(true)
            needsLoad = false
        }
    }
}
