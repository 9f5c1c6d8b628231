/*
 * Builds a group square header from an inflated layout: an operation banner with its own dot row,
 * a four-column class grid, a horizontal row of match cards, and recommend/newest tabs. The owner
 * feeds data through setAdsData, setClassData and setMatchCardData, toggles the match area with
 * setMatchCardState, and registers iRecNewestCallBack to hear tab switches. Class and match taps
 * send an analytics event and then navigate by router path, while tab taps are debounced, restyle
 * both tabs and then notify the callback.
 */
package cn.syvefen.android.component.group.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import banner.BannerHolder
import cn.melvono.lib.ring_entity.OperationModel
import cn.syvefen.android.chatroom.bean.GroupMatchCardInfo
import cn.syvefen.android.client.component.middle.platform.view.banner.ScaleConvenientBanner
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.view.BetterRecycleView
import cn.syvefen.android.component.group.adapter.GroupMatchAdapter
import cn.syvefen.android.component.group.adapter.GroupMatchItemDecoration
import cn.syvefen.android.component.group.adapter.GroupSquareClassAdapter
import cn.syvefen.android.component.group.bean.GroupSquareClassItem
import cn.syvefen.android.component.group.callback.IRecNewestCallBack
import cn.syvefen.android.component.tracks.GroupTracker
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.cynevel.android.component.SoulRouter
import com.chad.library.adapter.base.BaseQuickAdapter
import app.util2.DensityUtils2

class GroupSquareHeadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Both adapters are created on first access, which happens in init when the lists are wired
     * up; setClassData and setMatchCardData later replace their data.
     */
    private val groupClassAdapter by lazy { GroupSquareClassAdapter(ArrayList()) }
    private val groupMatchAdapter by lazy { GroupMatchAdapter() }

    init {
        // The layout must be inflated first, because every init step below looks up its children
        // with findViewById.
        inflate(context, R.layout.c_ct_group_square_head, this)

        initClassList()
        initClickListeners()
        initMatchList()
    }

    /**
     * Rebuilds the dot row to match the list and hands the list to the banner; manual paging,
     * looping, the 3000 ms interval and the dot-syncing listener are switched on only when there
     * is more than one item, so a single item stays fixed with its dots hidden.
     */
    private fun setupBanner(list: List<OperationModel>) {
        // Old dots are removed so that a repeat call does not stack a second set after the first.
        findViewById<LinearLayout>(R.id.llIndicator).removeAllViews()
        val size = list.size
        for (i in 0 until size) {
            val indicatorView = View(context)
            if (i == 0) {
                indicatorView.setBackgroundResource(R.drawable.c_ct_bg_indicator_checked)
            } else {
                indicatorView.setBackgroundResource(R.drawable.c_ct_bg_indicator_unchecked)
            }

            // Each dot is 4 dp square with 2 dp on each side, so neighbouring dots sit 4 dp apart.
            val rlp = ViewGroup.MarginLayoutParams(DensityUtils2.dp(4f), DensityUtils2.dp(4f))
            rlp.leftMargin = DensityUtils2.dp(2f)
            rlp.rightMargin = DensityUtils2.dp(2f)
            indicatorView.layoutParams = rlp
            findViewById<LinearLayout>(R.id.llIndicator).addView(indicatorView)
        }
        findViewById<ScaleConvenientBanner<OperationModel>>(R.id.squareBanner).setPages(
            { BannerHolder() }, list
        )
        findViewById<ScaleConvenientBanner<OperationModel>>(R.id.squareBanner).setAutoTurning(false)
        findViewById<ScaleConvenientBanner<OperationModel>>(R.id.squareBanner).setIndicatorResIds(
            intArrayOf(
                R.drawable.c_ct_bg_indicator_checked,
                R.drawable.c_ct_bg_indicator_unchecked
            )
        )
        findViewById<ScaleConvenientBanner<OperationModel>>(R.id.squareBanner).setManualPageable(false)
        if (list.size > 1) {
            findViewById<LinearLayout>(R.id.llIndicator).setVisibility(VISIBLE)
            findViewById<ScaleConvenientBanner<OperationModel>>(R.id.squareBanner).setManualPageable(true)
            findViewById<ScaleConvenientBanner<OperationModel>>(R.id.squareBanner).setCanLoop(true)
            findViewById<ScaleConvenientBanner<OperationModel>>(R.id.squareBanner).setTurningInterval(3000L)
            findViewById<ScaleConvenientBanner<OperationModel>>(R.id.squareBanner).addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // All dots are cleared before the selected one is checked; with three items
                    // and position 2, dots 0 and 1 end unchecked and dot 2 checked.
                    for (i in 0 until findViewById<LinearLayout>(R.id.llIndicator).childCount) {
                        val child: View = findViewById<LinearLayout>(R.id.llIndicator).getChildAt(i)
                        child.setBackgroundResource(R.drawable.c_ct_bg_indicator_unchecked)
                    }
                    val currentSelect: View =
                        findViewById<LinearLayout>(R.id.llIndicator).getChildAt(position)
                    currentSelect.setBackgroundResource(R.drawable.c_ct_bg_indicator_checked)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        } else {
            findViewById<LinearLayout>(R.id.llIndicator).setVisibility(GONE)
        }
    }

    private fun initClassList() {
        val gridLayoutManager = GridLayoutManager(context, 4)
        findViewById<RecyclerView>(R.id.groupClassRecycleView).setLayoutManager(gridLayoutManager)
        findViewById<RecyclerView>(R.id.groupClassRecycleView).setAdapter(groupClassAdapter)

        // Only taps on the classItem child are reported; a null item is ignored, and otherwise the
        // class name, or an empty string when it is null, is tracked before routing with the id
        // converted to an Int as classifyId.
        groupClassAdapter.addChildClickViewIds(R.id.classItem)
        groupClassAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, _, position ->
            val classification = adapter.getItem(position) as GroupSquareClassItem?
            classification?.let {
                GroupTracker.trackClassClick(classification.classifyName ?: "")
                SoulRouter.instance().build("/im/GroupClassifyActivity")
                    .withInt("classifyId", it.id.toInt()).navigate()
            }
        }
    }

    private fun initMatchList() {
        val linearLayoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        findViewById<BetterRecycleView>(R.id.matchRv).setLayoutManager(linearLayoutManager)
        findViewById<BetterRecycleView>(R.id.matchRv).setAdapter(groupMatchAdapter)
        findViewById<BetterRecycleView>(R.id.matchRv).addItemDecoration(GroupMatchItemDecoration())
        // Only taps on tvMatch are reported; a card with no iconId is skipped entirely, neither
        // tracked nor routed, while other cards send iconId as a string and a fixed activityId of
        // 1.
        groupMatchAdapter.addChildClickViewIds(R.id.tvMatch)
        groupMatchAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, _, position ->
            val item = adapter.data[position] as GroupMatchCardInfo?
            item?.let {
                if (it.iconId == null){
                    return@setOnItemChildClickListener
                }
                trackMatchClick(item.iconName ?: "")
                SoulRouter.instance().build("/chat/groupMatch").withString("iconId", it.iconId.toString()).withString("activityId", "1").navigate()
            }
        }
    }

    private fun initClickListeners() {
        // A tap is accepted only if at least 500 ms have passed since the stored time, but every
        // tap updates that time, so after an accepted tap at T, taps at T+300 and T+700 are both
        // ignored.
        findViewById<TextView>(R.id.tvRecommend).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getLastClickTime() >= 500L) {
                setStyleViewState(true)
            }
            it.setLastClickTime(currentTimeMillis)
        }

        findViewById<TextView>(R.id.tvNewest).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getLastClickTime() >= 500L) {
                setStyleViewState(false)
            }
            it.setLastClickTime(currentTimeMillis)
        }
    }

    /**
     * A null or empty list hides the banner group; otherwise the group is shown and the banner is
     * rebuilt from the list.
     */
    fun setAdsData(list: List<OperationModel>?) {
        if (list == null || list.isEmpty()) {
            findViewById<Group>(R.id.groupBanner)?.ensureGone()
        } else {
            findViewById<Group>(R.id.groupBanner)?.ensureVisible()
            setupBanner(list)
        }
    }

    fun setClassData(classItems: ArrayList<GroupSquareClassItem>) {
        groupClassAdapter.setNewInstance(classItems)
    }

    /**
     * Receives true when the recommend tab is tapped and false for the newest tab; it is called
     * even when the tapped tab was already selected, and nothing is sent while it is null.
     */
    var iRecNewestCallBack: IRecNewestCallBack? = null

    fun setRecCallBack(iRecNewestCallBack: IRecNewestCallBack) {
        this.iRecNewestCallBack = iRecNewestCallBack
    }

    fun setMatchCardData(items: ArrayList<GroupMatchCardInfo>) {
        groupMatchAdapter.setNewInstance(items)
    }

    fun setMatchCardState(visible: Boolean) {
        findViewById<Group>(R.id.matchGroup).visibleOrGone(visible)
    }

    private fun trackMatchClick(type: String) {
        // The event is logged as a click named ChatGroup_Square_MatchClk, with the card's icon
        // name, or an empty string, under the type key.
        val map: MutableMap<String, Any?> = HashMap()
        map["type"] = type
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_Square_MatchClk", map)
    }

    /**
     * A tab counts as selected when it is tvRecommend and recommend is selected, or is another tab
     * while recommend is not; the selected tab gets the button background, full opacity and bold
     * text, and the other gets no background, half opacity and the default typeface. With
     * isRecommendSelected false and tab tvNewest, the second branch is taken and the inner test is
     * false, giving the drawable.
     */
    private fun styleTab(tab: TextView, isRecommendSelected: Boolean) {
        tab.setBackgroundResource(
            isRecommendSelected.select((tab == findViewById<TextView>(R.id.tvRecommend)).select(R.drawable.c_ct_bg_select_friend_btn, 0),
                (tab == findViewById<TextView>(R.id.tvRecommend)).select(0, R.drawable.c_ct_bg_select_friend_btn)
            )
        )
        tab.alpha = isRecommendSelected.select((tab == findViewById<TextView>(R.id.tvRecommend)).select(1f, 0.5f),
            (tab == findViewById<TextView>(R.id.tvRecommend)).select(0.5f, 1f)
        )
        tab.paint.isFakeBoldText = (tab == findViewById<TextView>(R.id.tvRecommend)) == isRecommendSelected
        tab.typeface = isRecommendSelected.select((tab == findViewById<TextView>(R.id.tvRecommend)).select(Typeface.DEFAULT_BOLD,
                Typeface.DEFAULT
            ),
            (tab == findViewById<TextView>(R.id.tvRecommend)).select(Typeface.DEFAULT, Typeface.DEFAULT_BOLD
            )
        )
    }

    /**
     * Both tabs are restyled from the same flag before the callback runs, so the listener sees the
     * tabs already in their new state.
     */
    private fun setStyleViewState(isRecommendSelected: Boolean) {
        val recommend = findViewById<TextView>(R.id.tvRecommend)
        styleTab(recommend, isRecommendSelected)
        val newest = findViewById<TextView>(R.id.tvNewest)
        styleTab(newest, isRecommendSelected)

        iRecNewestCallBack?.recNewestCallBack(isRecommendSelected)
    }
}
