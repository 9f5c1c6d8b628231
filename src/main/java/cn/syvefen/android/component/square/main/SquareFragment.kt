package cn.syvefen.android.component.square.main

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.square.component.PostComponentParams
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.square.network.handleResult
import cn.syvefen.android.component.square.network.toNetworkResult
import cn.syvefen.android.component.square.post.SquareUserAdapter
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.square.R
import cn.syvefen.android.square.api.tag.ITagApi
import cn.syvefen.android.square.api.tag.bean.CircleBriefs
import cn.syvefen.android.square.circle.MyFocusCircleViewHolder
import cn.syvefen.android.square.databinding.MyFocusCirclesBinding
import cn.syvefen.android.square.SquareApiManager
import cn.syvefen.android.square.api.tag.bean.Posts
import cn.syvefen.android.square.compoentservice.SquareService
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.disposables.Disposable

/**
 * The square feed: a tab row (recommend, follow, latest, local, school) over the post list of the
 * chosen tab. Posts are the user-page post rows and components (SquareUserAdapter); a tap opens
 * the post's detail, scrolling to the end loads the next page. Made with a KEY_TYPE argument it
 * shows that feed alone (no tab row), for the college of KEY_COLLEGE_ID when given. The follow tab
 * heads its posts with the circles I joined (MyFocusCircleViewHolder).
 */
@Router(path = "/square/SquareFragment")
class SquareFragment : BaseKotlinFragment() {

    private val dataAction by lazy { PostComponentParams() }
    private val adapter by lazy { SquareUserAdapter(dataAction) }
    private var tabViews: List<TextView> = emptyList()
    private var currentType = TYPES[0]
    private var lastId = 0L
    private var request: Disposable? = null
    private val collegeId by lazy { arguments?.getString(KEY_COLLEGE_ID) }

    /** The follow tab's header: the circles I joined, each opening its circle. */
    private val circles by lazy {
        MyFocusCircleViewHolder(MyFocusCirclesBinding.inflate(layoutInflater, mRootView.findViewById(R.id.rvSquare), false))
            .apply { onCreateDef(requireContext(), SquareMainPlaceholder()) }
    }

    override fun getRootLayoutRes(): Int = R.layout.c_sq_fragment_square

    override fun initView() {
        registerPostRow()
        dataAction.lifecycle = lifecycle
        dataAction.fragmentManager = childFragmentManager
        val list = mRootView.findViewById<RecyclerView>(R.id.rvSquare)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        adapter.loadMoreModule.setOnLoadMoreListener { load(false) }
        tabViews = TAB_IDS.map { mRootView.findViewById<TextView>(it) }
        tabViews.forEachIndexed { index, tab -> tab.setOnClickListener { selectTab(index) } }
        val fixedType = arguments?.getString(KEY_TYPE)
        if (fixedType != null) mRootView.findViewById<View>(R.id.llSquareTabs).visibility = View.GONE
        selectTab(TYPES.indexOf(fixedType).coerceAtLeast(0))
    }

    private fun selectTab(index: Int) {
        tabViews.forEachIndexed { i, tab -> tab.isSelected = i == index }
        currentType = TYPES[index]
        load(true)
        showCircles()
    }

    /** The follow tab heads its posts with the circles I joined (circle/my/joined); other tabs drop them. */
    private fun showCircles() {
        adapter.removeHeaderView(circles.itemView)
        if (currentType != "follow") return
        ApiConstants.NEW_APIA.request(ApiConstants.NEW_APIA.service(ITagApi::class.java).myFocusCircles(HashMap()), object : SimpleHttpCallback<CircleBriefs>() {
            override fun onNext(briefs: CircleBriefs?) {
                if (currentType != "follow" || view == null) return
                if (!adapter.hasHeaderLayout()) adapter.addHeaderView(circles.itemView)
                circles.onBindDef(briefs?.apply { dataChange = true }, 0)
            }
        })
    }

    private fun load(refresh: Boolean) {
        val type = currentType
        request?.dispose()
        request = SquareApiManager.squareApi.squarePosts(type, if (refresh) null else lastId, collegeId).handleResult()
            .toNetworkResult()
            .onSuccess { if (type == currentType) show(it.data, refresh) }
            .onError { if (refresh) adapter.setList(null) else adapter.loadMoreModule.loadMoreFail() }
            .apply()
    }

    private fun show(page: Posts?, refresh: Boolean) {
        val posts = page?.posts.orEmpty()
        if (refresh) adapter.setList(posts) else adapter.addData(posts)
        posts.lastOrNull()?.let { lastId = it.id }
        if (page?.hasMore == true) adapter.loadMoreModule.loadMoreComplete() else adapter.loadMoreModule.loadMoreEnd()
    }

    override fun onDestroyView() {
        request?.dispose()
        super.onDestroyView()
    }

    companion object {
        const val KEY_TYPE = "type"
        const val KEY_COLLEGE_ID = "collegeId"

        /** The tab types sent as the feed's type. */
        private val TYPES = listOf("recommend", "follow", "latest", "local", "school")
        private val TAB_IDS = listOf(R.id.tvTabRecommend, R.id.tvTabFollow, R.id.tvTabLatest, R.id.tvTabLocal, R.id.tvTabSchool)

        /**
         * Fills the post registry (the post row and its parts) through the square's component
         * service, SquareService.initSquareComponents.
         */
        @JvmStatic
        fun registerPostRow() {
            SoulRouter.instance().service(SquareService::class.java).initSquareComponents()
        }
    }
}
