/*
 * Extends IView with the same four friend-list and unfriendly-list callbacks as
 * GroupSelectFriendView, with nullable success payloads.
 */
package cn.syvefen.android.component.group.view

import cn.syvefen.android.component.group.bean.UnFriendlyUserParentModel
import cn.syvefen.android.user.api.bean.UserFollowBean
import cn.syvefen.lib.basic.mvp.IView

interface SelectFriendView : IView {
    fun getUserFriendsSuccess(bean: UserFollowBean?)
    fun getUserFriendsError()
    fun getUnFriendlySuccess(model: UnFriendlyUserParentModel?)
    fun getUnFriendlyError()
}
