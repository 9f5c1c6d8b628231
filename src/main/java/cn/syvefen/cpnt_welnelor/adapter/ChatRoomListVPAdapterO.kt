/*
 * Uses the same pager logic as ChatRoomListVPAdapter, but for ChatRoomListActivity.Tab: each tab
 * supplies its fragment and title, and only the current page is resumed.
 */
package cn.syvefen.cpnt_welnelor.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.syvefen.cpnt_welnelor.ui.ChatRoomListActivity

class ChatRoomListVPAdapterO(fm: FragmentManager, private val tabs: MutableList<ChatRoomListActivity.Tab>) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getItem(position: Int): Fragment {
        return tabs[position].fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        // The title comes straight from the tab list, so it must hold an entry at every position
        // up to getCount.
        return tabs[position].tabName
    }
}
