package cn.syvefen.android.component.group.bean

import java.io.Serializable

/**
 * Body of setGroupConfig: the group, which setting changes (type) and its new value; unset fields
 * stay null.
 */
class GroupConfigParamReq : Serializable {
    var groupId: Long? = null
    var type: Int? = null
    var groupNotice: String? = null
    var groupNoticeRead: Int? = null
    var groupNickName: String? = null
    var groupRemark: String? = null
    var groupName: String? = null
    var topFlag: Int? = null
    var pushFlag: Int? = null
}
