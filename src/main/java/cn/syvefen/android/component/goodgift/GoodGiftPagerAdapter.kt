/*
 * Feeds a view pager one GoodGiftCategoryFragment per category. Each page gets its category, its
 * index, and the gender and toUserIdEcpt values given to the constructor.
 */
package cn.syvefen.android.component.goodgift

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import cn.syvefen.android.square.ralrito.model.bean.RalritoCateInfo

class GoodGiftPagerAdapter(
    private val categories: ArrayList<RalritoCateInfo>?,
    fm: FragmentManager,
    private val gender: Int,
    private val toUserIdEcpt: String
) : FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int {
        // A null or empty list gives zero pages, so the pager never asks getItem or getPageTitle
        // for an index.
        return if (categories.isNullOrEmpty()) 0 else categories!!.size
    }

    override fun getItem(position: Int): Fragment {
        return GoodGiftCategoryFragment.newInstance(
            categories?.get(position),
            gender,
            toUserIdEcpt,
            position
        )
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // A category with no name gets an empty title instead of null.
        return categories?.get(position)?.name ?: ""
    }
}
