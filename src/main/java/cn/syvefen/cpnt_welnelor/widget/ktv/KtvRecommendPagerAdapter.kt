package cn.syvefen.cpnt_welnelor.widget.ktv

import androidx.collection.LongSparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.bean.KtvSongModel
import cn.syvefen.cpnt_welnelor.alletor.ktv.KtvRecommendSongFragment

class KtvRecommendPagerAdapter(
    private var dataBus: DataBus?,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    
    /**
     * Each element is one page of songs, so the page count is the list size.
     */
    private var songPages: MutableList<List<KtvSongModel>> = ArrayList()
    
    private var dataVersion = 0L
    
    fun setSongPages(data: MutableList<List<KtvSongModel>>) {
        // This keeps the caller's list, not a copy, so clearCachedFragments empties the caller's
        // list too.
        this.songPages = data
        dataVersion++
        notifyDataSetChanged()
    }
    
    /**
     * The page is copied, so later changes to songPages do not reach a created fragment.
     */
    override fun createFragment(position: Int): Fragment {
        // 传入歌单副本，确保数据隔离
        return KtvRecommendSongFragment.newInstance(dataBus, ArrayList(songPages[position]))
    }
    
    override fun getItemCount(): Int {
        return songPages.size
    }
    
    /**
     * The ID depends on position and the data version, so page 0 is 1001 and page 2 is 1003 within
     * one version, and new data from setSongPages gets new IDs.
     */
    override fun getItemId(position: Int): Long {
        // 返回稳定的ID，从1001开始
        return (dataVersion shl 32) + position + 1001
    }
    
    override fun containsItem(itemId: Long): Boolean {
        val offset = itemId - (dataVersion shl 32)
        return offset >= 1001 && offset < 1001 + songPages.size
    }
    
    // 通过反射清理Fragment缓存
    fun clearCachedFragments() {
        try {
            // The private field is looked up by name. If the lookup fails, songPages is still
            // cleared and the adapter notified after the catch.
            val mFragmentsField = FragmentStateAdapter::class.java.getDeclaredField("mFragments")
            mFragmentsField.isAccessible = true
            val mFragments = mFragmentsField.get(this)
            if (mFragments is LongSparseArray<*>) {
                for (i in 0 until mFragments.size()) {
                    val fragment = mFragments.valueAt(i) as? Fragment ?: continue
                    if (fragment.isAdded) {
                        fragment.parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                    }
                }
                mFragments.clear()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 清理歌单数据
        songPages.clear()
        // 通知适配器数据已更改
        notifyDataSetChanged()
    }

    companion object
}
