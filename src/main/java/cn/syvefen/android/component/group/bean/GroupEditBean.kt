package cn.syvefen.android.component.group.bean

import java.io.Serializable

/**
 * What the group info edit page starts from (getEditInfo): intro, tags, class, whether it is an
 * alumni group, and the audit state of the last edit ("0" none, "1" in review, "2" refused) with its
 * message.
 */
class GroupEditBean : Serializable {
    var introduction: String? = null
    var tags: ArrayList<String>? = null
    var classify: ClassifyBean? = null
    var isAlumniGroup: Boolean = false
    var auditStatus: String? = null
    var auditMessage: String? = null
}
