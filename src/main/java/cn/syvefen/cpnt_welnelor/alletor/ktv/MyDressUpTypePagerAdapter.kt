/*
 * A ViewPager2 adapter that makes one page per entry in typeList, each a MyDressUpPageFragment
 * built from that entry's classId plus the shared dataBus and dress-up callback.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.alletor.ktv.bean.KtvDressUpInterface
import cn.syvefen.cpnt_welnelor.alletor.ktv.bean.KtvDressUpTheMallTypeBean

/**
 * 根据二级分类（玩法）创建我的装扮
 */
class MyDressUpTypePagerAdapter (
    private val fragment: Fragment,
    private var typeList: MutableList<KtvDressUpTheMallTypeBean>,
    private var ktvDressUpInterface: KtvDressUpInterface?,
    private var dataBus: DataBus?,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return typeList.size
    }

    override fun createFragment(position: Int): Fragment {
        val bean: KtvDressUpTheMallTypeBean = typeList[position]
        // Pages are created on demand by position, so typeList must still hold that index when the
        // pager asks for it.
        return MyDressUpPageFragment.newInstance(dataBus, bean.classId, ktvDressUpInterface)
    }
}
