/*
 * Callback contract that lets a presenter report the user's follow groups, which may arrive as
 * null, or report a failure.
 */
package cn.syvefen.android.component.home.user.view

import cn.syvefen.android.chat.bean.FollowGroupModel
import cn.syvefen.lib.basic.mvp.IView

/**
 * @description 用户关注的分组
 */
interface IUserGroupView : IView {
    fun getUserGroupSuccess(list: ArrayList<FollowGroupModel>?)
    fun showError()
}
