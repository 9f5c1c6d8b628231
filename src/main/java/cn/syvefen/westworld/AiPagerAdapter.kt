/*
 * Gives the ViewPager2 one AiListFragment per tab, in list order, each built from its tab's model;
 * the page count equals the number of tabs.
 */
package cn.syvefen.westworld

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class AiPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val tabs: List<AiTabModel>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        val tabModel = tabs[position]
        return AiListFragment.newInstance(tabModel)
    }

    override fun getItemCount(): Int = tabs.size
}
