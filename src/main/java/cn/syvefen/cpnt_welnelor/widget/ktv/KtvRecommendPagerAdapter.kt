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
    
    fun setSongPages(data: MutableList<List<KtvSongModel>>) {
        // This keeps the caller's list, not a copy, so clearCachedFragments empties the caller's
        // list too.
        this.songPages = data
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
     * The ID depends only on position, so page 0 is 1001 and page 2 is 1003, and new data at the
     * same position keeps the same ID.
     */
    override fun getItemId(position: Int): Long {
        // 返回稳定的ID，从1001开始
        return (position + 1001).toLong()
    }
    
    // 通过反射清理Fragment缓存
    fun clearCachedFragments() {
        try {
            // The private field is looked up by name. If the lookup fails, the catch skips
            // clearing songPages and the notify as well.
            val mFragmentsField = FragmentStateAdapter::class.java.getDeclaredField("mFragments")
            mFragmentsField.isAccessible = true
            val mFragments = mFragmentsField.get(this)
            if (mFragments is LongSparseArray<*>) {
                mFragments.clear()
            }
            // 清理歌单数据
            songPages.clear()
            // 通知适配器数据已更改
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object
}
