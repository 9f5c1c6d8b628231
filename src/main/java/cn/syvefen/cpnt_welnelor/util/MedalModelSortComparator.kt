/*
 * Orders medal models by ascending sortType, with null before values via compareValues.
 */
package cn.syvefen.cpnt_welnelor.util

import cn.syvefen.cpnt_welnelor.bean.MedalModel

class MedalModelSortComparator : Comparator<MedalModel> {

    override fun compare(o1: MedalModel, o2: MedalModel): Int {
        return compareValues(o1.sortType, o2.sortType)
    }
}
