package cn.syvefen.cpnt_welnelor

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.cpnt_welnelor.adapter.ChatRoomListVPAdapter
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.page.recommend.ChatRoomRecommendFragment
import cn.syvefen.cpnt_welnelor.fragment.ChatRoomFollowFragment
import cn.syvefen.cpnt_welnelor.fragment.PagesFragment
import cn.syvefen.cpnt_welnelor.mvvm.ChatRoomListViewModel
import cn.syvefen.cpnt_welnelor.util.WelneLorConfig
import cn.syvefen.cpnt_welnelor.widget.NoScrollRecViewPager
import com.google.android.material.tabs.TabLayout

/**
 * The party room list as a page of the home screen (route "/chatroom/chatroomListFragment"): the
 * fragment form of [cn.syvefen.cpnt_welnelor.ui.ChatRoomListActivity]. Its tabs are "关注", the
 * sliding recommend rooms ("推荐", only with the party variant) and "全部". It owns the
 * [ChatRoomListViewModel] that the room cards inside the recommend page share.
 */
class ChatRoomListFragment : BaseKotlinFragment() {

    /**
     * A page of the list: [navFirstTabName] names it for navigation, [tabName] is shown.
     */
    data class Tab(val navFirstTabName: String, var tabName: String, val fragment: Fragment)

    private val tabs = mutableListOf<Tab>()
    private var viewPager: NoScrollRecViewPager? = null
    private var recommendFragment: ChatRoomRecommendFragment? = null

    private val viewModel: ChatRoomListViewModel
        get() = ViewModelProvider(this).get(ChatRoomListViewModel::class.java)

    override fun getRootLayoutRes(): Int = R.layout.c_vp_fragment_chat_room_list

    override fun initView() {
        val pager = mRootView.findViewById<NoScrollRecViewPager>(R.id.viewPager)
        val tabLayout = mRootView.findViewById<TabLayout>(R.id.tabLayout)
        viewPager = pager
        populateTabs()
        pager.offscreenPageLimit = 2
        pager.adapter = ChatRoomListVPAdapter(childFragmentManager, tabs)
        tabLayout.setupWithViewPager(pager)
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        // The recommend page opens first when there is one, else "全部".
        val start = tabs.indexOfFirst { it.navFirstTabName == if (recommendFragment != null) "推荐" else "全部" }
        pager.currentItem = if (start >= 0) start else 0
        viewModel.usageData.observe(viewLifecycleOwner) { refreshRecommend() }
        loadRooms()
    }

    private fun populateTabs() {
        tabs.clear()
        tabs.add(Tab("关注", "关注", ChatRoomFollowFragment.newInstance(5)))
        if (WelneLorConfig.isPartyVariantEnabled()) {
            val fragment = ChatRoomRecommendFragment.newInstance(null, null)
            recommendFragment = fragment
            tabs.add(Tab("推荐", "推荐", fragment))
        }
        tabs.add(Tab("全部", "全部", PagesFragment.newInstance(0, null, null)))
    }

    /**
     * Loads the rooms: with a room in progress the recommend page reloads at once, otherwise the
     * user's last-room state is asked first and its answer reloads the page.
     */
    fun loadRooms() {
        if (getAlleTorDriver() != null) {
            refreshRecommend()
        } else {
            viewModel.fetchUsageInfo()
        }
    }

    /**
     * The list is asked again from its first page.
     */
    fun refreshRoomList() {
        val current = tabs.getOrNull(viewPager?.currentItem ?: -1)?.fragment
        when (current) {
            is ChatRoomRecommendFragment -> current.loadRecommendRooms()
            is PagesFragment -> current.refreshCurrentFragment()
            else -> loadRooms()
        }
    }

    /**
     * While a room card holds the user (e.g. on a seat) the tabs do not swipe.
     */
    fun setSlideEnabled(enabled: Boolean) {
        viewPager?.setNoScroll(!enabled)
    }

    private fun refreshRecommend() {
        val fragment = recommendFragment ?: return
        if (fragment.isAdded) {
            fragment.loadRecommendRooms()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        viewModel.visibleState.value = !hidden
    }
}
