/*
 * Gives ViewPager2 one PageRoomFragment per GameRoomTypeModel tab, so the page count always equals
 * the tab list size.
 */
package cn.syvefen.cpnt_welnelor.game

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class RoomPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val tabs: List<GameRoomTypeModel>
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        // 创建对应的 Fragment
        return PageRoomFragment.newInstance(tabs[position])
    }
    override fun getItemCount(): Int {
        return tabs.size
    }
}
