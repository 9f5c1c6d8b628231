/*
 * Serializable outcome of creating a group: success flag, failure code and description, new group
 * id and an optional chat room model.
 */
package cn.syvefen.android.component.group.bean

import cn.syvefen.android.chat.bean.GroupMessageModel
import java.io.Serializable

class CreateGroupModel : Serializable {

    var createResult: Boolean = false
    var createFailedCode = 0
    var createFailedDesc: String? = null
    var groupId: Long = 0
    var chatRoomModel: GroupMessageModel? = null

}
