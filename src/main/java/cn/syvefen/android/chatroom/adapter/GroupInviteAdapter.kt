/*
 * Pages over a caller-supplied fragment list, and only the current page is resumed.
 */
package cn.syvefen.android.chatroom.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class GroupInviteAdapter constructor(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var fragments: MutableList<Fragment>? = null

    /**
     * Despite its name, titles holds the fragments. The list is kept by reference, and then the
     * pager is refreshed.
     */
    fun setFragments(titles: MutableList<Fragment>) {
        fragments = titles
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return fragments?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        // Throws if no list was set. getCount reports 0 in that case, so the pager should not ask.
        return fragments?.get(position)!!
    }
}
