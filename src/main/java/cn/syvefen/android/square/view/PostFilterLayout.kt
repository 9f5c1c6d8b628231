/*
 * A vertical post list for one user, wrapped in a LinearLayout. loadPostsFromMonth clears the list
 * and fetches a descending batch that starts at the last millisecond of the chosen month. After
 * that, the adapter's up-fetch asks for newer posts, using the first item's id and ASC order. Its
 * load-more asks for older posts, using the last item's id and DESC order. PostListSubscriber
 * applies both kinds of result to the shared adapter. userIdEcpt must be non-null before any
 * request, and a recommended-user card can be inserted near the visible area.
 */
package cn.syvefen.android.square.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.component.square.post.SquareUserAdapter
import cn.syvefen.android.component.square.post.SquareUserApiManager
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.common.RingMultiItem
import cn.syvefen.android.square.bean.HomePagePostInfo
import cn.syvefen.android.square.bean.RecommendUserInfo
import cn.syvefen.android.square.databinding.CSqLayoutPostFilterBinding
import cn.syvefen.android.square.post.bean.Post
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.obserable.RxSchedulers
import app.square.component.PostComponentParams
import square.analytics.SquareEvents
import app.util2.ToastUtils
import java.util.Calendar
import java.util.HashMap
import kotlin.jvm.JvmOverloads

class PostFilterLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Consumes every touch that reaches the layout itself, so touches on empty areas do not fall
     * through to views behind it.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Kept so that removeRecommendUser can remove the same object later. It is stored even when
     * the card list is empty and nothing is inserted.
     */
    private var recommendUserInfo: RecommendUserInfo? = null

    private var lastStartTime : Long = -1

    /**
     * Inflated without attaching; init adds the root with addView.
     */
    private val binding: CSqLayoutPostFilterBinding =
        CSqLayoutPostFilterBinding.inflate(LayoutInflater.from(context), this, false)

    val recyclerView: RecyclerView get() = binding.rvPost.recyclerView

    var pageParams: IPageParams? = null

    fun addRecommendUser(recommendUser: RecommendUserInfo?) {
        this.recommendUserInfo = recommendUser
        recommendUser?.let {
            if (it.cardList?.isNotEmpty() == true) {
                val adapterData = adapter.data
                val size = adapterData.size
                // Inserts just below the first visible data row. For example, with first visible
                // position 3 and one header, 1 + 3 - 1 = 3; an empty list gives 0.
                val addIndex = if (size > 0) 1 + layoutManager.findFirstVisibleItemPosition() - adapter.headerLayoutCount else 0
                // Clamps the index into 0..size. A negative value (for example, no visible item
                // and no headers) becomes 0, and anything past the end becomes size.
                adapter.addData(if (addIndex < 0) 0 else if (addIndex > 0 && addIndex > size) size else addIndex, it)
            }
        }
    }

    var listener: PostFilterListener? = null

    /**
     * 删除推荐好友
     */
    fun removeRecommendUser() {
        recommendUserInfo?.let {
            adapter.remove(it)
        }
    }

    /**
     * Returns the last millisecond of a 1-based month in the default time zone. It sets the 1st at
     * midnight, adds one month, then subtracts 1 ms. For month 12, the add rolls over to the next
     * year.
     */
    private fun monthEndMillis(year : Int, month : Int): Long {
        val cal = Calendar.getInstance()
        cal[Calendar.YEAR] = year
        // Calendar months are zero-based, so month 1 maps to index 0.
        cal[Calendar.MONTH] = month - 1
        cal[Calendar.DATE] = 1
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0

        cal.add(Calendar.MONTH, 1)
        return cal.timeInMillis - 1
    }

    /**
     * Paging is switched off while the list is empty, because requestPosts reads an existing item
     * as its anchor. It is switched back on only after a non-empty first batch arrives.
     */
    fun loadPostsFromMonth(year : Int, month : Int) {
        lastStartTime = -1
        adapter.setList(null)

        adapter.upFetchModule.isUpFetchEnable = false
        adapter.upFetchModule.isUpFetching = false

        adapter.loadMoreModule.isEnableLoadMore = false

        binding.rvPost.showLoading()

        val time = monthEndMillis(year, month)

        val map = HashMap<String, Any>()
        // Throws if userIdEcpt is null.
        map["userIdEcpt"] = userIdEcpt!!
        map["firstVisitFlag"] = "0"
        map["orderType"] = "DESC"
        map["firstStartTime"] = time.toString()
        SquareUserApiManager.getInstance().getApi().userSquarePost(
            map
        )
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(object : HttpSubscriber<HomePagePostInfo?>() {
                override fun success(homePagePostInfo: HomePagePostInfo?) {
                    val postList = homePagePostInfo?.postList
                    // A null or empty result shows the empty state and leaves up-fetch and
                    // load-more disabled.
                    if (postList.isNullOrEmpty()) {
                        binding.rvPost.showEmpty()
                    } else {
                        binding.rvPost.showContent()
                        adapter.upFetchModule.isUpFetchEnable = true
                        adapter.upFetchModule.isUpFetching = false

                        adapter.loadMoreModule.isEnableLoadMore = true
                        adapter.addData(homePagePostInfo?.postList!!)
                    }
                }

                override fun error(code: Int, err: String?) {
                    binding.rvPost.showError()
                    ToastUtils.showFormattedText(err)
                }
            })

        // Reported as soon as the request is issued, whatever its outcome.
        SquareEvents.reportHomepageExposure(userIdEcpt, "PostFilterLayout", pageParams?.id())
    }


    /**
     * loadMore = true appends an older page at the end. false prepends a newer page fetched by
     * up-fetch.
     */
    class PostListSubscriber(private val loadMore : Boolean, private val layout : PostFilterLayout) : HttpSubscriber<HomePagePostInfo?>() {
        override fun success(homePagePostInfo: HomePagePostInfo?) {
            val postList = homePagePostInfo?.postList
            if (postList.isNullOrEmpty()) {
                if (loadMore) {
                    layout.adapter.loadMoreModule?.loadMoreEnd(false)
                } else {
                    // No newer posts, so up-fetch is switched off. The early return below leaves
                    // isUpFetching as it was.
                    layout.adapter?.upFetchModule?.isUpFetchEnable = false
                }
                return
            } else {
                if (loadMore) {
                    layout.adapter.addData(postList)
                    layout.adapter?.loadMoreModule?.loadMoreComplete()
                } else {
                    // The ASC batch is reversed so the prepended posts follow the list's
                    // descending order.
                    layout.adapter?.addData(0, postList.asReversed())
                }
            }
            // Clears the in-progress flag set in the up-fetch listener, so a later up-fetch can
            // start.
            layout.adapter.upFetchModule.isUpFetching = false
        }

        override fun error(code: Int, err: String?) {
            // Clears the up-fetch flag for either direction, and marks load-more as failed only
            // for a load-more request.
            layout.adapter.upFetchModule.isUpFetching = false
            if (loadMore) {
                layout.adapter.loadMoreModule.loadMoreFail()
            }
            ToastUtils.showFormattedText(err)
        }
    }

    private fun requestPosts(loadMore : Boolean) {
        val adapterData = adapter.data
        val dataSize = adapterData.size
        // Anchors on the last item when loading more and on the first when fetching upward. The
        // list must not be empty here.
        val index = if (loadMore) dataSize - 1 else 0
        val multiItem = adapterData[index] as RingMultiItem?
        val map = HashMap<String, Any>()
        map["userIdEcpt"] = userIdEcpt!!
        // If the anchor row is not a Post, for example the recommended-user card, no lastId is
        // sent.
        if (dataSize > 0 && multiItem is Post) {
            map["lastId"] = multiItem.id
        }
        map["firstVisitFlag"] = "0"
        map["orderType"] = if (loadMore) "DESC" else "ASC"
        SquareUserApiManager.getInstance().getApi().userSquarePost(
            map
        )
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(PostListSubscriber(loadMore, this))
        SquareEvents.reportHomepageExposure(userIdEcpt, "PostFilterLayout", pageParams?.id())
    }


    /**
     * Must be set before loading; the !! reads in the request methods throw on null.
     */
    var userIdEcpt: String? = ""

    /**
     * 帖子列表的Adapter
     */
    val adapter = SquareUserAdapter(PostComponentParams())

    /**
     * Shared by the RecyclerView, addRecommendUser and the scroll listener.
     */
    private val layoutManager by lazy { LinearLayoutManager(context, RecyclerView.VERTICAL, false) }

    val viewCache = mutableMapOf<Int, View>()

    init {
        addView(binding.root)
        // An empty click listener makes the layout clickable.
        setOnClickListener {  }
        binding.apply {
            rvPost.recyclerView.apply {
                isNestedScrollingEnabled = false
            }
            adapter.upFetchModule.startUpFetchPosition = 1
            adapter.upFetchModule.isUpFetchEnable = false
            // Marks a fetch as in progress before requesting. PostListSubscriber clears the flag
            // on success or error.
            adapter.upFetchModule.setOnUpFetchListener {
                adapter.upFetchModule.isUpFetching = true
                requestPosts(loadMore = false)
            }

            // Stays off until loadPostsFromMonth receives a non-empty batch.
            adapter.loadMoreModule.isEnableLoadMore = false
            adapter.loadMoreModule.isAutoLoadMore = true
            adapter.loadMoreModule.setOnLoadMoreListener {
                requestPosts(loadMore = true)
            }
            rvPost.setLayoutManager(layoutManager)
            rvPost.adapter = adapter
            rvPost.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Set when an upward scroll can go no further up, or when a drag starts with item
                // 0 first visible. At idle it fires onScrollToTopOver once and resets.
                private var atScrollTop = false

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> { // 列表停止滑动
                            if (atScrollTop) {
                                listener?.onScrollToTopOver()
                                atScrollTop = false
                            }
                        }
                        RecyclerView.SCROLL_STATE_DRAGGING -> if (layoutManager.findFirstVisibleItemPosition() == 0) {
                            atScrollTop = true
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Recomputed on every scroll step, so a later downward move clears an earlier
                    // top state.
                    atScrollTop = dy < 0 && !recyclerView.canScrollVertically(dy)
                }
            })
        }
    }

    interface PostFilterListener {
        fun onScrollToTopOver()
    }
}
