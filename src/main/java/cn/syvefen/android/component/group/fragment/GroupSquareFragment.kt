/*
 * Shows the group square: a RecyclerView whose header card holds ads, classes, match cards and a
 * search bar, followed by paged group cards loaded through GroupSquareViewModel. Requests are
 * built from the shared tabId, pageNum and cursor state. LiveData observers feed results back into
 * the adapter and advance pageNum after each non-final page, so a refresh or tab switch first
 * resets pageNum to 1. A feature flag picks either a two-column picture-card grid or a linear card
 * list. Join results from the dialog, a returned activity result and bus events all rewrite an
 * item's status and redraw the list, while scrolling hides the create button and an idle list
 * shows it again.
 */
package cn.syvefen.android.component.group.fragment

import app.abtest.ABTestRegistry
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.context.AppHolder
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.melvono.lib.ring_view.search.CommonSearchView
import cn.syvefen.android.chatroom.adapter.GroupClassifyAdapter
import cn.syvefen.android.chatroom.adapter.GroupClassifyAdapter2
import cn.syvefen.android.chatroom.adapter.GroupClassifyExposeAdapter
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.GroupClassifyStatus
import cn.syvefen.android.chatroom.bean.JoinGroupV2Bean
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.GroupClassifyDetailResult
import cn.syvefen.android.component.group.callback.IRecNewestCallBack
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.group.view.GroupSquareHeadView
import cn.syvefen.android.component.group.vm.GroupSquareViewModel
import cn.syvefen.android.component.tracks.GroupTracker
import cn.syvefen.android.component.utils.GroupChatFeatures
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.cynevel.android.component.SoulRouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import config.ConfigDefaultProvider
import app.eventbus.EventBusHelper
import app.joingroup.JoinGroupListener
import org.greenrobot.eventbus.Subscribe
import app.util2.ToastUtils
import app.util2.DensityUtils

class GroupSquareFragment : BaseKotlinFragment(), IPageParams {

    /**
     * Next page to request, where 1 is the first page; handleLoadResult increments it only after
     * receiving a page that is not the last.
     */
    private var pageNum: Int = 1
    /**
     * Tab sent as tabId: 1 when the head view reports recommended, 2 otherwise.
     */
    private var tabId: Int = 1
    /**
     * Set by initClassifyAdapter or initPicCardAdapter; every adapter?. call made while it is
     * still null does nothing.
     */
    private var adapter: BaseQuickAdapter<GroupClassifyDetailBean, BaseViewHolder>? = null
    /**
     * True while the create button's slide animation runs and cleared by its end listener, so
     * onScrolled does not restart the hide mid-animation.
     */
    @Volatile
    private var fabAnimating: Boolean = false
    private var headView: GroupSquareHeadView? = null
    private var emptyView: CommonEmptyView? = null
    private var searchView: CommonSearchView? = null

    /**
     * Calls ViewModelProvider on each access; the provider returns the same instance for this
     * fragment, so observers and loads share one view model.
     */
    private val viewModel: GroupSquareViewModel
        get() = ViewModelProvider(this).get(GroupSquareViewModel::class.java)
    /**
     * Header card inflated once on first use; it is both the header added to the adapter and the
     * parent of headView and searchView.
     */
    private val headViewLazy: View by lazy {
        View.inflate(context, R.layout.c_ct_group_square_head_card, null)
    }
    private val searchViewLazy by lazy {
        headViewLazy.findViewById<CommonSearchView>(R.id.etSearchView)
    }

    companion object {
        fun newInstance(): GroupSquareFragment = GroupSquareFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Called by CreateGroupClickListener; the callback opens the create-group page once the config
     * arrives.
     */
    internal fun loadGroupConfig() {
        GroupUtil.requestCloseGroupInfo(true, CreateGroupCallback())
    }

    private fun initRecyclerView() {
        // Without a context the list is never set up and no data is loaded.
        if (context == null) return
        rootView.findViewById<RecyclerView>(R.id.recycleView).setHasFixedSize(true)
        headView = headViewLazy.findViewById(R.id.groupSquareHeadCard)
        searchView = headView?.findViewById(R.id.etSearchView)
        // The flag picks both the adapter and its layout manager, and it must run first because
        // the header, footer, empty view and listeners below are attached to whichever adapter it
        // creates.
        if (GroupChatFeatures.isCharFlagEnabled) {
            initPicCardAdapter()
        } else {
            initClassifyAdapter()
        }
        // A tab switch restarts paging at page 1 and reloads only the group list, not the header
        // content.
        headView?.setRecCallBack(object : IRecNewestCallBack {
            override fun recNewestCallBack(isRecommended: Boolean) {
                tabId = if (isRecommended) 1 else 2
                pageNum = 1
                viewModel.loadClassifyDetail(buildQueryParams())
                GroupTracker.trackTabSwitch(tabId.toString(), this@GroupSquareFragment)
            }
        })
        // Prevents adding the header card a second time to an adapter that already has one.
        if (adapter?.hasHeaderLayout() == false) {
            adapter?.addHeaderView(headViewLazy)
        }
        val foot = View.inflate(context, R.layout.c_ct_foot_margin, null)
        adapter?.addFooterView(foot)
        emptyView = CommonEmptyView(requireContext()).apply {
            onActionClickListener = object : CommonEmptyView.OnActionClickListener {
                override fun onActionClick(view: View) {
                    reloadData()
                }
            }
        }
        // Keeps the header card shown above the empty view when there are no groups.
        adapter?.headerWithEmptyEnable = true
        adapter?.setEmptyView(emptyView!!)
        rootView.findViewById<RecyclerView>(R.id.recycleView).adapter = adapter
        // Load-more reads the current pageNum and cursor, which handleLoadResult already advanced
        // after the previous page.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            viewModel.loadClassifyDetail(buildQueryParams())
        }
        // First load of the whole square, with pageNum reset to 1.
        reloadData()
    }

    private fun initClassifyAdapter() {
        val classifyAdapter = GroupClassifyAdapter()
        adapter = classifyAdapter
        classifyAdapter.setEventKey("ChatGroup_Square_Card_Exp")
        rootView.findViewById<RecyclerView>(R.id.recycleView).layoutManager = WrapContentLinearLayoutManager(context)
    }

    private fun initPicCardAdapter() {
        val picCardAdapter = GroupClassifyAdapter2()
        adapter = picCardAdapter
        picCardAdapter.setEventKey("ChatGroup_Square_PicCard_Exp")
        rootView.findViewById<RecyclerView>(R.id.recycleView).layoutManager = GridLayoutManager(context, 2)
        rootView.findViewById<RecyclerView>(R.id.recycleView).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every item, header included, gets a 12dp top gap.
                outRect.top = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()
                // The header spans the full width; grid items get inner and outer margins by column
                if (adapter?.hasHeaderLayout() == true && parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).toInt()
                    outRect.right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).toInt()
                } else if (parent.getChildAdapterPosition(view) % 2 == 1) {
                    outRect.left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
                    outRect.right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt()
                } else {
                    outRect.left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt()
                    outRect.right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
                }
            }
        })
    }

    private fun observeViewModel() {
        // The operation list goes to the header's ad area as is, null included.
        viewModel.operationLiveData.observe(this) { list ->
            headView?.setAdsData(list)
        }
        viewModel.classItemLiveData.observe(this) { list ->
            if (list != null) {
                headView?.setClassData(list)
            }
        }
        // The match card area is shown only for a non-empty list, and its data is set either way.
        viewModel.matchCardLiveData.observe(this) { list ->
            if (list != null) {
                headView?.setMatchCardState(list.isNotEmpty())
                headView?.setMatchCardData(list)
            }
        }
        // The load-more spinner is stopped first, and a null result ends paging. appendData must
        // run before handleLoadResult, because it reads the pageNum of the page just received
        // before handleLoadResult may increment it.
        viewModel.classifyDetailLiveData.observe(this) { result ->
            adapter?.loadMoreModule?.loadMoreComplete()
            if (result != null) {
                appendData(result.groupList)
                handleLoadResult(result)
            } else {
                adapter?.loadMoreModule?.loadMoreEnd()
            }
        }
        // Ends pull-to-refresh; when the view model reports empty, the list is cleared so only the
        // header and empty view remain.
        viewModel.successLiveData.observe(this) { isEmpty ->
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            if (isEmpty == true) {
                adapter?.setNewInstance(null)
            }
        }
    }

    /**
     * Status label for card join tracking: "1" for applied, "2" for joined, and empty for any
     * other status.
     */
    private fun getJoinStatusText(data: GroupClassifyDetailBean): String {
        return when (data.status) {
            GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.getType() -> "1"
            GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.getType() -> "2"
            else -> ""
        }
    }

    /**
     * Moves a card from its join or apply state to the matching done state; any other status is
     * left unchanged.
     */
    private fun updateJoinStatus(bean: GroupClassifyDetailBean?) {
        if (bean == null) return
        if (bean.status == GroupClassifyStatus.STATUS_JOIN_GROUP.getType()) {
            bean.status = GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.getType()
        } else if (bean.status == GroupClassifyStatus.STATUS_APPLY_JOIN.getType()) {
            bean.status = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.getType()
        }
    }

    /**
     * Full reload used on first load, pull-to-refresh and the empty view's action.
     */
    private fun reloadData() {
        pageNum = 1
        viewModel.loadSquare(buildQueryParams())
    }

    /**
     * Built fresh for each request, so it carries whatever tabId and pageNum hold at call time.
     */
    private fun buildQueryParams(): HashMap<String, Any> = hashMapOf(
        "tabId" to tabId,
        "pageNum" to pageNum,
        "pageCursor" to getCursor()
    )

    /**
     * The cursor is the groupId of the last loaded card. For example, pageNum 2 with a last
     * groupId of 905 sends 905, while page 1, an empty list or a null groupId sends 0.
     */
    private fun getCursor(): Long {
        if (pageNum <= 1) return 0L
        val data = adapter?.data
        if (data.isNullOrEmpty()) return 0L
        return data.lastOrNull()?.groupId ?: 0L
    }

    /**
     * Page 1 replaces the list, and null clears it. A later page appends its items, but an empty
     * later page ends load-more without touching the data.
     */
    private fun appendData(data: List<GroupClassifyDetailBean>?) {
        if (pageNum == 1) {
            adapter?.setNewInstance(data?.toMutableList())
        } else if (data.isNullOrEmpty()) {
            adapter?.loadMoreModule?.loadMoreEnd()
        } else {
            adapter?.addData(data)
        }
    }

    /**
     * Returns true when the list has scrolled past position 1 or the bottom of the search bar's
     * locally visible rect is at or above bottomY; a null bottomY compares against 0. The cast
     * holds for both layouts, because GridLayoutManager extends LinearLayoutManager.
     */
    private fun isListAtTop(searchView: View?, bottomY: Int?): Boolean {
        val layoutManager = rootView.findViewById<RecyclerView>(R.id.recycleView).layoutManager as LinearLayoutManager
        val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val outRect = Rect()
        searchView?.getLocalVisibleRect(outRect)
        return firstCompletelyVisibleItemPosition > 1 || outRect.bottom <= (bottomY ?: 0)
    }

    private fun handleLoadResult(result: GroupClassifyDetailResult?) {
        if (result == null) return
        // Missing page fields count as 0, so a result with neither ends paging. Example: pageNum
        // 2 of totalPage 5 increments pageNum.
        if ((result.pageNum ?: 0) >= (result.totalPage ?: 0)) {
            adapter?.loadMoreModule?.loadMoreEnd()
        } else {
            pageNum++
        }
    }

    /**
     * Slides the create button to 0dp to show it or down 56dp to hide it over 300ms, then updates
     * the small search icon. It returns early when creating from the square is disabled.
     * ViewPropertyAnimator starts on its own, so no start call is needed.
     */
    private fun animateFab(isShow: Boolean) {
        if (!GroupChatFeatures.isGroupSquareCreateEnabled) return
        fabAnimating = true
        val translationY = if (isShow) {
            DensityUtils.dpToPx(0f)
        } else {
            DensityUtils.dpToPx(56f)
        }
        requireView().findViewById<FrameLayout>(R.id.flCreateGroup)
            .animate()
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    fabAnimating = false
                }
            })
            .translationY(translationY.toFloat())
            .setDuration(300)
        val tvClass: TextView = requireView().findViewById(R.id.ivSearch)
        val view: View? = getSearchView()
        // The small search icon shows only once the header search bar has scrolled up to the back
        // button's bottom edge or the list is past position 1.
        tvClass.visibleOrGone(isListAtTop(view, requireView().findViewById<ImageView>(R.id.fans_back)?.bottom))
    }

    fun isFabAnimating(): Boolean {
        return fabAnimating
    }

    fun setFabAnimating(value: Boolean) {
        fabAnimating = value
    }

    private fun getSearchView(): CommonSearchView? {
        return searchViewLazy
    }

    override fun getRootLayoutRes(): Int = R.layout.c_ct_fra_group_square

    /**
     * Observers are attached before initRecyclerView starts the first load; the bus registration
     * is undone in onDestroyView.
     */
    override fun initView() {
        EventBusHelper.register(this)
        observeViewModel()
        initRecyclerView()
    }

    /**
     * Result of the page opened from a card click with request code 11000. buttonType 3 marks the
     * card as applied and 2 as joined; any other type leaves the status alone, but the list is
     * still redrawn. A missing position falls back to 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 11000) {
            val position = data?.getIntExtra("group_position", 0) ?: 0
            val size = adapter?.data?.size ?: 0
            if (position < size) {
                when (data?.getIntExtra("buttonType", 0)) {
                    3 -> {
                        adapter?.getItem(position)?.status = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.getType()
                    }
                    2 -> {
                        adapter?.getItem(position)?.status = GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.getType()
                    }
                }
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Reports the page start for this fragment on every resume.
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.text_msg_title).text = AppHolder.getContext().getResources().getString(R.string.c_ct_interest_group)
        requireView().findViewById<TextView>(R.id.text_msg_title).typeface = Typeface.DEFAULT_BOLD
        requireView().findViewById<TextView>(R.id.tv_confirm).visibility = View.GONE
        val backView = requireView().findViewById<ImageView>(R.id.fans_back)
        // Back clicks within 500ms of the last accepted one are ignored.
        backView.setOnClickListener(BackClickListener(backView, 500L, this))

        searchView?.hint = AppHolder.getContext().getResources().getString(R.string.c_ct_search_group_name)
        // The search bar cannot be edited; a tap opens the search page and is tracked as "big".
        searchView?.canEdit = false
        searchView?.setEditClick(object : CommonSearchView.IEditClick {
            override fun editClick() {
                SoulRouter.instance().build("/chat/groupSquareSearch").navigate()
                GroupTracker.trackSearchClick(this@GroupSquareFragment, "big")
            }
        })
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                this@GroupSquareFragment.reloadData()
            }
        })

        requireView().findViewById<RecyclerView>(R.id.recycleView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scroll steps under 10px are ignored, and a hide that is already running is not
                // restarted.
                if (!this@GroupSquareFragment.isFabAnimating() && Math.abs(dy) >= 10) {
                    this@GroupSquareFragment.animateFab(false)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The button returns once scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    this@GroupSquareFragment.animateFab(true)
                }
            }
        })

        // With no item animator, status updates redraw cards in place without change animations.
        requireView().findViewById<RecyclerView>(R.id.recycleView).setItemAnimator(null)
        if (!GroupChatFeatures.isGroupSquareCreateEnabled) {
            requireView().findViewById<FrameLayout>(R.id.flCreateGroup).ensureGone()
        } else {
            requireView().findViewById<FrameLayout>(R.id.flCreateGroup).ensureVisible()
        }
        val createGroupView = requireView().findViewById<TextView>(R.id.tvCreateGroup)
        createGroupView.setOnClickListener(CreateGroupClickListener(createGroupView, 500L, this))

        val searchIconView = requireView().findViewById<TextView>(R.id.ivSearch)
        searchIconView.setOnClickListener(SearchClickListener(searchIconView, 500L, this))

        // Only the join button inside a card raises child clicks.
        adapter?.addChildClickViewIds(R.id.tvJoin)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            if (item !is GroupClassifyDetailBean) return@setOnItemChildClickListener
            val bean: GroupClassifyDetailBean = item
            JoinGroupChecker.showJoinDialog(childFragmentManager, JoinGroupChecker.buildJoinModel(bean), object : JoinGroupListener() {
                override fun applySuccess() {
                    super.applySuccess()
                    bean.status = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.getType()
                    // Child-click positions exclude header rows, so headerLayoutCount is added to
                    // get the adapter position; payload 1 is passed to that item's bind.
                    adapter.notifyItemChanged(position + adapter.headerLayoutCount, 1)
                    // The tracking id is empty when the group has no id.
                    val id = if (bean.groupId != null) bean.groupId.toString() else ""
                    if (GroupChatFeatures.isCharFlagEnabled) {
                        GroupTracker.trackPicCardJoin(id)
                    } else {
                        GroupTracker.trackCardJoin(id, getJoinStatusText(bean), this@GroupSquareFragment)
                    }
                }

                // Only a JoinGroupV2Bean is handled. On success the card becomes joined, and when
                // AB key "2100" is 'a' the group conversation opens. The desc toast and join
                // tracking run whether or not the join succeeded.
                override fun joinSuccess(data: Any?) {
                    super.joinSuccess(data)
                    if (data is JoinGroupV2Bean) {
                        val joinGroupV2Bean = data
                        if (joinGroupV2Bean.getSuccess()) {
                            this@GroupSquareFragment.updateJoinStatus(bean)
                            adapter.notifyItemChanged(position + adapter.headerLayoutCount, 1)
                            val chat2100 = (ABTestRegistry.getValue("2100", Char::class, ConfigDefaultProvider.getDefault(Char::class), false) as Char) == 'a'
                            val groupId = bean.groupId
                            if (chat2100 && groupId != null) {
                                SoulRouter.instance().build("/chat/conversationGroup").withLong("groupID", groupId).navigate()
                            }
                        }
                        if (joinGroupV2Bean.getDesc().isNotEmpty()) {
                            ToastUtils.showFormattedText(joinGroupV2Bean.getDesc())
                        }
                        val id = if (bean.groupId != null) bean.groupId.toString() else ""
                        if (GroupChatFeatures.isCharFlagEnabled) {
                            GroupTracker.trackPicCardJoin(id)
                        } else {
                            GroupTracker.trackCardJoin(id, getJoinStatusText(bean), this@GroupSquareFragment)
                        }
                    }
                }
            })
        }

        // Opens the group through GroupBizUtil with request code 11000, whose result returns to
        // onActivityResult. For a non-bean item or a null groupId, the tracked id is the string
        // "null".
        adapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position)
            val bean: GroupClassifyDetailBean? = if (item is GroupClassifyDetailBean) item else null
            val id = bean?.groupId.toString()
            if (GroupChatFeatures.isCharFlagEnabled) {
                GroupTracker.trackPicCardClick(id, position)
            } else {
                GroupTracker.trackCardClick(id, this)
            }
            GroupBizUtil.onItemClick(bean, position, ApplySource.GROUP_SQUARE, 11000, requireActivity())
        }
    }

    /**
     * No extra analytics params for this page.
     */
    override fun params(): MutableMap<String, Any> = HashMap()

    /**
     * Bus subscriber for per-position status changes: only applied and joined statuses are copied,
     * and positions past the end of the list are dropped.
     */
    @Subscribe
    fun refreshBtnStatus(data: GroupClassifyExposeAdapter.JoinStatusEvent?) {
        data?.let { event ->
            val position = event.position
            val btnStatus = event.status
            if (position < (adapter?.data?.size ?: 0)) {
                val item = adapter?.getItem(position)
                if (btnStatus == GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.getType()) {
                    item?.status = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.getType()
                } else if (btnStatus == GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.getType()) {
                    item?.status = GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.getType()
                }
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Page id this fragment reports through IPageParams.
     */
    override fun id(): String = "ChatGroup_Square"
}
