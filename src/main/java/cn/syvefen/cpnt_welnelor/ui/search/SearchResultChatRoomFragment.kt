/*
 * Hosts a search-results screen whose pager holds one SearchResultFragment page for "chatroom"
 * results, plus a second "owner" page when the host activity is SearchResultChatRoomActivity.
 * initView reads the upload flag from the arguments, builds the pager, and then styles the tab
 * custom views. Only the chat-room host links the TabLayout to the pager and makes it visible. The
 * search, keyword and source calls keep the keyword here and pass each value on to whichever page
 * is current. Tab selection changes the text styling and the underline, and page selection sends
 * an analytics event.
 */
package cn.syvefen.cpnt_welnelor.ui.search

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.search.ResultSearchCallBack
import cn.syvefen.cpnt_welnelor.search.SearchResultChatRoom
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.cynevel.android.component.annotation.Router
import com.google.android.material.tabs.TabLayout

@Router(path = "/welnelor/SearchChatRoom")
class SearchResultChatRoomFragment : BaseKotlinFragment(), SearchResultChatRoom {
    /**
     * Filled from the arguments in initView before the pager is built, so the lazily created pages
     * receive the value read from the arguments, not the default false.
     */
    private var needUpLoad = false
    /**
     * Only search and setSearchKeyWord set this. They store a null input as an empty string.
     */
    private var searchKeyWord: String = ""
    private var resultSearchCallBack: ResultSearchCallBack? = null
    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_search_result_chatroom
    }

    /**
     * Both the size and order of this list must match buildTabTitles, because the adapter reads
     * page count from the titles and pages from this list. For example, in the chat-room host
     * there are two titles and two pages, with "chatroom" at 0 and "owner" at 1.
     */
    private val fragmentList by lazy {
        if (isChatRoomActivity()) {
            arrayListOf(
                SearchResultFragment.newInstance("chatroom", needUpLoad),
                SearchResultFragment.newInstance("owner", needUpLoad)
            )
        } else arrayListOf(SearchResultFragment.newInstance("chatroom", needUpLoad))
    }

    /**
     * setupViewPager must run before setupTabLayout, because the tabs only exist after
     * setupWithViewPager has linked the TabLayout to the pager.
     */
    override fun initView() {
        arguments?.let {
            needUpLoad = it.getBoolean("needUpLoadData")
        }
        setupViewPager()
        setupTabLayout()
    }

    /**
     * Returns one title, or two titles when the host is the chat-room activity. The adapter's
     * count comes from this list.
     */
    private fun buildTabTitles(): Array<String> {
        val list = mutableListOf("派对")
        if (isChatRoomActivity()) {
            list.add("群主")
        }
        return list.toTypedArray()
    }

    /**
     * 初始化tabLayout及相关设置
     */
    private fun setupTabLayout() {
        val titles = buildTabTitles()
        // Each title is matched to the tab at the same index. When that tab doesn't exist,
        // getTabAt returns null and the null-safe chain skips styling it.
        titles.forEachIndexed { index, it ->
            val tab = rootView?.findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(index)
            tab?.setCustomView(R.layout.view_search_chat_room_tab_textview)

            val tvTab = tab?.customView?.findViewById<TextView>(R.id.tv_tab)
            tvTab?.apply{
                // Index 0 starts out selected, bold, using color_s_02 and showing its line. The
                // other tabs use color_s_06 with the line hidden, which matches what
                // updateTabState applies later.
                tvTab.isSelected = index == 0
                tvTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                if (index == 0) {
                    tvTab.paint.isFakeBoldText = true
                    tvTab.setTextColor(this@SearchResultChatRoomFragment.resources.getColor(R.color.color_s_02))
                } else {
                    tvTab.paint.isFakeBoldText = false
                    tvTab.setTextColor(this@SearchResultChatRoomFragment.resources.getColor(R.color.color_s_06))
                }
                text = it
            }
            setTabLineVisible(tab, index == 0)
        }
        // add listener
        rootView?.findViewById<TabLayout>(R.id.tabLayout)
            ?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    updateTabState(tab, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    updateTabState(tab, false)
                }

                // A reselected tab keeps its current styling.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    //do nothing
                }
            })
    }


    /**
     * 初始化viewPager及相关设置
     */
    private fun setupViewPager() {
        // With no context, the pager gets no adapter and no listeners.
        if (context == null) {
            return
        }
        // Only the current page reaches RESUMED; other pages stay at most STARTED. getItem hands
        // back the same instances from fragmentList, and instantiateItem stores any restored
        // instance back into fragmentList, so the pages and fragmentList refer to the same objects.
        rootView?.findViewById<ViewPager>(R.id.searchViewPager)
            ?.adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            // Built from the same isChatRoomActivity check as fragmentList, so getCount never goes
            // past the end of that list.
            private val titles = buildTabTitles()

            override fun getCount(): Int {
                return titles.size
            }

            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val fragment = super.instantiateItem(container, position)
                if (fragment is SearchResultFragment) {
                    fragmentList[position] = fragment
                }
                return fragment
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }
        }
        rootView
            ?.findViewById<ViewPager>(R.id.searchViewPager)
            ?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                // Sends 1 for page 0 and 2 for any other page. This happens only in the chat-room
                // host, where two pages exist.
                override fun onPageSelected(position: Int) {
                    if (isChatRoomActivity()) {
                        trackTabClick(if (position == 0) 1 else 2)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })

        if (isChatRoomActivity()) {
            rootView?.findViewById<TabLayout>(R.id.tabLayout)
                ?.setupWithViewPager(rootView?.findViewById(R.id.searchViewPager))
            rootView?.findViewById<TabLayout>(R.id.tabLayout)?.ensureVisible()
        }
    }

    /**
     * requireActivity throws when the fragment is not attached, so this is only called from view
     * setup and callbacks.
     */
    private fun isChatRoomActivity() = requireActivity() is SearchResultChatRoomActivity

    /**
     * Sets the selected state, bold text, color and underline together, so the selected and
     * unselected tabs look the same as after initial setup.
     */
    private fun updateTabState(tab: TabLayout.Tab?, selected: Boolean) {
        val tvTab = tab?.customView?.findViewById<TextView>(R.id.tv_tab)
        tvTab?.apply{
            isSelected = selected
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            paint.isFakeBoldText = selected
            setTextColor(this@SearchResultChatRoomFragment.resources.getColor(if (selected) R.color.color_s_02 else R.color.color_s_06))
        }

        setTabLineVisible(tab, selected)
    }

    /**
     * The line is made INVISIBLE rather than GONE, so it still takes its space in the tab layout.
     */
    private fun setTabLineVisible(tab: TabLayout.Tab?, visible: Boolean) {
        val line = tab?.customView?.findViewById<View>(R.id.viewLine)
        line?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun getSearchKeyWord(): String {
        return searchKeyWord
    }

    fun getResultSearchCallBack(): ResultSearchCallBack? {
        return this.resultSearchCallBack
    }

    override fun search(s: String?) {
        searchKeyWord = s ?: ""
        rootView?.findViewById<ViewPager>(R.id.searchViewPager)?.let {
            // currentItem indexes fragmentList directly. This relies on instantiateItem keeping
            // any restored page instances in that list.
            val item = fragmentList[it.currentItem]
            // The raw argument is passed on, so the page can receive null even though the stored
            // keyword becomes an empty string.
            item.loadSearchResult(s, true)
        }

    }

    override fun setResultSearchCallBack(callback: ResultSearchCallBack) {
        this.resultSearchCallBack = callback
    }

    override fun setSearchKeyWord(keyWord: String?) {
        searchKeyWord = keyWord ?: ""
        rootView?.findViewById<ViewPager>(R.id.searchViewPager)?.let {
            val item = fragmentList[it.currentItem]
            // Only the current page gets the keyword. Other pages rely on getSearchKeyWord if they
            // need it.
            item.setSearchKeyWord(keyWord)
        }

    }

    /**
     * Only the current page receives the source.
     */
    override fun setSource(source: Int?) {
        rootView?.findViewById<ViewPager>(R.id.searchViewPager)?.let {
            val item = fragmentList[it.currentItem]
            item.setSource(source)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun refreshFragments() {
        fragmentList.forEach {
            // Skips pages that are not added or are detached, so resetState only runs on fragments
            // that are attached to this fragment.
            if (it.isAdded && !it.isDetached) {
                it.resetState()
            }
        }
    }

    /**
     * 点击搜索tab
     */
    private fun trackTabClick(mTab: Int?) {
        // The map holds the single key "Tab_Clk_ChatRoom_Search" with the tab number, which is 1
        // or 2 when called from onPageSelected.
        val properties = mutableMapOf<String, Any?>().apply {
            this["Tab_Clk_ChatRoom_Search"] = mTab
        }
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatRoom_Search_TabClk", properties)
    }

    companion object {
        /**
         * The flag is stored under "needUpLoadData", which is the key initView reads back into
         * needUpLoad.
         */
        fun newInstance(needUpLoadData: Boolean): SearchResultChatRoomFragment {
            val bundle = Bundle()
            val fragment = SearchResultChatRoomFragment()
            bundle.putBoolean("needUpLoadData", needUpLoadData)
            fragment.arguments = bundle
            return fragment
        }
    }
}
