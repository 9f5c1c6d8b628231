/*
 * Replaces the RoomManagers state with a new one holding only the user given at construction,
 * discarding the incoming list; a null input gives the same result.
 */
package cn.syvefen.cpnt_welnelor.alletor.im

import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomManagers

class SingleUserUpdate internal constructor(private val user: RoomUser) : IUpdate<RoomManagers> {
    override fun update(t: RoomManagers?): RoomManagers? {
        return RoomManagers(arrayListOf(user))
    }

}
