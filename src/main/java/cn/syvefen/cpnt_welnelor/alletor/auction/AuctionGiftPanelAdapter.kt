/*
 * Pages gift lists in a ViewPager2 with one AuctionGiftFragment per list, each built from a copy
 * of its list plus the shared canSelectItem flag. release tears the pages down: it empties the
 * adapter's internal fragment cache, removes the gift fragments from the parent's child manager
 * and clears the data, so getItemCount falls to 0.
 */
package cn.syvefen.cpnt_welnelor.alletor.auction

import androidx.collection.LongSparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.syvefen.cpnt_welnelor.bean.AuctionGiftInfo
import cn.cynevel.insight.log.core.SLogHolder

class AuctionGiftPanelAdapter(
    private val parentFragment: Fragment,
    private val canSelectItem: Boolean
) : FragmentStateAdapter(parentFragment) {

    private var giftLists: MutableList<List<AuctionGiftInfo>> = mutableListOf()

    /**
     * 移除父Fragment中所有的AuctionGiftFragment
     */
    private fun detachGiftFragments() {
        val childFragmentManager = parentFragment.childFragmentManager
        val fragments = childFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment is AuctionGiftFragment && !parentFragment.isDetached) {
                // commitAllowingStateLoss lets the removal go through even after the parent has
                // saved its state. Each fragment gets its own transaction.
                childFragmentManager.beginTransaction().remove(fragment)
                    .commitAllowingStateLoss();
            }
        }

    }

    /**
     * Reads FragmentStateAdapter's private mFragments by reflection and clears it only when it is
     * a LongSparseArray. Any exception, including a missing field, is logged and skips the rest of
     * the method.
     */
    fun release() {
        // 在 FragmentStateAdapter 中找到保存 Fragment 的集合对象并清空
        try {
            // 获取 FragmentStateAdapter 中的 mFragments 集合对象
            val field = FragmentStateAdapter::class.java.getDeclaredField("mFragments")
            field.isAccessible = true
            val mFragments = field.get(this)
            //判断是哪种容器，并且清空
            when (mFragments) {
                is LongSparseArray<*> -> {
                    mFragments.clear()

                }
            }
            detachGiftFragments()
            giftLists.clear()
        } catch (e: Exception) {
            SLogHolder.logger.e("auction", "call#release() exceptionMsg = ${e.message}")
        }
    }


    /**
     * 设置的数据源
     */
    fun setGiftLists(giftLists: MutableList<List<AuctionGiftInfo>>) {
        // The caller's list is kept by reference, so release clears it as well.
        this.giftLists = giftLists
    }

    override fun createFragment(position: Int): Fragment {
        // Each page gets a fresh ArrayList, so the fragment's arguments never hold the outer list
        // object.
        val auctionGiftFragment =
            AuctionGiftFragment
                .newInstance(ArrayList(giftLists[position]), canSelectItem)
        return auctionGiftFragment
    }

    override fun getItemCount(): Int {
        return giftLists.size
    }
}
