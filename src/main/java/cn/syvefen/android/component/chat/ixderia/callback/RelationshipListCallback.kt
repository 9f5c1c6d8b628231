/*
 * Defines the three click hooks a relationship list row reports to its page, each receiving a
 * possibly null user.
 */
package cn.syvefen.android.component.chat.ixderia.callback

import cn.syvefen.android.user.api.bean.UserBean

/**
 * 关注列表回调
 */
interface RelationshipListCallback {
    fun onAvatarClick(userBean: UserBean?)
    fun onPrivateChatClick(userBean: UserBean?)
    fun onFocusClick(userBean: UserBean?)
}
