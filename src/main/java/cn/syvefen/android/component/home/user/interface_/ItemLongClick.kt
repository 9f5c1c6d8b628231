package cn.syvefen.android.component.home.user.interface_

import cn.syvefen.android.chat.bean.FollowGroupModel

/** Hears a long press on a row of the followed-group list, with the row's position and group. */
interface ItemLongClick {
    fun onItemLongClick(position: Int, follow: FollowGroupModel?)
}
