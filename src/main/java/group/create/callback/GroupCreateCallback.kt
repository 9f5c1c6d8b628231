/*
 * Implements ICreateGroupCallBack with empty bodies for both callbacks. Because the class is open,
 * a subclass can override only the callback it needs.
 */
package group.create.callback

import cn.syvefen.android.component.group.bean.CloseGroupModel
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel
import cn.syvefen.android.component.group.callback.ICreateGroupCallBack

open class GroupCreateCallback : ICreateGroupCallBack {
    override fun initGroupData(closeGroupModel: CloseGroupModel?) {
    }

    /** The group-creation limits are not needed here either. */
    override fun getGroupConfigLimitEnd(groupConfigLimitModel: GroupConfigLimitModel?) {
    }
}
