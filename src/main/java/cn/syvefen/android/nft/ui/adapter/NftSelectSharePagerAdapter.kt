/*
 * Feeds a ViewPager2 three share-style pages, each a fragment given the image URL at its position.
 * The page count follows the length of the image list, so adding or removing a URL changes both
 * the count and the positions createFragment can index.
 */
package cn.syvefen.android.nft.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import cn.syvefen.android.nft.ui.fragment.NftSelectShareExhibitPageFragment

class NftSelectSharePagerAdapter constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private val imageList = arrayListOf(
        "https://img.images.example/app-source-prod/app-1/85/single.png",
        "https://img.images.example/app-source-prod/app-1/85/multi.png",
        "https://img.images.example/app-source-prod/app-1/85/customize.png"
    )
    private val titleMap = mapOf(
        Pair("确认分享", ""),
        Pair("确认分享", ""),
        Pair("自选生成", "")
    )
    private val defaultTitleMap = mapOf(Pair("确认分享", ""))

    override fun getItemCount(): Int {
        return imageList.size
    }

    /**
     * A new fragment is built on every call, as FragmentStateAdapter expects, since it keeps and
     * restores page instances itself.
     */
    override fun createFragment(position: Int): Fragment {
        return NftSelectShareExhibitPageFragment.newInstance(imageList[position])
    }
}
