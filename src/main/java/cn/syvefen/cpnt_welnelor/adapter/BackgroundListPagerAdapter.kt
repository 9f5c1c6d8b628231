/*
 * Gives ViewPager2 its pages from a SparseArray of fragments that the caller builds in advance.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class BackgroundListPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val fragments: SparseArray<Fragment>) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        // size() counts entries rather than the highest key, so keys must run from 0 to n-1 with
        // no gaps.
        return fragments.size()
    }

    override fun createFragment(position: Int): Fragment {
        // A position with no key returns null, which breaks the non-null Fragment return type.
        return fragments.get(position)
    }
}
