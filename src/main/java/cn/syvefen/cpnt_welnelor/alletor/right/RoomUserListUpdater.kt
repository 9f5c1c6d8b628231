/*
 * IUpdate that ignores the current OnSeatUsers value and replaces it with a new OnSeatUsers built
 * from the constructor's user list.
 */
package cn.syvefen.cpnt_welnelor.alletor.right

import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_welnelor.ui.chatroom.OnSeatUsers

class RoomUserListUpdater(private val users: List<RoomUser>) : IUpdate<OnSeatUsers> {
    override fun update(t: OnSeatUsers?): OnSeatUsers? {
        // toList copies the list, so later changes to the list passed in do not reach the result.
        return OnSeatUsers(users.toList())
    }
}
