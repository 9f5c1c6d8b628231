/*
 * Supplies ViewPager2 with one DressUpTheMallPageFragment per entry in typeList. It passes the
 * same dataBus and ktvDressUpInterface to every page and derives each page's type from the entry's
 * code.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.alletor.ktv.bean.KtvDressUpInterface
import cn.syvefen.cpnt_welnelor.alletor.ktv.bean.KtvDressUpTheMallTypeBean

class DressUpTheMallTypePagerAdapter(
    private val fragment: Fragment,
    private var typeList: List<KtvDressUpTheMallTypeBean>,
    private var ktvDressUpInterface: KtvDressUpInterface?,
    private var dataBus: DataBus?
) :
    FragmentStateAdapter(fragment) {

    /**
     * "song_stage" maps to 19, "ambient_lighting" to 20, and any other code, including an empty
     * one, to 21, which matches the fragment's default.
     */
    private fun getPageType(code: String): Int {
        return when (code) {
            "song_stage" -> {
                19
            }
            "ambient_lighting" -> {
                20
            }
            else -> {
                21
            }
        }
    }

    override fun createFragment(position: Int): Fragment {
        val typeInfo = typeList[position]
        return DressUpTheMallPageFragment.newInstance(
            dataBus,
            typeInfo.classId,
            getPageType(typeInfo.code.orEmpty()),
            ktvDressUpInterface
        )
    }

    override fun getItemCount(): Int = typeList.size
}
