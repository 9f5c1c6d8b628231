/*
 * Supplies ViewPager2 pages, one per entry in classifySet, building a fragment from the entry at
 * the requested position. The pinned-room and source values given at construction are passed
 * unchanged to every WelneLorItemFragment. clearCachedFragments empties the parent class's private
 * fragment map by reflection.
 */
package cn.syvefen.cpnt_welnelor.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.syvefen.android.chatroom.bean.RoomTypeBean
import cn.syvefen.cpnt_welnelor.fragment.ChatRoomSameCitySecondFragment
import cn.syvefen.cpnt_welnelor.fragment.WelneLorItemFragment
import java.util.ArrayList

class WelneLorPagerAdapter(
    private val fragment: Fragment,
    private var classifySet: List<RoomTypeBean> = ArrayList(),
    private var chatRoomSource:Int=3,
    private val placeTopRoomId: String? = null,
    private val topRoomSource: Int? = null
) : FragmentStateAdapter(fragment) {


    /**
     * Reaches FragmentStateAdapter's private mFragments field and clears it when it is a
     * LongSparseArray. Any exception, such as the field being absent, is swallowed, so the call
     * then has no effect.
     */
    fun clearCachedFragments() {
        try {
            val field = FragmentStateAdapter::class.java.getDeclaredField("mFragments")
            field.isAccessible = true
            val fragmentsObj = field.get(this)
            @Suppress("UNCHECKED_CAST")
            val gFragments = fragmentsObj as? androidx.collection.LongSparseArray<androidx.fragment.app.Fragment>
            gFragments?.clear()
        } catch (e: Exception) {
            // 反射失败时忽略
        }
    }

    override fun createFragment(position: Int): Fragment {
        // position must be below classifySet.size, which getItemCount reports.
        val roomClassifyBean = classifySet[position]
        val itemFragment =
            when (roomClassifyBean.id) {
                // Classify id 21 gets the same-city fragment, tagged with the classify name. Every
                // other id gets WelneLorItemFragment with the source and pinned-room arguments.
                21 -> {
                    //同城
                    ChatRoomSameCitySecondFragment.newInstance()
                        .apply {
                            setTabTag(roomClassifyBean.classifyName)
                        }
                }

                else -> {
                    WelneLorItemFragment.createFragment(
                            roomClassifyBean.id,chatRoomSource,placeTopRoomId,topRoomSource
                    )
                }
            }
        return itemFragment
    }

    override fun getItemCount(): Int {
        return classifySet.size
    }

}
