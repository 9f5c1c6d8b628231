/*
 * Orders group medals by ascending sortType; compareValues places a null sortType before any
 * value.
 */
package cn.syvefen.cpnt_welnelor.util

import com.quarolor.component.componentlib.service.welnelor.GroupMedalModel

class GroupMedalSortComparator : Comparator<GroupMedalModel> {

    override fun compare(o1: GroupMedalModel, o2: GroupMedalModel): Int {
        return compareValues(o1.sortType, o2.sortType)
    }
}
