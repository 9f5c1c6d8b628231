/*
 * Extends IView with a success callback carrying the affected users and an action code, and a
 * failure callback with an optional message.
 */
package cn.syvefen.android.component.group.view

import cn.syvefen.android.chat.bean.ImGroupUserRelationBean
import cn.syvefen.lib.basic.mvp.IView

interface GroupOperateManagerView:IView{
    /**
     * 添加/移除管理员成功
     */
    fun setupManagerSuccess(users: ArrayList<ImGroupUserRelationBean>, action: Int)

    /**
     * 添加/移除管理员失败
     */
    fun setupManagerFailed(msg: String?)
}
