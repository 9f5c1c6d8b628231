/*
 * Shows the user's groups in three role tabs and lets the user search the open tab's followed
 * groups by name. Each tab of the ViewPager holds a MyGroupListFragment created for one role code,
 * and the tab strip shows a two-line title with a count above the tab name. While the pager
 * scrolls, the colors of the two neighbouring tab labels blend into each other. Search mode reads
 * followGroups from the fragment on screen, filters it case-insensitively into filteredGroups, and
 * hands the matches to the highlighting FollowGroupAdapter. An empty query clears that list.
 */
package cn.syvefen.android.component.home.user

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.melvono.lib.ring_view.search.CommonSearchView
import cn.syvefen.android.chat.bean.FollowGroupModel
import cn.syvefen.android.chat.bean.MyGroupModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.user.adapter.FollowGroupAdapter
import cn.syvefen.android.component.home.user.fragment.MyGroupListFragment
import cn.syvefen.android.component.home.user.fragment.UserGroupListFragment
import cn.syvefen.android.component.home.util.TextHighLightUtil
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.platform.view.IndicatorTabLayout
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import watcher.SimpleTextWatcher
import app.util2.DisplayUtils
import app.util2.ResourceUtils
import app.util2.SharedPrefs

/**
 * 我的小队页面
 */
@Router(path = "/user/MyGroupActivity")
class MyGroupActivity : BaseKotlinActivity() {

    /**
     * Tells toggleSearchMode whether the next call opens or closes the search bar.
     */
    private var isSearching = false
    private var pagerAdapter: PagerAdapter? = null

    private var highLightUtil: TextHighLightUtil? = null
    private var matcher: TextHighLightUtil.Matcher? = null

    private val adapterLazy = lazy {
        FollowGroupAdapter(this@MyGroupActivity)
    }

    /**
     * Indexed by the same position as ROLE_LIST in getItem and updateTabTitles, so it must have no
     * more entries than ROLE_LIST.
     */
    private val mTitles: Array<String> = ResourceUtils.getStringArray2(R.array.c_usr_user_group_tab)

    private var searchKeyword: String = ""

    /**
     * Reused buffer: cleared and refilled on each filter pass, then passed to the adapter.
     */
    private val filteredGroups: ArrayList<FollowGroupModel> = arrayListOf()

    private val tabViewListener = object : IndicatorTabLayout.SimpleTabAdapter() {
        override fun createTabView(inflater: LayoutInflater, parent: ViewGroup, position: Int): View {
            return createTabTextView(inflater, parent, position)
        }

        // The percent grows as the pager moves toward nextView, so the current label fades from
        // the selected to the unselected color while nextView does the reverse.
        override fun onViewTabStateChanged(view: View, nextView: View, percentOffsetFromPrevious: Float) {
            //对比当前Tab文字显示跟滚动颜色百分比对比处理滚动渐变颜色并同步对应的字
            super.onViewTabStateChanged(view, nextView, percentOffsetFromPrevious)
            if (view is TextView && nextView is TextView) {
                view.setTextColor(getTabTextColor(percentOffsetFromPrevious))
                nextView.setTextColor(getTabTextColor(percentOffsetFromPrevious, true))
            }
        }
    }

    /**
     * Each tab starts with a count of "0" until updateTabTitles supplies real totals.
     */
    private fun createTabTextView(inflater: LayoutInflater, parent: ViewGroup, position: Int): View {
        return (inflater.inflate(R.layout.c_usr_item_text_tab, parent, false) as TextView).apply {
            setTextColor(getTabColor(false))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            typeface = Typeface.DEFAULT
            text = createTitleSpan(position = position) // 初始显示 0
            setPadding(DisplayUtils.dpToPx(10f).toInt(), 0, DisplayUtils.dpToPx(10f).toInt(), 0)
        }
    }

    /**
     * instantiateItem returns the page already held for the current position or creates it; the
     * cast assumes every page is a MyGroupListFragment.
     */
    private fun getCurrentFragment(): MyGroupListFragment {
        return pagerAdapter?.instantiateItem(findViewById<ViewPager>(R.id.view_pager), findViewById<ViewPager>(R.id.view_pager).currentItem) as MyGroupListFragment
    }

    /**
     * Example: at 0.5 both labels get the halfway blend of the two colors; at 1.0 the next label
     * has the selected color and the current one the unselected color.
     */
    private fun getTabTextColor(percentOffsetFromPrevious: Float, isNext: Boolean = false): Int {

        if (isNext) {
            return ArgbEvaluator().evaluate(percentOffsetFromPrevious, getTabColor(false), getTabColor(true)) as Int

        } else {
            return ArgbEvaluator().evaluate(percentOffsetFromPrevious, getTabColor(true), getTabColor(false)) as Int
        }
    }

    /**
     * true gives the selected tab color, false the unselected one. In night mode both branches
     * return the same value, so the scroll blend stays constant.
     */
    private fun getTabColor(isColor02: Boolean): Int {
        if (isColor02) {
            return if (SharedPrefs.getBooleanById(R.string.sp_night_mode)) {
                0xFF686881.toInt()
            } else {
                0xFF282828.toInt()
            }
        } else {
            return if (SharedPrefs.getBooleanById(R.string.sp_night_mode)) {
                0xFF686881.toInt()
            } else {
                0xFFBABABA.toInt()
            }
        }
    }

    override fun getLayoutId() = R.layout.c_usr_activity_my_group

    /**
     * initHighLight must run before setupRecyclerView, or null highlighter and matcher would be
     * handed to the adapter.
     */
    override fun initView() {
        initHighLight()
        setupViewPager()
        setupRecyclerView()
        bindListeners()
        bindListeners()
    }

    /**
     * Detaches the watcher added in bindListeners from the search field.
     */
    override fun onDestroy() {
        super.onDestroy()

        val editText = findViewById<CommonSearchView>(R.id.v_search)
        editText?.etSearch?.removeTextChangedListener(textWatcher)
    }

    private fun getFollowGroupAdapter(): FollowGroupAdapter {
        return adapterLazy.value
    }

    /**
     * Only the tab on screen is searched. Example: keyword "ab" matches a group named "Cabin" but
     * not "Bag".
     */
    private fun filterGroups() {
        val groupList = getCurrentFragment().followGroups

        // If the fragment has no list yet, nothing changes and the previous results stay shown.
        groupList?.let {
            filteredGroups.clear()

            val filteredList = it.filter { item ->
                val groupName = item.groupName ?: ""
                groupName.contains(searchKeyword, ignoreCase = true)
            }

            filteredGroups.addAll(filteredList)
            updateSearchResults()
        }
    }

    /**
     * Role 1 reads masterTotal, role 2 managerTotal and any other role commonTotal; a null total
     * becomes "0".
     */
    private fun getRoleTotal(role: Int, myGroupModel: MyGroupModel): String {
        return when (role) {
            1 -> myGroupModel.masterTotal?.toString()
            2 -> myGroupModel.managerTotal?.toString()
            else -> myGroupModel.commonTotal?.toString()
        } ?: "0"
    }

    // 初始化 Fragment ViewPager
    private fun setupViewPager() {

        pagerAdapter = PagerAdapter(mTitles, supportFragmentManager)
        findViewById<ViewPager>(R.id.view_pager).adapter = pagerAdapter
        // With three pages, a limit of 3 keeps every page alive while only the current one is
        // resumed.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 3

        findViewById<IndicatorTabLayout>(R.id.tab_layout)?.apply {
            setTabAdapter(tabViewListener)
        }
        findViewById<IndicatorTabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<ViewPager>(R.id.view_pager))
    }

    private fun initHighLight() {
        highLightUtil = TextHighLightUtil().setHighlightColor(resources.getColor(R.color.color_post_name))
        matcher = TextHighLightUtil.caseInsensitiveMatcher
    }

    /**
     * applyKeyword is later called on this same highlighter instance, which the adapter received
     * here.
     */
    private fun setupRecyclerView() {
        getFollowGroupAdapter().setTextHighLightUtil(highLightUtil)
        getFollowGroupAdapter().setMatcher(matcher)

        findViewById<RecyclerView>(R.id.group_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.group_list).adapter = getFollowGroupAdapter()
    }

    // 绑定监听器
    private fun bindListeners() {
        // Both the searchLayout edit click and the v_search right button call toggleSearchMode, so
        // one opens the search and the other can close it.
        findViewById<ImageView>(R.id.fans_back).setOnClickListener {
            onBackPressed()
        }

        //CommonSearchView 点击监听搜索图标
        findViewById<CommonSearchView>(R.id.searchLayout).setEditClick(object : CommonSearchView.IEditClick {
            override fun editClick() {
                toggleSearchMode()
            }
        })
        //CommonSearchView 监听搜索右侧的取消按钮
        findViewById<CommonSearchView>(R.id.v_search).setTvRightClickCallBack(object : CommonSearchView.ItvRightClick {
            override fun tvRightClick() {
                toggleSearchMode()
            }
        })

        //EditText监听
        findViewById<CommonSearchView>(R.id.v_search)?.etSearch?.addTextChangedListener(textWatcher)

        // RecyclerView点击监听（跳转分组）
        getFollowGroupAdapter().setOnItemClickListener { groupModel, view, position ->
            SoulRouter.instance().service(ChatService::class.java)?.jumpToGroupChat(
                this@MyGroupActivity,
                groupModel.groupId,
                "group_follow_source"
            )
            false
        }
    }

    /**
     * Empty text hides the no-result view and empties the adapter but leaves searchKeyword as it
     * was. Non-empty text updates the keyword and the highlighter and then filters.
     */
    private val textWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            if (TextUtils.isEmpty(s.toString())) {
                findViewById<LinearLayout>(R.id.ll_search_empty).visibility = View.GONE

                val list = getFollowGroupAdapter().getDataList()
                list?.clear()
                getFollowGroupAdapter().notifyDataSetChanged()
            } else {
                searchKeyword = s.toString()
                highLightUtil?.applyKeyword(searchKeyword, matcher)
                filterGroups()
            }
        }
    }
    /**
     * When there are no matches, the adapter's data is left as it was; only the empty view and the
     * quoted keyword are shown.
     */
    private fun updateSearchResults() {
        if (filteredGroups.isNotEmpty()) {
            findViewById<LinearLayout>(R.id.ll_search_empty).visibility = View.GONE
            getFollowGroupAdapter().updateDataSet(filteredGroups)

        } else {
            findViewById<LinearLayout>(R.id.ll_search_empty).visibility = View.VISIBLE
            highlightSearchName()
        }
    }

    /**
     * On closing, setting the text to null fires the watcher with empty text, which also empties
     * the list before it is cleared again below.
     */
    private fun toggleSearchMode() {
        if (!isSearching) {
            isSearching = true
            findViewById<ConstraintLayout>(R.id.lin_search).visibility = View.VISIBLE
            setTitleVisibility(View.GONE)
            KeyboardUtils2.setSoftInputVisible(this, true)

            findViewById<CommonSearchView>(R.id.v_search).etSearch?.requestFocus()

        } else {
            isSearching = false
            findViewById<ConstraintLayout>(R.id.lin_search).visibility = View.GONE
            setTitleVisibility(View.VISIBLE)
            KeyboardUtils2.setSoftInputVisible(this, false)

            findViewById<CommonSearchView>(R.id.v_search).etSearch?.text = null

            val list = getFollowGroupAdapter().getDataList()
            list?.clear()
            getFollowGroupAdapter().notifyDataSetChanged()
        }
    }

    private fun setTitleVisibility(visibility: Int) {
        findViewById<RelativeLayout>(R.id.rl_title).visibility = visibility
    }

    /**
     * The span covers only the keyword inside the quotes. Example: "ab" becomes a four-character
     * string, and the color applies to indices 1 up to 3.
     */
    private fun highlightSearchName() {
        val spannableString = SpannableStringBuilder("\"" + searchKeyword + "\"")
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#25d4d0")),
            1,
            searchKeyword.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.searchName)?.text = spannableString
    }

    // 更新 TAB 标题
    fun updateTabTitles(myGroupModel: MyGroupModel) {

        // Example: index 1 uses role 2, so a managerTotal of 5 yields "5", a newline, then the
        // second title.
        for (index in mTitles.indices) {
            val tabTextView = findViewById<IndicatorTabLayout>(R.id.tab_layout).getTabTextView(index)

            tabTextView.text = createTitleSpan(
                getRoleTotal(ROLE_LIST[index], myGroupModel), index
            )
        }
    }

    // 生成 Tab 标题（数量 + 名称）
    private fun createTitleSpan(groupDetail: String = "0", position: Int): SpannableStringBuilder {
        // The size span is set before the newline and title are appended, and being exclusive it
        // does not extend to them, so only the count is drawn at 20sp.
        val groupAbsoluteSize = AbsoluteSizeSpan(DisplayUtils.spToPx(this@MyGroupActivity, 20f))
        return SpannableStringBuilder(groupDetail).apply {
            setSpan(groupAbsoluteSize, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append("\n") // 换行
            append(mTitles[position]) // 添加标题
        }
    }

    /**
     * Fragments are created on demand by position, and only the page on screen reaches the resumed
     * state.
     */
    class PagerAdapter(private val mTitles: Array<String>, fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = mTitles.size

        override fun getItem(position: Int): Fragment {
            return MyGroupListFragment.createInstance(ROLE_LIST[position])
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }
    }

    /**
     * Role codes by tab position, passed to each fragment and used to pick the total in
     * getRoleTotal.
     */
    companion object {
        // 角色类型列表
        private val ROLE_LIST = arrayListOf(1, 2, 3)
    }
}
