/*
 * Shows a paged list of chat room search results for one keyword, fetched through
 * WelneLorApi.searchChatRoom. The keyword arrives from the parent SearchResultChatRoomFragment on
 * resume, or through setSearchKeyWord and loadSearchResult. A changed keyword clears the list and
 * resets the paging cursor searchId. While searchId is "-1" a response replaces the list;
 * otherwise it is appended and the cursor advances to the value the server returns. The tab
 * argument picks grid or linear layout and spacing, and is sent with every request; analytics page
 * start and end are reported only when the needUpLoadData argument is true.
 */
package cn.syvefen.cpnt_welnelor.ui.search

import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.party.api.WelneLorApi
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingFragment
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.cpnt_welnelor.bean.SearchChatRoomListResult
import cn.syvefen.cpnt_welnelor.databinding.CVpFragmentSearchResultNewBinding
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.cynevel.android.component.SoulRouter
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.util2.AppUtils

/**
 * Implementing IPageParams lets id() and params() give every analytics event here the page name
 * and the current keyword.
 */
class SearchResultFragment : BaseBindingFragment<CVpFragmentSearchResultNewBinding>(), IPageParams {
    /**
     * Starts empty and is shared by the list, the load-more listener and resetState, so clearing
     * it clears what is shown.
     */
    private val adapter: SearchChatRoomAdapter by lazy { SearchChatRoomAdapter(arrayListOf()) }
    /**
     * Set when a load starts for the current keyword; onResume fetches only while it is false.
     */
    private var hasLoaded = false

    //是否需要上报数据
    private var needUploadData = false
    /**
     * Replaced from the arguments in readArguments; any value other than "chatroom" gives a linear
     * list, wider spacing and report position 2.
     */
    private var tab = "chatroom"
    private var searchKeyWord = ""
    /**
     * Paging cursor sent with each request; "-1" means the next response is treated as the first
     * page.
     */
    private var searchId = "-1"

    companion object {
        /**
         * These argument keys are read back by readArguments during initData.
         */
        fun newInstance(mTab: String, needUpLoadData: Boolean) = SearchResultFragment().apply {
            this.arguments = Bundle().apply {
                this.putString("tab", mTab)
                this.putBoolean("needUpLoadData", needUpLoadData)
            }
        }
    }

    /**
     * readArguments must run first, because each later setup step branches on tab.
     */
    override fun initData() {

        //解析参数
        readArguments()

        // 初始化RecyclerView及其适配器
        setupRecyclerView()

        // 调整RecyclerView的边距
        adjustListMargin()

        // 设置creatroom按钮的点击事件
        setupCreateRoomButton()
    }

    /**
     * Null when the parent is not a SearchResultChatRoomFragment; the keyword lookup and result
     * callbacks are then skipped.
     */
    private val searechResultChatRoomFragment
        get() = parentFragment as? SearchResultChatRoomFragment

    override fun onDestroy() {
        super.onDestroy()
        hasLoaded = false
    }

    override fun onPause() {
        super.onPause()
        if (needUploadData) {
            RingAnalyticsV2.getInstance().onPageEnd(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!hasLoaded) {
            loadSearchResult(searechResultChatRoomFragment?.getSearchKeyWord())
        }

    }

    override fun params(): MutableMap<String, Any> {
        // 收集参数
        val params = mapOf(Pair("keyword", searchKeyWord))
        return params.toMutableMap()
    }

    override fun id(): String {
        return "RoomList_SearchResult"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * @param keyWord 搜索的关键词
     */
    fun setSearchKeyWord(keyWord: String?) {
        // A null or empty keyword is ignored and keeps the current keyword and results.
        keyWord ?: return
        if (TextUtils.isEmpty(keyWord)) {
            return
        }
        // Only a different keyword clears the list; the same keyword just marks it for a fresh
        // load on the next resume.
        if (searchKeyWord != keyWord) {
            resetState()
        }
        hasLoaded = false
        searchKeyWord = keyWord
    }

    /**
     * 设置接口上报的source
     */
    fun setSource(source: Int?) {
        adapter.setSource(source)
    }

    /**
     * 重置状态
     */
    fun resetState() {
        // Clears the keyword as well, so callers set it again after resetting.
        searchKeyWord = ""
        searchId = "-1"
        hasLoaded = false
        adapter.data.clear()
        adapter.setNewInstance(null)

    }

    /***
     * 加载搜索结果
     */
    fun loadSearchResult(keyWord: String?, forceReload: Boolean = false) {

        // Runs on every call, load-more pages included, and before the empty-keyword check.
        if (needUploadData) {
            RingAnalyticsV2.getInstance().onPageStart(this)
        }
        AppUtils.toggleKeyboard(activity, false)
        if (keyWord.isNullOrEmpty()) {
            return
        }
        // forceReload resets even for the same keyword, so the first page is fetched again.
        if (searchKeyWord != keyWord || forceReload) {
            resetState()
        }
        // Marked loaded before the visibility check, so a hidden fragment makes no request here
        // and onResume will not retry.
        hasLoaded = true
        searchKeyWord = keyWord
        if (!isVisible) return
        // A room number goes as the second argument with an empty first one; e.g. "FM 12345678" is
        // sent second, "music" is sent first.
        val isRoomNumber = isRoomNumber(keyWord)
        WelneLorApi.searchChatRoom(if (isRoomNumber) "" else { keyWord }, if (isRoomNumber) {
            keyWord
        } else ""
            , searchId, tab, object : SimpleHttpCallback<SearchChatRoomListResult>() {
                override fun onNext(result: SearchChatRoomListResult?) {
                    // Drops a response whose keyword was replaced while the request was in flight.
                    if (keyWord != searchKeyWord) return
                    // Empty data counts as no result only when the list is also empty; an empty
                    // later page falls through and appends nothing.
                    if (result?.searchChatRoomModels.isNullOrEmpty() && adapter.itemCount == 0) {
                        searchId = "-1"
                        adapter.setSearchId(searchId)
                        adapter.setTab(tab)
                        adapter.setNewInstance(arrayListOf())
                        searechResultChatRoomFragment?.getResultSearchCallBack()?.hasResult(false, searchId)
                        showEmptyView()
                        RingAnalyticsV2.getInstance().onEvent(
                            "exp",
                            "SearchResult_CreateChatRoomExp",
                            id(),
                            params(),
                            mutableMapOf<String, Any>()
                        )
                        return
                    }
                    adapter.loadMoreModule.loadMoreComplete()
                    adapter.setSearchId(searchId)
                    adapter.setKeyword(keyWord)
                    adapter.setTab(tab)
                    binding.rvResult.ensureVisible()
                    binding.emptyLayout.ensureGone()
                    // searchId still holds the cursor this request used, so "-1" marks the first
                    // page and replaces the list.
                    if (searchId == "-1") {
                        adapter.setNewInstance(result?.searchChatRoomModels)
                    } else {
                        result?.searchChatRoomModels?.let {
                            adapter.addData(it)
                        }
                    }
                    if (result?.hasMore == false) {
                        adapter.loadMoreModule.loadMoreEnd()
                    }
                    // A missing cursor falls back to "-1", so the next load-more would replace the
                    // list instead of appending.
                    searchId = result?.searchId ?: "-1"
                    // Position is 1 for the chatroom tab in SearchResultChatRoomActivity, 2 for
                    // other tabs there, and 3 in any other activity.
                    val fromInput = requireActivity() is SearchResultChatRoomActivity
                    val positionSearchResult = if (fromInput) {
                        if (tab == "chatroom") 1 else 2
                    } else {
                        3
                    }
                    reportChatRoomSearch(
                        keyWord,
                        positionSearchResult,
                        adapter.itemCount
                    )
                    // Reports a result whenever the response is non-null, even if this page was
                    // empty.
                    searechResultChatRoomFragment?.getResultSearchCallBack()?.hasResult(result != null, searchId)
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    super.onError(errorCode, errorMsg)
                    // The cursor resets and the empty layout shows the keyword cut to its first 8
                    // characters plus "..." when longer.
                    searchId = "-1"
                    binding.rvResult.ensureGone()
                    binding.emptyLayout.ensureVisible()
                    binding.tvEmptyTitle.text =
                        "没有找到" + "\"${if (keyWord.length > 8) keyWord.substring(0,8) + "..." else keyWord}" + "\"" + "相关派对"
                    binding.tvEmptyDesc.text = "创建一个派对，soul星君会帮你\n找到小伙伴一起聊" + "“\"${if (keyWord.length > 8) keyWord.substring(0,8) + "..." else keyWord}\"”"
                    RingAnalyticsV2.getInstance().onEvent(
                        "exp",
                        "SearchResult_CreateChatRoomExp",
                        id(),
                        params(),
                        mutableMapOf<String, Any>()
                    )
                    adapter.setNewInstance(arrayListOf())
                    searechResultChatRoomFragment?.getResultSearchCallBack()?.hasResult(false, searchId)
                }
            })
    }

    /**
     *  初始化RecyclerView及其适配器
     */
    private fun setupRecyclerView() {
        binding.rvResult.setHasFixedSize(true)
        if (tab == "chatroom") {
            binding.rvResult.layoutManager = GridLayoutManager(context, 2)
        } else {
            binding.rvResult.layoutManager = WrapContentLinearLayoutManager(context)
        }
        binding.rvResult.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (tab == "chatroom") {
                    // The 12dp right gap applies only to the two-column grid; the bottom gap is
                    // 12dp in the grid and 20dp in the list.
                    outRect.right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        12f,
                        Resources.getSystem().displayMetrics).toInt()
                }
                outRect.bottom = if (tab == "chatroom") dp(12) else dp(20)
            }
        })
        binding.rvResult.adapter = adapter
        // Load-more passes the current keyword without forceReload, so nothing is reset and
        // searchId carries the cursor to the next page.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadSearchResult(searchKeyWord)
        }
    }

    /**
     * 查不到
     */
    private fun showEmptyView() {
        binding.rvResult.ensureGone()
        binding.emptyLayout.ensureVisible()
        // A 10-character keyword shows as its first 8 characters followed by "..."; 8 or fewer
        // show in full.
        binding.tvEmptyTitle.text = "没有找到" + "${if (searchKeyWord.length > 8) searchKeyWord.substring(0,8) + "..." else searchKeyWord}" + "相关派对"
        binding.tvEmptyDesc.text = "创建一个派对，soul星君会帮你\n找到小伙伴一起聊" +
                "${if (searchKeyWord.length > 8) searchKeyWord.substring(0,8) + "..." else searchKeyWord}"

    }

    /**
     * 设置creatroom按钮的点击事件
     */
    private fun setupCreateRoomButton() {
        // Opens the create chat room route and records a click event with the page params.
        binding.tvCreateRoom.setOnClickListener {
            SoulRouter.instance().build("/im/createChatRoomActivity").navigate()
            RingAnalyticsV2.getInstance().onEvent("clk",
                "SearchResult_CreateChatRoomClick",
                id(),
                params(),
                mutableMapOf<String, Any>())
        }
    }

    /**
     * 解析参数
     */
    private fun readArguments() {
        // Missing arguments fall back to the chatroom tab and no page tracking.
        tab = arguments?.getString("tab") ?: "chatroom"
        needUploadData = arguments?.getBoolean("needUpLoadData") ?: false
    }

    /**
     * 调整RecyclerView的边距
     */
    private fun adjustListMargin() {
        (binding.rvResult.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The grid gets only 4dp because each item already adds a 12dp right offset; the list
            // gets 16dp.
            marginEnd = dp(if (tab == "chatroom") 4 else 16)
        }.run {
            binding.rvResult.layoutParams = this
        }
    }

    private fun isRoomNumber(keyWord: String): Boolean {
        // Matches exactly eight digits, optionally preceded by "fm" in any case and whitespace:
        // "12345678" and "fM 12345678" match, "1234567" and "fm123456789" do not.
        return Regex("(^(fm|Fm|FM|fM)?\\s*\\d{8}$|^\\d{8}$)").matches(keyWord)
    }

    /*
     * 上报
     */
    private fun reportChatRoomSearch(searchWordChatRoom: String?,
        positionSearchResult: Int?,
        roomCntChatRoomSearch: Int?) {
        // The room count is the adapter total after this page is added, so it grows as more pages
        // load.
        val params = hashMapOf<String, Any?>()
        params["SearchWord_ChatRoom"] = searchWordChatRoom
        params["Position_SearchResult"] = positionSearchResult
        params["RoomCnt_ChatRoom_Search"] = roomCntChatRoomSearch
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatRoom_SearchWord", params)
    }
}
