/*
 * Supplies one page per rank vertical tab to a ViewPager2, a main page for code "main" and a
 * vertical page otherwise. Pages are kept in a cache keyed by tab code so callers can reach them.
 * Rank home data set before or after the main page exists reaches it either way.
 */
package cn.syvefen.android.square

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.syvefen.android.square.bean.RankHomeBean
import cn.syvefen.android.square.bean.RankHomeBean.VerticalTab

class RingRankTabCategoryPagerAdapter(fragment: Fragment, private val tabCategory: ArrayList<VerticalTab>) :
    FragmentStateAdapter(fragment) {
    private val fragmentCache = HashMap<String, Fragment>()
    private var rankHomeBean: RankHomeBean? = null

    override fun getItemCount(): Int = tabCategory.size
    /**
     * Item ids hash the tab code, with a null code mapping to 0, so the same tab keeps its id when
     * the list shifts.
     */
    override fun getItemId(position: Int): Long = (tabCategory[position].code?.hashCode() ?: 0).toLong()
    override fun containsItem(itemId: Long): Boolean {
        return tabCategory.find { it.code.hashCode().toLong() == itemId } != null
    }

    override fun createFragment(position: Int): Fragment {
        return createTabFragment(tabCategory[position])
    }

    private fun createTabFragment(tab: VerticalTab): Fragment {
        return if (tab.code == "main") {
            RingStarRankMainFragment().apply {
                updateRankHome(rankHomeBean)
            }
        } else {
            RingStarRankVerticalFragment(tab)
        }.also {
            // Null codes are cached under an empty key.
            fragmentCache[tab.code.orEmpty()] = it
        }
    }

    /**
     * Returns null until the page at that position has been created.
     */
    fun getFragmentAt(position: Int): Fragment? = fragmentCache[tabCategory[position].code.orEmpty()]

    /**
     * The value is stored for a later main page and pushed to one already created.
     */
    fun setRankHome(rankHome: RankHomeBean?) {
        this.rankHomeBean = rankHome
        val fragment = fragmentCache["main"]
        if (fragment is RingStarRankMainFragment) {
            fragment.updateRankHome(rankHome)
        }
    }

    fun getTabCategories() = tabCategory
}
