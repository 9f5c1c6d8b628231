/*
 * Computes how many more members a group can take by subtracting the held user count and
 * GroupUtil.sizeLimit from the configured limit.
 */
package cn.syvefen.android.component.group

import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.user.api.bean.UserBean

class GroupMemberCapacity {

    companion object {

        private var userList: ArrayList<UserBean>? = null

        fun getCapacity(): Int {
            val limitModel = GroupChatGlobalDriver.getInstance()?.get(GroupConfigLimitModel::class.java)
            val limitCount = limitModel?.limitSize

            // A null user list counts as 0, so limitSize 500, 3 users and sizeLimit 2 give 495. A
            // missing limit makes the !! throw.
            return limitCount!! - (userList?.size ?: 0) - GroupUtil.sizeLimit
        }
    }
}
