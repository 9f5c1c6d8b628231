/*
 * Runs a keyword search for users and shows the matches in a list, or a not-found hint in the
 * list's empty view. newInstance injects the DataBus, which both the lazily built adapter and the
 * room id lookup read. initView wires the RecyclerView and empty view. search clears the list,
 * bumps a sequence counter and sends a request whose callbacks ignore replies from superseded
 * searches. setUserVisibleHint repeats the stored keyword when the page becomes visible.
 */
package cn.syvefen.cpnt_welnelor.fragment

import androidx.recyclerview.widget.RecyclerView
import app.party.api.AlleTorRequests
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.ApplyMicAdapter
import cn.syvefen.cpnt_welnelor.bean.OnlineUserModel
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.cynevel.android.component.annotation.ClassExposed
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber
import app.http.HttpCallback
import app.util2.AppUtils

open class ApplyMicSearchFragment : BaseKotlinFragment() {

    @ClassExposed
    companion object {
        fun newInstance(dataBus: DataBus?): ApplyMicSearchFragment {
            val fragmentSearch = ApplyMicSearchFragment()
            fragmentSearch.dataBus = dataBus
            return fragmentSearch
        }
    }
    /**
     * Built lazily on first use, so it picks up the dataBus assigned by newInstance.
     */
    private val adapter by lazy {
        ApplyMicAdapter(dataBus, arrayListOf())
    }
    private var offset: Long = 0
    private var searched = false
    private var dataBus: DataBus? = null
    private var emptyView: CommonEmptyView? = null
    private var keyword: String = ""
    /**
     * Each request captures the incremented value; after searches 1 and 2, a late reply for 1 sees
     * searchSeq 2 and is dropped.
     */
    private var searchSeq = 0

    // Keyword shortened to 8 characters for the empty hint
    private val displayKeyword: String
        get() {
            // A 10-character keyword "abcdefghij" becomes "abcdefgh..."; one of exactly 8
            // characters is kept as is.
            return if (keyword.length > 8) {
                keyword.substring(0, 8) + "..."
            } else {
                keyword
            }
        }


    private fun setupRecyclerView() {
        val context = context ?: return
        rootView.findViewById<RecyclerView>(R.id.rvSearch)
            .setHasFixedSize(true)
        rootView.findViewById<RecyclerView>(R.id.rvSearch).layoutManager = WrapContentLinearLayoutManager(context)
        rootView.findViewById<RecyclerView>(R.id.rvSearch).adapter = adapter
        // Kept in a field so the request callbacks can change its description.
        emptyView = CommonEmptyView(requireContext())
        adapter.setEmptyView(emptyView!!)
        adapter.loadMoreModule.setOnLoadMoreListener {
            onLoadMore()
        }
    }

    private fun onLoadMore() {
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_apply_mic_search
    }

    fun clearList() {
        adapter.setList(null)
    }

    override fun initView() {
        setupRecyclerView()
    }

    fun search(keyword: String?) {
        AppUtils.toggleKeyboard(activity, false)
        // The keyboard is hidden even when the search is skipped; a hidden fragment or an empty
        // keyword leaves the stored keyword unchanged.
        if (!isVisible || keyword.isNullOrEmpty()) {
            return
        }
        this.keyword = keyword
        // Clearing first leaves the empty view showing while the request runs and when nothing is
        // found.
        adapter.setList(null)
        val seq = ++searchSeq
        val params = hashMapOf<String, Any>("keywords" to this.keyword)
        // roomId is sent only when both the driver and its room id are present.
        getAlleTorDriver(dataBus)?.roomId?.let { params["roomId"] = it }
        AlleTorRequests.searchApplyMicro(params)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(HttpSubscriber.create(
                object : HttpCallback<RequestResult<OnlineUserModel>>() {
                    override fun onNext(result: RequestResult<OnlineUserModel>?) {
                        if (seq != searchSeq) return
                        // Null data and an empty user list both take the not-found branch.
                        if (result?.data != null && !result.data?.roomerModelList.isNullOrEmpty()) {
                            offset = result.data!!.offset
                            adapter.setNewInstance(result.data!!.roomerModelList!!)
                            adapter.loadMoreModule.loadMoreComplete()
                            // Results arrive as one page, so load-more is ended right after they
                            // are set.
                            adapter.loadMoreModule.loadMoreEnd(true)
                            adapter.loadMoreModule.loadMoreComplete()
                        } else {
                            emptyView?.emptyDesc = "没有找到\"${this@ApplyMicSearchFragment.displayKeyword}\""
                        }

                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        // The base handler runs even for stale replies; only the hint update is
                        // skipped.
                        if (seq != searchSeq) return
                        emptyView?.emptyDesc = "没有找到\"${this@ApplyMicSearchFragment.displayKeyword}\""
                    }
                }
            ))
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // keyword starts empty, so this does nothing until search has stored a keyword.
        if (isVisibleToUser && !searched) {
            search(keyword)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
