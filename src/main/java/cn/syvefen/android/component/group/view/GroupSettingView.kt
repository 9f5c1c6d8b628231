/*
 * Extends IView with one callback delivering a group id and its possibly null message list model.
 */
package cn.syvefen.android.component.group.view

import cn.syvefen.android.component.group.bean.GroupMessageListModel
import cn.syvefen.lib.basic.mvp.IView

interface GroupSettingView: IView {
    fun getGroupListByGroupIdsSuccess(groupId: Long, model: GroupMessageListModel?)
}
