/*
 * Serializable holder for a group's owner and a string-keyed map of managers, both nullable.
 */
package cn.syvefen.android.component.cg.bean

import cn.syvefen.android.chat.bean.GroupUserModel
import java.io.Serializable

class GroupManagerInfos : Serializable {
    var owner: GroupUserModel? = null
    var managerMap: java.util.HashMap<String, GroupUserModel>? = null
}
