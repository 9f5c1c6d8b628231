package cn.syvefen.android.component.group.bean

import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import java.io.Serializable

/**
 * One page of groups (class detail, search, hot groups): the groups and where the page stands.
 * The groups answer under groupList; pageNum is the page answered, totalPage the page count.
 */
class GroupClassifyDetailResult : Serializable {
    var groupList: ArrayList<GroupClassifyDetailBean>? = null
    var pageNum: Int? = null
    var totalPage: Int? = null
}
