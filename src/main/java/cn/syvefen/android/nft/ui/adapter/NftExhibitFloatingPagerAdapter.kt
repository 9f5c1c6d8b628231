/*
 * Supplies the two pages of a floating exhibition pager. Positions 0 and 1 each get a fragment
 * built for the same target user and jump info, with the count listener attached. Fragments are
 * created lazily on the first request and kept per position, so later calls return the same
 * instance. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
 */
package cn.syvefen.android.nft.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import cn.syvefen.android.nft.interfaces.UpdateNftExhibitionCountListener
import cn.syvefen.android.nft.model.NftJumpUrlMo
import cn.syvefen.android.nft.ui.fragment.NftExhibitionCollectionFragment
import cn.syvefen.android.nft.ui.fragment.NftExhibitionSuperFragment

class NftExhibitFloatingPagerAdapter constructor(
    fm: FragmentManager,
    val targetUserIdEcpt: String?,
    val nftJumpUrlInfo: NftJumpUrlMo?,
    private var updateNftExhibitionCountListener: UpdateNftExhibitionCountListener?,
) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val superFragment by lazy { NftExhibitionSuperFragment.newInstance(targetUserIdEcpt, nftJumpUrlInfo) }
    private val collectionFragment by lazy { NftExhibitionCollectionFragment.newInstance(targetUserIdEcpt, nftJumpUrlInfo) }
    /**
     * Keyed by position; an entry stays for as long as the adapter exists.
     */
    private val fragmentCache by lazy { hashMapOf<Int, Fragment>() }

    override fun getItem(position: Int): Fragment {
        val fm = fragmentCache[position]
        if (fm != null) return fm
        val fragment = when (position) {
            // The listener is attached only on the first request for a position, because cached
            // fragments return early above.
            0 -> superFragment.apply { setExhibitionCountListener(updateNftExhibitionCountListener) }
            1 -> collectionFragment.apply { setCountListener(updateNftExhibitionCountListener) }
            else -> Fragment()
        }
        fragmentCache[position] = fragment
        return fragment
    }

    override fun getCount(): Int {
        return 2
    }
}
