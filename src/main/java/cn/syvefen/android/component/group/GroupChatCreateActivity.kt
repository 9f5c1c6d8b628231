/*
 * Hosts the group-chat creation screen as a two-page ViewPager linked to a TabLayout, with a
 * CreateGroupChatFragment first and a GroupSelectClassifyFragment second. initView reads the
 * source and the starting tab from the intent, and reuses a CreateGroupChatFragment already held
 * by the fragment manager or creates a new one. It then builds the adapter and gives each tab a
 * custom view that updateTabView styles. Debounced taps on the back image go to every
 * OnClickBackListener in the list, and the create fragment is the only one added here. The
 * activity registers with ChatRoomUtils in initView and unregisters on back press and on destroy,
 * where it also clears its lists and resets GroupUtil.sizeLimit to 0.
 */
package cn.syvefen.android.component.group

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.syvefen.android.chatroom.utils.ChatRoomUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.fragment.CreateGroupChatFragment
import cn.syvefen.android.component.group.fragment.GroupSelectClassifyFragment
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.cynevel.android.component.annotation.Router
import com.google.android.material.tabs.TabLayout
import group.create.intercept.GroupCreateInterceptor

@Router(path = "/im/GroupCreateActivity", interceptors = [GroupCreateInterceptor::class], alias = ["/chat/groupCreatePage"])
class GroupChatCreateActivity : BaseKotlinActivity() {
    /**
     * Order matters: the adapter and its titles array both index pages by these positions, so
     * index 0 is the create fragment and index 1 the classify fragment.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Stays null until initView creates it; listeners are called in insertion order when the back
     * image is tapped.
     */
    private var clickBackListeners: MutableList<OnClickBackListener>? = null
    private var initialTab: Int = 0

    /**是从那个入口进来的*/
    private var source:String? = "0"

    override fun getLayoutId(): Int {
        return R.layout.c_ct_activity_create_group
    }

    override fun initView() {
        source = intent.getStringExtra("source")
        clickBackListeners = ArrayList()
        val intent = intent
        // The tab index arrives as a string extra, and missing extras or a missing key give 0; for
        // example, "1" opens the classify page.
        initialTab = intent?.extras?.getString("tabIndex", "0")?.toInt() ?: 0
        // After the activity is recreated, the fragment manager may already hold a restored
        // CreateGroupChatFragment, and reusing it keeps the listener list and the pager on the
        // instance that is shown.
        val createGroupChatFragment = supportFragmentManager.fragments
            .filterIsInstance<CreateGroupChatFragment>().firstOrNull()
            ?: CreateGroupChatFragment.create(intent?.extras,source)
        clickBackListeners?.add(createGroupChatFragment)
        fragments.add(createGroupChatFragment)
        fragments.add(GroupSelectClassifyFragment.newInstance())
        // setupViewPager must run before initTabs, because setupWithViewPager creates the tabs
        // that initTabs then fills with custom views.
        setupViewPager()
        initTabs()
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) = updateTabView(tab, true)

            override fun onTabUnselected(tab: TabLayout.Tab?) = updateTabView(tab, false)

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        findViewById<ViewPager>(R.id.viewpager).currentItem = initialTab
        findViewById<ImageView>(R.id.fans_back).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                // ignore repeated taps within 500 ms
                val nowTime = System.currentTimeMillis()
                // Taps within 500 ms of the last recorded tap on this view are dropped; with a
                // last tap at 1000, a tap at 1400 is ignored and one at 1600 is accepted and
                // recorded.
                if (nowTime - v.getLastClickTime() > 500) {
                    v.setLastClickTime(
                        nowTime
                    )
                    (v as ImageView).let {
                        clickBackListeners?.forEach { listener ->
                            listener.onClickBack()
                        }
                    }
                }
            }
        })
        ChatRoomUtils.register(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        ChatRoomUtils.unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        fragments.clear()
        clickBackListeners?.clear()
        // GroupUtil.sizeLimit is static state shared beyond this screen, so it is put back to 0
        // when the screen goes away.
        GroupUtil.sizeLimit = 0
        ChatRoomUtils.unregister(this)
    }

    private fun initTabs() {
        // If the adapter is null, setupViewPager has not run yet and no tab gets a custom view.
        adapter?.let {
            for (i in 0 until it.count) {
                findViewById<TabLayout>(R.id.tabLayout).getTabAt(i)?.also {
                    it.setCustomView(R.layout.view_tab_textview)
                    updateTabView(it, i == initialTab)
                }
            }
        }
    }

    private var adapter: CreateGroupVPAdapter? = null
    private fun setupViewPager() {
        adapter = CreateGroupVPAdapter(supportFragmentManager, fragments)
        findViewById<ViewPager>(R.id.viewpager).adapter = adapter
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById(R.id.viewpager))
        findViewById<TabLayout>(R.id.tabLayout).tabMode = TabLayout.MODE_SCROLLABLE
    }

    /**
     * Does nothing when the tab has no custom view or that view has no tv_tab text, so it only
     * affects tabs that initTabs has prepared.
     */
    private fun updateTabView(tab: TabLayout.Tab?, selected: Boolean) {
        tab?.customView?.findViewById<TextView?>(R.id.tv_tab)?.also { text ->
            text.isSelected = selected
            text.paint?.isFakeBoldText = selected
            // A selected tab is shown at 20sp in bold with its line visible; an unselected tab is
            // shown at 16sp with its line invisible, so it still takes up space.
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (selected) 20f else 16f)
            // The custom view replaces the default label, so the title is copied from the adapter
            // on every restyle.
            text.text = adapter?.getPageTitle(tab.position)
            text.setTextColor(text.resources.getColor(if (selected) R.color.square_tab_text else R.color.color_s_02))
            tab.customView?.findViewById<View>(R.id.viewLine)?.visibility =
                if (selected) View.VISIBLE else View.INVISIBLE
        }
    }

    companion object

    class CreateGroupVPAdapter(fm: FragmentManager?, private val fragmentList: List<Fragment>) :
        FragmentPagerAdapter(fm!!) {
        /**
         * These titles line up with fragmentList by index: the first labels the create page and
         * the second labels the classify page.
         */
        private val titles = arrayOf("选人", "按分类")
        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }
}
