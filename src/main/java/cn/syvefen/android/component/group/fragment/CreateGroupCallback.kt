/*
 * Receives the group config requested by GroupSquareFragment.loadGroupConfig and opens the
 * create-group page with it. A null config opens nothing, and initGroupData does nothing with its
 * data.
 */
package cn.syvefen.android.component.group.fragment

import cn.syvefen.android.component.group.bean.CloseGroupModel
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel
import cn.syvefen.android.component.group.callback.ICreateGroupCallBack
import cn.syvefen.android.component.group.helper.GroupUtil

class CreateGroupCallback : ICreateGroupCallBack {
    override fun getGroupConfigLimitEnd(data: GroupConfigLimitModel?) {
        data?.let { GroupUtil.openCreateGroupPage(it) }
    }

    override fun initGroupData(data: CloseGroupModel?) {
    }
}
