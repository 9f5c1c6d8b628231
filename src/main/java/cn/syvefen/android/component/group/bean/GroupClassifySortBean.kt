package cn.syvefen.android.component.group.bean

import java.io.Serializable

/**
 * One entry of the group class list (left column of the class page); selected is set by the page.
 */
class GroupClassifySortBean : Serializable {
    var classId: Long = 0
    var classifyId: Long = 0
    var title: String? = null
    var isSchoolClassify: Boolean = false
    var selected: Boolean? = null
}
