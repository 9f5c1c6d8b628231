/*
 * Supplies the two pages of a tabbed asset view: page 0 is an NftUserAssetFragment and every other
 * position a SuperUserAssetFragment. Each page gets the shared listener and the user id under the
 * key userIdEcpt.
 */
package cn.syvefen.android.nft.ui.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.syvefen.android.nft.listener.IMyDigitalAssetListener
import cn.syvefen.android.nft.ui.fragment.NftUserAssetFragment
import cn.syvefen.android.nft.ui.fragment.SuperUserAssetFragment

/**
 * Only the visible page is resumed; the others stay at most started.
 */
class DigitalAssetAdapter(fm: FragmentManager, callback: IMyDigitalAssetListener) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val titles = arrayListOf("数字藏品", "超级限定")
    private var userId: String? = ""
    private val listener: IMyDigitalAssetListener = callback

    /**
     * Must be called before getItem builds a page, because the id is copied into arguments at
     * creation and pages already made keep the old value.
     */
    fun setUserId(userId: String?) {
        this.userId = userId
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        if (position == 0) {
            val fragment = NftUserAssetFragment()
            fragment.setListener(listener)
            fragment.arguments = Bundle().apply {
                putString("userIdEcpt", userId)
            }
            return fragment
        } else {
            val fragment = SuperUserAssetFragment()
            fragment.setListener(listener)
            fragment.arguments = Bundle().apply {
                putString("userIdEcpt", userId)
            }
            return fragment
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
