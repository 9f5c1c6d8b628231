/*
 * Shows the main notice list with a remote background image, page analytics and paged loading. On
 * start it reports the page, loads the background and observes the view model, then builds the
 * list and requests the first page. A refresh result replaces the list and puts any fraud warning
 * first. A load-more result is appended. An empty result of either kind stops further loading.
 */
package cn.syvefen.android.component.notice.fragment

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.databinding.CCtFrgNoticeListBinding
import cn.syvefen.android.component.notice.adapter.NoticeListAdapter
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice
import cn.syvefen.android.component.notice.viewmodel.ChatNoticeViewModel
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.eventbus.EventBusHelper
import app.model3.CameraMessage
import density.DensityUtils

class ChatNoticeFragment : BaseBindingFragment<CCtFrgNoticeListBinding>() {
    private var viewModel: ChatNoticeViewModel? = null
    private var adapter: NoticeListAdapter? = null

    override fun getRootLayoutRes(): Int = R.layout.c_ct_frg_notice_list

    override fun initViewsAndEvents(rootView: View?) {
        super.initViewsAndEvents(rootView)
        // Reports the page start under a fixed id with no extra parameters.
        RingAnalyticsV2.getInstance().onPageStart(object : IPageParams {
            override fun id(): String {
                return "MengHeLeYuan_PushNotificationsPage"
            }

            override fun params(): Map<String, Any> {
                return mutableMapOf()
            }
        })
        // The image becomes the content layout background only once it has loaded; a failed load
        // leaves the background unchanged.
        Glide.with(this).load("https://img.cdn-host.example/app-source-prod/app-26/149/bg_normal.png")
            .into(object : CustomTarget<Drawable?>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    binding.contentLayout.background = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
        observeViewModel()
        setupViews()
    }

    private fun observeViewModel() {
        viewModel = ViewModelProvider(this)[ChatNoticeViewModel::class.java]
        viewModel?.notices?.observe(this) { onDataChanged(it) }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupViews() {
        val adapter = NoticeListAdapter().also { adapter = it }
        val footerView = LinearLayout(context)
        // Uses the same footer setup as the fold detail list, but 80dp high, to pad below the last
        // row.
        val layoutParams = footerView.layoutParams ?: LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DensityUtils.dp2px(80f)
        )
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = DensityUtils.dp2px(80f)
        footerView.layoutParams = layoutParams
        adapter.setFooterView(footerView)

        val navigateBar = binding.navigateBar
        // Ignore repeated clicks within 500 ms
        navigateBar.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - navigateBar.getLastClickTime() >= 500) {
                finish()
            }
            // The time is stored even for ignored clicks. With 1000 stored, a tap at 1300 is
            // ignored and stores 1300, and a tap at 1700 is then ignored too, because 400 < 500.
            navigateBar.setLastClickTime(now)
        }

        binding.noticeList.apply {
            setAdapter(adapter)
            setRefreshing(false)
            setRefreshListener { onRefresh() }
        }

        adapter.loadMoreModule.setOnLoadMoreListener { onLoadMore() }
        // The first page is requested before clearCache runs and before the event is posted.
        viewModel?.loadMoreNotices()
        viewModel?.clearCache()
        EventBusHelper.post(CameraMessage(607, 0))
    }

    private fun onRefresh() {
        binding.noticeList.setRefreshing(false)
        viewModel?.refresh()
    }

    private fun onLoadMore() {
        viewModel?.loadMoreNotices()
    }

    /**
     * The flag is true for a refresh and false for an appended page.
     */
    private fun onDataChanged(listPair: Pair<Boolean, List<Notice>>) {
        adapter?.loadMoreModule?.loadMoreComplete()
        if (listPair.first) {
            adapter?.setList(listPair.second)
            // After a refresh, any warning from the view model is inserted at index 0, so it leads
            // the list and shifts the notices down by one.
            viewModel?.getFraudWarning()?.let { adapter?.addData(0, it) }
        } else {
            adapter?.addData(listPair.second)
        }

        // An empty result from refresh or load-more ends loading with the end view hidden; after
        // an empty refresh, only the inserted warning, if any, remains.
        if (listPair.second.isEmpty()) {
            adapter?.loadMoreModule?.loadMoreEnd(true)
        } else {
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }
}
