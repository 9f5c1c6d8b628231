/*
 * Feeds a ViewPager2 from a prebuilt SparseArray of fragments supplied by the caller.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class LoveMedalPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val fragments: SparseArray<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        return fragments.size()
    }

    /**
     * The array is read by position, so its keys must run from 0 to size-1 for every page to find
     * a fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments.get(position)
    }
}
