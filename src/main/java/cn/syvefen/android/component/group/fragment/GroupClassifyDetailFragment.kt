/*
 * Shows a paged list of groups for one classification and tab, as a list or a two-column grid, and
 * adds a school header, a footer and a tip card when the classification is a school one. The host
 * first calls setSortBean and setClassifyId, and setClassifyId resets paging and loads through
 * switchTab. loadData sends the current tabId, classifyId, pageNum and cursor, and its callback
 * merges rows before handleResult advances pageNum. A fragment-scoped SchoolViewModel supplies
 * school info and a limit check, and each update redraws the school views. Join dialogs, activity
 * results and bus events change an item's joinStatus in place and then refresh the adapter.
 */
package cn.syvefen.android.component.group.fragment

import app.abtest.ABTestManager
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.group.api.GroupChatApiService
import cn.syvefen.android.chatroom.adapter.GroupClassifyAdapter
import cn.syvefen.android.chatroom.adapter.GroupClassifyAdapter2
import cn.syvefen.android.chatroom.adapter.GroupClassifyExposeAdapter
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.GroupClassifyStatus
import cn.syvefen.android.chatroom.bean.JoinGroupV2Bean
import cn.syvefen.android.chatroom.bean.UserSchoolInfo
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.view.GroupClassifyTipCardView
import cn.syvefen.android.component.group.ConversationGroupActivity
import cn.syvefen.android.component.group.GroupClassifyActivity
import cn.syvefen.android.component.group.bean.GroupClassifyDetailResult
import cn.syvefen.android.component.group.bean.GroupClassifySortBean
import cn.syvefen.android.component.group.view.GroupSettingItemView
import cn.syvefen.android.component.group.vm.SchoolViewModel
import cn.syvefen.android.component.tracks.GroupTracker
import cn.syvefen.android.component.utils.GroupChatFeatures
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.view.EmptyView
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.lib.executors.LightExecutor
import cn.cynevel.android.component.SoulRouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import config.ConfigDefaultProvider
import app.eventbus.EventBusHelper
import app.http.HttpCallback
import app.joingroup.JoinGroupListener
import org.greenrobot.eventbus.Subscribe
import app.util2.DisplayUtils
import app.util2.ToastUtils

class GroupClassifyDetailFragment : BaseKotlinFragment(), IPageParams {

    /**
     * Created in setupRecyclerView from onViewCreated, so every adapter?. call made before that
     * does nothing. The list variant and the grid variant both use this one field.
     */
    private var adapter: BaseQuickAdapter<GroupClassifyDetailBean, BaseViewHolder>? = null
    /**
     * Written only by switchTab, from its isHot flag, and sent as "tabId" in every query.
     */
    private var tabId: Int = 1
    /**
     * Page to request next. A value of 1 makes handleListResult replace the list instead of
     * appending to it. handleResult raises it after each page that is not the last. Refresh, both
     * tab clicks, setClassifyId, dialog dismiss and the school-list result all reset it to 1.
     */
    private var pageNum = 1
    /**
     * Stays -1 until setClassifyId sets it.
     */
    private var classifyId: Long = -1
    /**
     * When this is null or not a school classification, refreshSchoolTip hides the tip card and
     * removes the footer. isSchoolClassify also sets the flag passed to loadMoreEnd.
     */
    private var sortBean: GroupClassifySortBean? = null
    /**
     * Set only by the schoolInfo observer. A null or empty education list makes refreshSchoolTip
     * show the add-school tip card.
     */
    private var userSchoolInfo: UserSchoolInfo? = null

    /**
     * Lazily built, so context must be attached on first use. refreshSchoolTip adds it as a list
     * header at most once. Width is the screen width minus 84dp minus both 16dp margins. At
     * density 3 on a 1080px screen that is 1080 − 252 − 96 = 732px.
     */
    private val schoolMateHeader: GroupSettingItemView by lazy {
        GroupSettingItemView(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(84f).toInt() - DisplayUtils.dpToPx(16f).toInt() * 2,
                DisplayUtils.dpToPx(58f).toInt()
            ).apply {
                topMargin = DisplayUtils.dpToPx(12f).toInt()
                leftMargin = DisplayUtils.dpToPx(16f).toInt()
                rightMargin = DisplayUtils.dpToPx(16f).toInt()
            }
            gravity = android.view.Gravity.CENTER

            setTitle("我的学校：", true)
            setTitleTextSize(13)
            setValueSize(13)
            setValueColor(R.color.color_s_06)
            setTotalBg(R.drawable.c_ct_shape_my_school)
            setTotalHeight(DisplayUtils.dpToPx(44f).toInt())

            // lastClickTime is stored on this view and rewritten on every tap, even an ignored
            // one. Taps at 0, 300 and 700ms therefore open the list once, because each gap is
            // under 500ms.
            setOnClickListener {
                val curTime = System.currentTimeMillis()
                if (curTime - lastClickTime >= 500L) {
                    trackMySchoolsClick()
                    openMySchoolList()
                }
                lastClickTime = curTime
            }
        }
    }

    /**
     * Inflated with no parent and added as the list footer by refreshSchoolTip. Both its action
     * and its card call fetchSchoolInfo, and the limitCheck observer navigates only when the check
     * emits true.
     */
    private val schoolMateFooter: View by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.c_ct_layout_school_mate_list_footer, null).apply {
                findViewById<GroupClassifyTipCardView>(R.id.tipView).setTitle("创建群组\n遇见更多校友")
                findViewById<GroupClassifyTipCardView>(R.id.tipView).setActionText("创建群组")

                findViewById<GroupClassifyTipCardView>(R.id.tipView).setActionCallback(object : GroupClassifyTipCardView.ActionCallback {
                    override fun onActionClick() {
                        trackCreateSchoolClick()
                        fetchSchoolInfo()
                    }

                    override fun onCardClick() {
                        trackCreateSchoolClick()
                        fetchSchoolInfo()
                    }

                })
            }
    }

    /**
     * Found in mRootView on first use, so the root layout must already exist. Both callbacks open
     * the school list with request code 11001.
     */
    private val tipCardView: GroupClassifyTipCardView by lazy {
        mRootView.findViewById<GroupClassifyTipCardView>(R.id.tipCardView).apply {
            setTitle("添加学校信息\n遇见同校校友")
            setActionText("添加学校")
            setActionCallback(object : GroupClassifyTipCardView.ActionCallback {
                override fun onActionClick() {
                    trackAddSchoolClick()
                    openMySchoolList()
                }

                override fun onCardClick() {
                    trackAddSchoolClick()
                    openMySchoolList()
                }
            })
        }
    }

    /**
     * Its text and image are set in setupEmptyView. It serves as the empty view for
     * classifications that are not school ones.
     */
    private val detailEmptyView: EmptyView by lazy { EmptyView(context, "") }

    /**
     * Rebuilt on every loadData call, so it always reflects the current tab, page and cursor.
     * "size" goes as the string "20", while the other values go as numbers.
     */
    private fun buildQueryParams(): HashMap<String, Any> =
        hashMapOf(
            "tabId" to tabId,
            "classifyId" to classifyId,
            "pageNum" to pageNum,
            "size" to "20",
            "pageCursor" to cursor
        )

    /**
     * Reads the server's page fields, not the local pageNum. Nulls count as 0, so a result with
     * neither field ends load-more (0 >= 0). For example, pageNum 2 with totalPage 3 advances the
     * next request to page 3. A null result leaves everything unchanged.
     */
    private fun handleResult(result: GroupClassifyDetailResult?) {
        result?.let {
            val currentPage = it.pageNum ?: 0
            val totalPage = it.totalPage ?: 0
            if (currentPage >= totalPage) {
                updateLoadMoreState()
            } else {
                pageNum++
            }
        }
    }

    /**
     * Code used only by the legacy join tracking. Statuses other than the two "already" ones map
     * to an empty string.
     */
    private fun getJoinStatusCode(data: GroupClassifyDetailBean): String {
        return when (data.joinStatus) {
            GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type -> "1"
            GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type -> "2"
            else -> ""
        }
    }
    /**
     * Keeps the first six characters and appends "...": "abcdefgh" becomes "abcdef...", a name of
     * six characters or fewer is unchanged, and null becomes "".
     */
    private fun truncateName(name: String?) = if ((name?.length ?: 0) > 6) name?.substring(0, 6) + "..." else name.orEmpty()
    
    /**
     * On pages after the first, this is the groupId of the last loaded row. It is 0 on page 1, for
     * an empty list, or when that groupId is null.
     */
    private val cursor: Long
        get() = if (pageNum > 1 && adapter?.data?.isNotEmpty() == true) adapter?.data?.lastOrNull()?.groupId ?: 0 else 0

    /**
     * Scoped to this fragment, so every call returns the same ViewModel. The observers from
     * observeViewModel therefore receive the results of loadSchoolInfo and checkLimit.
     */
    private fun getSchoolViewModel() = ViewModelProvider(this).get(SchoolViewModel::class.java)

    private fun fetchSchoolInfo() {
        // When sortBean is null, Kotlin's toString on the null value sends the text "null" as
        // classifyId.
        getSchoolViewModel().checkLimit(mapOf("classifyId" to sortBean?.classifyId.toString(), "messageType" to "2"))
    }
    
    private fun openMySchoolList() {
        // The result comes back through onActivityResult under request code 11001.
        SoulRouter.instance().build("/chat/mySchoolList").navigateForResult(11001, requireActivity())
    }

    /**
     * Must run before bindListeners and setupEmptyView, which both configure whatever adapter is
     * chosen here. The two "WithEmpty" flags keep the school header and footer visible while the
     * empty view shows.
     */
    private fun setupRecyclerView() {
        if (GroupChatFeatures.isCharFlagEnabled)
            setupGridAdapter() else setupCommonAdapter()
        adapter?.headerWithEmptyEnable = true
        adapter?.footerWithEmptyEnable = true
        requireView().findViewById<RecyclerView>(R.id.rvRoomList).adapter = adapter
    }

    /**
     * Page 1 replaces the data, records exposure for the first card only and scrolls to the top.
     * Later pages append their rows, and an empty later page ends load-more instead.
     */
    private fun handleListResult(list: List<GroupClassifyDetailBean>) {
        if (pageNum == 1) {
            if (list.isNotEmpty()) {
                list.first().let { bean ->
                    GroupTracker.trackListExposure("ChatGroup_List_Card_Exp", bean.groupId ?: 0)
                }
            }
            adapter?.setNewInstance(list.toMutableList())
            scrollListToTop()
        } else {
            if (list.isEmpty()) updateLoadMoreState() else adapter?.addData(list)
        }
    }

    /**
     * Passes true only for school classifications, where the footer card sits below the list.
     */
    private fun updateLoadMoreState() {
        adapter?.loadMoreModule?.loadMoreEnd(sortBean != null && sortBean!!.isSchoolClassify)
    }

    /**
     * Bound to the fragment's own lifecycle, not the view's, and registered once from initView.
     */
    private fun observeViewModel() {
        getSchoolViewModel().apply {
            schoolInfo.observe(this@GroupClassifyDetailFragment) {
                userSchoolInfo = it
                refreshSchoolTip()
            }

            limitCheck.observe(this@GroupClassifyDetailFragment) {
                if (it) {
                    SoulRouter.instance().build("/chat/chooseSchool").navigate()
                }
            }
        }
    }

    /**
     * Both callbacks return early once the view is gone. The order in onNext matters:
     * handleListResult must test pageNum == 1 before handleResult increments it, or page 1 would
     * be appended rather than replace the list.
     */
    private fun loadData() {
        GroupChatApiService.getGroupDetailList(buildQueryParams(), object : HttpCallback<GroupClassifyDetailResult?>() {
                override fun onNext(result: GroupClassifyDetailResult?) {
                    if (view == null) return
                    adapter?.loadMoreModule?.loadMoreComplete()
                    requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    result?.groupList?.let { handleListResult(it) }
                    handleResult(result)
                }
                // Ends load-more without changing pageNum, so the same page is requested again
                // only after a refresh or a tab change.
                override fun onError(errorCode: Int, message: String?) {
                    super.onError(errorCode, message)
                    if (view == null) return
                    toast(message ?: "")
                    requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    updateLoadMoreState()
                }
            })
    }

    /**
     * The cast holds for both setups, because GridLayoutManager extends LinearLayoutManager. The
     * scroll waits 200ms on the main thread.
     */
    private fun scrollListToTop() {
        val layoutManager = requireView().findViewById<RecyclerView>(R.id.rvRoomList).layoutManager as LinearLayoutManager
        LightExecutor.runOnMainDelayed(200) { layoutManager.scrollToPositionWithOffset(0, 0) }
    }
    
    /**
     * List variant. Its exposure key matches the one handleListResult uses for the first card.
     */
    private fun setupCommonAdapter() {
        val commonAdapter = GroupClassifyAdapter()
        adapter = commonAdapter
        commonAdapter.setEventKey("ChatGroup_List_Card_Exp")
        requireView().findViewById<RecyclerView>(R.id.rvRoomList).layoutManager = WrapContentLinearLayoutManager(requireContext())
    }

    /**
     * Grid variant, with its own exposure key and item spacing.
     */
    private fun setupGridAdapter() {
        val gridAdapter = GroupClassifyAdapter2()
        adapter = gridAdapter
        gridAdapter.setEventKey("ChatGroup_List_PicCard_Exp")
        // 两列网格布局
        requireView().findViewById<RecyclerView>(R.id.rvRoomList).layoutManager = GridLayoutManager(context, 2)
        // Gives every cell a 12dp top offset. Sizes come from the system display metrics, not the
        // fragment's resources.
        requireView().findViewById<RecyclerView>(R.id.rvRoomList).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.top = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()
                // Parity is taken on the data position, so header rows are skipped and not counted.
                // Even positions get 16dp outside and 6dp inside, odd positions the mirror. That
                // leaves 12dp between columns and 16dp at both edges.
                val position = parent.getChildAdapterPosition(view) - (adapter?.headerLayoutCount ?: 0)
                // Header rows and views with no adapter position give negative values here, so
                // they keep only the top offset.
                if (position < 0) return
                if (position % 2 == 0) {
                    outRect.left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
                    outRect.right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt()
                } else {
                    outRect.left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt()
                    outRect.right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
                }
            }
        })
    }

    /**
     * Layout must contain rvRoomList, refreshLayout, tvRecommend, tvNewest and tipCardView, all of
     * which are looked up by id.
     */
    override fun getRootLayoutRes(): Int = R.layout.c_ct_fragment_group_chat_classify_detail

    /**
     * Only attaches the SchoolViewModel observers.
     */
    override fun initView() {
        observeViewModel()
    }

    /**
     * For a school classification, this loads school info, and the observer then calls
     * refreshSchoolTip. It also drops the empty view so the header and footer stay visible.
     * Otherwise it hides the tip card, strips the header and footer, and restores the empty view.
     * It touches tipCardView, so mRootView must exist.
     */
    fun setSortBean(sortBean: GroupClassifySortBean?) {
        this.sortBean = sortBean
        if (this.sortBean?.isSchoolClassify == true) {
            getSchoolViewModel().loadSchoolInfo()
            adapter?.removeEmptyView()
        } else {
            tipCardView.visibleOrGone(false)
            adapter?.removeAllHeaderView()
            adapter?.removeAllFooterView()
            adapter?.setEmptyView(detailEmptyView)
        }
    }

    /**
     * Does not reset pageNum, so every caller sets it to 1 first. Both tabs are restyled with the
     * same flag.
     */
    private fun switchTab(isHot: Boolean) {
        tabId = isHot.select(1, 2)
        updateTabStyle(requireView().findViewById<TextView>(R.id.tvRecommend), isHot)
        updateTabStyle(requireView().findViewById<TextView>(R.id.tvNewest), isHot)
        loadData()
        refreshSchoolTip()
    }

    /**
     * Always switches back to the first tab, which triggers a fresh page-1 load.
     */
    fun setClassifyId(classifyId: Long) {
        pageNum = 1
        this.classifyId = classifyId
        switchTab(true)
    }

    /**
     * Like the other tracking helpers, this sends an empty parameter map.
     */
    fun trackAddSchoolClick() = RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_Grouplist_AddSchool_Clk", HashMap<String, Any>())

    fun trackCreateSchoolClick() = RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_Grouplist_CreateSchoolGroup_Clk", HashMap<String, Any>())

    private fun trackMySchoolsClick() = RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_Grouplist_MySchools_Clk", HashMap<String, Any>())

    private fun trackAddSchoolExposure() = RingAnalyticsV2.getInstance().onEvent("exp", "ChatGroup_Grouplist_AddSchool_Exp", HashMap<String, Any>())

    private fun trackCreateSchoolExposure() = RingAnalyticsV2.getInstance().onEvent("exp", "ChatGroup_Grouplist_CreateSchoolGroup_Exp", HashMap<String, Any>())

    fun trackMySchoolsExposure() = RingAnalyticsV2.getInstance().onEvent("exp", "ChatGroup_Grouplist_MySchools_Exp", HashMap<String, Any>())

    /**
     * For request code 11000 with RESULT_OK, this updates the joinStatus of the row at
     * group_position, which defaults to 0. buttonType 2 marks the row as joined and 3 as applied.
     * Any other value leaves the row unchanged, but the adapter still redraws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 11000) {
                val groupPosition = data?.getIntExtra("group_position", 0) ?: 0
                if (groupPosition < adapter?.data?.size ?: 0) {
                    val buttonType = data?.getIntExtra("buttonType", 0)
                    when (buttonType) {
                        2 -> adapter?.getItem(groupPosition)?.joinStatus = GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type
                        3 -> adapter?.getItem(groupPosition)?.joinStatus = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
                    }
                    adapter?.notifyDataSetChanged()
                }
            }
        } else if (requestCode == 11001) {
            if (sortBean?.isSchoolClassify == true) {
                getSchoolViewModel().loadSchoolInfo()
                adapter?.removeEmptyView()
                adapter?.removeAllHeaderView()
                adapter?.removeAllFooterView()
                pageNum = 1
                loadData()
            }
        }

    }
    /**
     * Moves an actionable status to its finished form: join becomes joined, and apply becomes
     * applied. Any other status and a null bean are left as they are.
     */
    private fun applyJoinStatus(bean: GroupClassifyDetailBean?) {
        bean?.let {
            when (it.joinStatus) {
                GroupClassifyStatus.STATUS_JOIN_GROUP.type -> {
                    it.joinStatus = GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type
                }
                GroupClassifyStatus.STATUS_APPLY_JOIN.type -> {
                    it.joinStatus = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
                }
            }
        }
    }

    /**
     * Matches the register call in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    /**
     * Shows a single school's shortened name, or the first name followed by the count. With three
     * schools whose first is "abcdefghij", the value is "abcdef..." then " 等3个". Each call records
     * a fresh exposure.
     */
    private fun showSchoolNames() {
        val schoolInfo = userSchoolInfo
        if (schoolInfo?.getUserEduDTOS() != null) {
            val schoolList = schoolInfo.getUserEduDTOS()!!
            if (schoolList.isNotEmpty()) {
                val schoolNames = if (schoolList.size > 1) {
                    truncateName(schoolList[0].classifyName) + " 等" + schoolList.size + "个"
                } else {
                    truncateName(schoolList[0].classifyName)
                }
                schoolMateHeader.setValue(schoolNames)
                trackMySchoolsExposure()
            }
        }
    }

    /**
     * Runs on every tab switch and every school-info update. It handles three cases: no sortBean,
     * a school classification with or without schools, and a classification that is not a school
     * one.
     */
    private fun refreshSchoolTip() {
        if (sortBean == null) {
            tipCardView.visibleOrGone(false)
            adapter?.removeAllFooterView()
            return
        }

        if (sortBean!!.isSchoolClassify) {
            if (userSchoolInfo?.getUserEduDTOS().isNullOrEmpty()) {
                tipCardView.visibleOrGone(true)
                trackAddSchoolExposure()
            } else {
                tipCardView.visibleOrGone(false)
                // The takeIf checks keep repeated refreshes from adding a second header or footer.
                adapter?.takeIf { !it.hasHeaderLayout() }?.addHeaderView(schoolMateHeader)
                adapter?.takeIf { !it.hasFooterLayout() }?.addFooterView(schoolMateFooter)
                //有学校头部显示
                val schoolInfo = userSchoolInfo
                if (schoolInfo != null) {
                    tipCardView.setTipInfo(schoolInfo.getAddCntStr())
                    tipCardView.setIcon(schoolInfo.getAlumniGroupAvatar())

                    // This local tipCardView shadows the field and refers to the footer's own
                    // card.
                    val tipCardView = schoolMateFooter.findViewById<GroupClassifyTipCardView>(R.id.tipView)
                    tipCardView.setIcon(schoolInfo.getAlumniGroupAvatar())

                    trackCreateSchoolExposure()

                    showSchoolNames()
                    // Returning here skips the trailing block, which repeats the same tip and icon
                    // calls.
                    return
                }
            }

            // Reached only for a school classification with no schools, while the add-school card
            // is showing.
            userSchoolInfo?.let {
                tipCardView.setTipInfo(it.getAddCntStr())
                tipCardView.setIcon(it.getAlumniGroupAvatar())
            }
        } else {
            adapter?.removeAllFooterView()
            tipCardView.visibleOrGone(false)
        }
    }

    /**
     * Both tabs receive the same isHot value. Comparing each view with tvRecommend picks which
     * half of each pair applies, so the selected tab gets the drawable and alpha 1, and the other
     * tab gets no background and alpha 0.5.
     */
    private fun updateTabStyle(view: TextView, isHot: Boolean) {
        view.setBackgroundResource(
            isHot.select((view == requireView().findViewById<TextView>(R.id.tvRecommend)).select(R.drawable.c_ct_bg_select_friend_btn, 0),
                (view == requireView().findViewById<TextView>(R.id.tvRecommend)).select(0, R.drawable.c_ct_bg_select_friend_btn))
        )
        view.alpha = isHot.select((view == requireView().findViewById<TextView>(R.id.tvRecommend)).select(1f, 0.5f), (view == requireView().findViewById<TextView>(R.id.tvRecommend)).select(0.5f, 1f))
        view.paint.isFakeBoldText = isHot
    }

    /**
     * Registering with the bus first lets refreshBtnStatus receive events, and the adapter must
     * exist before bindListeners and setupEmptyView. The host must be a GroupClassifyActivity, or
     * the cast throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
        setupRecyclerView()
        bindListeners()
        setupEmptyView()
        (requireActivity() as GroupClassifyActivity).setSearchKey()
    }

    /**
     * Also attaches the empty view to the adapter chosen in setupRecyclerView.
     */
    private fun setupEmptyView() {
        detailEmptyView.setEmptyView("没有找到相关群组", R.drawable.img_empty_chat)
        adapter?.setEmptyView(detailEmptyView)
    }

    /**
     * Only the tvJoin view in each row is registered for child clicks.
     */
    private fun bindListeners() {
        adapter?.addChildClickViewIds(R.id.tvJoin)
        adapter?.setOnItemChildClickListener { baseAdapter, _, position ->
            val item = baseAdapter.getItem(position) as? GroupClassifyDetailBean
            // position is a data index. The notifyItemChanged calls add headerLayoutCount to reach
            // the adapter row, and pass payload 1 so the row can rebind partly.
            if (item === null) return@setOnItemChildClickListener
            JoinGroupChecker.joinGroup(childFragmentManager, JoinGroupChecker.buildJoinModel(item), object : JoinGroupListener() {
                override fun applySuccess() {
                    item.joinStatus = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
                    baseAdapter.notifyItemChanged(position + baseAdapter.headerLayoutCount, 1)

                    if (GroupChatFeatures.isCharFlagEnabled) {
                        GroupTracker.trackApply(item.groupId?.toString() ?: "")
                    } else {
                        // 埋点
                        GroupTracker.trackLegacyJoin(item.groupId?.toString() ?: "", getJoinStatusCode(item), this@GroupClassifyDetailFragment)
                    }
                }

                // Only a JoinGroupV2Bean result is handled. On success the status is advanced and
                // the row refreshed. The desc toast and the tracking run whether the join
                // succeeded or not.
                override fun joinSuccess(joinResult: Any?) {
                    super.joinSuccess(joinResult)
                    if (joinResult is JoinGroupV2Bean) {
                        if (joinResult.success) {
                            applyJoinStatus(item)
                            adapter?.notifyItemChanged(position + baseAdapter.headerLayoutCount, 1)

                            // Opens the group chat right away only when this A/B lookup returns
                            // 'a'.
                            if (ABTestManager.getValue("2100", Char::class, ConfigDefaultProvider.defaultValue(Char::class), false) == 'a') {
                                item.groupId?.let { ConversationGroupActivity.startGroupChat(requireActivity(), it) }
                            }
                        }
                        if (joinResult.desc.isNotEmpty()) {
                            ToastUtils.showFormattedText(joinResult.desc)
                        }

                        // 埋点
                        if (GroupChatFeatures.isCharFlagEnabled) {
                            GroupTracker.trackJoin(item.groupId?.toString() ?: "")
                        } else {
                            GroupTracker.trackLegacyJoin(item.groupId?.toString() ?: "", getJoinStatusCode(item), this@GroupClassifyDetailFragment)
                        }
                    }
                }

                // Runs when the join dialog closes, whatever its outcome.
                override fun onDialogDismiss() {
                    // pageNum is reset here, so this reloads page 1 and replaces the list.
                    pageNum = 1
                    loadData()
                }
            })
        }
        // The request code 11000 passed on here is the one onActivityResult later uses to update
        // the tapped row.
        adapter?.setOnItemClickListener { baseAdapter, _, position ->
            val item = baseAdapter.getItem(position) as? GroupClassifyDetailBean
            // 点击跳转到群聊详情
            if (GroupChatFeatures.isCharFlagEnabled) {
                // With a null item or groupId, the tracked id is the text "null".
                GroupTracker.trackGroupClick(item?.groupId.toString(), position)
            } else {
                GroupTracker.trackLegacyClick(item?.groupId.toString(), this@GroupClassifyDetailFragment)
            }
            GroupBizUtil.onItemClick(item, position, ApplySource.GROUP_SQUARE, 11000, requireActivity())
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            pageNum = 1
            loadData()
        }
        // Uses the pageNum that handleResult has already advanced, together with the matching
        // cursor.
        adapter?.loadMoreModule?.setOnLoadMoreListener { loadData() }
        // Each tab has its own 500ms debounce stamp, and a new tap restarts it even when the tap
        // is ignored.
        requireView().findViewById<TextView>(R.id.tvRecommend).setOnClickListener {
            val curTime = System.currentTimeMillis()
            if (curTime - (requireView().findViewById<TextView>(R.id.tvRecommend).lastClickTime) >= 500) {
                pageNum = 1
                switchTab(true)
            }
            requireView().findViewById<TextView>(R.id.tvRecommend).lastClickTime = curTime
        }
        requireView().findViewById<TextView>(R.id.tvNewest).setOnClickListener {
            val curTime = System.currentTimeMillis()
            if (curTime - (requireView().findViewById<TextView>(R.id.tvNewest).lastClickTime) >= 500) {
                pageNum = 1
                switchTab(false)
            }
            requireView().findViewById<TextView>(R.id.tvNewest).lastClickTime = curTime
        }
    }

    /**
     * No extra page parameters are reported.
     */
    override fun params(): Map<String, Any?> = HashMap()

    /**
     * first is a data index and second a status. Only the two "already" statuses are copied onto
     * the row. An out-of-range index does nothing, and an unknown status still redraws the list.
     */
    @Subscribe
    fun refreshBtnStatus(pair: GroupClassifyExposeAdapter.IntPair?) {
        pair?.let {
            if (it.first < adapter?.data?.size ?: 0) {
                val item = adapter?.getItem(it.first)
                it.second.let { secondary ->
                    when (secondary) {
                        GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type -> {
                            item?.joinStatus = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
                        }

                        GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type -> {
                            item?.joinStatus = GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type
                        }

                    }
                }
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Page id reported through IPageParams.
     */
    override fun id(): String = "ChatGroup_List"

    companion object {
        /**
         * Arguments are an empty bundle. Classification, sort and tab are supplied later through
         * the public setters.
         */
        fun createInstance(): GroupClassifyDetailFragment {
            val args = Bundle()
            val fragment = GroupClassifyDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
