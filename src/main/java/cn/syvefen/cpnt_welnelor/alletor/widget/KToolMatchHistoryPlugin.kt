/*
 * Shows a paged, pull-to-refresh list of match history for the room found through the data bus,
 * and opens a web page for a tapped match. The init block wires the adapter, load-more, refresh,
 * item spacing and item clicks, but nothing is fetched until loadHistory is called or the user
 * pulls to refresh. pageNum and hasNextPage are shared by onLoadMore, onRefresh and the response
 * handler: load-more advances the page, refresh resets it, and each response decides whether the
 * list is replaced, appended to or shown as empty. The room id is read from dataBus at request
 * time, so bindDataBus should come before the first load.
 */
package cn.syvefen.cpnt_welnelor.alletor.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.cpnt_welnelor.adapter.KToolMatchHistoryAdapter
import cn.syvefen.cpnt_welnelor.bean.MatchListJsonBean
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.databinding.CVpFragmentKtvMatchToolHistoryBinding
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_welnelor.widget.TextLoadMoreView
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import app.party.api.AlleTorRequests
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uber.autodispose.AutoDispose
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import web.UrlBuilder
import com.uber.autodispose.android.ViewScopeProvider
import app.util2.CollectionUtils2

class KToolMatchHistoryPlugin @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private var binding: CVpFragmentKtvMatchToolHistoryBinding? = null
    var callBack: ((RequestResult<HashMap<String, String>>) -> Unit)? = null
    /**
     * Taken from each non-empty response; while false, onLoadMore does not advance pageNum.
     */
    private var hasNextPage = false
    /**
     * Page numbers start at 1; a response for page 1 replaces the list, and a response for any
     * later page is appended to it.
     */
    private var pageNum = 1
    private var pageSize = 20
    /**
     * Created on first access, which happens in the init block below.
     */
    private val kToolMatchHistoryAdapter by lazy {
        KToolMatchHistoryAdapter(dataBus)
    }
    private var dataBus: DataBus? = null


    init {
        binding = CVpFragmentKtvMatchToolHistoryBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        binding?.recyclerView?.adapter = kToolMatchHistoryAdapter
        binding?.recyclerView?.layoutManager = WrapContentLinearLayoutManager(context)

        kToolMatchHistoryAdapter.loadMoreModule.isEnableLoadMore = true
        kToolMatchHistoryAdapter.loadMoreModule.loadMoreView = TextLoadMoreView()
        kToolMatchHistoryAdapter.loadMoreModule.setOnLoadMoreListener { onLoadMore() }

        // The count check stops a second spacing decoration from being stacked on the first.
        binding?.recyclerView?.takeIf { it.itemDecorationCount == 0 }?.addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                // 8dp is converted with the system display metrics, so at density 3 each item gets
                // 24px of bottom space.
                outRect.bottom = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics
                ).toInt()
            }
        })
        binding?.pullToRefresh?.setOnRefreshListener {
            onRefresh()
        }
        kToolMatchHistoryAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }

    }

    fun bindDataBus(dataBus: DataBus?) {
        this.dataBus = dataBus
    }

    /**
     * When hasNextPage is false, the current page is requested again rather than the next one.
     */
    private fun onLoadMore() {
        if (hasNextPage) {
            pageNum += 1
        }
        loadHistory()
    }


    /**
     * The spinner is set here as well, so it also shows when refresh is triggered by code and not
     * by a pull.
     */
    private fun onRefresh() {
        binding?.pullToRefresh?.isRefreshing = true
        pageNum = 1
        pageSize = 20
        loadHistory()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes the adapter's data list directly.
        val item = kToolMatchHistoryAdapter.data[position]
        // roomId and matchId go in as query parameters; roomId is null when no data bus is bound
        // or the bus has no driver.
        ChatRoomRouter.openRouteUrl(
            UrlBuilder.buildUrl(
                "${Const.appBaseUrl}chatroom-v3/#/ktv-tools",
                mapOf(
                    "roomId" to getAlleTorDriver(dataBus)?.roomId,
                    "matchId" to item.matchId.toString()
                )
            )
        )
    }

    /**
     * The subscription is tied to this view's attach state, so it is disposed when the view is
     * detached.
     */
    @SuppressLint("CheckResult")
    fun loadHistory() {
        AlleTorRequests.getPvpHistoryList(
            pageNum,
            pageSize,
            getAlleTorDriver(dataBus)?.roomId
        )
            .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(this)))
            .subscribeWith(
                HttpSubscriber.create(object :
                    SimpleHttpCallback<RequestResult<MatchListJsonBean>>() {
                    override fun onNext(result: RequestResult<MatchListJsonBean>?) {
                        // The empty view appears only for an empty first page; an empty later page
                        // goes to the else branch and appends nothing.
                        if (CollectionUtils2.isEmpty(result?.data?.historyMatchList) && pageNum == 1) {
                            binding?.emptyView?.ensureVisible()
                            binding?.recyclerView?.ensureGone()
                            binding?.pullToRefresh?.isRefreshing = false
                            kToolMatchHistoryAdapter.loadMoreModule.loadMoreComplete()
                        } else {
                            binding?.emptyView?.ensureGone()
                            binding?.recyclerView?.ensureVisible()
                            if (pageNum == 1) {
                                // Replaces the whole list with the first page, dropping rows from
                                // earlier loads.
                                kToolMatchHistoryAdapter.setNewInstance(result?.data?.historyMatchList?.toMutableList())

                            } else {
                                // A missing list appends an empty one, which leaves the rows
                                // unchanged.
                                kToolMatchHistoryAdapter.addData(result?.data?.historyMatchList ?: arrayListOf())
                            }
                            binding?.pullToRefresh?.isRefreshing = false
                            // A missing flag counts as no further pages.
                            hasNextPage = result?.data?.hasNextPage ?: false
                            kToolMatchHistoryAdapter.loadMoreModule.loadMoreComplete()

                            // Called after loadMoreComplete, this marks the end of the list so
                            // load-more stops firing.
                            if (!hasNextPage) {
                                kToolMatchHistoryAdapter.loadMoreModule.loadMoreEnd()
                            }
                        }
                    }
                })
            )
    }
}
