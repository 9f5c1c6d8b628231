package cn.syvefen.android.component.group.bean

import java.io.Serializable

/**
 * One page of a group's join requests (getAllApplyList).
 */
class GroupApplyModel : Serializable {
    var applyList: List<ApplyRecordModel>? = null
}
