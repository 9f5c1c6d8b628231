package cn.syvefen.android.component.group.bean

import cn.syvefen.android.chat.bean.GroupMessageModel
import java.io.Serializable

/**
 * Groups fetched by their ids (getGroupListByGroupIds).
 */
class GroupMessageListModel : Serializable {
    var groupMessageModels: List<GroupMessageModel>? = null
}
