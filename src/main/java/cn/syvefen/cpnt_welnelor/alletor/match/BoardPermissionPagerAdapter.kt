/*
 * Supplies a ViewPager2 with a fixed list of fragments that the caller builds, one page for each
 * list entry, through FragmentStateAdapter.
 */
package cn.syvefen.cpnt_welnelor.alletor.match

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class BoardPermissionPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, private val fragments: List<Fragment>) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Returns the caller's own instance at that index rather than a new fragment; positions run
     * from 0 to fragments.size - 1.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
