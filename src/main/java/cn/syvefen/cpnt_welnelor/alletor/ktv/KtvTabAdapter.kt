/*
 * Supplies the pages of a ViewPager2 KTV song tab bar. Each position creates a KtvSongFragmentNew
 * for a fixed tab type, all sharing the given dataBus, and the page count comes from pageTitles.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv

import androidx.collection.LongSparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.quarolor.android.base.block_frame.databus.DataBus

class KtvTabAdapter(
    private val dataBus: DataBus?,
    private val fragment: Fragment,
    private var pageTitles: Array<String>,
) : FragmentStateAdapter(fragment) {

    /**
     * 清理 FragmentStateAdapter 缓存
     */
    fun clearFragmentCache() {
        // Reads FragmentStateAdapter's private mFragments map by reflection and clears it. Any
        // exception, such as the field being absent, is silently ignored.
        try {
            val field = FragmentStateAdapter::class.java.getDeclaredField("mFragments")
            field.isAccessible = true
            val fragments = field.get(this) as? LongSparseArray<*>
            fragments?.clear()
        } catch (e: Exception) {
            // 反射失败时忽略
        }
    }

    override fun createFragment(position: Int): Fragment {
        // Positions 0 to 5 map to fixed tab types. Any other position falls back to REC_MUSIC, so
        // titles beyond the sixth show recommended songs.
        return when (position) {
            0 -> KtvSongFragmentNew.newInstance(dataBus, "MY_COLLECT")
            1 -> KtvSongFragmentNew.newInstance(dataBus, "MY_PICKED")
            2 -> KtvSongFragmentNew.newInstance(dataBus, "REC_MUSIC")
            3 -> KtvSongFragmentNew.newInstance(dataBus, "TODAY_HOT")
            4 -> KtvSongFragmentNew.newInstance(dataBus, "PICK_SING_LIST")
            5 -> KtvSongFragmentNew.newInstance(dataBus, "SOARING_LIST")
            else -> KtvSongFragmentNew.newInstance(dataBus, "REC_MUSIC")
        }
    }

    override fun getItemCount(): Int {
        return pageTitles.size
    }
}
