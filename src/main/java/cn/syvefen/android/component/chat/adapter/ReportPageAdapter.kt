/*
 * Supplies the pages of a pager: position 0 gets the recent list and every other position the
 * follow list, with the page count taken from titles. Only the current page is resumed.
 */
package cn.syvefen.android.component.chat.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import cn.syvefen.android.component.chat.fragment.MyFollowListFragment
import cn.syvefen.android.component.chat.fragment.MyRecentFragment

import java.lang.ref.WeakReference

class ReportPageAdapter(fm: FragmentManager, private val titles: Array<String>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * These are held weakly so the adapter does not keep a fragment alive after the pager's state
     * handling drops it.
     */
    private var recentFragmentRef: WeakReference<MyRecentFragment>? = null
    private var followFragmentRef: WeakReference<MyFollowListFragment>? = null

    override fun getCount(): Int = titles.size

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            if (recentFragmentRef?.get() == null) {
                recentFragmentRef = WeakReference(MyRecentFragment.createInstance())
            }
            // The fallback covers a reference cleared between the store and this read; that
            // instance is returned without being cached.
            recentFragmentRef?.get() ?: MyRecentFragment.createInstance()
        } else {
            if (followFragmentRef?.get() == null) {
                followFragmentRef = WeakReference(MyFollowListFragment.createInstance())
            }
            followFragmentRef?.get() ?: MyFollowListFragment.createInstance()
        }
    }

}
