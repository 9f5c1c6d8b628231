package cn.syvefen.android.component.group.bean

import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import java.io.Serializable

/**
 * One page of groups (class detail, search, hot groups): the groups and where the page stands.
 * The group lists answer under groupList or list, and the page under the names of their endpoint.
 */
class GroupClassifyDetailResult : Serializable {
    var groupList: ArrayList<GroupClassifyDetailBean>? = null
    var list: ArrayList<GroupClassifyDetailBean>? = null
    var pageNum: Int? = null
    var pageIndex: Int? = null
    var currentPage: Int? = null
    var totalPage: Int? = null
    var pageCount: Int? = null
}
