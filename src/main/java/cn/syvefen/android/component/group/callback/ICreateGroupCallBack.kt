/*
 * Callback receiving the loaded group data and, in a separate call, the group config limits;
 * either model may arrive null.
 */
package cn.syvefen.android.component.group.callback

import cn.syvefen.android.component.group.bean.CloseGroupModel
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel

interface ICreateGroupCallBack {
    fun initGroupData(closeGroupModel: CloseGroupModel?)

    fun getGroupConfigLimitEnd(groupConfigLimitModel: GroupConfigLimitModel?)
}
