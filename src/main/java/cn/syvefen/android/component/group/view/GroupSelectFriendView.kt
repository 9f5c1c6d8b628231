/*
 * Extends IView with paired success and error callbacks for loading a friend list and an
 * unfriendly-user list; either success payload may be null.
 */
package cn.syvefen.android.component.group.view

import cn.syvefen.android.component.group.bean.UnFriendlyUserParentModel
import cn.syvefen.android.user.api.bean.UserFollowBean
import cn.syvefen.lib.basic.mvp.IView

interface GroupSelectFriendView : IView {
    fun getUserFriendsSuccess(bean: UserFollowBean?)
    fun getUserFriendsError()
    fun getUnFriendlySuccess(model: UnFriendlyUserParentModel?)
    fun getUnFriendlyError()
}
